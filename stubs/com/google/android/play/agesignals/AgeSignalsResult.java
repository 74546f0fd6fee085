// Stand-in for Play Age Signals' AgeSignalsResult: the user's status and lower age bound.
package com.google.android.play.agesignals;

public final class AgeSignalsResult {
    private final Integer status, ageLower;

    AgeSignalsResult(Integer status, Integer ageLower) { this.status = status; this.ageLower = ageLower; }

    public Integer getStatus() { return status; }

    public Integer getAgeLower() { return ageLower; }
}
