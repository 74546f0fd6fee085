// Stand-in for the CAS ad SDK's AdType.
package com.cleversolutions.ads;

public enum AdType { Rewarded, Interstitial }
