/*
 * A bar with a sound icon and a label: the label opens the element's clickUrl, showSound decides
 * whether the icon is shown, and getSoundView hands the icon out so a caller can attach its own
 * handler, such as a video's mute toggle.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.ads.openapi.AdsHonorSdk;

import shareit.ad.model.LandingPageModel;

public class LandingScreenSeeMoreView extends LinearLayout {
    public LandingScreenSeeMoreView(Context context) {
        super(context);
        addView(new ImageView(context));
        addView(new TextView(context));
    }

    public void setLandingPageData(final LandingPageModel.Element element) {
        getSoundView().setVisibility(element.showSound ? VISIBLE : GONE);
        TextView labelView = (TextView) getChildAt(1);
        labelView.setText(element.text);
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsHonorSdk.openAdUrl(element.clickUrl, null, "");
            }
        });
    }

    public ImageView getSoundView() {
        // Relies on the constructor adding the icon first.
        return (ImageView) getChildAt(0);
    }
}
