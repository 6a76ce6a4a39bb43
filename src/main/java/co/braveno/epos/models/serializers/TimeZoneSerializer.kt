/*
 * Encodes a TimeZone as one string field: serialize writes the zone's id and deserialize looks the
 * id up again, so a zone comes back only by its id.
 */
package co.braveno.epos.models.serializers

import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a [TimeZone] as its id, such as "Europe/Lisbon".
 */
object TimeZoneSerializer : KSerializer<TimeZone> {

    override val descriptor = PrimitiveSerialDescriptor("java.util.TimeZone", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TimeZone) = encoder.encodeString(value.id)

    /**
     * TimeZone.getTimeZone returns GMT for an id it cannot understand, so a bad string decodes to
     * GMT and throws no exception.
     */
    override fun deserialize(decoder: Decoder): TimeZone = TimeZone.getTimeZone(decoder.decodeString())
}
