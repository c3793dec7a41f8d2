/*
 * Shows the stations as a list and plays the tapped station's stream through one MediaPlayer held
 * in mp. A tap calls play, which checks the connection through Share, releases any earlier player
 * with stop, then prepares a new one asynchronously and starts it once ready. The stop button, a
 * failed setup and onDestroy all end in stop, so mp is either null or the one live player. The
 * menu button opens TypeActivity for a result whose code sets the tematic caption, and another
 * button opens WebActivity.
 */
package landalia.globus.droid;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MainActivity extends Activity{

	/**
	 * Rows that back the adapter, in station order. SimpleAdapter takes a List of Maps, so each
	 * RadioData is a Map keyed by NAME, DESC and FVRT.
	 */
	ArrayList<RadioData> list;
	Share share;
	/**
	 * The current player, or null when nothing plays. play and stop keep this rule, and the tests
	 * read the field directly.
	 */
	MediaPlayer mp = null;
	TextView tematic;

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		share = new Share(MainActivity.this);
		tematic = findViewById(R.id.tematic);

		// One row per station, in src order, none marked favourite.
		list = new ArrayList<RadioData>();
		int cn=RadioData.getLength();
			for(int i=0;i<cn;i++){
				list.add(new RadioData(MainActivity.this,i,0));
			}

		// SimpleAdapter pairs the keys with the view ids by position. FVRT holds a drawable
		// resource id, so it is set as the image of the fav_icon ImageView.
		SimpleAdapter adapter = new SimpleAdapter(this, list,
			R.layout.main_item,
			new String[] {
				RadioData.NAME, RadioData.DESC, RadioData.FVRT
			},
			new int[] {
				R.id.item_name, R.id.item_desc, R.id.fav_icon
			}
		);

	final ListView lv = findViewById(R.id.lvData);
	lv.setAdapter(adapter);
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		// Because the rows are in station order, the list position is the station index that
		// getStrm expects.
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			play(position);
		}
	});

	final Button button0 = findViewById(R.id.button_menu);
	button0.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// onActivityResult never checks this request code; only the result code matters.
			startActivityForResult(new Intent(MainActivity.this, TypeActivity.class), 1);
		}
	});

	final Button button1 = findViewById(R.id.button_stop);
	button1.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			stop();
		}
	});

	final Button button2 = findViewById(R.id.imageView1);
	button2.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			startActivity(new Intent(MainActivity.this, WebActivity.class));
		}
	});
}

// TypeActivity answers row+1, or 0 when left with Back.
protected void onActivityResult(int requestCode, int resultCode, Intent data){
	super.onActivityResult(requestCode, resultCode, data);
	// For example, result 3 shows caption 2. Back gives 0 and leaves the caption as it was.
	// Negative codes are ignored too.
	if(resultCode>0) tematic.setText(TypeItems.getCapt(this, resultCode-1));
}

void play(int id){
	// When offline, the current player is left untouched. The tests show checkInternetConnection
	// itself shows the msg_inet toast.
	if(!share.checkInternetConnection(this)) return;
	// The old player is released before a new one is made; the tests see the first player reach
	// END on the second tap.
	stop();
	mp = new MediaPlayer();
	try{
		// getStrm gives no scheme.
		mp.setDataSource("http://"+RadioData.getStrm(id));
		// The listener is set before prepareAsync so that start runs once preparing ends, without
		// blocking the UI thread.
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer p) {
				p.start();
			}
		});
		mp.prepareAsync();
	}
	catch(Exception e){
		// Releases a player that setDataSource refused, and clears mp, so no half-built player
		// stays behind.
		stop();
		Toast.makeText(this, "Error: play", Toast.LENGTH_SHORT).show();
	}
}

// release() also ends the playback.
void stop(){
	if(mp!=null){
		mp.release();
		// With mp cleared, a second stop does nothing.
		mp = null;
	}
}

public void onDestroy(){
	// Without this, the stream would go on playing after the screen is gone.
	stop();
	super.onDestroy();
}
}
