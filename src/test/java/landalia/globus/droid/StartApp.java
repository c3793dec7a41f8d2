package landalia.globus.droid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android's launcher does, from the manifest's MAIN/LAUNCHER intent, and prints
 * what its first screen shows: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	static ActivityController<? extends Activity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls =
			Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The row view that the list's adapter makes for a position, as the screen shows it. */
	static View row(Activity activity, int position) {
		ListView lv = activity.findViewById(R.id.lvData);
		return lv.getAdapter().getView(position, null, lv);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		ListView lv = activity.findViewById(R.id.lvData);
		System.out.println(activity.getString(R.string.app_name) + ": " + lv.getCount() + " stations");
		for (int i = 0; i < 10; i++) {
			View row = row(activity, i);
			System.out.println("  " + text(row, R.id.item_name) + "  |  " + text(row, R.id.item_desc));
		}
	}
}
