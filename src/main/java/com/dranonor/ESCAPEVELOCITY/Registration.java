/*
 * Runs a one-time registration form that checks name, mobile and age against the limits in
 * Appcontent, then submits the valid values to phpUrl inside an embedded WebView. On success the
 * click handler saves name and age to the "MyPref" preferences and sets state to 0 when the name
 * contains adminName, or to 1 otherwise. It does this right after starting the asynchronous page
 * load. When that page finishes, SecretViewClient reads state to pick the next screen. A normal
 * user gets the Valid=7 marker that Splashscreen later checks, while admin names go straight to
 * MainActivity without it. A load error sends the user back to Splashscreen.
 */
package com.dranonor.ESCAPEVELOCITY;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telmevia.fructoswiss.R;

public class Registration extends Activity {

	private EditText age;
	private EditText mobile;
	private EditText name;
	private WebView smallmWebView;
	/**
	 * Written only by the submit handler and read in onPageFinished: 1 means normal user, 0 means
	 * admin name.
	 */
	int state;
	private Button submit;

	// =================================================================================================
	// APP CONFIGURATION
	// =================================================================================================	


	Boolean targetGlobal=Appcontent.targetGlobal;

	// User name length
	int userNameMinCharLength=Appcontent.userNameMinCharLength;

	// Age is 18 put below integer 18																				
	int userAgeMin=Appcontent.userAgeMin;

	// Required length of the mobile number
	int userMobileCharLength=Appcontent.userMobileCharLength;

	//If users mobile has to start with 9 enter 9, if no enter 0
	char userMobileFirstChar=Appcontent.userMobileFirstChar;

	// Add Name of Admin
	String adminName=Appcontent.adminName;

	// Enter URL you want to open inside the APP Admin
	String phpUrl=Appcontent.phpUrl;

	//Welcome Message which will show after registration
	String welcomeMessage=Appcontent.welcomeMessage;

	// Enter message which will show when App do not have internet connectivity
	String connectionErrorMessage=Appcontent.connectionErrorMessage;

	// Enter message which will show when age is below the minimum age
	String underageErrorMessage=Appcontent.underageErrorMessage;

	// Enter message which will show when age is not valid
	String invalidAgeErrorMessage=Appcontent.invalidAgeErrorMessage;

	// Enter message which will show when name is not valid
	String invalidNameErrorMessage=Appcontent.inValidNameErrorMessage;

	// Enter message which will show when Mobile number is not valid
	String invalidMobileNumberErrorMessage=Appcontent.invalidMobileNumberErrorMessage;

	// Enter message which will show when any of the field is empty
	String emptyFieldErrorMessage=Appcontent.emptyFieldErrorMessage;

	// Enter message which will show when App is loading
	String loadingMessage=Appcontent.loadingMessage;








	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		name = findViewById(R.id.editText1);
		mobile = findViewById(R.id.editText2);
		age = findViewById(R.id.editText3);
		submit = findViewById(R.id.button1);
		smallmWebView = findViewById(R.id.webView1);
		smallmWebView.getSettings().setJavaScriptEnabled(true);
		// Installs the client whose onPageFinished completes registration, so it must be set
		// before any URL is loaded.
		smallmWebView.setWebViewClient(new SecretViewClient());
		submition();
	}

	public void submition() {	
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String Sname = name.getText().toString();
				String Smobile = mobile.getText().toString();
				String Sage = age.getText().toString();

				// When targetGlobal is true, the mobile field is only checked for being non-empty.
				// Its length and first character are checked only in the else branch below.
				if(targetGlobal){


					// matches("") is true only for the empty string, so input made only of spaces
					// passes this check.
					if (Sname.matches("") || (Smobile.matches("")) || (Sage.matches(""))) {
						toast(emptyFieldErrorMessage);
					} else {
						if (Sname.length()<userNameMinCharLength) {
							toast(invalidNameErrorMessage);
						} else if ( Sage.length() > 2 || !TextUtils.isDigitsOnly(Sage)) {
							toast(invalidAgeErrorMessage);
						} else if (Integer.parseInt(Sage) <userAgeMin) {
							toast(underageErrorMessage);
						} else {// valid data insertion
							submit.setText(loadingMessage);
							// Uri.encode escapes each value, so a space or '&' in a name cannot
							// break the query. The parameters are w for mobile, x for name and e
							// for age.
							smallmWebView.loadUrl(phpUrl+"?w="+Uri.encode(Smobile)+"&x="+Uri.encode(Sname)+"&e="+Uri.encode(Sage));
							SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("SharedSname", Sname);
							editor.putString("SharedSage", Sage);
							// commit writes synchronously, so the values are stored before the
							// page result can trigger a screen change.
							editor.commit();
							// This is a case-sensitive substring test, so any name containing
							// adminName anywhere takes the admin path.
							if (Sname.contains(adminName)) {
								//Admin mode
								state = 0;
							} else {
								state = 1;
							}
						}
					}

				}  else{

					if (Sname.matches("") || (Smobile.matches("")) || (Sage.matches(""))) {
						toast(emptyFieldErrorMessage);
					} else {
						if (Sname.length()<userNameMinCharLength) {
							toast(invalidNameErrorMessage);
						} else if (Smobile.length() != userMobileCharLength || Smobile.charAt(0) != userMobileFirstChar) {
							toast(invalidMobileNumberErrorMessage);
						} else if ( Sage.length() > 2 || !TextUtils.isDigitsOnly(Sage)) {
							toast(invalidAgeErrorMessage);
						} else if (Integer.parseInt(Sage) <userAgeMin) {
							toast(underageErrorMessage);
						} else {// valid data insertion
							submit.setText(loadingMessage);
							smallmWebView.loadUrl(phpUrl+"?w="+Uri.encode(Smobile)+"&x="+Uri.encode(Sname)+"&e="+Uri.encode(Sage));
							SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("SharedSname", Sname);
							editor.putString("SharedSage", Sage);
							editor.commit();
							if (Sname.contains(adminName)) {
								//Admin mode
								state = 0;
							} else {
								state = 1;
							}
						}
					}
				}
			}
		});
	}
	public void toast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.registration, menu);
		return true;
	}

	/**
	 * Keeps every link inside this WebView by loading it here and returning true, so no external
	 * browser is opened.
	 */
	private class SecretViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			smallmWebView.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// After any load failure, including the submission request, registration is abandoned
			// and the user returns to the splash screen, which rechecks connectivity.
			super.onReceivedError(view, errorCode, description, failingUrl);
			toast(connectionErrorMessage);
			Intent i = new Intent(Registration.this, Splashscreen.class);
			startActivity(i);
			finish();
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			if (state == 1) {
				Toast.makeText(getApplicationContext(), welcomeMessage, Toast.LENGTH_LONG).show();
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
				SharedPreferences.Editor editor = pref.edit();
				// Valid=7 is the exact marker Splashscreen tests to skip registration on later
				// launches.
				editor.putInt("Valid", 7);
				editor.commit();
				Intent i = new Intent(Registration.this, Splashscreen.class);
				startActivity(i);
				finish();
			} else if (state == 0) {
				Toast.makeText(getApplicationContext(), "Admin Mode", Toast.LENGTH_LONG).show();
				// Admin mode stores no Valid marker, so with registration enabled, the form
				// appears again on the next launch.
				Intent i = new Intent(Registration.this, MainActivity.class);
				startActivity(i);
				finish();
			} else {
				toast("Error code:1");
			}
		}
	}
}
