package com.aldaza.ad_client.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.aldaza.ad_client.ad.Ad;
import com.aldaza.ad_client.ad.Banner;
import com.baidu.ops.appunion.sdk.AppUnionSDK;

public class Utils {
	/**
	 * Adds the bottom banner to the activity's adbt view, on the main thread.
	 */
	public static class getBanner extends AsyncTask<Activity, Void, Activity> {
		@Override
		protected Activity doInBackground(Activity... params) {
			return params[0];
		}

		@Override
		protected void onPostExecute(Activity activity) {
			Banner.banner_AD(activity, Ad.anzhuoyichu, Ad.daoyoudao);
		}
	}

	/**
	 * Shows an interstitial ad over the activity, on the main thread.
	 */
	public static class getCP extends AsyncTask<Activity, Void, Activity> {
		@Override
		protected Activity doInBackground(Activity... params) {
			return params[0];
		}

		@Override
		protected void onPostExecute(Activity activity) {
			AppUnionSDK sdk = AppUnionSDK.getInstance(activity);
			sdk.initSdk();
			sdk.showInterstitialAd(activity);
		}
	}
}
