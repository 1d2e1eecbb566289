/*
 * Text button whose label, background colour and click action come from an element; a click opens
 * the element's clickUrl through AdsHonorSdk.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.talnero.ads.openapi.AdsHonorSdk;

import shareit.ad.model.LandingPageModel;

public class LandingMainButton extends TextView {
    public LandingMainButton(Context context) {
        super(context);
    }

    public void setLandingPageData(final LandingPageModel.Element element) {
        setText(element.text);
        int color;
        try {
            color = Color.parseColor(element.backgroundColor);
        } catch (Exception e) {
            color = Color.WHITE;
        }
        setBackgroundColor(color);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null context makes openAdUrl use the application context with a new-task flag.
                AdsHonorSdk.openAdUrl(element.clickUrl, null, "");
            }
        });
    }
}
