// Stand-in for the CAS ad SDK's DebugUnit: a part that logs under a tag.
package com.cleveradssolutions.mediation;

public interface DebugUnit {
    String getLogTag();
}
