package com.selririo.transitions.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Moves a transition's view between the source's place and its own: in when the new screen
 * shows, back out before it closes.
 */
public class TransitionAnimation {
    /**
     * Milliseconds, shared by the enter and exit animations.
     */
    private static final int DURATION = 300;

    /**
     * Once laid out, the view jumps to the source's place and size and animates to its own.
     */
    public static void startEnterAnimation(final MoveData moveData) {
        final View view = moveData.toView;
        // Only an ImageView shows the source's bitmap; other views animate as they are.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(moveData.bitmap);
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the jump and animation run once, on the first draw after
                // layout, when size and screen position are known.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                float[] source = toSource(view, moveData.fromRect);
                view.setTranslationX(source[0]);
                view.setTranslationY(source[1]);
                view.setScaleX(source[2]);
                view.setScaleY(source[3]);
                view.animate().setDuration(DURATION).translationX(0).translationY(0).scaleX(1).scaleY(1);
                return true;
            }
        });
    }

    /**
     * Animates the view back to the source's place, then runs endAction; without a source it runs
     * endAction at once.
     */
    public static void startExitAnimation(MoveData moveData, Runnable endAction) {
        if (moveData.fromRect == null) {
            endAction.run();
            return;
        }
        float[] source = toSource(moveData.toView, moveData.fromRect);
        moveData.toView.animate().setDuration(DURATION).translationX(source[0]).translationY(source[1])
                .scaleX(source[2]).scaleY(source[3]).withEndAction(endAction);
    }

    /**
     * The translation and scale, about the view's top left corner, that put the view on rect.
     */
    private static float[] toSource(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Pivot at the top left, so scaling keeps that corner on the rect's corner, matching the
        // translation.
        view.setPivotX(0);
        view.setPivotY(0);
        // The current translation is added back, so the result is absolute even mid-animation.
        // Example: rect left 100, view on screen at 40 with translation 10 gives 70. Rect width 50
        // on view width 200 gives scale 0.25.
        return new float[]{rect.left - location[0] + view.getTranslationX(), rect.top - location[1] + view.getTranslationY(),
                (float) rect.width() / view.getWidth(), (float) rect.height() / view.getHeight()};
    }
}
