/*
 * Three host states: online, offline or error.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

public enum HostStatus {
    ONLINE, OFFLINE, ERROR
}
