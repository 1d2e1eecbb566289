/*
 * Video view with a mute toggle. The prepared listener keeps the MediaPlayer, and a volume icon
 * given through setVolumeView flips the muted flag and swaps its icon. Both paths call
 * applyVolume, so a mute chosen before preparation is applied once the player arrives.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

public class LandingScreenMediaView extends LandingMediaView {
    private MediaPlayer mediaPlayer;
    private boolean muted;

    public LandingScreenMediaView(Context context) {
        super(context);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                applyVolume();
            }
        });
    }

    public void setVolumeView(final ImageView volumeView) {
        volumeView.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        volumeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                muted = !muted;
                applyVolume();
                volumeView.setImageResource(muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
            }
        });
    }

    private void applyVolume() {
        // Before onPrepared there is no player, so a toggle only records muted.
        if (mediaPlayer != null) {
            // Both channels get 0 when muted and full volume 1 otherwise.
            mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        }
    }
}
