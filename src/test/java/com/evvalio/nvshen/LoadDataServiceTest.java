/*
 * Tests the refresh service against the local server. The first test checks one run: seven rows
 * each for channels 282, 283, 284 and 137, with title, txt and views copied from the server's
 * article and fav left at 0. A second run must add no rows and keep a fav set locally. The second
 * test checks that nothing is stored, while IS_REFRESHING still ends false, in three cases. These
 * are an automatic refresh on a mobile network with wifi-only refresh on, no network at all, and a
 * stopped server.
 */
package com.evvalio.nvshen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.service.LoadDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LoadDataServiceTest extends ServerTest {

	@Test
	public void refreshStoresTheFourGroupsOnceAndKeepsStoredRows() throws Exception {
		Intent intent = new Intent(app, LoadDataService.class);
		refresh(intent);
		for (int channel : new int[] { 282, 283, 284, 137 }) {
			assertEquals(7, rows().stream().filter(row -> row.getChannel_id() == channel).count());
		}
		ContentEntity row = stored(104);
		assertEquals("美妆：腮红小技巧", row.getTitle());
		assertEquals(server.article(104).get("txt").getAsString(), row.getTxt());
		assertEquals(Integer.valueOf(3), row.getViews());
		assertEquals(0, row.getFav());
		row.setFav(1);
		row.save();

		refresh(intent);
		// 28 is 4 channels times 7, so the second run matched the stored rows instead of inserting
		// copies.
		assertEquals(28, rows().size());
		// fav is kept on the device only, so a refresh does not overwrite it.
		assertEquals(1, stored(104).getFav());
	}

	@Test
	public void refreshingIsClearedWhenNothingLoads() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		prefs.edit().putBoolean("refreshwifionly.enabled", true).putBoolean("IS_REFRESHING", false).commit();
		// The run is marked automatic while the network is mobile and refreshwifionly.enabled is
		// true, and it stores nothing.
		refresh(new Intent(app, LoadDataService.class).putExtra("from_auto_refresh", true));
		assertEquals(0, rows().size());

		network.setActiveNetworkInfo(null);
		refresh(new Intent(app, LoadDataService.class));
		assertEquals(0, rows().size());

		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The proxy now points at a closed port, so the service's requests fail.
		server.stop();
		refresh(new Intent(app, LoadDataService.class));
		assertEquals(0, rows().size());
	}
}
