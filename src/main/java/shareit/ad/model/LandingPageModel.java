/*
 * Plain data holders for a landing page: an Element carries the size, style, text, colour, URLs
 * and gallery settings of one piece, GalleryItem holds one image URL, and GalleryConfig holds the
 * flip interval in milliseconds.
 */
package shareit.ad.model;

import java.util.List;

public class LandingPageModel {
    public static class Element {
        public int width, height, textSize, textStyle, alignment;
        public boolean showSound;
        public String backgroundColor, text, clickUrl, imageUrl, videoUrl, audioUrl;
        public List<GalleryItem> galleryItems;
        public GalleryConfig galleryConfig;

        public String getImageUrl() {
            return imageUrl;
        }

        public GalleryConfig getGalleryConfig() {
            return galleryConfig;
        }
    }

    public static class GalleryItem {
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class GalleryConfig {
        public int interval;
    }
}
