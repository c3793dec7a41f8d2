/*
 * Shows a fixed store listing in a full-screen, portrait WebView that has JavaScript on and a
 * transparent background, and keeps the screen on while shown.
 */
package landalia.globus.droid;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public class WebActivity extends Activity{

	/**
	 * Assigned in onCreate, and onDestroy dereferences it.
	 */
	WebView	    wv = null;


  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The screen stays awake while this window is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    setContentView(R.layout.webview);

    wv = findViewById(R.id.webView1);
    wv.setBackgroundColor(Color.TRANSPARENT); // Установка фона
    wv.getSettings().setJavaScriptEnabled(true);
    wv.loadUrl("https://play.google.com/store/apps/details?id=droid.globus.playfmpro");
}
public void onPause(){
    super.onPause();
}

public void onDestroy(){
	wv.loadUrl("");
    super.onDestroy();
}
}
