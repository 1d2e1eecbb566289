/*
 * Opens a URL in whatever activity handles ACTION_VIEW, using the stored application context when
 * the caller passes none.
 */
package com.talnero.ads.openapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnero.ads.ContextUtils;

public class AdsHonorSdk {
    public static void openAdUrl(String url, Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context == null) {
            context = ContextUtils.getAplContext();
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
