/*
 * Request pairing a request id with a URI string for the image to print; it implements
 * RequestModel and BackgroundRequest under the experimental marker. Both values are set once, and
 * equality, hashing and text use both of them.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.Objects;

/**
 * Request to print an image, referenced by a content URI, as a receipt.
 */
@ExperimentalTeyaApi
public class PrintReceiptImage implements RequestModel, BackgroundRequest {

    private final String requestId;
    /**
     * Kept as a plain string; nothing here parses or checks it.
     */
    private final String uri;

    public PrintReceiptImage(String requestId, String uri) {
        this.requestId = requestId;
        this.uri = uri;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrintReceiptImage printReceiptImage = (PrintReceiptImage) o;
        // Two requests with the same id but different URIs are not equal.
        return Objects.equals(requestId, printReceiptImage.requestId) &&
                Objects.equals(uri, printReceiptImage.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestId, uri);
    }

    @Override
    public String toString() {
        return "PrintReceiptImage{" +
                "requestId='" + requestId + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
