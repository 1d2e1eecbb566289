/*
 * A main button that acts on its first click only: it disables itself, and later clicks return
 * false without running the listener.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;

public class LandingReserveButton extends LandingMainButton {
    public LandingReserveButton(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        setEnabled(false);
        return super.performClick();
    }
}
