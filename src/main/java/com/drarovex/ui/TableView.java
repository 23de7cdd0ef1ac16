/*
 * A View whose content is a SmoothListView that takes its rows from native code addressed by
 * mObject. The adapter asks native code for the row count and each row's height, then builds or
 * recycles TableViewCell instances and strips focus from them. With focus stripped, clicks reach
 * onItemClick, which passes the row index to native code. Offsets reported by the list go to
 * native onScroll and shift the subviews group's children past index 0 against the scroll.
 * Background colour changes are mirrored onto the list.
 */
package com.drarovex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Method;

class TableView
        extends View
        implements SmoothListView.OnSmoothScrollListener, AdapterView.OnItemClickListener {
    private SmoothListView mListView;
    /**
     * Last offset reported by the list. Starting at 0, a first report of 0 triggers nothing.
     */
    private int mContentOffsetY = 0;

    protected TableView(Context context, int objectId) {
        super(context, objectId);
        init();
    }

    protected TableView(Context context, int objectId, RectF frame) {
        super(context, objectId, frame);
        init();
    }

    private void init() {
        mListView = new SmoothListView(getContext());
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setHorizontalFadingEdgeEnabled(false);
        // Black only until _setBackgroundColor sets the hint to the real background colour.
        mListView.setCacheColorHint(Color.BLACK);
        mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(this);
        mListView.setOnSmoothScrollListener(this);
        setContentView(mListView);
        mListView.setAdapter(new TableViewAdapter());

        setOverscrollDrawables(mListView, new ColorDrawable(Color.TRANSPARENT));
    }

    private void setOverscrollDrawables(ListView listView, Drawable drawable) {
        // use reflection to set the overscroll drawable on the listview and stay compatible with older API levels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Each method is looked up and invoked in its own try, so a failure on one is printed
            // and the other is still tried.
            for (String name : new String[] { "setOverscrollHeader", "setOverscrollFooter" }) {
                try {
                    Method m = ListView.class.getMethod(name, Drawable.class);
                    m.invoke(listView, drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setClipChildren(boolean clip) {
        // Intentionally a no-op.
    }

    public static TableView create(Context context, int jtableView) {
        return new TableView(context, jtableView);
    }

    public static TableView create(Context context, int jtableView, RectF frame) {
        return new TableView(context, jtableView, frame);
    }

    /**
     * notifyDataSetChanged makes the list re-query getCount and rebuild visible rows through
     * getView. This calls native rowCount and cellHeight again.
     */
    public void reloadData() {
        TableViewAdapter adapter = (TableViewAdapter)mListView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    private native int rowCount (int uiview);
    private native float cellHeight(int uiview, int row);
    public void scrollToRow(int row, boolean animated) {
        mListView.smoothScrollToPosition(row);
    }
    private native void cellClicked(int uiview, int row);

    private class TableViewAdapter extends BaseAdapter {

        @Override
        public int getCount() { return rowCount(mObject); }

        @Override
        public Object getItem(int position) { return null; }

        @Override
        public long getItemId(int position) { return 0; }

        /**
         * With a single view type, any recycled convertView came from this getView. That makes it
         * a TableViewCell, which the cast below relies on.
         */
        @Override
        public int getViewTypeCount() { return 1; }

        @Override
        public int getItemViewType(int position) { return 0; }

        @Override
        public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {

            // A null convertView means a new cell. Otherwise the recycled cell is re-pointed at
            // the new position and height before loadView.
            TableViewCell cell = (TableViewCell)convertView;
            if (cell == null) {
                cell = new TableViewCell(getContext(), position, mObject, cellHeight(mObject, position));
            } else {
                cell.prepareForReuse(position, cellHeight(mObject, position));
            }
            cell.loadView();

            // Focusable descendants stop a ListView's item clicks from firing. The whole cell tree
            // is cleared recursively so onItemClick still receives clicks.
            makeUnfocusable(cell);

            return cell;
        }

        private void makeUnfocusable(android.view.View view) {
            view.setFocusable(false);
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup)view;
                for (int i = 0; i != vg.getChildCount(); ++i) {
                    makeUnfocusable(vg.getChildAt(i));
                }
            }
        }
    }

    @Override
    public void _setBackgroundColor(int c) {
        super._setBackgroundColor(c);
        // The cache colour hint is kept equal to the background so the list draws scrolled rows
        // over a matching colour.
        mListView.setBackgroundColor(c);
        mListView.setCacheColorHint(c);
    }

    private native void onScroll(int uiview, int x, int y);

    /**
     * Each view is moved by minus the offset: at offset 170 it moves up 170 px, following the
     * rows.
     */
    private void updateNonCellSubviewLayout() {
        ViewGroup group = getSubviewsGroup();
        for (int i = 1; i < group.getChildCount(); i++) {
            View v = (View)group.getChildAt(i);
            // setTranslationY exists only from Honeycomb on. Older versions apply the same shift
            // through a translate Matrix passed to setTransform.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(0, -mContentOffsetY);
                v.setTransform(matrix);
            } else {
                v.setTranslationY(-mContentOffsetY);
            }
        }
    }

    @Override
    public void onSmoothScroll(SmoothListView view, int scrollY) {
        // Native code and layout update only when the offset actually changes, since every touch
        // event, scroll step and layout reports one.
        if (mContentOffsetY != scrollY) {
            mContentOffsetY = scrollY;
            onScroll(mObject, 0, mContentOffsetY);
            updateNonCellSubviewLayout();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // position is the adapter index, the same row number that getCount and cellHeight use.
        cellClicked(mObject, position);
    }
}
