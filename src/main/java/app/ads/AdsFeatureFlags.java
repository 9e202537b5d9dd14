/*
 * Exposes one eagerly created shared instance whose flag reader returns each flag's default.
 */
package app.ads;

import com.google.android.gms.internal.ads.qn;

/**
 * The ad SDK's feature flags. Without a flag server each flag reads its default.
 */
public final class AdsFeatureFlags {
    public static final AdsFeatureFlags instance = new AdsFeatureFlags();

    public final Flags flags = new Flags();

    private AdsFeatureFlags() {
    }

    public static final class Flags {
        public Object a(final qn flag) {
            // No other source is consulted, so the result is always flag.defaultValue.
            return flag.defaultValue;
        }
    }
}
