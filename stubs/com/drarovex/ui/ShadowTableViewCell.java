package com.drarovex.ui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stands in for the native side of TableViewCell, which can't run here: records attach and detach
 * with ShadowTableView's calls and answers cellForRow with a new View whose object id is the row.
 */
@Implements(className = "com.drarovex.ui.TableViewCell")
public class ShadowTableViewCell extends ShadowViewGroup {
    @Implementation
    protected void cellAttached(int uitableview, int cell) {
        ShadowTableView.sCalls.add("cellAttached(" + uitableview + ", " + cell + ")");
    }

    @Implementation
    protected void cellDetached(int uitableview, int cell) {
        ShadowTableView.sCalls.add("cellDetached(" + uitableview + ", " + cell + ")");
    }

    @Implementation
    protected View cellForRow(int uitableview, int row) {
        return new View(realView.getContext(), row);
    }
}
