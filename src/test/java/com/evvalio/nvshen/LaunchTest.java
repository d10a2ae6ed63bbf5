/*
 * Tests the app's start by resolving the launcher activity from the package manager and driving it
 * against the local server that ServerTest sets up. On first use, launching hands off to
 * MainActivity and asks for the refresh service. Running that service stores rows, a splash path
 * in the NvShen preferences and its file in the loader's disk cache. A second launch then shows
 * that image and opens MainActivity no sooner than three seconds later. The other tests cover a
 * stored path with no cached file and a server whose lists are empty.
 */
package com.evvalio.nvshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/** The app's start: the launcher activity as the manifest names it, and the service it asks for. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTest {

	private Activity launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Loads whatever class the manifest names, so the test follows the launcher entry rather
		// than a fixed activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so whatever the activity decides during them has
		// happened on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void firstUseOpensMainAndCachesSplashThenLaterLaunchShowsIt() throws Exception {
		ShadowApplication shadowApp = shadowOf(app);
		Activity first = launch();
		assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());
		// The launcher only asks for the service, so the test runs that intent itself.
		refresh(shadowApp.getNextStartedService());
		assertTrue(rows().size() > 0);

		String path = "http://wallpaper.example:8999/piwigo/upload/515a.png";
		// The path and the file are written asynchronously, so both are polled; a file above 1000
		// bytes shows that the image was saved.
		waitFor(() -> path.equals(first.getSharedPreferences("NvShen", Context.MODE_PRIVATE).getString("path", "")));
		waitFor(() -> ImageLoader.getInstance().getDiskCache().get(path).length() > 1000);

		long start = System.currentTimeMillis();
		Activity later = launch();
		// A later launch starts nothing at once, because the cached splash is shown first.
		assertNull(shadowApp.getNextStartedActivity());
		ImageView pic = later.findViewById(R.id.firstpic);
		waitFor(() -> pic.getDrawable() != null);
		waitFor(() -> shadowApp.peekNextStartedActivity() != null);
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedPathWithoutCachedImageOpensMainAtOnce() throws Exception {
		// A path whose image was never downloaded must not hold up the launch.
		app.getSharedPreferences("NvShen", Context.MODE_PRIVATE).edit().putString("path", "http://wallpaper.example:8999/piwigo/none.png").commit();
		launch();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyImageListsStillOpenMain() throws Exception {
		File dir = Files.createTempDirectory("standin").toFile();
		Files.write(new File(dir, "data.json").toPath(), "{\"channels\":{},\"images\":{},\"articles\":[]}".getBytes());
		// Swaps in a server serving a data file with empty channel, image and article lists, and
		// points the proxy port at it.
		server.stop();
		server = new StandInServer(dir);
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
		// the tasks run at once here, so that a throw would show
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		launch();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no image listed, MainActivity leaves its background empty instead of failing.
		assertNull(((ImageView) main.findViewById(R.id.mainbg)).getDrawable());
	}
}
