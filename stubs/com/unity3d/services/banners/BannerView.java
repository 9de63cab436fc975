/*
 * Stand-in for Unity Ads' BannerView: the Unity Ads SDK is not rebuilt here. A plain View whose
 * load ends, on the main looper, in the listener's onBannerLoaded.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerAdView);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final String placementId;
    /**
     * Kept but never used to size the view.
     */
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Always succeeds, and the view itself draws no ad.
        new Handler(Looper.getMainLooper()).post(() -> listener.onBannerLoaded(this));
    }

    public String getPlacementId() {
        return placementId;
    }
}
