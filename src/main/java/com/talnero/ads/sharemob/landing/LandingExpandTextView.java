/*
 * Text that renders its HTML content cut to three lines, and each tap toggles between three lines
 * and no limit.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import shareit.ad.model.LandingPageModel;

public class LandingExpandTextView extends TextView {
    public LandingExpandTextView(Context context) {
        super(context);
        setMaxLines(3);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.MAX_VALUE works as no line limit; any limit other than 3 returns to 3.
                setMaxLines(getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
            }
        });
    }

    public void setLandingPageData(LandingPageModel.Element element) {
        setText(Html.fromHtml(element.text));
    }
}
