/*
 * Wraps one row of an AbsListView in a frame that holds a table id, a row index and a fixed pixel
 * height. loadView swaps in the view that getCellView returns for that table and index, and
 * attaching or detaching the row passes the same pair to the matching hook. prepareForReuse
 * changes only the index and the height, so loadView has to run after it or the previous row's
 * view stays on screen.
 */
package com.drarovex.ui;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * One row of a list: holds the view that getCellView gives for its index, cellHeight pixels high.
 */
abstract class Cell extends FrameLayout {
    private int mIndex;
    private int mTableView;

    public Cell(Context context, int customIndex, int uitableview, float cellHeight) {
        super(context);
        mTableView = uitableview;
        prepareForReuse(customIndex, cellHeight);
    }

    public void prepareForReuse(int customIndex, float cellHeight) {
        mIndex = customIndex;
        // The float height is truncated, so 59.9 becomes 59 pixels.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)cellHeight));
    }

    public void loadView() {
        // Removing first leaves a single row view in the frame each time a cell is reloaded.
        removeAllViews();
        addView(getCellView(mTableView, mIndex));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onCellAttached(mTableView, mIndex);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onCellDetached(mTableView, mIndex);
    }

    public abstract void onCellAttached(int uitableview, int cell);

    public abstract void onCellDetached(int uitableview, int cell);

    public abstract View getCellView(int uitableview, int cell);
}
