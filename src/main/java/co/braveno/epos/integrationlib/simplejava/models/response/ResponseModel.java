package co.braveno.epos.integrationlib.simplejava.models.response;

/**
 * This is the interface that glues all the responses together.
 * <ul>
 *     <li>{@link SalePaymentResponse}</li>
 *     <li>{@link RefundPaymentResponse}</li>
 *     <li>{@link ReverseLastPaymentResponse}</li>
 * </ul>
 */
public interface ResponseModel extends BaseResponseModel {
}
