/*
 * Home screen with four category entries, a save entry and a background picture picked at random.
 * onCreate builds the image options and then starts getDatas. That task asks the RPC image DAO for
 * category 518 on a worker thread and hands one random image URL back to the main thread for
 * display. Each category text view opens ListActivity with a type extra from 1 to 4, which
 * ListActivity maps to a channel, and the save button opens SaveActivity. onCreate also records
 * today's day of the month under date in the NvShen preferences and starts the banner task.
 */
package com.evvalio.nvshen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldaza.ad_client.util.Utils;
import com.by.piwigo.dao.ImageDao;
import com.by.piwigo.entity.Image;
import com.by.piwigo.rpc.ImageRpc;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private TextView meizhuang, meifa, meifu, meinv;
	private Button save;
	ImageLoader imageLoader;
	private ImageDao imd;
	DisplayImageOptions options;
	private ImageView pic;
	private String SERVERPATH = "http://wallpaper.example:8999/piwigo/";

	private static final int imageid = 518;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pic = (ImageView) findViewById(R.id.mainbg);
		imageLoader = ImageLoader.getInstance();
		// The load starts after a one-second delay. Images are cached in memory and on disk, so a
		// repeated URL skips the network.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
				.delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(false).bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();
		// pic and options are assigned above, before the task can read them.
		new getDatas().execute();
		meizhuang = (TextView) findViewById(R.id.meizhuang);
		meifa = (TextView) findViewById(R.id.meifa);
		meifu = (TextView) findViewById(R.id.meifu);
		meinv = (TextView) findViewById(R.id.nvshen);
		save = (Button) findViewById(R.id.save);
		meizhuang.setOnClickListener(this);
		meifa.setOnClickListener(this);
		meifu.setOnClickListener(this);
		meinv.setOnClickListener(this);
		save.setOnClickListener(this);
		SharedPreferences s = getSharedPreferences("NvShen", MODE_PRIVATE);
		SharedPreferences.Editor e = s.edit();
		e.putInt("date", new Date().getDate());
		e.commit();

		/** 底部横幅 */
		new Utils.getBanner().execute(this);
	}

	@Override
	public void onClick(View v) {
		// A new intent is built for each click; an id that is not listed starts nothing.
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.save:
			i.setClass(this, SaveActivity.class);
			startActivity(i);
			break;
		case R.id.meizhuang:
			i.putExtra("type", 1);
			i.setClass(this, ListActivity.class);
			startActivity(i);
			break;
		case R.id.meifa:
			i.putExtra("type", 2);
			i.setClass(this, ListActivity.class);
			startActivity(i);
			break;
		case R.id.meifu:
			i.putExtra("type", 3);
			i.setClass(this, ListActivity.class);
			startActivity(i);
			break;
		case R.id.nvshen:
			i.putExtra("type", 4);
			i.setClass(this, ListActivity.class);
			startActivity(i);
			break;
		}
	}

	class getDatas extends AsyncTask<Integer, Void, ImageRpc> {

		@Override
		protected ImageRpc doInBackground(Integer... params) {
			ImageRpc ar = null;
			imd = RpcUtils.getDao("imageDao", ImageDao.class);
			if (imd != null) {
				ar = imd.findImagesByCategory(imageid, 2, 0);
				if (ar != null) {
					List<Image> ms = ar.getDatas();
					// A null or empty list leaves the background as it is. With two images, for
					// example, sui is 0 or 1.
					if (ms != null && !ms.isEmpty()) {
						// Picks a random image from the returned list.
						int sui = new Random().nextInt(ms.size());
						// The loader sets a bitmap it holds in memory only from the main thread, so
						// the display is started there.
						final String uri = SERVERPATH + ms.get(sui).getPath();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageLoader.displayImage(uri, pic, options);
							}
						});
					}
				}
			}
			// There is no onPostExecute override, so the returned result is not used further.
			return ar;
		}

	}

}
