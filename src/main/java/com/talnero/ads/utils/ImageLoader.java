package com.talnero.ads.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    /**
     * Fetches and decodes an image from a URL on a new thread, then sets it on the main thread
     * through the context's main executor. Any failure, or data that does not decode, leaves the
     * view as it was.
     */
    public static void loadImage(final Context context, final String url, final ImageView imageView) {
        new Thread() {
            @Override
            public void run() {
                // try-with-resources closes the stream once decoding ends, whether or not it
                // succeeds.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // Views may only be touched on the main thread, so the bitmap is handed
                        // over there.
                        context.getMainExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Left as it was.
                }
            }
        }.start();
    }
}
