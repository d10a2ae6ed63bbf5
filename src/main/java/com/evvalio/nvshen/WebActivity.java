/*
 * Shows one article passed in the "content" extra as a minimal HTML page styled by common.css from
 * the app assets. The matching local ContentEntity, found by content id, supplies the title and
 * the favourite flag. The save button toggles that flag and persists it. Counters go to the server
 * through CountTast: 1 when the article opens, 2 when it is shared, 3 when it is marked as a
 * favourite.
 */
package com.evvalio.nvshen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.aldaza.ad_client.util.Utils;
import com.by.baseapps.entity.ContentEntity;
import com.evvalio.nvshen.task.CountTast;
import com.evvalio.nvshen.utils.HtmlUtils;
import com.opencms.rpc.entity.ContentForTag;

public class WebActivity extends BaseActivity {

	private WebView webView;
	private ContentForTag content;
	private Button back;
	private Button share;
	private Button save;
	TextView tv;
	ContentEntity contentEntity ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		tv = (TextView) findViewById(R.id.web_tv);
		back = (Button) findViewById(R.id.web_backbtn);
		share = (Button) findViewById(R.id.web_sharebtn);
		save = (Button) findViewById(R.id.web_savebtn);
		content = (ContentForTag) getIntent().getExtras()
				.getSerializable("content");
		// The row must already exist, because the title, counters and save button below read it
		// without a null check.
		contentEntity = new Select().from(ContentEntity.class).where("content_id="+content.getId()).executeSingle();
		
		webView = (WebView) findViewById(R.id.web_web);
		// A transparent page lets the activity's own background show behind the text.
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getBackground().setAlpha(0);
		// The page is built in order s1 + s3 + s2 + s4: the XML declaration, a head linking the
		// stylesheet, the cleaned text inside the container div, then the closing tags.
		String s1 = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		String s3 = "<html>" + "<head>"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"common.css\" />"
				+ "</head>" + "<body><div id=\"container\">";
		String s2 = HtmlUtils.clearStyle(content.getTxt());
		String s4 = "</div></body></html>";
		
		String text = s1 + s3 + s2 + s4;
		webView.getSettings().setAppCacheEnabled(true);
		String fileName = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setAppCachePath(fileName);
		// LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are stale and fetches only
		// on a miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// With the asset base URL, the relative href common.css resolves to the file bundled in
		// assets.
		webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null);
		
		webView.setWebViewClient(new MyWebviewClient());
		tv.setText(contentEntity.getTitle());
		new CountTast().execute(1,contentEntity.getContent_id());
		// The icon starts out matching the stored favourite flag.
		if (contentEntity.getFav()==1) {
			save.setBackgroundResource(R.drawable.saved);
		}else{
			save.setBackgroundResource(R.drawable.save);
		}
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the off-to-on change reports code 3. Removing a favourite updates just the
				// local row.
				if (contentEntity.getFav()==1) {
					contentEntity.setFav(0);
					save.setBackgroundResource(R.drawable.save);
				}else{
					contentEntity.setFav(1);
					save.setBackgroundResource(R.drawable.saved);
					new CountTast().execute(3,contentEntity.getContent_id());
				}
				contentEntity.save();
				
			}
		});
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				// The raw txt is shared, not the cleaned HTML shown in the page.
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						content.getTxt());
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(shareIntent,
						content.getTitle()));
				
				// In CountTast, code 2 calls up, so each share counts as an up.
				new CountTast().execute(2,contentEntity.getContent_id());
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		new Utils.getBanner().execute(this);
		new Utils.getCP().execute(this);
	}

	/**
	 * Installed after the article loads, it affects only navigations the page starts later, such
	 * as tapped links.
	 */
	class MyWebviewClient extends WebViewClient {
		// 并不加载请求的网络html文件
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 调用超链接的时候，就会调用这个方法

			return true;
		}

	}
}
