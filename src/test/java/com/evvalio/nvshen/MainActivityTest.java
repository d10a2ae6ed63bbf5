/*
 * Tests MainActivity. It shows a background image from /piwigo/upload/518 through the image
 * loader, adds one banner view to adbt, and stores today's day of month as date in the NvShen
 * preferences. Its four buttons open ListActivity with type 1 to 4, and the save button opens
 * SaveActivity. The activity is then built three more times, and each must still show its
 * background.
 */
package com.evvalio.nvshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

	@Test
	public void showsBackgroundOpensEachScreenAndAddsBanner() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ((ImageView) main.findViewById(R.id.mainbg)).getDrawable() != null);
		// The image loader's memory-cache keys begin with the image URI, so the key tells which
		// image was picked.
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().iterator().next().contains("/piwigo/upload/518"));
		waitFor(() -> ((ViewGroup) main.findViewById(R.id.adbt)).getChildCount() == 1);
		// Date.getDate gives the day of month, 1 to 31, the value the activity writes.
		assertEquals(new Date().getDate(), main.getSharedPreferences("NvShen", Context.MODE_PRIVATE).getInt("date", 0));

		int[] buttons = { R.id.meizhuang, R.id.meifa, R.id.meifu, R.id.nvshen };
		String[] labels = { "美妆", "美发", "美肤", "女神" };
		for (int type = 1; type <= 4; type++) {
			TextView button = main.findViewById(buttons[type - 1]);
			assertEquals(labels[type - 1], button.getText().toString());
			button.performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
			// type is the button's 1-based place: the first label gives 1 and the last gives 4.
			assertEquals(type, next.getIntExtra("type", 0));
		}
		main.findViewById(R.id.save).performClick();
		assertEquals(SaveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// created again in the same process: by the third time its image is in the loader's memory
		for (int i = 0; i < 3; i++) {
			MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> ((ImageView) again.findViewById(R.id.mainbg)).getDrawable() != null);
		}
	}
}
