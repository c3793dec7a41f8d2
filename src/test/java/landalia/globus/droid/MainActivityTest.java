/*
 * Robolectric tests of MainActivity, started as the launcher starts it through StartApp.launch.
 * describe registers a stream address with ShadowMediaPlayer so that setDataSource accepts it. tap
 * clicks a row and runs the main looper so the asynchronous prepare can finish. Each playback test
 * follows mp through the shadow states STARTED and END. Other tests cover the list contents, the
 * offline and refused cases, the menu result and the button that opens WebActivity.
 */
package landalia.globus.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static void describe(String url) {
		// MediaInfo takes a duration of 3600000 ms and a preparation delay of 0. A source left
		// undescribed is refused, and refusedSourceShowsErrorAndKeepsNoPlayer depends on that.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	static void tap(Activity activity, int position) {
		ListView lv = activity.findViewById(R.id.lvData);
		lv.performItemClick(null, position, position);
		// Idling runs the queued prepare completion, so onPrepared has started the player before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsEveryStation() throws Exception {
		Activity activity = StartApp.launch().get();
		ListView lv = activity.findViewById(R.id.lvData);
		assertEquals(RadioData.getLength(), lv.getCount());
		View row = StartApp.row(activity, 0);
		assertEquals(RadioData.getName(0), StartApp.text(row, R.id.item_name));
		assertEquals(RadioData.getDesc(0), StartApp.text(row, R.id.item_desc));
		ImageView icon = row.findViewById(R.id.fav_icon);
		// getCreatedFromResId shows the adapter set the icon from the favorote_off resource, so a
		// new row is not a favourite.
		assertEquals(R.drawable.favorote_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapPlaysAnotherTapReplacesStopEnds() throws Exception {
		// Station 0 is described by a literal address, so the test also fixes that station's
		// stream. Station 1 is built the way play builds it.
		describe("http://radio.horoshee.fm:8000/mp3");
		describe("http://" + RadioData.getStrm(1));
		MainActivity activity = (MainActivity) StartApp.launch().get();
		tap(activity, 0);
		MediaPlayer first = activity.mp;
		assertEquals(DataSource.toDataSource("http://radio.horoshee.fm:8000/mp3"), shadowOf(first).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());

		tap(activity, 1);
		// The second tap releases the first player before the new one starts.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		MediaPlayer second = activity.mp;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());

		activity.findViewById(R.id.button_stop).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
		assertNull(activity.mp);
	}

	@Test
	public void leavingReleasesThePlayer() throws Exception {
		describe("http://radio.horoshee.fm:8000/mp3");
		ActivityController<? extends Activity> controller = StartApp.launch();
		MainActivity activity = (MainActivity) controller.get();
		tap(activity, 0);
		MediaPlayer player = activity.mp;
		// destroy runs onDestroy, which must release the player that is still playing.
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void refusedSourceShowsErrorAndKeepsNoPlayer() throws Exception {
		// No describe call here, so setDataSource throws and play's catch shows the toast and
		// clears mp.
		MainActivity activity = (MainActivity) StartApp.launch().get();
		tap(activity, 0);
		assertEquals("Error: play", ShadowToast.getTextOfLatestToast());
		assertNull(activity.mp);
	}

	@Test
	public void offlineTapShowsMessageAndCreatesNoPlayer() throws Exception {
		describe("http://radio.horoshee.fm:8000/mp3");
		MainActivity activity = (MainActivity) StartApp.launch().get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the connection check in play fails before any player is made.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(activity, 0);
		assertEquals(activity.getString(R.string.msg_inet), ShadowToast.getTextOfLatestToast());
		assertNull(activity.mp);
	}

	@Test
	public void menuResultSetsTheTheme() throws Exception {
		Activity activity = StartApp.launch().get();
		TextView tematic = activity.findViewById(R.id.tematic);
		activity.findViewById(R.id.button_menu).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TypeActivity.class.getName(), started.getComponent().getClassName());

		// Result 3 maps to caption index 2. The following 0, sent as Back does, must leave that
		// caption in place.
		shadowOf(activity).receiveResult(started, 3, null);
		assertEquals(TypeItems.getCapt(activity, 2), tematic.getText().toString());
		shadowOf(activity).receiveResult(started, 0, null);
		assertEquals(TypeItems.getCapt(activity, 2), tematic.getText().toString());
	}

	@Test
	public void noAdsOpensWebActivity() throws Exception {
		Activity activity = StartApp.launch().get();
		activity.findViewById(R.id.imageView1).performClick();
		assertEquals(WebActivity.class.getName(),
			shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
