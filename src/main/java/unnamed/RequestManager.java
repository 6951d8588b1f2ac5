/*
 * Holds a listener, an empty HashMap cache and an EmailCallback built from the given context with
 * the code 19.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class RequestManager {
    public final CacheProvider listener;
    public final HashMap cache;
    public final EmailCallback client;

    public RequestManager(Context context, CacheProvider cacheProvider) {
        EmailCallback emailCallback = new EmailCallback(19, context);
        this.cache = new HashMap<>();
        this.client = emailCallback;
        this.listener = cacheProvider;
    }

}
