/*
 * Result of restoring an email's licence on this device.
 */
package unnamed;

public final class RestorePurchaseResponse {
    public boolean active;
    public Entitlement entitlement;
}
