/*
 * A Cell subclass that forwards its attach, detach and view-lookup hooks to native methods keyed
 * by the table view handle and the cell index. For the view lookup it returns the View that native
 * cellForRow builds for that row.
 */
package com.drarovex.ui;

import android.content.Context;

class TableViewCell extends Cell {

    public TableViewCell(Context context, int customIndex, int uitableview, float cellHeight) {
        super(context, customIndex, uitableview, cellHeight);
    }

    @Override
    public void onCellAttached(int uitableview, int cell) {
        cellAttached(uitableview, cell);
    }

    @Override
    public void onCellDetached(int uitableview, int cell) {
        cellDetached(uitableview, cell);
    }

    @Override
    public View getCellView(int uitableview, int cell) {
        return cellForRow(uitableview, cell);
    }

    private native void cellAttached(int uitableview, int cell);
    private native void cellDetached(int uitableview, int cell);
    private native View cellForRow(int uitableview, int row);
}
