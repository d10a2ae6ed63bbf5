package com.evvalio.nvshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.activeandroid.query.Select;
import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.service.LoadDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadDataServiceTest extends ServerTest {

	private static ContentEntity stored(int contentId) {
		return new Select().from(ContentEntity.class).where("content_id=" + contentId).executeSingle();
	}

	@Test
	public void refreshStoresTheFourGroupsOnceAndKeepsStoredRows() throws Exception {
		Intent intent = new Intent(app, LoadDataService.class);
		refresh(intent);
		for (int channel : new int[] { 282, 283, 284, 137 }) {
			assertEquals(7, new Select().from(ContentEntity.class).where("channel_id=" + channel).execute().size());
		}
		ContentEntity row = stored(104);
		assertEquals("美妆：腮红小技巧", row.getTitle());
		assertEquals(server.article(104).get("txt").getAsString(), row.getTxt());
		assertEquals(Integer.valueOf(3), row.getViews());
		assertEquals(0, row.getFav());
		row.setFav(1);
		row.save();

		refresh(intent);
		assertEquals(28, new Select().from(ContentEntity.class).execute().size());
		assertEquals(1, stored(104).getFav());
	}

	@Test
	public void withoutNetworkNothingLoadsAndRefreshingStaysSet() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Robolectric.buildIntentService(LoadDataService.class, new Intent(app, LoadDataService.class)).create().handleIntent();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IS_REFRESHING", false));
		assertEquals(0, new Select().from(ContentEntity.class).execute().size());
	}
}
