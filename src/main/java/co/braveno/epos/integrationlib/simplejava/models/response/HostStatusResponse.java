/*
 * Pairs a request id with the HostStatus reported for it, as an immutable ExtensionResponseModel
 * with value-based equality.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;
import co.braveno.epos.integrationlib.simplejava.models.common.HostStatus;

import java.util.Objects;

@ExperimentalTeyaApi
public class HostStatusResponse implements ExtensionResponseModel{
    private final String requestId;
    private final HostStatus hostStatus;

    public HostStatusResponse(String requestId, HostStatus hostStatus) {
        this.requestId = requestId;
        this.hostStatus = hostStatus;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    public HostStatus getHostStatus() {
        return this.hostStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HostStatusResponse that = (HostStatusResponse) o;
        // hostStatus is compared with ==, so two responses are equal only when they hold the same
        // HostStatus instance (or both hold null) and have equal request ids.
        return Objects.equals(requestId, that.requestId) && hostStatus == that.hostStatus;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals checks, so equal responses hash alike.
        return Objects.hash(requestId, hostStatus);
    }

    @Override
    public String toString() {
        // Quotes the request id but prints hostStatus through its own toString.
        return "HostStatusResponse{" +
                "requestId='" + requestId + '\'' +
                ", hostStatus=" + hostStatus +
                '}';
    }
}
