// Stand-in for the CAS ad SDK's InitialConfiguration (the result of initialization).
package com.cleversolutions.ads;

public final class InitialConfiguration {
    private final MediationManager manager;

    public InitialConfiguration(MediationManager manager) { this.manager = manager; }

    /** Null: initialization succeeded. */
    public String getError() { return null; }

    public MediationManager getManager() { return manager; }
}
