/*
 * Video view that starts playing the element's video URL as soon as the data is set.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.widget.VideoView;

import shareit.ad.model.LandingPageModel;

public class LandingMediaView extends VideoView {
    public LandingMediaView(Context context) {
        super(context);
    }

    public void setLandingPageData(LandingPageModel.Element element) {
        setVideoPath(element.videoUrl);
        start();
    }
}
