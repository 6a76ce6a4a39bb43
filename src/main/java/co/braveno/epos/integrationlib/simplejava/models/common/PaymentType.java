/*
 * Payment kinds: sale, refund or reversal.
 */
package co.braveno.epos.integrationlib.simplejava.models.common;

public enum PaymentType {
    SALE, REFUND, REVERSAL
}
