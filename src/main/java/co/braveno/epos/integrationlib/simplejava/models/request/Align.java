/*
 * Three horizontal alignment values used by receipt text, image and QR code elements.
 */
package co.braveno.epos.integrationlib.simplejava.models.request;

public enum Align {
    LEFT, CENTER, RIGHT
}
