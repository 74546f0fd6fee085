// Stand-in for the CAS ad SDK's AdFormat.
package com.cleveradssolutions.sdk;

public enum AdFormat { REWARDED, APP_OPEN }
