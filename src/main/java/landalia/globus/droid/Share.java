/*
 * Bundles the app's outward actions and its small saved state. It opens store search and details
 * pages, sends a text share through a chooser, and saves a resource image as a JPEG that it
 * registers with the media store. It also keeps a rate-lock flag, a start timestamp and a game
 * counter in one private preferences file. The constructor loads the resource strings and
 * preferences that the methods use.
 */
package landalia.globus.droid;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Share{

/**
 * Filled once in the constructor, and the market and share links are built from them.
 */
String DEVELOPER;
String PACKAGE_NAME;
String APP_NAME;
String MESSAGE;
public static final String APP_PREFERENCES = "GlobusFMRadio";
SharedPreferences mSettings;
Context context;
/**
 * Results of savePict: the path and file URI of the saved JPEG, and isErrorSave, which is 1 if the
 * last save threw and 0 otherwise.
 */
String fileShare;
/**
 * Must hold a resource id before savePict is called, because it supplies both the bitmap and the
 * file name.
 */
int idResource;
Uri uriShare;
int isErrorSave;



	public Share(Context ctLink){
	    context = ctLink;
	    DEVELOPER = context.getString(R.string.DEVELOPER);
	    PACKAGE_NAME = context.getApplicationContext().getPackageName();
	    APP_NAME   = context.getString(R.string.app_name);
	    // msg_share is a format string whose placeholder receives the app name.
	    MESSAGE    = String.format(context.getString(R.string.msg_share),APP_NAME);

	    mSettings = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
	}

    void more(){
	    // Returns quietly after the offline toast shown by checkInternetConnection.
	    if(!checkInternetConnection(context)) return;
	    try{

	    // If no app handles market: links, the exception is swallowed and the tap does nothing.
	    context.startActivity(
		new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+DEVELOPER))
	    );
	    }
	    catch(ActivityNotFoundException e){
	    }
	}

    void review(){

	    try{
	    context.startActivity(
		new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+PACKAGE_NAME))
		);
	    }
	    catch(ActivityNotFoundException e){
	    }
	}

    void share2(){

	    if(!checkInternetConnection(context)) return;
	    Intent sendIntent = new Intent(Intent.ACTION_SEND);
	    
	    sendIntent.putExtra(Intent.EXTRA_TEXT,   MESSAGE + "\n"+
						    " Download: "+"https://market.android.com/details?id="+PACKAGE_NAME);
	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, MESSAGE);
	    sendIntent.setType("text/plain");
	    // The chooser is titled with the app name, so the user picks the target app each time.
	    context.startActivity(Intent.createChooser(sendIntent,APP_NAME));
    }

void savePict(){
  String	root = Environment.getExternalStorageDirectory().toString();
  // The resource entry name becomes the file name, so a resource named top is saved as top.jpg.
  String fno=context.getResources().getResourceEntryName(idResource);
  Bitmap		bmp = BitmapFactory.decodeResource(context.getResources(),idResource);
	    String           path = root + "/share/" + PACKAGE_NAME;
	    File             myDir = new File(path);
		// The mkdirs result is ignored; if the folder is missing, opening the stream throws and
		// the catch below handles it.
		myDir.mkdirs();	    
isErrorSave=0;
		    try{
			File             file = new File(myDir, fno + ".jpg");
			// The URI and path are set before the existence check, so a repeat call for the same
			// resource reuses the file without rewriting or re-registering it.
			uriShare      = Uri.fromFile(file);
			fileShare     = file.toString();
			if(!file.exists()){
			OutputStream fOut = new FileOutputStream(file);
			try{
		    	bmp.compress(Bitmap.CompressFormat.JPEG, 85, fOut);			 
			fOut.flush();
			}
			finally{
			// Closing in finally releases the stream even when compress or flush fails; that
			// exception then reaches the outer catch.
			fOut.close();
			}
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, APP_NAME);
			values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.ImageColumns.DATA, fileShare);
			// Adds the file to the external images table, and the returned URI is passed to the
			// media scanner broadcast.
			Uri url = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));
			}
		    }
		    catch(Exception e){
		    	// Any failure, from opening the file through the insert, sets the flag and shows a
		    	// short toast instead of propagating.
		    	isErrorSave=1;
			Toast.makeText(context, "Error: save", Toast.LENGTH_SHORT).show(); 
		    }
}

 /** Проверка наличия подключения к сети */
boolean checkInternetConnection(Context mCont) {
    ConnectivityManager conMgr = (ConnectivityManager) mCont.getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean ok=false;
    // The network counts as up only when an active network exists and is both available and
    // connected.
    if ( conMgr.getActiveNetworkInfo() != null
	&& conMgr.getActiveNetworkInfo().isAvailable()
	&& conMgr.getActiveNetworkInfo().isConnected())
	{
	ok = true;
    }
    // Warns the user when offline, so callers just return on false.
    if(ok==false){
	String msg = mCont.getString(R.string.msg_inet);
	Toast.makeText(mCont, msg, Toast.LENGTH_SHORT).show();
    }
    return ok;
} 	

///stamp validate
int getRateLock(){
	// Returns 0 when never set; the setters below store 0 or 1, and commit writes synchronously.
	return mSettings.getInt("tmLock",0);
}

void	setRateLock0(){
	SharedPreferences.Editor editor = mSettings.edit();
	editor.putInt("tmLock",0);
	editor.commit();
}

void	setRateLock1(){
	SharedPreferences.Editor editor = mSettings.edit();
	editor.putInt("tmLock",1);
	editor.commit();
}


void setTmStart(){
	long tm=System.currentTimeMillis();
	SharedPreferences.Editor editor = mSettings.edit();
	editor.putLong("tmStart",tm);
	editor.commit();
}

long getTmInterval(){
	long tm1=System.currentTimeMillis();
	long tm= mSettings.getLong("tmStart",tm1);
	// Seconds since setTmStart. With no stored start, the default is now, giving 0. A start 90500
	// ms ago gives 90 because the division truncates.
	return (tm1-tm)/1000;
}

///counter game
int getCounterGame(){
	return mSettings.getInt("counterGame",0);
}
void rstCounterGame(){
	SharedPreferences.Editor editor = mSettings.edit();
	editor.putInt("counterGame",0);
	editor.commit();
}
void addCounterGame(){
	// A missing counter reads as 0, so the first call stores 1.
	int cn = mSettings.getInt("counterGame",0);
	SharedPreferences.Editor editor = mSettings.edit();
	editor.putInt("counterGame",cn+1);
	editor.commit();
}



}
