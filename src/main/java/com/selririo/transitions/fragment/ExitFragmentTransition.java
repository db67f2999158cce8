package com.selririo.transitions.fragment;

import android.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.selririo.transitions.core.MoveData;
import com.selririo.transitions.core.TransitionAnimation;

/**
 * The <code>ExitFragmentTransition</code> class runs the exit animation of a transition when the back key is pressed in a fragment.
 * <p/>
 * To start listening use {@link #startExitListening()}  or {@link #startExitListening(Runnable)}
 * </br>
 */

@SuppressWarnings("NewApi")
public class ExitFragmentTransition {

    /**
     * Only one of fragment and supportFragment is set, by whichever constructor ran; the other
     * stays null, and the exit callback picks between them by testing fragment for null.
     */
    private final MoveData moveData;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * Creates an object to set up the exit transition
     *
     * @param fragment from which to detect exit
     * @param moveData data required to run the transition to exit
     */
    public ExitFragmentTransition(Fragment fragment, MoveData moveData) {
        this.fragment = fragment;
        this.moveData = moveData;
    }

    /**
     * Creates an object to set up the exit transition
     *
     * @param fragment from which to detect exit
     * @param moveData data required to run the transition to exit.
     */
    public ExitFragmentTransition(android.support.v4.app.Fragment fragment, MoveData moveData) {
        this.supportFragment = fragment;
        this.moveData = moveData;
    }


    /**
     * start the detection of exit and runs the animation required when back button is pressed
     */
    public void startExitListening() {
        startExitListening(null);
    }

    /**
     * start the detection of exit and runs the animation required when back button is pressed
     *
     * @param popBackStackRunnable run this when an animation is done
     */
    public void startExitListening(final Runnable popBackStackRunnable) {
        View rootView = moveData.toView;
        // The view only receives key events through its OnKeyListener while it holds focus, so
        // without these two calls the back key never reaches the listener.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acting only on ACTION_UP starts the animation once per press, not again on
                    // the down event or on key repeats.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        TransitionAnimation.startExitAnimation(moveData, new Runnable() {
                            @Override
                            public void run() {
                                // A caller-supplied runnable replaces the default back stack pop
                                // entirely.
                                if (popBackStackRunnable != null) {
                                    popBackStackRunnable.run();
                                } else if(fragment == null) {
                                    // The animation ends later, so the fragment may no longer be
                                    // resumed or attached by then; the pop is skipped in that
                                    // case.
                                    if (supportFragment.isResumed()) {
                                        FragmentManager fragmentManager = supportFragment.getFragmentManager();
                                        if (fragmentManager != null) {
                                            fragmentManager.popBackStack();
                                        }
                                    }
                                } else {
                                    if (fragment.isResumed()) {
                                        android.app.FragmentManager fragmentManager = fragment.getFragmentManager();
                                        if (fragmentManager != null) {
                                            fragmentManager.popBackStack();
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // Back is consumed on both down and up, so nothing else handles it before the
                    // animation finishes.
                    return true;
                }
                return false;
            }
        });
    }
}
