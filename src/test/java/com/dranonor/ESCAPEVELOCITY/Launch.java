/*
 * Walks the app's launch chain and prints each screen. Starting from the launcher intent, each
 * activity is built and set up, its view tree is printed, and any latest dialog is reported. The
 * main looper is then advanced 4 seconds and any toast is printed. The walk follows the next
 * started activity only while the current one is finishing; show recurses through the view tree to
 * print web pages and labelled text fields.
 */
package com.dranonor.ESCAPEVELOCITY;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (see README): starts the launcher activity as Android would,
 * follows the screens it moves on to and prints what each shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The walk ends when no activity was started or the intent names no component.
		while (intent != null && intent.getComponent() != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			System.out.println("== " + screen.getSimpleName() + " (" + activity.getTitle() + ")");
			show(activity.getWindow().getDecorView());
			// The latest dialog is kept across screens in one run, so a dialog from an earlier
			// screen may be printed again.
			if (ShadowAlertDialog.getLatestAlertDialog() != null) {
				System.out.println("   dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			}
			// Four seconds of simulated time let delayed posts such as the splash timer run before
			// the next started activity is read.
			ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
			}
			// An activity that stays open ends the walk, even if it started another one.
			intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
		}
	}

	private static void show(View view) {
		// WebView is itself a ViewGroup, so it is checked first to print its URL instead of
		// walking its children.
		if (view instanceof WebView) {
			System.out.println("   web page: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof TextView && view.getId() != View.NO_ID) {
			TextView text = (TextView) view;
			System.out.println("   " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
