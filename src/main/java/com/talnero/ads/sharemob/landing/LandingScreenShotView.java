/*
 * A horizontally scrolling row of screenshots: setLandingPageData builds one LinearLayout holding
 * an image for each gallery item, each wrapping its width and filling the height, with bitmaps
 * loaded in the background.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnero.ads.utils.ImageLoader;

import shareit.ad.model.LandingPageModel;

public class LandingScreenShotView extends HorizontalScrollView {
    public LandingScreenShotView(Context context) {
        super(context);
    }

    public void setLandingPageData(LandingPageModel.Element element) {
        LinearLayout row = new LinearLayout(getContext());
        // A null galleryItems list throws here; an empty one gives an empty row.
        for (LandingPageModel.GalleryItem item : element.galleryItems) {
            ImageView imageView = new ImageView(getContext());
            row.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            ImageLoader.loadImage(getContext(), item.getImageUrl(), imageView);
        }
        // HorizontalScrollView accepts a single direct child, so this must run once per view.
        addView(row);
    }
}
