package co.braveno.epos.models.response

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.serializers.TimeZoneSerializer
import kotlinx.serialization.Serializable
import java.util.TimeZone

/**
 * POJO class to parse the payload of success response when request config from Pay App
 * data class PayAppConfigResponse
 *
 * @param requestId request ID raised by the requesting app
 * @param availableCurrencies supported currency list which merchant is available to carry out transaction
 * @param timezone Time Zone set in the terminal
 * @param language Language code that the terminal uses
 * @param merchantAutoReceiptPrintingOn true when the merchant receipt is printed automatically
 * @param customerAutoReceiptPrintingOn true when the customer receipt is printed automatically
 * @param hasPrinter whether the terminal has a printer, null when not sent
 *
 */
@Serializable
data class PayAppConfigResponse(
    override val requestId: String,
    val availableCurrencies: List<Currency>,
    @Serializable(with = TimeZoneSerializer::class) val timezone: TimeZone,
    val language: String,
    val merchantAutoReceiptPrintingOn: Boolean,
    val customerAutoReceiptPrintingOn: Boolean,
    val hasPrinter: Boolean? = null
) : ResponseModel
