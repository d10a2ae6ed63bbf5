/*
 * Splash screen that decides whether to show a cached picture before opening MainActivity, and
 * refreshes that picture for the next launch. The path preference in NvShen holds an image URL
 * saved by an earlier run. When that file is in the image loader's disk cache with more than 1000
 * bytes, the image is shown and a background thread opens MainActivity after three seconds;
 * otherwise MainActivity opens at once. Every branch then runs getDatas, which fetches the
 * category's images through the RPC DAO and saves the first image's URL, and starts
 * LoadDataService.
 */
package com.evvalio.nvshen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.by.baseapps.service.LoadDataService;
import com.by.piwigo.dao.ImageDao;
import com.by.piwigo.entity.Image;
import com.by.piwigo.rpc.ImageRpc;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.List;

public class FirstActivity extends BaseActivity {
	private ImageView pic;
	/**
	 * Category id that getDatas queries.
	 */
	private static final int imageid=515;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	private String SERVERPATH="http://wallpaper.example:8999/piwigo/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		pic=(ImageView) findViewById(R.id.firstpic);
		imageLoader=ImageLoader.getInstance();
		options= new DisplayImageOptions.Builder()
								.resetViewBeforeLoading(false)
								.delayBeforeLoading(1000)
								.cacheInMemory(true)
								.cacheOnDisk(true)
								.considerExifParams(false)
								.bitmapConfig(Bitmap.Config.ARGB_8888)
								.displayer(new SimpleBitmapDisplayer())
								.handler(new Handler())
								.build();
		
		SharedPreferences sh=getSharedPreferences("NvShen", MODE_PRIVATE);
		String path=sh.getString("path", "");
		// The default is empty on a first run, so the length test sends that case to the last
		// branch.
		if(path!=null&&path.length()>5){
			File f=imageLoader.getDiskCache().get(path);
			// A missing file, or one of 1000 bytes or less, counts as not cached.
			if(f!=null&&f.length()>1000){
					imageLoader.displayImage(path, pic, options);
					// show the cached splash image for a while before moving on
					new Thread(){
						@Override
						public void run() {
							try {
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							tomain();
						}
					}.start();
					
					new getDatas().execute();
					startService(new Intent(this,LoadDataService.class));
			}else{
				Log.i("ada", "第二次使用程序");
				tomain();
				new getDatas().execute();
				startService(new Intent(this,LoadDataService.class));
			}
		}else{
			Log.i("ada", "first use app");
			tomain();
			new getDatas().execute();
			startService(new Intent(this,LoadDataService.class));
		}
		
	}
	/**
	 * finish() removes the splash from the back stack, so Back from MainActivity does not return
	 * to it.
	 */
	private void tomain(){
		Intent i=new Intent(FirstActivity.this,MainActivity.class);
		startActivity(i);
		finish();
	}

	
	/**
	 * There is no onPostExecute override, so the task's only effects are the prefetch and the
	 * saved path in doInBackground.
	 */
	class getDatas extends AsyncTask<Integer, Void, ImageRpc>{

		@Override
		protected ImageRpc doInBackground(Integer... params) {
			ImageRpc ar=null;
			imd = RpcUtils.getDao("imageDao",ImageDao.class);
			if(imd!=null){
				ar=imd.findImagesByCategory(imageid,2,0);
				if(ar!=null){
					List<Image> ms=ar.getDatas();
					if(ms!=null && !ms.isEmpty()){
						// This only prefetches into the cache, and the saved path lets the next
						// launch display it from disk.
						imageLoader.loadImage(SERVERPATH+ms.get(0).getPath(), options,null);
						SharedPreferences sh=getSharedPreferences("NvShen", MODE_PRIVATE);
						SharedPreferences.Editor e=sh.edit();
						e.putString("path", SERVERPATH+ms.get(0).getPath());
						e.commit();
					}
				}
			}
			return ar;
		}
		
	}
	/**
	 * Assigned by getDatas on its background thread.
	 */
	private ImageDao imd;
}
