/*
 * Lists the sync policies, and a static block maps integer codes to them: 0 to 4 to the first five
 * constants, and -1 to UNRECOGNIZED.
 */
package unnamed;

import android.util.SparseArray;

public enum SyncPolicy {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    static {
        // Codes follow declaration order except for UNRECOGNIZED, whose code is -1 rather than 5.
        SparseArray valueMap = new SparseArray<>();
        valueMap.put(0, DEFAULT);
        valueMap.put(1, UNMETERED_ONLY);
        valueMap.put(2, UNMETERED_OR_DAILY);
        valueMap.put(3, FAST_IF_RADIO_AWAKE);
        valueMap.put(4, NEVER);
        valueMap.put(-1, UNRECOGNIZED);
    }
}
