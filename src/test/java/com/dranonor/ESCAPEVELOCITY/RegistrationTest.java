/*
 * Specifies the registration screen's behaviour through its views: three text fields are filled
 * and the button is clicked. The rejection messages come back as toasts in a fixed order, and a
 * valid form loads an account URL carrying the inputs, saving name and age. Loading results then
 * decide the next screen: a finished page stores Valid 7 and restarts the splash, an admin name
 * opens MainActivity directly, and a load error restarts the splash.
 */
package com.dranonor.ESCAPEVELOCITY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.telmevia.fructoswiss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	/**
	 * Built per test instance, so every test starts with empty fields and no page loaded.
	 */
	private final Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
	private final WebView webView = registration.findViewById(R.id.webView1);
	private final ShadowWebView web = shadowOf(webView);

	private String submit(String name, String mobile, String age) {
		((EditText) registration.findViewById(R.id.editText1)).setText(name);
		((EditText) registration.findViewById(R.id.editText2)).setText(mobile);
		((EditText) registration.findViewById(R.id.editText3)).setText(age);
		registration.findViewById(R.id.button1).performClick();
		// Returns the latest toast, which may come from an earlier submit if this one raised none.
		return ShadowToast.getTextOfLatestToast();
	}

	private String nextScreen() {
		assertTrue(registration.isFinishing());
		return shadowOf(registration).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void rulesGiveTheirMessages() {
		// The empty-field rule is checked before any other rule.
		assertEquals("please enter all fields", submit("", "91234567", "30"));
		assertEquals("please enter valid name", submit("Al", "91234567", "30"));
		assertEquals("please enter valid age", submit("Alice", "91234567", "100"));
		// An eleven-digit age gets the age message rather than failing some other way.
		assertEquals("please enter valid age", submit("Alice", "91234567", "12345678901"));
		assertEquals("Under age are not allowed to register", submit("Alice", "91234567", "17"));
		// None of the rejected forms loads a page.
		assertNull(web.getLastLoadedUrl());
	}

	@Test
	public void mobileRuleWhenNotGlobal() {
		// With targetGlobal off, the mobile number must also pass a check; the number lengths and
		// leading digits used below show cases that fail and one that passes.
		registration.targetGlobal = false;
		assertEquals("please enter valid mobile number", submit("Alice", "9123456", "30"));
		assertEquals("please enter valid mobile number", submit("Alice", "81234567", "30"));
		assertEquals("please enter valid age", submit("Alice", "91234567", "12345678901"));
		assertNull(web.getLastLoadedUrl());
		submit("Alice", "91234567", "30");
		// The w, x and e query parameters carry mobile, name and age.
		assertEquals("https://obstgarten.example/my-account?w=91234567&x=Alice&e=30", web.getLastLoadedUrl());
	}

	@Test
	public void validInputLoadsPhpUrlAndSaves() {
		// With the global target, a mobile number with a plus sign and a space is accepted.
		submit("Anna Muster", "+41 79", "30");
		assertEquals("Ich lade...", ((Button) registration.findViewById(R.id.button1)).getText().toString());
		// Spaces are encoded as %20 and the plus sign as %2B.
		assertEquals("https://obstgarten.example/my-account?w=%2B41%2079&x=Anna%20Muster&e=30", web.getLastLoadedUrl());
		SharedPreferences pref = registration.getSharedPreferences("MyPref", 0);
		assertEquals("Anna Muster", pref.getString("SharedSname", null));
		assertEquals("30", pref.getString("SharedSage", null));
	}

	@Test
	public void pageFinishedRegistersAndRestartsSplash() {
		submit("Anna", "91234567", "30");
		web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
		assertEquals("Obstgarten wird geladen.", ShadowToast.getTextOfLatestToast());
		// 7 is the Valid value that SplashscreenTest treats as registered.
		assertEquals(7, registration.getSharedPreferences("MyPref", 0).getInt("Valid", 0));
		assertEquals(Splashscreen.class.getName(), nextScreen());
	}

	@Test
	public void adminNameStartsMainActivity() {
		submit("gartenadmin", "91234567", "30");
		web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
		assertEquals("Admin Mode", ShadowToast.getTextOfLatestToast());
		// The admin name skips storing Valid and opens MainActivity instead of the splash.
		assertEquals(0, registration.getSharedPreferences("MyPref", 0).getInt("Valid", 0));
		assertEquals(MainActivity.class.getName(), nextScreen());
	}

	@Test
	public void loadErrorToastsAndRestartsSplash() {
		submit("Anna", "91234567", "30");
		web.getWebViewClient().onReceivedError(webView, -2, "host lookup", web.getLastLoadedUrl());
		assertEquals("Keine Verbindung - Sorry", ShadowToast.getTextOfLatestToast());
		assertEquals(Splashscreen.class.getName(), nextScreen());
	}
}
