// Stand-in for the CAS ad SDK's AdFormat.
package com.velvovik.sdk;

public enum AdFormat { REWARDED, APP_OPEN }
