package com.evvalio.nvshen;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.by.baseapps.utils.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts the ORM, the image loader and the app's preferences before the first screen.
 */
public class NvShenApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
		PrefUtils.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
