/*
 * Image view that shows the element's image, fetched on a background thread by ImageLoader.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.widget.ImageView;

import com.talnero.ads.utils.ImageLoader;

import shareit.ad.model.LandingPageModel;

public class LandingFullScreenImageView extends ImageView {
    public LandingFullScreenImageView(Context context) {
        super(context);
    }

    public void setLandingPageData(LandingPageModel.Element element) {
        ImageLoader.loadImage(getContext(), element.getImageUrl(), this);
    }
}
