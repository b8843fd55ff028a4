/*
 * Hosts one WebView that shows the configured site, reopens the last finished page when
 * Appcontent.saveLastUrl is set, and asks for a store rating after enough launches. onCreate reads
 * the "MyPref" preferences that MainViewClient.onPageFinished and rate() write, so the keys
 * LastUrl, Launches and Rated tie those three together. Clicked links pass through MainViewClient,
 * which sends them either to another app or back into the same WebView. The back key walks the
 * WebView history before leaving the activity, and the options menu's groups are shown according
 * to Appcontent flags.
 */
package com.dranonor.ESCAPEVELOCITY;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telmevia.fructoswiss.R;

public class MainActivity extends Activity {

	/**
	 * Set in onCreate and used by the key, menu and client callbacks, so all of them rely on
	 * onCreate having run first.
	 */
	private WebView mWebView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mWebView = findViewById(R.id.webView1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// The client is set before the first loadUrl, so the first page is also saved as LastUrl
		// and its links are routed through shouldOverrideUrlLoading.
		mWebView.setWebViewClient(new MainViewClient());
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// With saveLastUrl set and nothing saved yet, getString falls back to webUrl; once any
		// page has finished loading, the saved URL wins on the next start.
		mWebView.loadUrl(Appcontent.saveLastUrl ? pref.getString("LastUrl", Appcontent.webUrl) : Appcontent.webUrl);
		if (Appcontent.rateActive && !pref.getBoolean("Rated", false)) {
			// For example, a stored count of 2 becomes 3. "Later" never resets the count, so every
			// later launch at or past usesBeforeRateLaunch shows the dialog again until Rated is
			// true.
			int launches = pref.getInt("Launches", 0) + 1;
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("Launches", launches);
			editor.commit();
			if (launches >= Appcontent.usesBeforeRateLaunch) {
				new AlertDialog.Builder(this)
						.setTitle(Appcontent.appName)
						.setMessage("Do you like " + Appcontent.appName + "? Please rate it.")
						.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								rate();
							}
						})
						.setNegativeButton("Later", null)
						.show();
			}
		}
	}

	// Opens the store page; the rate dialog is not shown again.
	public void rate() {
		// Rated is committed before the store is opened, so the next onCreate skips the whole
		// launch count.
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit();
		editor.putBoolean("Rated", true);
		editor.commit();
		browse("market://details?id=" + Appcontent.packageName);
	}

	/**
	 * Hands any URL to whatever app handles ACTION_VIEW for it; it is used for the store, the
	 * website and, in one-page mode, every clicked link.
	 */
	public void browse(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void toast(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history; otherwise default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		menu.setGroupVisible(R.id.topBar, Appcontent.topBarActive);
		menu.setGroupVisible(R.id.optionMenu, Appcontent.optionMenuActive);
		// Returning false keeps the menu from being shown when both groups are hidden.
		return Appcontent.topBarActive || Appcontent.optionMenuActive;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// shareUrl is compared with the literal text "null", not a null reference; in that
			// case a store web link built from packageName is appended instead.
			share.putExtra(Intent.EXTRA_TEXT, Appcontent.shareMessage + ("null".equals(Appcontent.shareUrl)
					? "https://play.google.com/store/apps/details?id=" + Appcontent.packageName : Appcontent.shareUrl));
			startActivity(Intent.createChooser(share, "Share"));
			return true;
		case R.id.refresh:
			mWebView.reload();
			return true;
		case R.id.contact:
			mWebView.loadUrl(Appcontent.contactUrl);
			return true;
		case R.id.info:
			// The info dialog shows the start URL, not the page currently open.
			new AlertDialog.Builder(this).setTitle(Appcontent.appName).setMessage(Appcontent.webUrl)
					.setPositiveButton("OK", null).show();
			return true;
		case R.id.rate:
			rate();
			return true;
		case R.id.website:
			browse(Appcontent.webUrl);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class MainViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true in both branches stops the WebView from loading the link on its own.
			// The link either leaves for another app or is loaded here explicitly.
			if (Appcontent.onePageApp) {
				browse(url);
			} else {
				mWebView.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			toast(Appcontent.connectionErrorMessage);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Every finished page overwrites LastUrl, and onCreate reads it on the next start.
			SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit();
			editor.putString("LastUrl", url);
			editor.commit();
		}
	}
}
