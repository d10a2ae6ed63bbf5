package com.baidu.ops.appunion.sdk;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the ad SDK: reaches no ad network; an interstitial is not shown. */
public class AppUnionSDK {
	public static AppUnionSDK getInstance(Context context) {
		return new AppUnionSDK();
	}

	public void initSdk() {
	}

	public void showInterstitialAd(Activity activity) {
	}
}
