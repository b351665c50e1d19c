/*
 * Stand-in for Crashlytics (com.crashlytics.android), a crash-reporting service's kit that the
 * registry does not serve. A plain kit object handed to Fabric.with; it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
