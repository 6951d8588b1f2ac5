/*
 * Prices and trial length from the server's config, cached under config_* in the licence prefs.
 */
package unnamed;

public final class PriceConfig {
    public long annualPrice;
    public long additionalPrice;
    public int trialDays;
}
