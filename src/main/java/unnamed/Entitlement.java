/*
 * The licence state the server reports for this device: status (licensed, trial, expired or
 * none), expiry time and device usage. It is cached as JSON by LicenseClient.saveEntitlement.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class Entitlement {
    public String status;
    public String expiresAt;
    public int deviceCount;
    public int maxDevices;

    public static Entitlement fromJson(JSONObject json) {
        if (json == null) return null;
        Entitlement entitlement = new Entitlement();
        entitlement.status = json.optString("status", "none");
        entitlement.expiresAt = json.isNull("expiresAt") ? null : json.optString("expiresAt", null);
        entitlement.deviceCount = json.optInt("deviceCount", 0);
        entitlement.maxDevices = json.optInt("maxDevices", 1);
        return entitlement;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("expiresAt", expiresAt);
            json.put("deviceCount", deviceCount);
            json.put("maxDevices", maxDevices);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
