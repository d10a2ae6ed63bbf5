/*
 * Tests SaveActivity, which lists the rows whose fav is 1. From rows stored with fav 1, 0 and 1,
 * it shows two entries, newest first (3 before 1), each with its title and views, where null views
 * show as 0. A recycled row view is refilled rather than replaced. Clicking an entry opens
 * WebActivity on that article and raises its stored views by one, and back finishes the screen.
 */
package com.evvalio.nvshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.by.baseapps.entity.ContentEntity;
import com.opencms.rpc.entity.ContentForTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest extends ServerTest {

	/**
	 * Rows carry no channel or txt; the list reads only title, views and fav.
	 */
	private static void store(int contentId, int fav, Integer views) {
		ContentEntity row = new ContentEntity();
		row.setContent_id(contentId);
		row.setTitle("title " + contentId);
		row.setFav(fav);
		row.setViews(views);
		row.save();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static SaveActivity open() {
		return Robolectric.buildActivity(SaveActivity.class).setup().get();
	}

	@Test
	public void listsFavouritesNewestFirstAndOpensThem() {
		// An empty table still gives an adapter, with zero rows.
		assertEquals(0, ((ListView) open().findViewById(R.id.save_lv)).getAdapter().getCount());
		store(1, 1, null);
		store(2, 0, 2);
		store(3, 1, 5);

		SaveActivity screen = open();
		ListView list = screen.findViewById(R.id.save_lv);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, list);
		assertEquals("title 3", text(row, R.id.item_lv_tv));
		assertEquals("5", text(row, R.id.count));
		// Handing the row back as convertView returns the same view, refilled for position 1.
		assertSame(row, adapter.getView(1, row, list));
		assertEquals("title 1", text(row, R.id.item_lv_tv));
		assertEquals("0", text(row, R.id.count));

		// Position 1 is title 1, stored with null views.
		list.performItemClick(null, 1, 1);
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(Integer.valueOf(1), ((ContentForTag) web.getSerializableExtra("content")).getId());
		// One opening turned null views into 1, so null counts as 0 before the increment.
		assertEquals(Integer.valueOf(1), stored(1).getViews());

		screen.findViewById(R.id.save_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
