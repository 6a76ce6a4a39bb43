/*
 * Closed set of printable elements that go inside receipt rows: text with optional bold, an image
 * referenced by a URI, and a QR code described by a url string. Only the three nested classes can
 * extend it, because the constructor is private. Each element carries an Align, and every
 * convenience constructor fills in LEFT; text also defaults to not bold.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

import java.util.Objects;

public abstract class RowElement {

    /**
     * Private, so subclasses can only be the nested classes declared here.
     */
    private RowElement() {
        // not to be instantiated from outside
    }

    public static final class Text extends RowElement {

        private final String text;
        private final boolean bold;
        private final Align align;

        /**
         * No checks: text and align may be null, and a null align is kept as is rather than
         * replaced with LEFT.
         */
        public Text(String text, boolean bold, Align align) {
            this.text = text;
            this.bold = bold;
            this.align = align;
        }

        public Text(String text) {
            // Plain left-aligned text: new Text("Total") equals new Text("Total", false,
            // Align.LEFT).
            this(text, false, Align.LEFT);
        }

        public Text(String text, boolean bold) {
            this(text, bold, Align.LEFT);
        }

        public String getText() {
            return text;
        }

        public boolean isBold() {
            return bold;
        }

        public Align getAlign() {
            return align;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Text text1 = (Text) o;
            // All three fields must match. align compares by identity, which is how enum constants
            // are compared.
            return bold == text1.bold &&
                    Objects.equals(text, text1.text) &&
                    align == text1.align;
        }

        @Override
        public int hashCode() {
            return Objects.hash(text, bold, align);
        }

        @Override
        public String toString() {
            return "Text{" +
                    "text='" + text + '\'' +
                    ", bold=" + bold +
                    ", align=" + align +
                    '}';
        }
    }

    public static final class Image extends RowElement {

        private final String uri;
        private final Align align;

        public Image(String uri, Align align) {
            this.uri = uri;
            this.align = align;
        }

        public Image(String uri) {
            // Same default as the other elements: new Image(uri) is left-aligned.
            this(uri, Align.LEFT);
        }

        public String getUri() {
            return uri;
        }

        public Align getAlign() {
            return align;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Image image = (Image) o;
            // Equal only when URI and alignment both match; a different alignment alone makes two
            // images unequal.
            return Objects.equals(uri, image.uri) &&
                    align == image.align;
        }

        @Override
        public int hashCode() {
            return Objects.hash(uri, align);
        }

        @Override
        public String toString() {
            return "Image{" +
                    "uri='" + uri + '\'' +
                    ", align=" + align +
                    '}';
        }
    }

    public static final class QrCode extends RowElement {

        private final String url;
        private final Align align;

        public QrCode(String url, Align align) {
            this.url = url;
            this.align = align;
        }

        public QrCode(String url) {
            // Left alignment by default, as for Text and Image.
            this(url, Align.LEFT);
        }

        public String getUrl() {
            return url;
        }

        public Align getAlign() {
            return align;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            QrCode qrCode = (QrCode) o;
            // Same rule as Image: url and alignment must both match.
            return Objects.equals(url, qrCode.url) &&
                    align == qrCode.align;
        }

        @Override
        public int hashCode() {
            return Objects.hash(url, align);
        }

        @Override
        public String toString() {
            return "QrCode{" +
                    "url='" + url + '\'' +
                    ", align=" + align +
                    '}';
        }
    }
}
