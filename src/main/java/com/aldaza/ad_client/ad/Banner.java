/*
 * Initialises the Baidu app union SDK, then builds an image-and-text Baidu banner and adds it to
 * the activity's ad container.
 */
package com.aldaza.ad_client.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.baidu.ops.appunion.sdk.banner.BannerType;
import com.evvalio.nvshen.R;

public class Banner {
	public static void banner_AD(Activity activity,String ad1,String ad2) {
		// The SDK is initialised on every call, before the banner is created.
		AppUnionSDK.getInstance(activity).initSdk();
		// The current layout must contain a view with id adbt; if it does not, findViewById
		// returns null and addView throws.
		RelativeLayout mAdContainer = (RelativeLayout) activity.findViewById(R.id.adbt);
		// 图文banner
        BaiduBanner mBaiduBanner_Image_Text = new BaiduBanner(activity);
        mBaiduBanner_Image_Text.setBannerType(BannerType.IMAGE_TEXT);
        mAdContainer.addView(mBaiduBanner_Image_Text);
       
	}
}
