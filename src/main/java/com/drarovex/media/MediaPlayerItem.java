/*
 * Wraps an Android MediaPlayer and registers itself as its completion and seek-complete listener,
 * so each end of playback is reported to native code and can be replayed a set number of extra
 * times. On completion it hands a Runnable calling nativeOnComplete(id) to
 * ThreadUtils.runOnGlThread, then, while loops is positive, decrements it and restarts from
 * position 0. Seek completions are only logged.
 */
package com.drarovex.media;

import android.util.Log;

import com.drarovex.utils.ThreadUtils;

/**
 * A MediaPlayerItem keeps track of a given MediaPlayer
 * and how many times it should be looped.
 */
class MediaPlayerItem implements
        android.media.MediaPlayer.OnCompletionListener,
        android.media.MediaPlayer.OnSeekCompleteListener {
    private static String TAG = "MediaPlayerItem";
    android.media.MediaPlayer player;
    int loops;
    int id;
    boolean suspended = false;
    /**
     * Negative means no requested seek, which onSeekComplete logs as unexpected.
     */
    int seekTarget = -1;

    /**
     * Listeners are attached here, so callbacks arrive from construction on; with loops at 0 the
     * player plays once.
     */
    public MediaPlayerItem(int id, android.media.MediaPlayer player) {
        this.player = player;
        loops = 0;
        this.id = id;
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
    }

    /**
     * num counts extra replays: 2 gives three plays, each completion reported to native code.
     */
    public void setLooping(int num) {
        loops = num;
    }

    public void onCompletion(android.media.MediaPlayer mp) {
        Log.v(TAG, "Verde MediaPlayerItem got onCompletion for id:" + id + " loop:" + loops);
        ThreadUtils.runOnGlThread(new Runnable() {
            @Override
            public void run() {
                nativeOnComplete(id);
            }
        });
        // The native report is queued before this check, so replayed completions are reported too.
        if (loops > 0) {
            Log.v(TAG, "Looping id:" + id + " back to start.");
            loops--;
            player.seekTo(0);
            player.start();
        }
    }

    public void onSeekComplete(android.media.MediaPlayer mp) {
        int position = mp.getCurrentPosition();

        if (seekTarget < 0) {
            Log.v(TAG, "Unexpected seek to " + position);
        } else {
            Log.v(TAG, "Attempted to seek to " + seekTarget + ". Actual position is " + position);
        }
    }

    public native void nativeOnComplete(int id);
}
