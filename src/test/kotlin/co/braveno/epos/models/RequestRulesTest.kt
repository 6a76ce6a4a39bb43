/*
 * Checks the rules that request constructors enforce: a bad argument makes the constructor throw
 * IllegalArgumentException, which refused expects, and a good one simply constructs. The sale and
 * refund cases run twice, once against the Kotlin models and once against the simplejava ones, so
 * both keep the same rules. The template test covers row limits, table shape, blank text and the
 * number of elements per row. No Android runtime is needed, so this runs as plain JUnit.
 */
package co.braveno.epos.models

import co.braveno.epos.models.common.Currency
import co.braveno.epos.models.request.PrintReceiptTemplate
import co.braveno.epos.models.request.ReceiptRow
import co.braveno.epos.models.request.RefundPayment
import co.braveno.epos.models.request.RowElement
import co.braveno.epos.models.request.SalePayment
import co.braveno.epos.models.request.TableHeaderCell
import co.braveno.epos.models.request.TableRow
import java.math.BigDecimal
import org.junit.Assert.assertThrows
import org.junit.Test
import co.braveno.epos.integrationlib.simplejava.models.common.Currency as JavaCurrency
import co.braveno.epos.integrationlib.simplejava.models.request.RefundPayment as JavaRefundPayment
import co.braveno.epos.integrationlib.simplejava.models.request.SalePayment as JavaSalePayment

class RequestRulesTest {

    private val eur = Currency("EUR", "978", 2)
    private val javaEur = JavaCurrency("EUR", "978", 2)

    /**
     * Passes only if the block throws IllegalArgumentException. Any other exception, or none,
     * fails the test.
     */
    private fun refused(block: () -> Unit) {
        assertThrows(IllegalArgumentException::class.java) { block() }
    }

    @Test
    fun `sale and refund amounts, tips and decimals follow the currency`() {
        // 10.500 is accepted despite three decimals, so the decimals check looks at the value, not
        // the scale. A tip of 9.99 below the amount passes.
        SalePayment("1", BigDecimal("10.500"), eur, tip = BigDecimal("9.99"))
        refused { SalePayment("1", BigDecimal.ZERO, eur) }
        // A tip of 10 on an amount of 10.00 is refused, so the tip must stay strictly below the
        // amount.
        refused { SalePayment("1", BigDecimal("10.00"), eur, tip = BigDecimal("10")) }
        // A non-zero third decimal exceeds the currency's 2 digits. The same rule refuses the
        // 0.001 tip below.
        refused { SalePayment("1", BigDecimal("10.001"), eur) }
        refused { SalePayment("1", BigDecimal("10"), eur, tip = BigDecimal("0.001")) }
        RefundPayment("1", false, BigDecimal("0.01"), eur, "sale")
        // A refund must be positive, and 0.01 is the smallest one accepted.
        refused { RefundPayment("1", false, BigDecimal("-5"), eur, "sale") }
    }

    @Test
    fun `java sale and refund follow the same rules`() {
        JavaSalePayment("1", BigDecimal("10.500"), javaEur, BigDecimal("9.99"))
        refused { JavaSalePayment("1", BigDecimal.ZERO, javaEur) }
        refused { JavaSalePayment("1", BigDecimal("10.00"), javaEur, BigDecimal("10")) }
        refused { JavaSalePayment("1", BigDecimal("10.001"), javaEur) }
        refused { JavaSalePayment("1", BigDecimal("10"), javaEur, BigDecimal("0.001")) }
        JavaRefundPayment("1", false, BigDecimal("0.01"), javaEur, "sale")
        refused { JavaRefundPayment("1", false, BigDecimal("-5"), javaEur, "sale") }
    }

    @Test
    fun `receipt template rows are checked`() {
        val text = RowElement.Text("Total")
        // One header cell and ten rows, so the table counts as 11.
        val table = ReceiptRow.Table(listOf(TableHeaderCell(text)), List(10) { TableRow(listOf(text)) })
        fun template(vararg rows: ReceiptRow) = PrintReceiptTemplate("1", rows.toList())

        // a table counts as one row plus each of its rows: 139 + 1 + 10 = 150
        template(*Array(139) { ReceiptRow.Item(text) }, table)
        // 140 plus 11 is 151, one past the limit of 150.
        refused { template(*Array(140) { ReceiptRow.Item(text) }, table) }
        refused { template() }
        // Text made only of whitespace counts as empty.
        refused { template(ReceiptRow.Item(RowElement.Text(" "))) }
        // A row with two cells under one header cell is refused, so each row must match the
        // header's width.
        refused { template(ReceiptRow.Table(listOf(TableHeaderCell(text)), listOf(TableRow(listOf(text, text))))) }
        refused { template(ReceiptRow.Items(listOf(RowElement.QrCode("")))) }
        // An Items row may hold ten elements, and an eleventh is refused.
        template(ReceiptRow.Items(List(10) { text }), ReceiptRow.Divider)
        refused { template(ReceiptRow.Items(List(11) { text })) }
    }
}
