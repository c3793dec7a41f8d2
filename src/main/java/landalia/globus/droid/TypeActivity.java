/*
 * Lists the TypeItems table as icon-and-caption rows and hands the tapped row back to the calling
 * activity through the result code before closing. Two buttons pass taps to Share for a text share
 * and for the developer's store page.
 */
package landalia.globus.droid;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

public class TypeActivity extends ListActivity{

	ArrayList<TypeItems> list;
	Share share;

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
     	requestWindowFeature(Window.FEATURE_NO_TITLE);
     	setContentView(R.layout.op_main);
		share = new Share(TypeActivity.this);

		list = new ArrayList<TypeItems>();
		int cn=TypeItems.getCount();
			// One entry per table row in order, so the list position equals the table row.
			for(int i=0;i<cn;i++){
				list.add(new TypeItems(TypeActivity.this,i));
			}

		// Binds each entry's icon and capt keys to the matching views in op_item.
		SimpleAdapter adapter = new SimpleAdapter(this, list, 
			R.layout.op_item,
			new String[] {
				TypeItems.ICON, TypeItems.CAPT 
			},
			new int[] {
				R.id.icon, R.id.capt 
			}
		);

	setListAdapter(adapter);

	// RESULT_CANCELED (0) stays when the list is left without a pick, e.g. with Back.
	setResult(RESULT_CANCELED); 
	final Button button0 = findViewById(R.id.btn_share);
	button0.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			share.share2();
		}
	});

	final Button button1 = findViewById(R.id.btn_more);
	button1.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			share.more();
		}
	});
}

public void onListItemClick(ListView l,
		View           v,
		int            position,long id){
		// The result is the row index plus one, so the first row returns 1 and a pick never equals
		// RESULT_CANCELED.
		setResult(position+1); 
		finish();
}

}
