package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * A model returned when the library versions on the EPOS side and the payment app side differ.
 */
public class LibrariesVersionMismatch implements ResponseModel {
    /**
     * Both version strings are stored as given and never parsed, so a difference in format alone
     * is still treated as a mismatch.
     */
    private final String requestId;
    private final String eposLibVersion;
    private final String payAppLibVersion;

    public LibrariesVersionMismatch(String requestId, String eposLibVersion, String payAppLibVersion) {
        this.requestId = requestId;
        this.eposLibVersion = eposLibVersion;
        this.payAppLibVersion = payAppLibVersion;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    /**
     * The version of the library on the EPOS side
     */
    public String getEposLibVersion() {
        return eposLibVersion;
    }

    /**
     * The version of the library on the payment app side
     */
    public String getPayAppLibVersion() {
        return payAppLibVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps equals symmetric should a subclass ever be made.
        if ((o == null) || (getClass() != o.getClass())) return false;

        LibrariesVersionMismatch that = (LibrariesVersionMismatch) o;

        // The checks stop at the first field that differs; the result is the same as one combined
        // expression.
        if (!Objects.equals(this.requestId, that.requestId)) return false;
        if (!Objects.equals(this.eposLibVersion, that.eposLibVersion)) return false;
        return Objects.equals(this.payAppLibVersion, that.payAppLibVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, eposLibVersion, payAppLibVersion);
    }

    @Override
    public String toString() {
        return "LibrariesVersionMismatch{" +
            "requestId='" + requestId + '\'' +
            ", eposLibVersion='" + eposLibVersion + '\'' +
            ", payAppLibVersion='" + payAppLibVersion + '\'' +
            '}';
    }
}
