package com.selririo.transitions.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Prepares a fragment for the image transition: the image and the place on screen of the view it
 * starts from go into the fragment's arguments, where FragmentTransition finds them.
 */
public class FragmentTransitionLauncher {
    private Bitmap bitmap;
    private View fromView;

    /**
     * context is not used.
     */
    public static FragmentTransitionLauncher with(Context context) {
        return new FragmentTransitionLauncher();
    }

    public FragmentTransitionLauncher image(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public FragmentTransitionLauncher from(View fromView) {
        this.fromView = fromView;
        return this;
    }

    /**
     * Adds to the fragment's arguments, so call it once they are set.
     */
    public void prepare(Fragment fragment) {
        // from() must be called first. The bounds are read now, so fromView must be laid out. A
        // zero-size view gives an empty rect.
        int[] location = new int[2];
        fromView.getLocationOnScreen(location);
        fragment.getArguments().putParcelable(FragmentTransition.FROM_RECT, new Rect(location[0], location[1],
                location[0] + fromView.getWidth(), location[1] + fromView.getHeight()));
        // Stays null if image() was not called; the enter animation then sets a null image on an
        // ImageView.
        fragment.getArguments().putParcelable(FragmentTransition.BITMAP, bitmap);
    }
}
