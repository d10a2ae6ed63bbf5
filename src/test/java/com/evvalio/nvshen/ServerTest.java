package com.evvalio.nvshen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.activeandroid.query.Select;
import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.service.LoadDataService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Starts the stand-in server and points the app's HTTP at it through the JVM's proxy setting. */
public abstract class ServerTest {
	protected StandInServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer(new File("stubs/standin"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
		// the loader is one per process: the next test's application sets it up anew
		ImageLoader.getInstance().destroy();
	}

	/** Lets the main looper run until the condition holds, at most ten seconds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static List<ContentEntity> rows() {
		return new Select().from(ContentEntity.class).execute();
	}

	protected static ContentEntity stored(int contentId) {
		return rows().stream().filter(row -> row.getContent_id() == contentId).findFirst().get();
	}

	/** Runs the refresh service on the intent given, as the host would, until it is done. */
	protected void refresh(Intent intent) throws InterruptedException {
		Robolectric.buildIntentService(LoadDataService.class, intent).create().handleIntent();
		waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("IS_REFRESHING", true));
	}
}
