package co.braveno.epos.models.response

/**
 * How the shopper's card was verified for a payment. With kotlinx.serialization, constants are
 * written and read by their exact names, so renaming one changes the wire value and breaks
 * decoding of existing payloads.
 */
enum class CardVerificationMethod {
    /**
     * Payment was authorized successfully without shopper card verification
     */
    NoCvm,

    /**
     * Verification of a user input, the PIN code, and authentication processes are required.
     * The PIN is verified online instructing the payment system to do the online PIN
     * verification using the specified method and using the cryptography keys into a specialized
     * hardware device owned by the system's authority.
     */
    OnlinePin,

    /**
     * Verification of a user input, the PIN code, and authentication processes are required.
     * The PIN is checked off-line by the integrated circuit (IC) chip in a reader.
     */
    OfflinePin,

    /**
     * Verification executed by the shopper's card, usually a contactless payment method.
     * It downloads a module from the card which will be used for verification process.
     * Each cvm type has a specific implementation, specified by the card provider.
     */
    ConsumerDevice,

    /**
     * Indicates that the shopper must provide signature.
     */
    Signature,
}
