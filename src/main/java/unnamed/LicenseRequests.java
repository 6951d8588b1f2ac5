/*
 * The licence server's requests, run on LicenseClient's executor by the task classes. Each one
 * goes through LicenseClient.sendRequest and keeps what the reply hands back (session token,
 * email, auth mode, entitlement, prices) in the client's preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseRequests {
    private LicenseRequests() {}

    /** The device info body with the given name/value pairs added. */
    static JSONObject device(LicenseClient client, String... pairs) throws ApiException {
        try {
            JSONObject body = client.buildDeviceInfo();
            // Pairs are read as name, value, name, value. For example, ("email", e, "code", c)
            // runs the loop at i = 0 and i = 2 and adds two fields to the device info.
            for (int i = 0; i < pairs.length; i += 2) body.put(pairs[i], pairs[i + 1]);
            return body;
        } catch (JSONException e) {
            // JSON errors are wrapped as ApiException, so every request reports failure with one
            // exception type.
            throw new ApiException(e);
        }
    }

    /** A request whose reply a task delivers. */
    interface Request {
        Object send() throws ApiException;
    }

    /** Runs one request on the calling thread and posts its result, or its error, to callback. */
    static void deliver(LicenseClient client, ResultCallback callback, Request request) {
        try {
            // send runs on the thread that calls deliver, which is the executor for the task
            // classes. Only the result or the error is passed on to the client's post methods.
            client.postResult(callback, request.send());
        } catch (ApiException e) {
            client.postError(callback, e);
        }
    }

    /** Stores the session a sign-in reply carries and the entitlement that comes with it. */
    static Entitlement keepSession(LicenseClient client, JSONObject reply, String email, String authMode) {
        SharedPreferences.Editor editor = ((SharedPreferences) client.prefs).edit();
        String token = reply.optString("token", "");
        // Session fields are written only when the reply carries a non-empty token. The
        // entitlement is stored either way.
        if (!token.isEmpty()) {
            editor.putString("token", EmailCallback.encrypt(token)).putString("auth_mode", authMode);
            // The reply's email is used first and the passed email second. With neither, the
            // stored email stays as it was.
            String replyEmail = reply.optString("email", email == null ? "" : email);
            if (!replyEmail.isEmpty()) editor.putString("email", replyEmail);
        }
        editor.apply();
        return keepEntitlement(client, reply);
    }

    static Entitlement keepEntitlement(LicenseClient client, JSONObject reply) {
        // A reply without a license object gives a null entitlement, which is still passed to
        // saveEntitlement.
        Entitlement entitlement = Entitlement.fromJson(reply.optJSONObject("license"));
        client.saveEntitlement(entitlement);
        return entitlement;
    }

    public static PriceConfig fetchPrices(LicenseClient client) throws ApiException {
        JSONObject reply = client.sendRequest("/v1/config", "GET", null, false);
        PriceConfig price = new PriceConfig();
        // Missing fields fall back to 99000, 49000 and 10 trial days, and the results are cached
        // under config_ keys.
        price.annualPrice = reply.optLong("annualPrice", 99000L);
        price.additionalPrice = reply.optLong("additionalPrice", 49000L);
        price.trialDays = reply.optInt("trialDays", 10);
        ((SharedPreferences) client.prefs).edit().putLong("config_annual_price", price.annualPrice)
                .putLong("config_additional_price", price.additionalPrice)
                .putInt("config_trial_days", price.trialDays).apply();
        return price;
    }

    public static Entitlement checkLicense(LicenseClient client) throws ApiException {
        // The final true is the same flag that activateKey sets from whether a token is stored.
        // The OTP and Google sign-in requests pass false.
        return keepEntitlement(client, client.sendRequest("/v1/license", "GET", null, true));
    }

    public static Object requestOtp(LicenseClient client, String email) throws ApiException {
        try {
            // Only the email is sent here. The device info goes with the verify request.
            return client.sendRequest("/v1/auth/otp/request", "POST", new JSONObject().put("email", email), false);
        } catch (JSONException e) {
            throw new ApiException(e);
        }
    }

    public static Entitlement verifyOtp(LicenseClient client, String email, String code) throws ApiException {
        JSONObject reply = client.sendRequest("/v1/auth/otp/verify", "POST", device(client, "email", email, "code", code), false);
        ((SharedPreferences) client.prefs).edit().remove("pending_email").remove("pending_purpose").remove("otp_requested_at").apply();
        return keepSession(client, reply, email, "email");
    }

    public static Entitlement signInWithGoogle(LicenseClient client, String idToken) throws ApiException {
        // No email is passed, so the stored email comes only from the reply. The auth mode is
        // still saved as "email".
        return keepSession(client, client.sendRequest("/v1/auth/google", "POST", device(client, "idToken", idToken), false), null, "email");
    }

    /** Signed in, the key joins the account; without a session it signs this device in by key. */
    public static Entitlement activateKey(LicenseClient client, String key) throws ApiException {
        // A stored token decides whether the request is authorised and how the reply is kept. When
        // signed in, only the entitlement is stored; otherwise a new session is stored in
        // license_key mode.
        boolean signedIn = client.getAuthToken() != null;
        JSONObject reply = client.sendRequest("/v1/license/activate", "POST", device(client, "licenseKey", key), signedIn);
        return signedIn ? keepEntitlement(client, reply) : keepSession(client, reply, null, "license_key");
    }

    public static Entitlement redeemCode(LicenseClient client, String code) throws ApiException {
        return keepEntitlement(client, client.sendRequest("/v1/license/redeem", "POST", device(client, "code", code), true));
    }

    public static Entitlement startTrial(LicenseClient client) throws ApiException {
        return keepEntitlement(client, client.sendRequest("/v1/license/trial", "POST", client.buildDeviceInfo(), true));
    }

    public static RestorePurchaseResponse restore(LicenseClient client) throws ApiException {
        JSONObject reply = client.sendRequest("/v1/license/restore", "POST", client.buildDeviceInfo(), true);
        RestorePurchaseResponse response = new RestorePurchaseResponse();
        response.entitlement = keepEntitlement(client, reply);
        // The server's active flag is used when present. Without it, active is worked out from the
        // stored entitlement.
        response.active = reply.optBoolean("active", LicenseClient.isEntitlementActive(response.entitlement));
        return response;
    }

    public static OrderInfo createOrder(LicenseClient client, String plan) throws ApiException {
        JSONObject reply = client.sendRequest("/v1/orders", "POST", device(client, "plan", plan), true);
        OrderInfo order = new OrderInfo();
        // A missing orderId or checkoutUrl leaves that field null.
        order.orderId = reply.optString("orderId", null);
        order.url = reply.optString("checkoutUrl", null);
        return order;
    }

    public static PaymentResponse checkOrder(LicenseClient client, String orderId) throws ApiException {
        // The order id is URI-encoded so that characters such as / or spaces stay inside one path
        // segment.
        JSONObject reply = client.sendRequest("/v1/orders/" + android.net.Uri.encode(orderId), "GET", null, true);
        PaymentResponse response = new PaymentResponse();
        // A missing status reads as pending. The entitlement is stored and returned only when the
        // reply has a license key.
        response.status = reply.optString("status", "pending");
        response.license = reply.has("license") ? keepEntitlement(client, reply) : null;
        return response;
    }

    /** Ends the licence session on this device. */
    public static void signOut(LicenseClient client) {
        ((SharedPreferences) client.prefs).edit().remove("token").remove("email").remove("auth_mode")
                .remove("entitlement_json").remove("pending_license_key").apply();
    }
}
