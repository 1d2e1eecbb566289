/*
 * An image button that plays and pauses an element's audio. setLandingPageData starts asynchronous
 * preparation, a tap flips the playing flag and the play or pause icon, and the prepared listener
 * starts playback if a tap came first. The prepared and playing flags link the two listeners, so a
 * tap made before preparation finishes still takes effect.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import shareit.ad.model.LandingPageModel;

public class LandingAudioView extends ImageView {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean prepared, playing;

    public LandingAudioView(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_media_play);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // A tap during preparation only set playing, and it is acted on here.
                if (playing) {
                    mp.start();
                }
            }
        });
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playing = !playing;
                setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                // Before preparation the player can be neither started nor paused, so only the
                // flag and the icon change.
                if (prepared && playing) {
                    mediaPlayer.start();
                } else if (prepared) {
                    mediaPlayer.pause();
                }
            }
        });
    }

    public void setLandingPageData(LandingPageModel.Element element) {
        try {
            // Call once per view, since MediaPlayer accepts a data source only in its idle state.
            mediaPlayer.setDataSource(element.audioUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Then a tap only turns the icon.
        }
    }
}
