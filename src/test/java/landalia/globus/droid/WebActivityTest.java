/*
 * Checks that WebActivity loads the store page with JavaScript on, and that destroying it loads an
 * empty URL into its WebView.
 */
package landalia.globus.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void loadsTheStorePageAndClearsItWhenDestroyed() {
		ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
		WebActivity activity = controller.get();
		// Only the page prefix is checked, not the app id after it.
		assertTrue(shadowOf(activity.wv).getLastLoadedUrl().startsWith("https://play.google.com/store/apps/details?id="));
		assertTrue(activity.wv.getSettings().getJavaScriptEnabled());
		controller.destroy();
		assertEquals("", shadowOf(activity.wv).getLastLoadedUrl());
	}
}
