/*
 * Robolectric tests of TypeActivity. It lists 29 types from TypeItems.src with three slots per
 * row: the caption string at i*3 and the icon at i*3+1. A tapped row finishes with result
 * position+1, and Back finishes with 0. The share and more buttons start intents only when a
 * network is present; offline, each only shows the msg_inet toast.
 */
package landalia.globus.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

	/**
	 * The network is cleared after setup, so creating the activity still sees a connection and
	 * only the later clicks are offline.
	 */
	static TypeActivity open(boolean online) {
		TypeActivity activity = Robolectric.buildActivity(TypeActivity.class).setup().get();
		if (!online) {
			ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(cm).setActiveNetworkInfo(null);
		}
		return activity;
	}

	@Test
	public void showsEveryTypeInTableOrder() {
		TypeActivity activity = open(true);
		ListView lv = activity.getListView();
		assertEquals(29, lv.getCount());
		for (int i = 0; i < 29; i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			// Row 4, for example, reads its caption from src[12] and its icon from src[13]. The
			// third slot of each row is not checked here.
			assertEquals(activity.getString(TypeItems.src[i * 3]), ((TextView) row.findViewById(R.id.capt)).getText().toString());
			ImageView icon = row.findViewById(R.id.icon);
			assertEquals(TypeItems.src[i * 3 + 1], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void tappedRowIsAnsweredShiftedByOne() {
		TypeActivity activity = open(true);
		activity.getListView().performItemClick(null, 4, 4);
		// Position 4 gives 5, which MainActivity turns back into caption 4 by subtracting one.
		assertEquals(5, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAnswersZero() {
		TypeActivity activity = open(true);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Result 0 is the value MainActivity ignores, so backing out keeps the current theme.
		assertEquals(0, shadowOf(activity).getResultCode());
	}

	@Test
	public void shareOffersTheMessageAsPlainText() {
		TypeActivity activity = open(true);
		activity.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String message = activity.getString(R.string.msg_share, activity.getString(R.string.app_name));
		// The text is the message plus a download line; the subject is the message alone.
		assertEquals(message + "\n Download: https://market.android.com/details?id=landalia.globus.droid",
			send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(message, send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void moreSearchesTheStoreForTheDeveloper() {
		TypeActivity activity = open(true);
		activity.findViewById(R.id.btn_more).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The search uses the developer name from the DEVELOPER string resource.
		assertEquals("market://search?q=pub:" + activity.getString(R.string.DEVELOPER), view.getDataString());
	}

	@Test
	public void offlineShareAndMoreOnlyShowTheMessage() {
		TypeActivity activity = open(false);
		activity.findViewById(R.id.btn_share).performClick();
		assertEquals(activity.getString(R.string.msg_inet), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.btn_more).performClick();
		// Two toasts, one for each button, and no activity started by either.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
