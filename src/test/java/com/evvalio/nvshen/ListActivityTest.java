/*
 * Tests ListActivity, which shows five articles of the channel picked by its type extra. The first
 * test loads data through the refresh service and maps types 1 to 4 to channels 282, 283, 137 and
 * 284. It checks that each shown title belongs to that channel and that its text is the article's
 * HTML reduced to plain text behind three tabs. A click opens WebActivity on that article, back
 * finishes the screen, and an unknown type shows a toast. The second test checks how the day's
 * draw is kept in the NvShen preferences.
 */
package com.evvalio.nvshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.service.LoadDataService;
import com.opencms.rpc.entity.ContentForTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest extends ServerTest {
	/**
	 * Title views of the five slots in slot order; TEXTS[i] is the text view of the same slot as
	 * TITLES[i].
	 */
	private static final int[] TITLES = { R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5 };
	private static final int[] TEXTS = { R.id.t11, R.id.t22, R.id.t33, R.id.t44, R.id.t55 };

	private ListActivity open(int type) {
		Intent intent = new Intent(app, ListActivity.class).putExtra("type", type);
		return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> titles(Activity list) {
		List<String> titles = new ArrayList<String>();
		for (int id : TITLES) {
			titles.add(text(list, id));
		}
		return titles;
	}

	@Test
	public void showsFiveArticlesOfTheTypesChannelAndOpensThem() throws Exception {
		refresh(new Intent(app, LoadDataService.class));
		int[] channels = { 282, 283, 137, 284 };
		for (int type = 1; type <= 4; type++) {
			int channel = channels[type - 1];
			Map<String, ContentEntity> byTitle = new HashMap<String, ContentEntity>();
			// Indexes the channel's stored rows by title, so each slot's title leads back to its
			// row.
			rows().stream().filter(row -> row.getChannel_id() == channel).forEach(row -> byTitle.put(row.getTitle(), row));
			ListActivity list = open(type);
			// Five distinct titles: the channel holds enough rows that no slot repeats an article.
			assertEquals(5, new HashSet<String>(titles(list)).size());
			for (int i = 0; i < 5; i++) {
				ContentEntity row = byTitle.get(text(list, TITLES[i]));
				// For example, a txt of <p>1</p> is shown as three tabs followed by 1.
				assertEquals("\t\t\t" + Jsoup.parse(row.getTxt()).text(), text(list, TEXTS[i]));
			}
			list.findViewById(TEXTS[4]).performClick();
			Intent web = shadowOf(list).getNextStartedActivity();
			assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
			// The extra is the article as a ContentForTag, whose id is the row's content_id rather
			// than its table key.
			assertEquals(byTitle.get(text(list, R.id.t5)).getContent_id(), ((ContentForTag) web.getSerializableExtra("content")).getId());
			list.findViewById(R.id.nvlist_back).performClick();
			assertTrue(list.isFinishing());
		}
		// Any type outside 1 to 4 shows this toast.
		open(9);
		assertEquals("资源错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keepsTheDaysDrawAndDrawsAgainOnAnotherDay() {
		for (int i = 1; i <= 5; i++) {
			// With only four rows of channel 137 stored, clicking the first slot starts no
			// activity.
			if (i == 5) {
				ListActivity tooFew = open(3);
				tooFew.findViewById(R.id.t1).performClick();
				assertNull(shadowOf(tooFew).getNextStartedActivity());
			}
			ContentEntity row = new ContentEntity();
			row.setChannel_id(137);
			row.setContent_id(i);
			row.setTitle("t" + i);
			row.setTxt("<p>" + i + "</p>");
			row.save();
		}
		List<String> first = titles(open(3));
		assertEquals(new HashSet<String>(Arrays.asList("t1", "t2", "t3", "t4", "t5")), new HashSet<String>(first));
		// Opening the list again on the same day shows the same titles in the same order, so the
		// draw is kept rather than redone.
		assertEquals(first, titles(open(3)));

		SharedPreferences.Editor e = app.getSharedPreferences("NvShen", Context.MODE_PRIVATE).edit();
		for (int i = 1; i <= 5; i++) {
			// Overwriting keys x31 to x35 with 0 makes every slot show t5, which shows that the
			// list reads its slots from these keys.
			e.putInt("x3" + i, 0);
		}
		e.commit();
		assertEquals(Collections.nCopies(5, "t5"), titles(open(3)));
		// day % 28 + 1 never equals today's day, whether 1 to 31 (5 gives 6, 28 gives 1, 31 gives
		// 4), so the list takes it as another day and draws five distinct rows again.
		app.getSharedPreferences("NvShen", Context.MODE_PRIVATE).edit().putInt("date3", new Date().getDate() % 28 + 1).commit();
		assertEquals(5, new HashSet<String>(titles(open(3))).size());
	}
}
