/*
 * Converts dp to pixels with the application's display density; at density 2, 48 dp gives 96
 * pixels.
 */
package com.talnero.ads.utils;

import com.talnero.ads.ContextUtils;

public class DensityUtils {
    public static float dpToPxFloat(float dp) {
        return dp * ContextUtils.getAplContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return Math.round(dpToPxFloat(dp));
    }
}
