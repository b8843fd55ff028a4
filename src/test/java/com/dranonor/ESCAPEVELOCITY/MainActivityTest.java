/*
 * Drives MainActivity under Robolectric and checks its saved-page restore, in-app link handling,
 * back navigation, error toast, rate dialog and options menu against the app's configuration
 * values. JUnit makes a new instance per test, so each test starts with a freshly set-up activity
 * in main. Several tests rebuild main to simulate a later launch, which is why the WebView helpers
 * look it up again each time.
 */
package com.dranonor.ESCAPEVELOCITY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.telmevia.fructoswiss.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup runs onCreate, which loads the first URL and may already show the rate dialog that
	 * rateDialogOnLaunchUntilRated reads.
	 */
	private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	private WebView webView() {
		return main.findViewById(R.id.webView1);
	}

	private ShadowWebView web() {
		return shadowOf(webView());
	}

	@Test
	public void firstPageIsWebUrlThenTheLastPageSaved() {
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		// The splash screen needs 4 simulated seconds before it starts MainActivity; that started
		// intent is then used to build main, as on a real launch.
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		assertEquals("http://obstgarten.example", web().getLastLoadedUrl());
		// Calling onPageFinished directly saves LastUrl. The rebuilt activity then opens that
		// page, which holds only while saveLastUrl is set.
		web().getWebViewClient().onPageFinished(webView(), "http://obstgarten.example/beitrag/1");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("http://obstgarten.example/beitrag/1", web().getLastLoadedUrl());
	}

	@Test
	public void linkLoadsInsideAndBackGoesThroughPages() {
		// The shadow history is not filled by loadUrl, so entries are pushed by hand; two entries
		// allow exactly one goBack.
		web().pushEntryToHistory(web().getLastLoadedUrl());
		assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(webView(), "http://obstgarten.example/a"));
		assertEquals("http://obstgarten.example/a", web().getLastLoadedUrl());
		web().pushEntryToHistory("http://obstgarten.example/a");
		// No outside activity was started, so links stay inside the app in this configuration.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web().getGoBackInvocations());
		assertFalse(webView().canGoBack());
		// With one history entry left, canGoBack is false, so this back press is not consumed by
		// the WebView and the goBack count stays 1.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web().getGoBackInvocations());
	}

	@Test
	public void loadErrorToasts() {
		web().getWebViewClient().onReceivedError(webView(), -2, "host lookup", "http://obstgarten.example");
		assertEquals("Keine Verbindung - Sorry", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateDialogOnLaunchUntilRated() {
		// A dialog right after the first setup means the configured launch threshold is already
		// reached on launch one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// "Later" starts nothing and leaves Rated unset, so the next launch shows the dialog
		// again.
		assertNull(shadowOf(main).getNextStartedActivity());

		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=com.obstgartenapps.OBSTGARTEN", shadowOf(main).getNextStartedActivity().getDataString());

		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// After rating, a third launch shows no new dialog, so the latest one is still the earlier
		// object.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void optionMenuShownTopBarHiddenAndEachItemWorks() {
		// A PopupMenu supplies a real Menu to inflate into without an action bar.
		Menu menu = new PopupMenu(main, webView()).getMenu();
		assertTrue(main.onCreateOptionsMenu(menu));
		for (int id : new int[] {R.id.share, R.id.refresh, R.id.contact}) {
			assertFalse(menu.findItem(id).isVisible());
		}
		for (int id : new int[] {R.id.info, R.id.rate, R.id.website}) {
			assertTrue(menu.findItem(id).isVisible());
		}

		ShadowActivity activity = shadowOf(main);

		// clickMenuItem dispatches to onOptionsItemSelected even for the items hidden above, so
		// the top-bar actions are exercised too.
		activity.clickMenuItem(R.id.info);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Obstgarten", shadowOf(info).getTitle());
		assertEquals("http://obstgarten.example", shadowOf(info).getMessage());
		activity.clickMenuItem(R.id.rate);
		assertEquals("market://details?id=com.obstgartenapps.OBSTGARTEN", activity.getNextStartedActivity().getDataString());
		activity.clickMenuItem(R.id.website);
		Intent website = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://obstgarten.example", website.getDataString());

		activity.clickMenuItem(R.id.share);
		// The share intent is wrapped in a chooser; the inner intent is carried in EXTRA_INTENT.
		Intent share = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The expected text shows that shareUrl is configured as "null" here, so the store link is
		// appended.
		assertEquals("Die Obstgarten App jetzt im Play Store: https://play.google.com/store/apps/details?id=com.obstgartenapps.OBSTGARTEN",
				share.getStringExtra(Intent.EXTRA_TEXT));
		activity.clickMenuItem(R.id.refresh);
		assertEquals(1, web().getReloadInvocations());
		activity.clickMenuItem(R.id.contact);
		assertEquals("http://obstgarten.example/beitrag/rezepte", web().getLastLoadedUrl());
	}
}
