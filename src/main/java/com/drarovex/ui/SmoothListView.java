/*
 * A ListView that reports an estimated vertical content offset to one optional listener. It
 * reports after every touch event and after every scroll change.
 */
package com.drarovex.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

class SmoothListView extends ListView {
    public interface OnSmoothScrollListener {
        public void onSmoothScroll(SmoothListView view, int scrollY);
    }

    private OnSmoothScrollListener mOnSmoothScrollListener;

    public SmoothListView(Context context) {
        super(context);
    }

    public void setOnSmoothScrollListener(OnSmoothScrollListener listener) {
        mOnSmoothScrollListener = listener;
    }

    /**
     * Assumes every row has the height of the first visible child: with first visible position 3,
     * child height 50 and top -20, the offset is 20 + 150 = 170. With no children it is 0.
     */
    public int getContentOffsetY() {
        android.view.View child0 = this.getChildAt(0);
        int offset = 0;
        if (child0 != null) {
            int top = child0.getTop();
            int firstPosition = this.getFirstVisiblePosition();
            offset = -top + child0.getHeight() * firstPosition;
        }
        return offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first so the reported offset includes the scroll this touch caused. Its
        // result is returned unchanged.
        boolean result = super.onTouchEvent(ev);
        if(mOnSmoothScrollListener != null) {
            mOnSmoothScrollListener.onSmoothScroll(this, getContentOffsetY());
        }
        return result;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The list calls this after each scroll step and layout, touch or not: drags, flings and
        // smooth scrolls to a row.
        super.onScrollChanged(l, t, oldl, oldt);
        if(mOnSmoothScrollListener != null) {
            mOnSmoothScrollListener.onSmoothScroll(this, getContentOffsetY());
        }
    }
}
