package com.drarovex.media;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native side of MediaPlayerItem, which can't run here: records each
 * nativeOnComplete id with the name of the thread that called it, for the caller to wait for.
 */
@Implements(className = "com.drarovex.media.MediaPlayerItem")
public class ShadowMediaPlayerItem {
    /** Each completion as "id@thread name", in the order it arrived. */
    public static final BlockingQueue<String> sCompletions = new LinkedBlockingQueue<String>();

    @Implementation
    protected void nativeOnComplete(int id) {
        sCompletions.add(id + "@" + Thread.currentThread().getName());
    }
}
