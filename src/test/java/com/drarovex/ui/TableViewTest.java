/*
 * Drives TableView against the ShadowTableView stub with table id 7. show registers row heights,
 * creates a 200 by 300 table and attaches it, and touch replays a gesture on the list. Each test
 * then checks the list's children, the stub's recorded calls, subview offsets or colours. The
 * stub's call log is static, so setUp clears it before each test.
 */
package com.drarovex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableViewTest {
    private static final int TABLE = 7;
    private ViewGroup mContent;
    private TableView mTable;
    private SmoothListView mList;

    @Before
    public void setUp() {
        ShadowTableView.sCalls.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mContent = activity.findViewById(android.R.id.content);
    }

    private void show(float... heights) {
        // The stub answers rowCount and cellHeight for table 7 from this entry.
        ShadowTableView.sRows.put(TABLE, heights);
        mTable = TableView.create(mContent.getContext(), TABLE, new RectF(0, 0, 200, 300));
        mContent.addView(mTable);
        // Child 0 of the subviews group is the list; subviews added later come after it.
        mList = (SmoothListView)mTable.getSubviewsGroup().getChildAt(0);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The first y becomes ACTION_DOWN, the last ACTION_UP and any in between ACTION_MOVE, 10 ms
     * apart at x 100; touch(60, 60) is a tap with no movement.
     */
    private void touch(int... ys) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            mList.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, 100, ys[i], 0));
        }
    }

    private List<String> scrolls() {
        return ShadowTableView.sCalls.stream().filter(c -> c.startsWith("onScroll")).collect(Collectors.toList());
    }

    /**
     * Every row is 40 pixels, so rows(3) stacks rows at 0-40, 40-80 and 80-120.
     */
    private float[] rows(int count) {
        float[] heights = new float[count];
        Arrays.fill(heights, 40);
        return heights;
    }

    @Test
    public void showsNativeRowsAndReloads() {
        // 30 + 50 + 40 = 120 pixels fits in the 300-pixel height, so all three rows become
        // children.
        show(30, 50, 40);
        assertEquals(3, mList.getChildCount());
        for (int i = 0; i < 3; i++) {
            Cell cell = (Cell)mList.getChildAt(i);
            assertEquals((int)ShadowTableView.sRows.get(TABLE)[i], cell.getHeight());
            // The stub's cellForRow returns a View whose object id is the row, and it shows as the
            // cell's first child.
            assertEquals(i, ((View)cell.getChildAt(0)).mObject);
        }
        // Five 40-pixel rows make 200 pixels, which also fit entirely.
        ShadowTableView.sRows.put(TABLE, rows(5));
        mTable.reloadData();
        idle();
        assertEquals(5, mList.getChildCount());
    }

    @Test
    public void cellsReportAttachAndDetach() {
        show(30, 50);
        // Attaching the table to the window attaches row 0 and then row 1; removing the table
        // detaches them in the same order.
        assertEquals(Arrays.asList("cellAttached(7, 0)", "cellAttached(7, 1)"), ShadowTableView.sCalls);
        ShadowTableView.sCalls.clear();
        mContent.removeView(mTable);
        assertEquals(Arrays.asList("cellDetached(7, 0)", "cellDetached(7, 1)"), ShadowTableView.sCalls);
    }

    @Test
    public void tapReportsClickedRow() {
        show(rows(3));
        // Clearing drops the attach calls, so only the tap's call remains.
        ShadowTableView.sCalls.clear();
        // A touch that leaves the offset where it was reports no scroll.
        touch(60, 60);
        idle();
        // y 60 lies in row 1, which spans 40 to 80.
        assertEquals(Arrays.asList("cellClicked(7, 1)"), ShadowTableView.sCalls);
    }

    @Test
    public void dragReportsOffsetAndMovesSubviews() {
        // Twenty 40-pixel rows make 800 pixels, more than the 300-pixel height, so the list can
        // scroll.
        show(rows(20));
        View subview = new View(mContent.getContext(), 99);
        mTable.getSubviewsGroup().addView(subview);
        ShadowTableView.sCalls.clear();
        // The finger moves 150 pixels up, holds at 100 and lifts there.
        touch(250, 200, 150, 100, 100);
        int offset = mList.getContentOffsetY();
        assertTrue(offset > 0);
        List<String> scrolls = scrolls();
        // The last report carries x 0 and the final offset, and no two reports are the same.
        assertEquals("onScroll(7, 0, " + offset + ")", scrolls.get(scrolls.size() - 1));
        assertEquals(scrolls.size(), scrolls.stream().distinct().count());
        // Subviews shift opposite to the offset while the list itself stays in place.
        assertEquals(-offset, subview.getTranslationY(), 0);
        assertEquals(0, mList.getTranslationY(), 0);
        idle();
        // The animated scroll needs idle time to finish before the offset reads 0.
        mTable.scrollToRow(0, true);
        idle();
        assertEquals(0, mList.getContentOffsetY());
        assertEquals(0, subview.getTranslationY(), 0);
    }

    @Test
    public void backgroundColourReachesTheList() {
        show(rows(3));
        mTable._setBackgroundColor(0xff336699);
        assertEquals(0xff336699, ((ColorDrawable)mTable.getBackground()).getColor());
        assertEquals(0xff336699, ((ColorDrawable)mList.getBackground()).getColor());
        assertEquals(0xff336699, mList.getCacheColorHint());
        // The overscroll header and footer are transparent, colour 0, unlike the list background.
        assertEquals(0, ((ColorDrawable)mList.getOverscrollHeader()).getColor());
        assertEquals(0, ((ColorDrawable)mList.getOverscrollFooter()).getColor());
    }

    @Test
    public void emptyTableShowsNoRowsAndReportsNoScroll() {
        // With no heights the stub reports zero rows, so a 150-pixel drag gives no children and no
        // scroll reports.
        show();
        touch(250, 100, 100);
        assertEquals(0, mList.getChildCount());
        assertEquals(Arrays.asList(), scrolls());
    }
}
