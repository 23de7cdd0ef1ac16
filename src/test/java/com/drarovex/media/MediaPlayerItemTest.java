/*
 * Checks MediaPlayerItem's looping against the stubbed native side. play sets up and runs a
 * one-second clip with a given loop count, and each test then reads the completions the stub
 * queued, each expected as item id 3 on the thread named GLThread.
 */
package com.drarovex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerItemTest {
    private MediaPlayer play(int loops) throws Exception {
        // The queue is static, so entries left by an earlier test must be removed.
        ShadowMediaPlayerItem.sCompletions.clear();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        player.prepare();
        new MediaPlayerItem(3, player).setLooping(loops);
        player.start();
        // Ten seconds of main-looper time covers every play of the one-second clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return player;
    }

    private String nextCompletion() throws InterruptedException {
        // Completions are queued from another thread, so this waits up to five seconds instead of
        // reading at once.
        return ShadowMediaPlayerItem.sCompletions.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void loopsTwiceThenStopsReportingEachPlayOnTheGlThread() throws Exception {
        // Two loops mean three plays with one completion each, then no fourth completion within
        // 200 ms and a stopped player.
        MediaPlayer player = play(2);
        assertEquals("3@GLThread", nextCompletion());
        assertEquals("3@GLThread", nextCompletion());
        assertEquals("3@GLThread", nextCompletion());
        assertNull(ShadowMediaPlayerItem.sCompletions.poll(200, TimeUnit.MILLISECONDS));
        assertFalse(player.isPlaying());
    }

    @Test
    public void withoutLoopsPlaysOnce() throws Exception {
        play(0);
        assertEquals("3@GLThread", nextCompletion());
        assertNull(ShadowMediaPlayerItem.sCompletions.poll(200, TimeUnit.MILLISECONDS));
    }
}
