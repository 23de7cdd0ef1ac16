/*
 * Plays a registered 1.5-second clip through MediaPlayerItem with two loops. It then advances the
 * main looper's clock ten seconds so the shadow player runs every play, and prints each completion
 * the stub recorded and whether the player is still playing.
 */
package com.drarovex.media;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the native side's part with a looped clip: run with mvn -B test -Dtest='*Example'.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerItemExample {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to the console together with the prints.
        ShadowLog.stream = System.out;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("jingle"), new ShadowMediaPlayer.MediaInfo(1500, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("jingle");
        player.prepare();
        MediaPlayerItem item = new MediaPlayerItem(42, player);
        item.setLooping(2);
        player.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String completion;
        // Drains the queue, waiting up to a second for each entry; the first wait that times out
        // ends the loop.
        while ((completion = ShadowMediaPlayerItem.sCompletions.poll(1, TimeUnit.SECONDS)) != null) {
            // An entry such as "42@GLThread" prints as nativeOnComplete(42) on thread GLThread.
            System.out.println("native got nativeOnComplete(" + completion.replace("@", ") on thread "));
        }
        System.out.println("main thread: " + Thread.currentThread().getName() + ", playing: " + player.isPlaying());
    }
}
