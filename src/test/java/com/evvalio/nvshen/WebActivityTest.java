/*
 * Tests WebActivity on article 101 after a refresh. It shows the title and loads the article's
 * HTML with the asset folder as base and no inline style left. It also reports a view to the
 * server and adds a banner. The save button flips the stored fav and switches the drawable between
 * save and saved, and share opens a chooser with the article text and reports an up. The last step
 * checks that failed reports do not stop the screen from opening.
 */
package com.evvalio.nvshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.by.baseapps.service.LoadDataService;
import com.by.baseapps.utils.ContentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends ServerTest {

	private WebActivity open() {
		Intent intent = new Intent(app, WebActivity.class).putExtra("content", ContentUtils.getContent(stored(101)));
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	private int count(String counter) {
		// A counter the server has not recorded yet counts as 0.
		return server.article(101).has(counter) ? server.article(101).get(counter).getAsInt() : 0;
	}

	private static int background(View button) {
		// The resource a background was created from tells whether save or saved is shown.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsArticleKeepsFavouriteSharesAndReports() throws Exception {
		refresh(new Intent(app, LoadDataService.class));
		// The view count before opening; the screen must raise it by one.
		int views = count("views");
		WebActivity web = open();
		assertEquals(stored(101).getTitle(), ((TextView) web.findViewById(R.id.web_tv)).getText().toString());
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) web.findViewById(R.id.web_web)).getLastLoadDataWithBaseURL();
		// With the assets as base URL, the page's relative common.css link loads from the app's
		// assets.
		assertEquals("file:///android_asset/", page.baseUrl);
		assertTrue(page.data.contains("href=\"common.css\"") && page.data.contains("眼妆的第一步。"));
		assertFalse(page.data.contains("style="));
		waitFor(() -> count("views") == views + 1);
		waitFor(() -> ((ViewGroup) web.findViewById(R.id.adbt)).getChildCount() == 1);

		View save = web.findViewById(R.id.web_savebtn);
		assertEquals(R.drawable.save, background(save));
		save.performClick();
		assertEquals(1, stored(101).getFav());
		assertEquals(R.drawable.saved, background(save));
		save.performClick();
		assertEquals(0, stored(101).getFav());
		assertEquals(R.drawable.save, background(save));
		save.performClick();
		// Three clicks set fav on, off, then on; the server counts 2, so only turning it on is
		// reported.
		waitFor(() -> count("favs") == 2);

		web.findViewById(R.id.web_sharebtn).performClick();
		Intent chooser = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(stored(101).getTxt(), share.getStringExtra(Intent.EXTRA_TEXT));
		waitFor(() -> count("ups") == 1);
		web.findViewById(R.id.web_backbtn).performClick();
		assertTrue(web.isFinishing());

		// without the server the counts are dropped, run at once here so that a throw would show
		server.stop();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The third click left fav at 1, so a reopened screen starts on saved even with the server
		// down.
		assertEquals(R.drawable.saved, background(open().findViewById(R.id.web_savebtn)));
	}
}
