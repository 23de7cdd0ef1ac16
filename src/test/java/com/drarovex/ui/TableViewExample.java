/*
 * Builds an eight-row table on a Robolectric activity and lays a badge subview over it. It then
 * taps, drags, scrolls to the last row, recolours the table and reloads it with twelve shorter
 * rows, printing the native calls the stub recorded and what the list finally shows.
 */
package com.drarovex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the native side's part with a table: run with mvn -B test -Dtest='*Example'.
 */
@RunWith(RobolectricTestRunner.class)
public class TableViewExample {
    @Test
    public void run() {
        // Eight 60-pixel rows make 480 pixels of content, more than the 200-pixel frame height, so
        // the list can scroll.
        ShadowTableView.sRows.put(1, new float[] {60, 60, 60, 60, 60, 60, 60, 60});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TableView table = TableView.create(activity, 1, new RectF(0, 0, 240, 200));
        ((ViewGroup)activity.findViewById(android.R.id.content)).addView(table);
        View badge = new View(activity, 2, new RectF(10, 10, 50, 50));
        table.getSubviewsGroup().addView(badge);
        // The list is the subviews group's first child, and the badge added above comes after it.
        SmoothListView list = (SmoothListView)table.getSubviewsGroup().getChildAt(0);
        idle();

        long t = SystemClock.uptimeMillis();
        // A tap at y 90 falls in row 1, which spans 60 to 120.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 90, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 90, 0));
        idle();
        t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 180, 0));
        // The drag moves 100 pixels up in 40 ms; the print shows the offset reached and the
        // badge's translation.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 120, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 80, 0));
        System.out.println("after the drag: offset " + list.getContentOffsetY() + ", badge at y " + badge.getTranslationY());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 80, 0));
        table.scrollToRow(7, true);
        table._setBackgroundColor(0xff204060);
        // Twelve 20-pixel rows replace the eight, and reloadData picks up the new count and
        // heights.
        ShadowTableView.sRows.put(1, new float[] {20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20});
        table.reloadData();
        idle();

        for (String call : ShadowTableView.sCalls) {
            System.out.println("native got " + call);
        }
        System.out.println("list shows rows " + list.getFirstVisiblePosition() + " to " + list.getLastVisiblePosition()
                + " of " + list.getCount() + ", background " + Integer.toHexString(list.getCacheColorHint()));
    }

    private static void idle() {
        // Two seconds of main-looper time lets layout, posted work and the animated scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
