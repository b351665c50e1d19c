/*
 * Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service's SDK that the registry
 * does not serve: a plain stand-in that lets Zeus.onCreate run; nothing is reported.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Returns nothing here, while the library returns its Fabric instance.
     */
    public static void with(Context context, Object... kits) {
    }
}
