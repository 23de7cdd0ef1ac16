package com.drarovex.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stands in for the native side of TableView, which can't run here: answers rowCount and
 * cellHeight from the row heights given for each table id, and records each call into native code.
 */
@Implements(className = "com.drarovex.ui.TableView")
public class ShadowTableView extends ShadowViewGroup {
    /** Row heights in pixels, by table id. */
    public static final Map<Integer, float[]> sRows = new HashMap<Integer, float[]>();
    /** Every call Java made into native code, in order, such as "cellClicked(7, 2)". */
    public static final List<String> sCalls = new ArrayList<String>();

    @Implementation
    protected int rowCount(int uiview) {
        return sRows.get(uiview).length;
    }

    @Implementation
    protected float cellHeight(int uiview, int row) {
        return sRows.get(uiview)[row];
    }

    @Implementation
    protected void cellClicked(int uiview, int row) {
        sCalls.add("cellClicked(" + uiview + ", " + row + ")");
    }

    @Implementation
    protected void onScroll(int uiview, int x, int y) {
        sCalls.add("onScroll(" + uiview + ", " + x + ", " + y + ")");
    }
}
