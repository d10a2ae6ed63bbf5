package com.baidu.ops.appunion.sdk.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the ad SDK's banner: a plain grey strip that says "AD", from no ad network. */
public class BaiduBanner extends TextView {
	public BaiduBanner(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFDDDDDD);
		setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
	}

	public void setBannerType(BannerType type) {
	}
}
