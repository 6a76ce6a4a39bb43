package co.braveno.epos.integrationlib.simplejava.models.response;

/**
 * Card verification method.
 */
public enum CardVerificationMethod {

    /**
     * No CVM performed.
     */
    NO_CVM,

    /**
     * CVM performed by using the card holder's Pin performed online.
     */
    ONLINE_PIN,

    /**
     * CVM performed by using the card holder's Pin performed offline.
     */
    OFFLINE_PIN,

    /**
     * CVM performed by using the card holder's consumer device.
     */
    CONSUMER_DEVICE,

   /**
     * CVM performed by using the card holder's signature.
     */
    SIGNATURE
}
