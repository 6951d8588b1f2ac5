/*
 * Talks to a license server over HTTP with JSON and keeps the session in private shared
 * preferences: the encrypted auth token, the cached entitlement with its check time, and a random
 * installation id. sendRequest adds the token from getAuthToken, parses the reply, turns non-2xx
 * replies into ApiException, and clears the cached session on a 401. describeError then maps those
 * error codes to user-facing messages, and postResult and postError deliver outcomes to callbacks
 * on the main thread. The same four untyped fields are reused by other constructors as providers,
 * view and transition objects, action-mode wrapper caches, a dependency graph or a codepoint
 * table. Each method casts the fields to the types it expects, so it fails on an instance built by
 * a different constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import vn.belderia.vneduquicksign.MainActivity;

public final class LicenseClient implements Supplier, CancelListener {

    private static final String BASE_URL = System.getProperty("license.base.url", "https://api.license-server.example");
    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully built
     * client published by another thread.
     */
    public static volatile LicenseClient instance;
    // The fields hold different objects depending on which constructor created this instance.
    public Object context;
    public Object prefs;
    public Object executor;
    public Object mainHandler;
    private static final String PREFS_NAME = "vnedu_license_prefs";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ENTITLEMENT = "entitlement_json";
    private static final String KEY_ENTITLEMENT_CHECKED_AT = "entitlement_checked_at";
    private static final String KEY_PENDING_LICENSE_KEY = "pending_license_key";
    private static final String KEY_INSTALLATION_ID = "installation_id";
    private static final String KEY_AUTH_MODE = "auth_mode";

    /**
     * Plain field assignment; get() uses this constructor to build a client from four values
     * supplied by providers.
     */
    public LicenseClient(Object context, Object prefs, Object executor, Object mainHandler) {
        this.context = context;
        this.prefs = prefs;
        this.executor = executor;
        this.mainHandler = mainHandler;
    }

    public LicenseClient() {}

    /**
     * Double-checked lazy singleton. The client keeps the application context rather than the
     * activity, and gets its own cached thread pool and a Handler on the main looper. Later calls
     * ignore the activity argument.
     */
    public static LicenseClient getInstance(MainActivity activity) {
        if (instance == null) {
            synchronized (LicenseClient.class) {
                if (instance == null) {
                    LicenseClient client = new LicenseClient();
                    Context applicationContext = activity.getApplicationContext();
                    client.context = applicationContext;
                    client.prefs = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    client.executor = Executors.newCachedThreadPool();
                    client.mainHandler = new Handler(Looper.getMainLooper());
                    instance = client;
                }
            }
        }
        return instance;
    }

    /**
     * Active means a status of "trial" or "licensed" in any letter case, plus an expiry that is
     * missing, empty or still in the future.
     */
    public static boolean isEntitlementActive(Entitlement e) {
        if (e == null) return false;
        if (!("trial".equalsIgnoreCase(e.status)
             || "licensed".equalsIgnoreCase(e.status))) {
            return false;
        }
        if (e.expiresAt == null || e.expiresAt.isEmpty()) return true;
        try {
            // parseTimestamp returns 0 for text it cannot parse, so an unreadable expiry compares
            // as long past and the entitlement counts as inactive.
            long expiry = parseTimestamp(e.expiresAt);
            return expiry > System.currentTimeMillis();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns null when no token is stored. A value carrying the "gcm1:" prefix is decrypted
     * before it is returned.
     */
    public String getAuthToken() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        String encryptedToken = prefs.getString(KEY_TOKEN, null);
        if (encryptedToken == null) return null;
        EmailCallback crypto = EmailCallback.getInstance((Context) context);
        if (encryptedToken.startsWith("gcm1:")) {
            return crypto.decrypt(encryptedToken);
        }
        // A stored token without the prefix is rewritten in encrypted form for later reads, and
        // this call returns the plain value as read.
        try { prefs.edit().putString(KEY_TOKEN, EmailCallback.encrypt(encryptedToken)).apply(); } catch (IllegalStateException ignored) {}
        return encryptedToken;
    }

    /**
     * Returns null both when nothing is cached and when the cached text is not valid entitlement
     * JSON.
     */
    public Entitlement loadEntitlement() {
        String json = ((SharedPreferences) prefs).getString(KEY_ENTITLEMENT, null);
        if (json == null) return null;
        try {
            return Entitlement.fromJson(new JSONObject(json));
        } catch (Exception ignored) {
            return null;
        }
    }

    public void clearPendingLicenseKey() {
        ((SharedPreferences) prefs).edit().remove(KEY_PENDING_LICENSE_KEY).apply();
    }

    /**
     * Renders the timestamp as day/month/year in the Vietnamese locale. Null or empty input gives
     * an empty string, and text that parses to 0 is returned unchanged.
     */
    public static String formatDate(String iso) {
        if (iso == null || iso.isEmpty()) return "";
        long ts = parseTimestamp(iso);
        if (ts == 0) return iso;
        return new java.text.SimpleDateFormat("dd/MM/yyyy", new java.util.Locale("vi", "VN"))
            .format(new java.util.Date(ts));
    }

    /**
     * A null exception and an unknown code each get a generic message; the unknown code is echoed
     * in brackets, for example "HTTP_404" from sendRequest.
     */
    public static String describeError(ApiException e) {
        if (e == null) return "Có lỗi xảy ra. Vui lòng thử lại.";
        String code = e.code != null ? e.code : "";
        String availableAt = e.availableAt;
        // The cooldown code gets a message naming the end date only when the server also sent
        // availableAt; without it the code falls through to the generic default.
        if ("DEVICE_CHANGE_COOLDOWN".equals(code) && availableAt != null) {
            return "Thiết bị đang trong thời gian chờ đổi máy đến " + formatDate(availableAt) + ". Vui lòng liên hệ quản trị viên nếu cần đổi sớm.";
        }
        switch (code) {
            case "UNAUTHORIZED": return "Phiên đăng nhập đã hết hạn. Vui lòng đăng nhập lại.";
            case "EMAIL_INVALID": return "Email chưa hợp lệ.";
            case "OTP_INVALID": return "Mã xác minh không đúng.";
            case "OTP_EXPIRED": return "Mã đã hết hạn. Vui lòng gửi mã mới.";
            case "OTP_RATE_LIMITED": return "Vui lòng chờ một phút trước khi gửi lại mã.";
            case "LICENSE_CODE_RATE_LIMITED": return "Đã nhập sai mã quá nhiều lần. Vui lòng thử lại sau 15 phút.";
            case "ACTIVE_LICENSE_REQUIRED": return "Cần có gói chính còn hạn trước khi mua thêm máy.";
            case "LICENSE_ALREADY_ACTIVE": return "Gói chính hiện tại vẫn còn hiệu lực.";
            case "LICENSE_NOT_AVAILABLE": return "Email này chưa có giấy phép còn hiệu lực để khôi phục.";
            case "LICENSE_INVALID": return "Mã bản quyền không hợp lệ.";
            case "LICENSE_EXPIRED": return "Giấy phép đã hết hạn hoặc bị thu hồi.";
            case "DEVICE_LIMIT_REACHED": return "Gói hiện tại đã dùng đủ số máy. Thầy/cô có thể mua thêm 1 máy.";
            case "AUTOMATIC_DEVICE_LIMIT_REACHED": return "Gói đã đạt giới hạn thanh toán tự động là 2 máy.";
            case "ADDON_ORDER_PENDING": return "Đang có một yêu cầu mua thêm máy. Vui lòng hoàn tất hoặc chờ yêu cầu hết hạn.";
            case "PRICE_NOT_CONFIGURED": return "Giá bán chưa được cấu hình.";
            case "REQUEST_FAILED": return "Không kết nối được máy chủ. Vui lòng kiểm tra mạng.";
            default: return "Có lỗi xảy ra (" + code + "). Vui lòng thử lại.";
        }
    }

    /**
     * Sends the installation id with a readable device name such as "Android · <manufacturer>
     * <model>". If a put fails, the partly filled object is still returned.
     */
    public JSONObject buildDeviceInfo() {
        JSONObject body = new JSONObject();
        try {
            body.put("installationId", getInstallationId());
            String model = Build.MODEL != null ? Build.MODEL : "Android";
            String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "Device";
            body.put("deviceName", "Android · " + manufacturer + " " + model);
        } catch (Exception ignored) {}
        return body;
    }

    /**
     * Synchronized so that concurrent first calls on this instance cannot each generate and store
     * a different id.
     */
    public synchronized String getInstallationId() {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        String id = prefs.getString(KEY_INSTALLATION_ID, null);
        if (id == null || id.isEmpty()) {
            // 24 random bytes, each formatted as two hex digits, give a 48-character id. apply()
            // updates the in-memory preferences at once, so the next call sees the id before the
            // disk write finishes.
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder(48);
            for (int i = 0; i < bytes.length; i++) sb.append(String.format("%02x", bytes[i]));
            id = sb.toString();
            prefs.edit().putString(KEY_INSTALLATION_ID, id).apply();
        }
        return id;
    }

    /**
     * Runs synchronously on the calling thread. Connect and read each time out after 15 s, and any
     * failure other than an ApiException is wrapped into one.
     */
    public JSONObject sendRequest(String path, String method, JSONObject body, boolean auth) throws ApiException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("User-Agent", "vnEduQuickSign-Android/1.0.17");
            if (auth) {
                String token = getAuthToken();
                if (token != null && !token.isEmpty()) conn.setRequestProperty("Authorization", "Bearer " + token);
            }
            // A body is written only for POST or PUT; for other methods it is ignored.
            if (body != null && ("POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method))) {
                conn.setDoOutput(true);
                byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                try (OutputStream os = conn.getOutputStream()) { os.write(bytes); }
            }
            int status = conn.getResponseCode();
            // Statuses below 200 or from 400 up are read from the error stream so the server's
            // JSON error code can still be parsed. getErrorStream may return null, which leaves
            // raw empty.
            InputStream is = status >= 200 && status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String raw = "";
            if (is != null) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) sb.append(line);
                    raw = sb.toString();
                }
            }
            JSONObject response;
            try {
                // An empty or non-JSON body becomes an empty object, so the error lookup below
                // falls back to the status-based code.
                response = raw.trim().isEmpty() ? new JSONObject() : new JSONObject(raw);
            } catch (Exception ignored) {
                response = new JSONObject();
            }
            // A rejected authenticated request wipes the token, email, auth mode and cached
            // entitlement before the exception is thrown.
            if (status == 401 && auth) {
                ((SharedPreferences) prefs).edit().remove(KEY_TOKEN).remove(KEY_EMAIL).remove(KEY_AUTH_MODE).remove(KEY_ENTITLEMENT).apply();
            }
            // Any status outside 2xx throws, including 3xx. For example, a 503 whose body has no
            // "error" field yields code "HTTP_503" with availableAt null.
            if (status < 200 || status >= 300) {
                String code = response.optString("error", "HTTP_" + status);
                String availableAt = response.optString("availableAt", null);
                throw new ApiException(code, availableAt);
            }
            return response;
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Returns epoch milliseconds, or 0 when the input is empty or cannot be parsed by either
     * pattern.
     */
    public static long parseTimestamp(String iso) {
        if (iso == null || iso.isEmpty()) return 0;
        try {
            // SimpleDateFormat's Z pattern needs a numeric offset, so a trailing Z is rewritten to
            // +0000.
            String normalized = iso.replace("Z", "+0000");
            // Drop fractional seconds, keeping any zone offset that follows them
            if (normalized.contains(".")) {
                int dotIndex = normalized.indexOf('.');
                // The offset sign is searched only after the dot, so the hyphens in the date part
                // are skipped. A value ending in ":05.123+07:00" becomes ":05+07:00", and one
                // ending in ":05.123" with no offset becomes ":05+0000".
                int plus = normalized.indexOf('+', dotIndex);
                int minus = normalized.indexOf('-', dotIndex);
                int tzIndex = plus != -1 ? plus : minus;
                normalized = tzIndex != -1
                    ? normalized.substring(0, dotIndex) + normalized.substring(tzIndex)
                    : normalized.substring(0, dotIndex) + "+0000";
            }
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
            java.util.Date date = sdf.parse(normalized);
            return date != null ? date.getTime() : 0;
        } catch (Exception ignored) {
            try {
                // Fallback for the original text read as a zone-less UTC time; parse reads only a
                // leading match, so trailing text is tolerated here.
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
                sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                java.util.Date date = sdf.parse(iso);
                return date != null ? date.getTime() : 0;
            } catch (Exception e) {
                return 0;
            }
        }
    }

    @Override
    public Object get() {
        Executor executor = (Executor) ((Provider2) this.context).get();
        LicenseApi licenseApi = (LicenseApi) ((Provider2) this.prefs).get();
        CacheProvider cacheProvider = (CacheProvider) ((CacheProvider) this.executor).get();
        Scheduler mainThreadExecutor = (Scheduler) ((Provider2) this.mainHandler).get();
        return new LicenseClient(executor, licenseApi, cacheProvider, mainThreadExecutor);
    }

    /**
     * A null entitlement removes the cached copy but still records the check time, so "checked,
     * nothing found" differs from "never checked".
     */
    public void saveEntitlement(Entitlement ent) {
        SharedPreferences.Editor editor = ((SharedPreferences) prefs).edit();
        if (ent != null) {
            editor.putString(KEY_ENTITLEMENT, ent.toJson().toString());
            editor.putLong(KEY_ENTITLEMENT_CHECKED_AT, System.currentTimeMillis());
            editor.apply();
        } else {
            editor.remove(KEY_ENTITLEMENT);
            editor.putLong(KEY_ENTITLEMENT_CHECKED_AT, System.currentTimeMillis());
            editor.apply();
        }
    }

    /**
     * Here executor holds a list of wrappers. It is searched by reference identity, so the same
     * base mode always maps to the same wrapper, and a new wrapper is added when none matches.
     */
    public ActionModeWrapper wrapActionMode(ActionModeBase actionMode) {
        ArrayList reference = (ArrayList) this.executor;
        int size = reference.size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper reference2 = (ActionModeWrapper) reference.get(i);
            if (reference2 != null && reference2.wrappedMode == actionMode) {
                return reference2;
            }
        }
        ActionModeWrapper instance = new ActionModeWrapper((Context) this.context, actionMode);
        reference.add(instance);
        return instance;
    }

    @Override
    public void onCancel() {
        View view = (View) this.context;
        view.clearAnimation();
        ((ViewGroup) this.prefs).endViewTransition(view);
        ((SpecialEffectInfo) this.executor).completeSpecialEffect();
        if (FragmentLogging.isLoggingEnabled(2)) {
            Objects.toString(this.mainHandler);
        }
    }

    public boolean dispatchActionItemClick(ActionModeBase actionMode, MenuItem menuItem) {
        return ((android.view.ActionMode.Callback) this.prefs).onActionItemClicked(wrapActionMode(actionMode), new MenuItemWrapper((Context) this.context, (MenuItemBase) menuItem));
    }

    /**
     * mainHandler caches menu wrappers keyed by the original menu, so repeated callbacks for one
     * menu reuse the same wrapper instead of creating a new one each time.
     */
    public boolean dispatchCreateActionMode(ActionModeBase actionMode, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.prefs;
        ActionModeWrapper wrappedMode = wrapActionMode(actionMode);
        SimpleMap map = (SimpleMap) this.mainHandler;
        Menu wrappedMenu = (Menu) map.getOrDefault(menu, null);
        Menu menu2 = wrappedMenu;
        if (wrappedMenu == null) {
            menu2 = new MenuWrapper((Context) this.context, (MenuBase) menu);
            map.put(menu, menu2);
        }
        return callback.onCreateActionMode(wrappedMode, menu2);
    }

    /**
     * A null callback is dropped silently. Otherwise the error is handed to the main thread inside
     * an ActivateTask tagged 4, where postResult uses 3.
     */
    public void postError(final ResultCallback callback, final ApiException error) {
        if (callback == null) return;
        ((Handler) this.mainHandler).post(new ActivateTask(callback, 4, error));
    }

    /**
     * Depth-first topological visit. list holds finished items in dependency-first order, set
     * holds the items on the current path, and prefs maps each item to its dependency list. If A
     * depends on B, visiting A appends B and then A.
     */
    public void visitDependency(Object item, ArrayList list, HashSet set) {
        if (list.contains(item)) {
            return;
        }
        // Meeting an item that is still on the current path means the walk has come back to it,
        // for example A to B to A, which is a cycle.
        if (set.contains(item)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        set.add(item);
        ArrayList list2 = (ArrayList) ((SimpleMap) this.prefs).getOrDefault(item, null);
        if (list2 != null) {
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                visitDependency(list2.get(i), list, set);
            }
        }
        // The item leaves the path set once all its dependencies are done; a later visit then
        // returns early because the item is already in list.
        set.remove(item);
        list.add(item);
    }

    /**
     * Selector 6 builds one set of empty containers; every other value builds the pool, map, list
     * and set used by wrapActionMode and visitDependency.
     */
    public LicenseClient(int i) {
        switch (i) {
            case 6:
                this.context = new ObjectPool();
                this.prefs = new SparseArray();
                this.executor = new ResultList();
                this.mainHandler = new ObjectPool();
                break;
            default:
                this.context = new BoundedPool(10);
                this.prefs = new SimpleMap();
                this.executor = new ArrayList();
                this.mainHandler = new HashSet();
                break;
        }
    }

    /**
     * Builds a lookup from a binary metadata table: prefs gets two chars per entry and executor
     * becomes a key tree filled with one entry per codepoint sequence.
     */
    public LicenseClient(Typeface reference, MetadataTable table) {
        this.mainHandler = reference;
        this.context = table;
        this.executor = new KeyNode(1024);
        int metadataVector = table.vtableOffset(6);
        int listSize = 0;
        int metadataCount;
        if (metadataVector != 0) {
            int vectorStart = metadataVector + table.bbPos;
            // The stored int is a relative offset from its own position to the vector, and the
            // vector's first int is its element count.
            int vectorPos = ((ByteBuffer) table.bb).getInt(vectorStart) + vectorStart;
            metadataCount = ((ByteBuffer) table.bb).getInt(vectorPos);
        } else {
            metadataCount = 0;
        }

        // Two chars per entry leave room for a surrogate pair, since a codepoint above U+FFFF
        // needs two chars.
        this.prefs = new char[metadataCount * 2];

        int listSize2 = table.vtableOffset(6);
        if (listSize2 != 0) {
            int vectorStart = listSize2 + table.bbPos;
            int vectorPos = ((ByteBuffer) table.bb).getInt(vectorStart) + vectorStart;
            listSize = ((ByteBuffer) table.bb).getInt(vectorPos);
        }
        for (int i = 0; i < listSize; i++) {
            final MetadataIndex metaRef = new MetadataIndex(this, i);
            TableView tv = metaRef.table();
            int offset1 = tv.offset(4);

            int codepoint = offset1 != 0
                ? ((ByteBuffer) tv.buffer).getInt(offset1 + tv.position)
                : 0;

            // Writes the entry's codepoint at index i*2. A codepoint that fits in one char leaves
            // the second slot as '\0'.
            Character.toChars(codepoint, (char[]) this.prefs, i * 2);
            tv = metaRef.table();
            offset1 = tv.offset(16);

            int codepointCount;
            if (offset1 != 0) {
                int vectorStart = offset1 + tv.position;
                int vectorPos = ((ByteBuffer) tv.buffer).getInt(vectorStart) + vectorStart;
                codepointCount = ((ByteBuffer) tv.buffer).getInt(vectorPos);
            } else {
                codepointCount = 0;
            }

            // An entry whose sequence vector is missing or empty has count 0 and is rejected here.
            KeyEventHelper.checkArgument("invalid metadata codepoint length", codepointCount > 0);
            KeyNode keyNode = (KeyNode) this.executor;
            tv = metaRef.table();
            offset1 = tv.offset(16);

            int keyStart;
            if (offset1 != 0) {
                int vectorStart = offset1 + tv.position;
                int vectorPos = ((ByteBuffer) tv.buffer).getInt(vectorStart) + vectorStart;
                keyStart = ((ByteBuffer) tv.buffer).getInt(vectorPos);
            } else {
                keyStart = 0;
            }

            // The same vector length is read again and passed as an inclusive end index, so a
            // length of 3 inserts with range 0 to 2.
            keyNode.insert(metaRef, 0, keyStart - 1);
        }
    }

    /**
     * Same delivery path as postError; a null callback is ignored, and the value is posted with
     * tag 3.
     */
    public void postResult(final ResultCallback callback, final Object value) {
        if (callback == null) return;
        ((Handler) this.mainHandler).post(new ActivateTask(callback, 3, value));
    }
}
