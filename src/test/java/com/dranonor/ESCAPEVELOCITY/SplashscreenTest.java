/*
 * Checks the splash screen's timed hand-off. splash sets registrationActive before setup so that
 * onCreate sees it, and after4s advances the main looper 4 seconds and returns the class of the
 * next started screen. Across the tests, the next screen depends on the registration flag, the
 * stored Valid value and whether a network is active.
 */
package com.dranonor.ESCAPEVELOCITY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Splashscreen splash(boolean registrationActive) {
		ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class);
		// get() creates the activity before onCreate runs, which lets the flag be set before
		// setup.
		controller.get().registrationActive = registrationActive;
		return controller.setup().get();
	}

	private String after4s(Splashscreen splash) {
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Null when nothing was started, as in the no-network case.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void launcherShowsSplashFor4sThenMainActivity() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Splashscreen.class.getName(), launch.getComponent().getClassName());
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class, launch).setup().get();
		// Nothing has started at 3.9 seconds, so the hand-off happens between 3.9 and 4 seconds.
		ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), after4s(splash));
	}

	@Test
	public void registrationActiveStartsRegistrationUntilRegistered() {
		assertEquals(Registration.class.getName(), after4s(splash(true)));
		// Storing Valid 7 marks the user as registered, so the same flag now leads to
		// MainActivity.
		context.getSharedPreferences("MyPref", 0).edit().putInt("Valid", 7).commit();
		assertEquals(MainActivity.class.getName(), after4s(splash(true)));
	}

	@Test
	public void withoutNetworkToastsAndCloses() {
		// A null active network is what the splash treats as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(after4s(splash(false)));
		assertEquals("Keine Verbindung - Sorry", ShadowToast.getTextOfLatestToast());
	}
}
