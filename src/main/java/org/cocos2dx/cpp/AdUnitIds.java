/*
 * Holds only constants, and the private constructor blocks instances; AdsTest expects these exact
 * strings in Unity's show log.
 */
package org.cocos2dx.cpp;

/**
 * Unity Ads placement ids that AppActivity loads and shows.
 */
public final class AdUnitIds {
    public static final String UNITY_INTERSTITIAL = "Interstitial_Android";
    public static final String UNITY_REWARDED_VIDEO = "Rewarded_Android";
    public static final String UNITY_BANNER = "Banner_Android";

    private AdUnitIds() {
    }
}
