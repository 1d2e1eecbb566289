/*
 * Robolectric tests that build each landing element type through createView and check the views
 * that result: layout sizes and gravity, HTML or raw text, colours, image loading, media playback,
 * click-through to the click URL, and the toggles on audio, mute, expandable text, gallery and
 * reserve button. setUp stores the application context first, because DensityUtils and
 * AdsHonorSdk's null-context path read it. Images load on real threads, so tests poll with
 * awaitBitmap, and started activities are read back from the shadow application.
 */
package com.talnero.ads.sharemob.landing;

import static com.talnero.ads.sharemob.landing.LandingElementType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.ContextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import shareit.ad.model.LandingPageModel;
import shareit.ad.model.LandingPageModel.Element;

/**
 * The xhdpi qualifier fixes display density at 2, so each dp is 2 pixels in the expected sizes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class LandingElementTypeTest {
    private static final String URL = "https://example.com/ad";
    private static final String OPENED = Intent.ACTION_VIEW + " " + URL;
    private final Application app = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(app);
    /**
     * A file URI to a PNG in the project's resources lets ImageLoader's URL.openStream read real
     * image bytes without network access; the relative path resolves against the working
     * directory.
     */
    private final String imageUrl = new File("src/main/res/drawable/adshonor_landingpage_title_bg.png").toURI().toString();

    @Before
    public void setUp() {
        ContextUtils.setAplContext(app);
    }

    /**
     * Builds a 300 by 20 element whose text is HTML bold "a", whose image is the local PNG, whose
     * click, video and audio URLs are all URL, and with the given number of gallery items sharing
     * that image.
     */
    private Element element(int galleryItems) {
        Element element = new Element();
        element.width = 300;
        element.height = 20;
        element.text = "<b>a</b>";
        element.imageUrl = imageUrl;
        element.clickUrl = element.videoUrl = element.audioUrl = URL;
        element.galleryItems = new ArrayList<>();
        for (int i = 0; i < galleryItems; i++) {
            element.galleryItems.add(new LandingPageModel.GalleryItem());
            element.galleryItems.get(i).imageUrl = imageUrl;
        }
        return element;
    }

    /**
     * ImageLoader posts to the main executor, and Robolectric runs posted main-thread work only
     * when the looper is idled, so this sleeps and idles up to 250 times of 20 ms, about five
     * seconds, then requires a bitmap drawable.
     */
    private static void awaitBitmap(View view) throws InterruptedException {
        for (int i = 0; i < 250 && ((ImageView) view).getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(((ImageView) view).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Pops the next activity started on the application, which is where openAdUrl with a null
     * context sends it; null means nothing was started since the last call.
     */
    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    /**
     * Drawables loaded twice are distinct objects, so icons are compared by their constant states.
     */
    private static boolean shows(ImageView view, int icon) {
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(icon).getConstantState());
    }

    @Test
    public void sizes() {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // Expects toLayoutWidth to turn -1 into WRAP_CONTENT (-2), 720 into MATCH_PARENT (-1), -2
        // into the screen width and 301 into 300, and toLayoutHeight to turn -1 into WRAP_CONTENT,
        // -2 into the screen height and keep 720.
        assertArrayEquals(new int[] {-2, -1, screen.widthPixels, 300, -2, screen.heightPixels, 720},
                new int[] {TEXT.toLayoutWidth(-1), TEXT.toLayoutWidth(720), TEXT.toLayoutWidth(-2), TEXT.toLayoutWidth(301),
                        TEXT.toLayoutHeight(-1), TEXT.toLayoutHeight(-2), TEXT.toLayoutHeight(720)});
    }

    @Test
    public void divider() {
        // A divider is expected to take the element's 300 by 20 size straight into its layout
        // params.
        View view = DIVIDER.createView(parent, element(0));
        assertArrayEquals(new int[] {300, 20}, new int[] {view.getLayoutParams().width, view.getLayoutParams().height});
    }

    @Test
    public void textIsHtmlOnTitleOrColourBackground() {
        Element element = element(0);
        // textStyle 1 is expected to render the HTML down to "a", centre the text (17 is
        // Gravity.CENTER) and give a background that is not a plain colour.
        element.textStyle = 1;
        TextView view = (TextView) TEXT.createView(parent, element);
        assertEquals("a", view.getText().toString());
        assertEquals(17, view.getGravity());
        assertFalse(view.getBackground() instanceof ColorDrawable);
        element.textStyle = 0;
        // With textStyle 0 the background is the parsed colour, and an unparseable one gives -1,
        // which is Color.WHITE.
        element.backgroundColor = "#FF0000";
        assertEquals(0xFFFF0000, ((ColorDrawable) TEXT.createView(parent, element).getBackground()).getColor());
        element.backgroundColor = "reddish";
        assertEquals(-1, ((ColorDrawable) TEXT.createView(parent, element).getBackground()).getColor());
    }

    @Test
    public void imageLoadsAndOpensClickUrl() throws Exception {
        View view = IMAGE.createView(parent, element(0));
        awaitBitmap(view);
        // Clicking an image that has a click URL opens that URL.
        view.performClick();
        assertEquals(OPENED, opened());
        Element element = element(0);
        element.clickUrl = null;
        // A null clickUrl must leave the image with no click listener at all.
        assertFalse(IMAGE.createView(parent, element).hasOnClickListeners());
        // Width 720 with height -2 is expected to give the full-screen image view, which still
        // loads the bitmap.
        element.width = 720;
        element.height = -2;
        View full = IMAGE.createView(parent, element);
        assertTrue(full instanceof LandingFullScreenImageView);
        awaitBitmap(full);
    }

    @Test
    public void videoPlays() {
        LandingMediaView view = (LandingMediaView) VIDEO.createView(parent, element(0));
        // Robolectric's VideoView shadow records the path and reports playing once start was
        // called.
        assertEquals(URL, shadowOf(view).getVideoPath());
        assertTrue(view.isPlaying());
    }

    @Test
    public void audioPlaysAndPauses() {
        // Registering the URL as 60-second media with no preparation delay lets the shadow player
        // finish prepareAsync; the create listener captures the player made by the view's field
        // initializer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        ImageView view = (ImageView) AUDIO.createView(parent, element(0));
        // The tap sets playing, and idling runs onPrepared; whichever of the two comes second
        // starts playback.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player[0].isPlaying() && shows(view, android.R.drawable.ic_media_pause));
        // A second tap on the prepared player pauses it and restores the play icon.
        view.performClick();
        assertFalse(player[0].isPlaying());
        assertTrue(shows(view, android.R.drawable.ic_media_play));
    }

    @Test
    public void seeMoreIsPlacedOpensClickUrlAndTogglesScreenVideoSound() {
        LandingScreenMediaView video = (LandingScreenMediaView) SCREEN_VIDEO.createView(parent, element(0));
        MediaPlayer player = new MediaPlayer();
        // Firing the screen video's prepared listener by hand gives it a player whose volume can
        // then be checked.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        Element element = element(0);
        element.showSound = true;
        LandingScreenSeeMoreView view = (LandingScreenSeeMoreView) SEE_MORE.createView(parent, element);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Alignment 0 is expected at bottom-left (83 is BOTTOM|LEFT) with 32 and 24 pixel margins,
        // which are 16 and 12 dp at density 2.
        assertArrayEquals(new int[] {83, 32, 24}, new int[] {params.gravity, params.rightMargin, params.bottomMargin});
        view.getChildAt(1).performClick();
        assertEquals(OPENED, opened());
        // Each tap on the see-more sound icon flips the screen video's mute: volume 0 with the
        // silent icon, then back to 1.
        view.getSoundView().performClick();
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertTrue(shows(view.getSoundView(), android.R.drawable.ic_lock_silent_mode));
        view.getSoundView().performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        element.showSound = false;
        // Alignment 1 is expected to give BOTTOM|CENTER_HORIZONTAL (81), and without showSound the
        // icon is hidden and has no listener.
        element.alignment = 1;
        view = (LandingScreenSeeMoreView) SEE_MORE.createView(parent, element);
        assertEquals(81, ((LayoutParams) view.getLayoutParams()).gravity);
        assertEquals(View.GONE, view.getSoundView().getVisibility());
        assertFalse(view.getSoundView().hasOnClickListeners());
        // Alignment 2 is expected to give BOTTOM|RIGHT (85).
        element.alignment = 2;
        assertEquals(85, ((LayoutParams) SEE_MORE.createView(parent, element).getLayoutParams()).gravity);
        // Checks that once the test drops its own reference, nothing still reachable keeps the
        // screen video alive.
        WeakReference<View> closed = new WeakReference<>(video);
        video = null;
        System.gc();
        assertNull(closed.get());
    }

    @Test
    public void galleryPagesTurnByTapAndInterval() throws Exception {
        // Two gallery pages with a 1000 ms flip interval.
        Element element = element(2);
        element.galleryConfig = new LandingPageModel.GalleryConfig();
        element.galleryConfig.interval = 1000;
        GalleryView view = (GalleryView) GALLERY.createView(parent, element);
        awaitBitmap(view.getChildAt(1));
        // A tap turns from page 0 to page 1.
        view.performClick();
        assertEquals(1, view.getDisplayedChild());
        // The flipper starts its timer only when attached to a window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // Robolectric's window stays GONE, and a flipper turns only when visible.
        view.dispatchWindowVisibilityChanged(View.VISIBLE);
        // One 1000 ms interval later the flipper wraps from the last page back to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, view.getDisplayedChild());
    }

    @Test
    public void appShowsIconAndName() throws Exception {
        // The app row loads its icon into child 0 and shows the text raw, so the HTML tags stay
        // visible.
        ViewGroup view = (ViewGroup) APP.createView(parent, element(0));
        awaitBitmap(view.getChildAt(0));
        assertEquals("<b>a</b>", ((TextView) view.getChildAt(1)).getText().toString());
    }

    @Test
    public void screenshotsStandSideBySide() throws Exception {
        // The scroll view's only child is the row, holding one image per gallery item; the third
        // image is awaited.
        ViewGroup row = (ViewGroup) ((ViewGroup) SCREENSHOT.createView(parent, element(3))).getChildAt(0);
        assertEquals(3, row.getChildCount());
        awaitBitmap(row.getChildAt(2));
    }

    @Test
    public void expandTextExpandsAndCollapses() {
        // Expandable text renders its HTML and starts at three lines; taps toggle it to no limit
        // and back.
        TextView view = (TextView) EXPAND_TEXT.createView(parent, element(0));
        assertEquals("a", view.getText().toString());
        assertEquals(3, view.getMaxLines());
        view.performClick();
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        view.performClick();
        assertEquals(3, view.getMaxLines());
    }

    @Test
    public void buttonsOpenClickUrlAndReserveOnce() {
        // The main button shows its text raw and opens the click URL.
        TextView main = (TextView) MAIN_BUTTON.createView(parent, element(0));
        assertEquals("<b>a</b>", main.getText().toString());
        main.performClick();
        assertEquals(OPENED, opened());
        // The reserve button opens the URL once and disables itself, so its second click starts
        // nothing and opened() returns null.
        View reserve = RESERVE_BUTTON.createView(parent, element(0));
        reserve.performClick();
        assertEquals(OPENED, opened());
        assertFalse(reserve.isEnabled());
        reserve.performClick();
        assertNull(opened());
    }
}
