/*
 * Puts an Android view behind a native object id. An optional frame sets its size and position,
 * setContentView places a full-size view beneath the subviews, and setTransform stores a matrix
 * that draw applies before the normal drawing.
 */
package com.drarovex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A native view's Android side: the content view is child 0 and the subviews follow it.
 */
class View extends FrameLayout {
    protected int mObject;
    private Matrix mTransform;

    protected View(Context context, int objectId) {
        super(context);
        mObject = objectId;
    }

    protected View(Context context, int objectId, RectF frame) {
        this(context, objectId);
        // Size is truncated from the frame, so RectF(10, 10, 50, 50) gives a 40 by 40 view placed
        // at (10, 10).
        setLayoutParams(new ViewGroup.LayoutParams((int)frame.width(), (int)frame.height()));
        setX(frame.left);
        setY(frame.top);
    }

    public void setContentView(android.view.View view) {
        // Index 0 keeps the content view under any subviews already added, because the frame draws
        // its children in index order.
        getSubviewsGroup().addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getSubviewsGroup() {
        return this;
    }

    public void _setBackgroundColor(int c) {
        setBackgroundColor(c);
    }

    public void setTransform(Matrix matrix) {
        mTransform = matrix;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Concatenating before super.draw transforms the background and the children alike; a null
        // matrix leaves drawing untransformed.
        if (mTransform != null) {
            canvas.concat(mTransform);
        }
        super.draw(canvas);
    }
}
