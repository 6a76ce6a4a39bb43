package co.braveno.epos.integrationlib.java.models.common;

public enum HostStatus {
    /**
     * Order matters if anything relies on ordinal values.
     */
    ONLINE, OFFLINE, ERROR
}
