/*
 * Shows a splash layout, then after SPLASH_TIME_OUT milliseconds (4000, so four seconds) chooses
 * the next screen from two inputs. The first is the "Valid" marker that Registration writes to
 * "MyPref". The second is Appcontent.registrationActive. A stored 7, or registration switched off,
 * leads to MainActivity, and otherwise Registration opens. Every path first checks for a connected
 * active network. Without one, it shows connectionErrorMessage and closes the app's splash instead
 * of moving on.
 */
package com.dranonor.ESCAPEVELOCITY;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.Toast;

import com.telmevia.fructoswiss.R;

public class Splashscreen extends Activity {
	private static int SPLASH_TIME_OUT = 4000;
	
	//=================================================================================================
	// APP CONFIGURATION
	//=================================================================================================	
	
	// Enter message which will show when App do not have internet connectivity
    String connectionErrorMessage=Appcontent.connectionErrorMessage;
	
	Boolean registrationActive=Appcontent.registrationActive;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		// Registration already completed
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// Any value other than 7, including the default 0 when nothing was stored, counts as not
		// yet registered.
		if(pref.getInt("Valid", 0)==7){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// getActiveNetworkInfo returns null when there is no default network, so the
					// null test must come before isConnected.
					if (cm.getActiveNetworkInfo() != null
							&& cm.getActiveNetworkInfo().isConnected()) {
						Intent i = new Intent(Splashscreen.this, MainActivity.class);
						startActivity(i);
					} else {// Show connection Error.
						toast(connectionErrorMessage);
						finish();
					}
					// Finishing after startActivity removes the splash from the back stack, so
					// Back from the next screen does not return here.
					finish();
				}
			}, SPLASH_TIME_OUT);
		} else{// First Launch
			// This branch only chooses which screen a first launch opens; the delay and
			// connectivity check are the same in both.
			if(!registrationActive){
				// Registration Mode are turned off.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (cm.getActiveNetworkInfo() != null
								&& cm.getActiveNetworkInfo().isConnected()) {
							Intent i = new Intent(Splashscreen.this, MainActivity.class);
							startActivity(i);
						} else {// App is opened for first time. Show
								// connection Error.
							toast(connectionErrorMessage);
							finish();
						}
						finish();
					}
				}, SPLASH_TIME_OUT);
			} else{
				// Registration Mode are turned on.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						if (cm.getActiveNetworkInfo() != null
								&& cm.getActiveNetworkInfo().isConnected()) {
							Intent i = new Intent(Splashscreen.this, Registration.class);
							startActivity(i);
						} else {// App is opened for first time. Show
								// connection Error.
							toast(connectionErrorMessage);
							finish();
						}
						finish();
					}
				}, SPLASH_TIME_OUT);
			}
		}
	}

	public void toast(String message){
		// The application context lets the toast stay visible after this activity finishes on the
		// offline path.
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.splashscreen, menu);
		return true;
	}
}
