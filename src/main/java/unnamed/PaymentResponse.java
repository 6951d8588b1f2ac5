/*
 * Status of a checkout order ("paid" once settled) and the licence it granted, if any.
 */
package unnamed;

public final class PaymentResponse {
    public String status;
    public Entitlement license;
}
