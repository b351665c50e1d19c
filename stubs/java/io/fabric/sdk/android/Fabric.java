/*
 * Stand-in for Fabric (io.fabric.sdk.android), a crash-reporting service's SDK that the registry
 * does not serve. It only keeps the kits it is given, so that Zeus.onCreate runs; nothing is sent.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static List<Object> kits;

    public static void with(Context context, Object... kits) {
        Fabric.kits = Arrays.asList(kits);
    }
}
