/*
 * Holds one process-wide application context, which setAplContext must store before anything reads
 * it.
 */
package com.talnero.ads;

import android.content.Context;

public class ContextUtils {
    private static Context aplContext;

    public static void setAplContext(Context context) {
        // Only the application context is kept, so a static field does not hold an activity.
        aplContext = context.getApplicationContext();
    }

    public static Context getAplContext() {
        return aplContext;
    }
}
