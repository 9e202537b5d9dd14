// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no package
// registry serves: the debug settings of a consent request.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    ConsentDebugSettings() {
    }

    public static final class Builder {
        /**
         * The context is ignored; unlike the UMP SDK's builder, no debug geography or test device
         * can be set.
         */
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
