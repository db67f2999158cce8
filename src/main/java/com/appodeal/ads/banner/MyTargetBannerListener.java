package com.appodeal.ads.banner;

import com.appodeal.ads.g_2;
import com.appodeal.ads.h;
import com.my.target.ads.MyTargetView;

/**
 * One instance serves the load, no-ad and click callbacks of one banner for a single index and
 * sourceId, and reports them to the core.
 */
class MyTargetBannerListener implements MyTargetView.MyTargetViewListener {
    private final h adHolder;
    private final int index;
    private final int sourceId;

    MyTargetBannerListener(h adHolder, int index, int sourceId) {
        this.adHolder = adHolder;
        this.index = index;
        this.sourceId = sourceId;
    }

    /**
     * Each callback reports with the index and holder given at construction. Load and no-ad also
     * pass sourceId; a click does not.
     */
    public void onLoad(MyTargetView myTargetView) {
        g_2.a(this.index, this.sourceId, adHolder);
    }

    public void onNoAd(String reason, MyTargetView myTargetView) {
        g_2.b(this.index, this.sourceId, adHolder);
    }

    public void onClick(MyTargetView myTargetView) {
        g_2.b(this.index, adHolder);
    }
}
