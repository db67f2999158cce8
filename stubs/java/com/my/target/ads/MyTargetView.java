/*
 * The banner starts invisible; load reports by the slot alone, start makes the banner visible, and
 * destroy hides it and drops its click listener.
 */
package com.my.target.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.my.target.common.CustomParams;

/**
 * Stand-in for myTarget's banner view, not the real SDK: a slot above 0 gets a blank grey banner,
 * which shows once started.
 */
public class MyTargetView extends FrameLayout {
    private int slotId;
    private MyTargetViewListener listener;

    public interface MyTargetViewListener {
        void onLoad(MyTargetView myTargetView);

        void onNoAd(String reason, MyTargetView myTargetView);

        void onClick(MyTargetView myTargetView);
    }

    public MyTargetView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(INVISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(MyTargetView.this);
            }
        });
    }

    public void init(int slotId, CustomParams params, boolean trackEnvironment) {
        this.slotId = slotId;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /**
     * Reports on the main thread, as the SDK does.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slotId > 0) {
                    listener.onLoad(MyTargetView.this);
                } else {
                    listener.onNoAd("no ad for slot " + slotId, MyTargetView.this);
                }
            }
        });
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void destroy() {
        setOnClickListener(null);
        setVisibility(GONE);
    }
}
