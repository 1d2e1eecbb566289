/*
 * Builds the Android view for each kind of landing-page element. Every constant overrides
 * createView to construct a view from the parent's context, size it through toLayoutWidth and
 * toLayoutHeight, and hand it the element data. The parent supplies only context and resources;
 * the returned view is not attached to it here. Divider, text, image and gallery are configured
 * inline, while the other kinds pass the element to a dedicated Landing view through
 * setLandingPageData. A static weak reference links the two full-screen kinds: a screen video
 * records itself, and a see-more element created afterwards hands its sound toggle to that video.
 */
package com.talnero.ads.sharemob.landing;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.ContextUtils;
import com.talnero.ads.openapi.AdsHonorSdk;
import com.talnero.ads.sdk.R;
import com.talnero.ads.utils.DensityUtils;
import com.talnero.ads.utils.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import shareit.ad.model.LandingPageModel;

/**
 * Each constant carries the lowercase key passed to its constructor and its own createView body.
 */
public enum LandingElementType {
    DIVIDER("divider") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            // A divider is an empty TextView, so all it adds to the page is the gap its converted
            // width and height occupy.
            TextView textView = new TextView(viewGroup.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            return textView;
        }
    },
    TEXT("text") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            int color;
            TextView textView = new TextView(viewGroup.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            // TextView.setTextSize(float) reads the value as sp, so element.textSize is taken as
            // scaled pixels, not raw pixels.
            textView.setTextSize(element.textSize);
            textView.setTextColor(Color.parseColor("#191919"));
            // With a multiplier of 0, every line is exactly 25dp tall whatever the text size, so
            // large text can overlap between lines.
            textView.setLineSpacing(DensityUtils.dpToPxFloat(25.0f), 0.0f);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Style 1 is the title style: drawable background and centred text; no background
            // colour is parsed for it.
            if (element.textStyle == 1) {
                textView.setBackground(viewGroup.getResources().getDrawable(R.drawable.adshonor_landingpage_title_bg));
                textView.setGravity(Gravity.CENTER);
            } else {
                textView.setGravity(Gravity.START);
                try {
                    // A missing or malformed colour string makes parseColor throw; the catch turns
                    // any such failure into a white background instead of a crash.
                    color = Color.parseColor(element.backgroundColor);
                } catch (Exception e) {
                    color = Color.WHITE;
                }
                textView.setBackgroundColor(color);
            }
            // The element text is rendered as HTML, so tags in it become styling rather than
            // literal characters.
            textView.setText(Html.fromHtml(element.text));
            return textView;
        }
    },
    IMAGE("image") {
        @Override
        public View createView(ViewGroup viewGroup, final LandingPageModel.Element element) {
            // Width 720 and height -2 together select the full-screen image. Traced through the
            // converters, 720 becomes MATCH_PARENT and -2 becomes the display height in pixels.
            if (element.height == -2 && element.width == 720) {
                LandingFullScreenImageView landingFullScreenImageView = new LandingFullScreenImageView(viewGroup.getContext());
                landingFullScreenImageView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
                landingFullScreenImageView.setLandingPageData(element);
                return landingFullScreenImageView;
            }
            ImageView imageView = new ImageView(viewGroup.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            ImageLoader.loadImage(viewGroup.getContext(), element.getImageUrl(), imageView);
            // The image is clickable only when a click URL is present; an empty or null URL leaves
            // it as plain decoration.
            if (!TextUtils.isEmpty(element.clickUrl)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdsHonorSdk.openAdUrl(element.clickUrl, null, "");
                    }
                });
            }
            return imageView;
        }
    },
    VIDEO("video") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingMediaView landingMediaView = new LandingMediaView(viewGroup.getContext());
            landingMediaView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            landingMediaView.setLandingPageData(element);
            return landingMediaView;
        }
    },
    AUDIO("audio") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingAudioView landingAudioView = new LandingAudioView(viewGroup.getContext());
            landingAudioView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            landingAudioView.setLandingPageData(element);
            return landingAudioView;
        }
    },
    GALLERY("gallery") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            GalleryView galleryView = new GalleryView(viewGroup.getContext());
            List<LandingPageModel.GalleryItem> list = element.galleryItems;
            ArrayList arrayList = new ArrayList();
            // Each gallery item becomes a centre-cropped ImageView that fills its page, kept in
            // the list's order; an empty list gives the gallery no pages.
            for (LandingPageModel.GalleryItem item : list) {
                ImageView imageView = new ImageView(viewGroup.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                ImageLoader.loadImage(viewGroup.getContext(), item.getImageUrl(), imageView);
                arrayList.add(imageView);
            }
            // Only the gallery itself takes the element's size; its pages use MATCH_PARENT in both
            // directions.
            galleryView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            galleryView.setItemViews(arrayList, element.getGalleryConfig());
            return galleryView;
        }
    },
    APP("app") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingAppView landingAppView = new LandingAppView(viewGroup.getContext());
            landingAppView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            landingAppView.setLandingPageData(element);
            return landingAppView;
        }
    },
    SCREENSHOT("screenshot") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingScreenShotView landingScreenShotView = new LandingScreenShotView(viewGroup.getContext());
            landingScreenShotView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            landingScreenShotView.setLandingPageData(element);
            return landingScreenShotView;
        }
    },
    EXPAND_TEXT("expand_text") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingExpandTextView landingExpandTextView = new LandingExpandTextView(viewGroup.getContext());
            landingExpandTextView.setLayoutParams(new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            landingExpandTextView.setLandingPageData(element);
            return landingExpandTextView;
        }
    },
    MAIN_BUTTON("main_button") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingMainButton landingMainButton = new LandingMainButton(viewGroup.getContext());
            // Both button kinds get FrameLayout params rather than plain ViewGroup params, so a
            // FrameLayout parent can read them without converting.
            landingMainButton.setLayoutParams(new FrameLayout.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            landingMainButton.setLandingPageData(element);
            return landingMainButton;
        }
    },
    RESERVE_BUTTON("reserve_button") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingReserveButton landingReserveButton = new LandingReserveButton(viewGroup.getContext());
            landingReserveButton.setLayoutParams(new FrameLayout.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height)));
            landingReserveButton.setLandingPageData(element);
            return landingReserveButton;
        }
    },
    SEE_MORE("see_more") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingScreenSeeMoreView landingScreenSeeMoreView = new LandingScreenSeeMoreView(viewGroup.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height));
            // Alignment 0 pins the view bottom-left and 1 bottom-centre. Any other value,
            // including unexpected ones, falls through to bottom-right.
            if (element.alignment == 0) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            } else if (element.alignment == 1) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
            // Only right (16dp) and bottom (12dp) margins are set, so left-aligned see-more views
            // sit flush against the left edge.
            layoutParams.setMargins(0, 0, (int) viewGroup.getContext().getResources().getDimension(R.dimen.common_dimens_16dp), (int) viewGroup.getContext().getResources().getDimension(R.dimen.common_dimens_12dp));
            landingScreenSeeMoreView.setLayoutParams(layoutParams);
            landingScreenSeeMoreView.setLandingPageData(element);
            // Hand the sound toggle to the most recently created full-screen video.
            LandingScreenMediaView screenMedia = currentScreenMedia.get();
            // The toggle is passed only when it is visible, a screen video still exists, and that
            // video was built with the same Context object. This keeps a video from another screen
            // from taking this page's sound control.
            if (landingScreenSeeMoreView.getSoundView().getVisibility() == View.VISIBLE && screenMedia != null && screenMedia.getContext() == viewGroup.getContext()) {
                screenMedia.setVolumeView(landingScreenSeeMoreView.getSoundView());
            }
            return landingScreenSeeMoreView;
        }
    },
    SCREEN_VIDEO("screen_video") {
        @Override
        public View createView(ViewGroup viewGroup, LandingPageModel.Element element) {
            LandingScreenMediaView landingScreenMediaView = new LandingScreenMediaView(viewGroup.getContext());
            // Recording the video here is what lets a see-more element created later in the same
            // pass find it; a see-more built before any screen video finds nothing.
            currentScreenMedia = new WeakReference<>(landingScreenMediaView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(toLayoutWidth(element.width), toLayoutHeight(element.height));
            landingScreenMediaView.setLayoutParams(layoutParams);
            landingScreenMediaView.setLandingPageData(element);
            return landingScreenMediaView;
        }
    };
    
    /**
     * Shared by every constant. Being weak, it does not keep a finished page's video, or the
     * context it holds, alive after the page is gone.
     */
    private static WeakReference<LandingScreenMediaView> currentScreenMedia = new WeakReference<>(null);
    private final String type;

    LandingElementType(String str) {
        // Stores the key string as given; nothing here validates or normalises it.
        this.type = str;
    }

    /**
     * Implementations return a new view with layout params already set from the element's width
     * and height codes; adding it to a parent is left to the caller.
     */
    public abstract View createView(ViewGroup viewGroup, LandingPageModel.Element element);

    // -1 wraps content, 720 fills the parent, -2 takes the screen width; other values are halved and converted from dp.
    public int toLayoutWidth(int i) {
        // Input codes differ from the Android constants: input -1 yields WRAP_CONTENT, and
        // MATCH_PARENT comes from 720. Model values cannot be passed through unchanged.
        if (i == -1) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (i == 720) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (i == -2) {
            return ContextUtils.getAplContext().getResources().getDisplayMetrics().widthPixels;
        }
        // Halving uses integer division before the dp conversion. For example, 300 becomes
        // dpToPx(150), and an odd 101 becomes dpToPx(50).
        return DensityUtils.dpToPx(i / 2);
    }

    // -1 wraps content, -2 takes the screen height; other values are halved and converted from dp.
    public int toLayoutHeight(int i) {
        if (i == -1) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (i == -2) {
            // Unlike width, height has no 720 case, so a height of 720 becomes dpToPx(360) rather
            // than MATCH_PARENT.
            return ContextUtils.getAplContext().getResources().getDisplayMetrics().heightPixels;
        }
        return DensityUtils.dpToPx(i / 2);
    }
}
