/*
 * The saved vnEdu account: username, password and the auto-fill and auto-login choices, kept in
 * private preferences with the password (and the licence token) encrypted as "gcm1:" + Base64 of
 * a 12-byte IV and the AES-GCM ciphertext, under a 256-bit key the app generates once and keeps
 * in its own preferences. Built with a licence sheet and code 18, it is instead the callback of an
 * emailed sign-in code request for that address.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account methods work only on an object from the first constructor, the only one that sets prefs
 * and loads the shared key. The result callbacks work only on an object from the second
 * constructor, which sets fragment and email instead.
 */
public final class EmailCallback implements ResultCallback {
    private static final String PREFIX = "gcm1:";
    /**
     * The key is static so that the static encrypt can use it once any account-store instance has
     * loaded it. instance is the single account store that getInstance hands out.
     */
    private static EmailCallback instance;
    private static SecretKeySpec key;

    public final SharedPreferences prefs;
    public final LicenseFragment fragment;
    public final int kind;
    public final String email;

    public EmailCallback(int kind, Context context) {
        this.kind = kind;
        this.prefs = context.getSharedPreferences("vnedu_account", Context.MODE_PRIVATE);
        this.fragment = null;
        this.email = null;
        // The class lock makes loadKey run at most once per process, and every later instance
        // shares that first key.
        synchronized (EmailCallback.class) {
            if (key == null) key = loadKey(context);
        }
    }

    public EmailCallback(LicenseFragment fragment, int kind, String email) {
        this.fragment = fragment;
        this.kind = kind;
        this.email = email;
        this.prefs = null;
    }

    /**
     * The application context keeps the single instance from holding on to an activity. Its kind
     * is 0.
     */
    public static synchronized EmailCallback getInstance(Context context) {
        if (instance == null) instance = new EmailCallback(0, context.getApplicationContext());
        return instance;
    }

    private static SecretKeySpec loadKey(Context context) {
        // The key has its own preferences file, apart from the account file, so delete clears
        // account entries but leaves the key and earlier ciphertexts readable.
        SharedPreferences keyPrefs = context.getSharedPreferences("vnedu_keys", Context.MODE_PRIVATE);
        String stored = keyPrefs.getString("aes_key", null);
        byte[] bytes;
        // On first run, 32 random bytes make a 256-bit AES key, stored as Base64 without line
        // breaks. Later runs decode that text back to the same bytes.
        if (stored == null) {
            bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            keyPrefs.edit().putString("aes_key", Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
        } else {
            bytes = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(bytes, "AES");
    }

    public static String encrypt(String plain) {
        try {
            // A fresh random 12-byte IV on each call makes the same password encrypt to different
            // text each time. The IV is written in front of the ciphertext because decrypt needs
            // it.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            // With a 128-bit tag, the GCM output is the plaintext length plus 16 bytes. For
            // example, a 5-byte password gives out = 12 + 5 + 16 = 33 bytes, which is 44 Base64
            // characters after the 5-character prefix.
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return PREFIX + Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt", e);
        }
    }

    /** A value that is not "gcm1:" text, or that fails to open, reads as empty. */
    public String decrypt(String sealed) {
        if (sealed == null || !sealed.startsWith(PREFIX)) return "";
        try {
            byte[] in = Base64.decode(sealed.substring(PREFIX.length()), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are read as the IV and the rest, tag included, goes to doFinal. A
            // wrong key or changed text fails the tag check and reaches the catch.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized String getUsername() {
        return prefs.getString("username", "");
    }

    public synchronized String getPassword() {
        // A password that was never saved reads as the default "", which lacks the prefix, so
        // decrypt returns empty.
        return decrypt(prefs.getString("password", ""));
    }

    public synchronized boolean isAutoFillEnabled() {
        // With nothing saved, auto-fill defaults to on and auto-login to off.
        return prefs.getBoolean("autofill", true);
    }

    public synchronized boolean isAutoLoginEnabled() {
        return prefs.getBoolean("autologin", false);
    }

    /**
     * The password is encrypted before it is stored. Every accessor locks on this object, so a
     * read never runs in the middle of a save or delete.
     */
    public synchronized void save(String username, String password, boolean autoFill, boolean autoLogin) {
        prefs.edit().putString("username", username).putString("password", encrypt(password))
                .putBoolean("autofill", autoFill).putBoolean("autologin", autoLogin).apply();
    }

    public synchronized void delete() {
        // autofill is not removed, so the auto-fill choice survives deleting the account.
        prefs.edit().remove("username").remove("password").remove("autologin").apply();
    }

    @Override
    public final void onSuccess(Object value) {
        ((SharedPreferences) fragment.licenseManager.prefs).edit().putString("pending_email", email)
                .putString("pending_purpose", "login").putLong("otp_requested_at", System.currentTimeMillis()).apply();
        LicenseFragment.setButtonState(fragment.requestOtpButton, false, "Gửi mã đăng nhập");
        fragment.showOtpPanel(email);
    }

    @Override
    public final void onFailure(ApiException error) {
        // On failure the request button gets the same label as on success, and then the described
        // error is shown.
        LicenseFragment.setButtonState(fragment.requestOtpButton, false, "Gửi mã đăng nhập");
        fragment.showError(LicenseClient.describeError(error));
    }
}
