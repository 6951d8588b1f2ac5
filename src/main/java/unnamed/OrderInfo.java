/*
 * A checkout order created by ApiTask: its id for the later status check and its payment page.
 */
package unnamed;

public final class OrderInfo {
    public String orderId;
    public String url;
}
