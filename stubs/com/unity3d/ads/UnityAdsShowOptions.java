/* Stand-in for Unity Ads' UnityAdsShowOptions: the Unity Ads SDK is not rebuilt here. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
