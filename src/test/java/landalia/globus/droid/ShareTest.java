/*
 * Robolectric tests of the Share held by a fresh TypeActivity. JUnit makes a new instance for each
 * test, so the field initialisers give each test its own activity. They check that review opens
 * the store page even offline, and that savePict writes the drawable to a file and registers it
 * once. Finally they check the game counter and the interval stored in mSettings.
 */
package landalia.globus.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * setup runs the whole creation lifecycle, so activity.share is already built when the next
	 * field reads it.
	 */
	TypeActivity activity = Robolectric.buildActivity(TypeActivity.class).setup().get();
	Share share = activity.share;

	@Test
	public void reviewOpensTheStorePageWithoutACheck() {
		// The network is cleared first, and an intent is still started, which shows review makes
		// no connection check.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		share.review();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=landalia.globus.droid", view.getDataString());
	}

	@Test
	public void savePictWritesRegistersAndReusesTheFile() {
		// Robolectric's fake MediaStore refuses the _data column that an app on legacy storage
		// (targetSdkVersion 28) may write: with no provider, the insert is only recorded.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
		// idResource chooses which drawable savePict writes; the expected file below is named
		// after the drawable top.
		share.idResource = R.drawable.top;
		share.savePict();
		File file = new File(Environment.getExternalStorageDirectory(), "share/landalia.globus.droid/top.jpg");
		assertTrue(file.length() > 0);
		assertEquals(file.toString(), share.fileShare);
		assertEquals(0, share.isErrorSave);
		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
		assertEquals(1, inserts.size());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
		assertEquals(file.toString(), inserts.get(0).getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());

		// A second save of the same picture adds no insert and no broadcast and keeps the same
		// path, so the existing file is reused.
		share.savePict();
		assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
		assertEquals(file.toString(), share.fileShare);
	}

	@Test
	public void countersAndIntervalKeepTheirDefaults() {
		share.addCounterGame();
		assertEquals(1, share.getCounterGame());
		share.rstCounterGame();
		assertEquals(0, share.getCounterGame());

		assertEquals(0, share.getTmInterval());
		share.setTmStart();
		// Reads the raw tmStart key, so the test follows the key name Share uses.
		long start = share.mSettings.getLong("tmStart", 0);
		// Moving the start back by 90200 ms makes getTmInterval report 90: whole seconds, with the
		// 200 ms dropped.
		share.mSettings.edit().putLong("tmStart", start - 90200).commit();
		assertEquals(90, share.getTmInterval());
	}
}
