/*
 * A ViewFlipper of landing-page pages: each tap shows the next page, and setItemViews adds the
 * pages and, given a positive interval, starts flipping on a timer.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

import shareit.ad.model.LandingPageModel;

public class GalleryView extends ViewFlipper {
    public GalleryView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNext();
            }
        });
    }

    public void setItemViews(List<View> views, LandingPageModel.GalleryConfig config) {
        for (View view : views) {
            addView(view);
        }
        // A null config or an interval of zero or less leaves only tap turning; either way the
        // flipper wraps from the last page to the first.
        if (config != null && config.interval > 0) {
            setFlipInterval(config.interval);
            startFlipping();
        }
    }
}
