package co.braveno.epos.models.serializers

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [BigDecimal] as its plain decimal string, so its exact value and scale survive the trip.
 */
object BigDecimalSerializer : KSerializer<BigDecimal> {

    /**
     * Encoded as a JSON string rather than a number, so no floating-point parse can round the
     * value.
     */
    override val descriptor = PrimitiveSerialDescriptor("java.math.BigDecimal", PrimitiveKind.STRING)

    /**
     * toPlainString never uses exponent notation. For example, 1E-7 is written as "0.0000001".
     */
    override fun serialize(encoder: Encoder, value: BigDecimal) =
        encoder.encodeString(value.toPlainString())

    /**
     * A string that is not a decimal number throws NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): BigDecimal = BigDecimal(decoder.decodeString())
}
