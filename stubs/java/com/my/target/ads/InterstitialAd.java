/*
 * load decides by the slot alone and posts onLoad or onNoAd; show opens a dialog with one empty
 * view and reports clicks, display and dismissal to the listener.
 */
package com.my.target.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.common.CustomParams;

/**
 * Stand-in for myTarget's interstitial ad, not the real SDK: a slot above 0 gets a blank dialog.
 */
public class InterstitialAd {
    private final int slotId;
    private final Context context;
    private InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd interstitialAd);

        void onNoAd(String reason, InterstitialAd interstitialAd);

        void onClick(InterstitialAd interstitialAd);

        void onDisplay(InterstitialAd interstitialAd);

        void onDismiss(InterstitialAd interstitialAd);
    }

    public InterstitialAd(int slotId, Context context, CustomParams params) {
        this.slotId = slotId;
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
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
                    listener.onLoad(InterstitialAd.this);
                } else {
                    listener.onNoAd("no ad for slot " + slotId, InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        View ad = new View(context);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(InterstitialAd.this);
            }
        });
        dialog.setContentView(ad);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onDisplay(InterstitialAd.this);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(InterstitialAd.this);
            }
        });
        dialog.show();
    }
}
