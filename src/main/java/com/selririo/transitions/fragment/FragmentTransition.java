package com.selririo.transitions.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selririo.transitions.core.MoveData;
import com.selririo.transitions.core.TransitionAnimation;

/**
 * Starts the enter half of the image transition in a fragment that FragmentTransitionLauncher
 * prepared, and hands back the exit half.
 */
public class FragmentTransition {
    /**
     * Argument keys shared with FragmentTransitionLauncher; both sides read and write these same
     * names.
     */
    static final String FROM_RECT = "transition_from_rect";
    static final String BITMAP = "transition_bitmap";

    private final Fragment fragment;
    /**
     * Set through to() before start(), which puts it into MoveData.
     */
    private View toView;

    private FragmentTransition(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FragmentTransition with(Fragment fragment) {
        return new FragmentTransition(fragment);
    }

    public FragmentTransition to(View toView) {
        this.toView = toView;
        return this;
    }

    /**
     * Animates in only on a first start from a prepared source; the exit transition works either
     * way.
     */
    public ExitFragmentTransition start(Bundle savedInstanceState) {
        // getArguments() must be non-null. Without prepare() the keys are absent, giving null
        // fromRect and bitmap.
        Bundle args = fragment.getArguments();
        MoveData moveData = new MoveData(toView, args.getParcelable(FROM_RECT), args.getParcelable(BITMAP));
        // savedInstanceState is non-null on re-creation, so a restored fragment does not animate
        // in again.
        if (savedInstanceState == null && moveData.fromRect != null) {
            TransitionAnimation.startEnterAnimation(moveData);
        }
        return new ExitFragmentTransition(fragment, moveData);
    }
}
