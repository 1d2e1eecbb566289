/*
 * Shows an app row in a horizontal LinearLayout: a 48 dp square icon loaded in the background,
 * then the element's text, both found again by child position.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.ads.utils.DensityUtils;
import com.talnero.ads.utils.ImageLoader;

import shareit.ad.model.LandingPageModel;

public class LandingAppView extends LinearLayout {
    public LandingAppView(Context context) {
        super(context);
        addView(new ImageView(context), new LayoutParams(DensityUtils.dpToPx(48), DensityUtils.dpToPx(48)));
        addView(new TextView(context));
    }

    public void setLandingPageData(LandingPageModel.Element element) {
        // Children are read by index, so the constructor's order must stay icon first and text
        // second; the text is set raw, without HTML parsing.
        ImageLoader.loadImage(getContext(), element.getImageUrl(), (ImageView) getChildAt(0));
        ((TextView) getChildAt(1)).setText(element.text);
    }
}
