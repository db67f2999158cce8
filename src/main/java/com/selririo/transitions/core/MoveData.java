package com.selririo.transitions.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * What a transition moves: the view on the new screen and, when the transition was prepared, the
 * source view's place on screen and its image. Without a source, fromRect and bitmap are null.
 */
public class MoveData {
    public final View toView;
    public final Rect fromRect;
    public final Bitmap bitmap;

    /**
     * toView must be non-null, since both animations call it. fromRect alone decides whether the
     * exit animation runs.
     */
    public MoveData(View toView, Rect fromRect, Bitmap bitmap) {
        this.toView = toView;
        this.fromRect = fromRect;
        this.bitmap = bitmap;
    }
}
