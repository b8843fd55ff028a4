/*
 * Holds the app's fixed settings as public static constants: the target URLs, the user-facing
 * messages, the registration validation limits and the feature switches. Other activities read
 * them instead of hard-coding values. Registration copies the validation limits, messages, admin
 * name and phpUrl into its own fields. Splashscreen reads registrationActive to choose between
 * registration and the main screen on a first launch. The static final String, int, char and
 * boolean fields are compile-time constants, so Java inlines them into each class that uses them,
 * and a change takes effect only when those classes are recompiled. The Boolean-typed fields are
 * not compile-time constants and are read at run time.
 */
package com.dranonor.ESCAPEVELOCITY;

/**
 * Nothing here is computed; each value is consumed elsewhere, and several depend on each other.
 * targetGlobal being true makes Registration skip the mobile checks, so userMobileCharLength and
 * userMobileFirstChar only matter when it is false. With length 8 and first char '9', "91234567"
 * passes while "81234567" and "9123456" are rejected. userAgeMin 18 rejects age "17". Ages of
 * three or more digits are always rejected regardless of this minimum. Because registrationActive
 * is false, Splashscreen sends first-time users straight to MainActivity, so the Registration
 * limits are never reached on that path.
 */
public class Appcontent {

	// =================================================================================================
	// APP CONFIGURATION
	// =================================================================================================


	// Add Name of Admin
	public static final String adminName="gartenadmin";

	// =================================================================================================
	// ADMOB CONFIGURATION
	// =================================================================================================

	// Enter Admob Banner ID
	public static final String admobBannerID="Add you banner ID";

	//Enter Admob Interstitial ID
	public static final String admobInterstitialID="Add your Interstitial ID";

	// App Name
	public static final String appName="Obstgarten";

	// Enter message which will show when App do not have internet connectivity
	public static final String connectionErrorMessage="Keine Verbindung - Sorry";

	// Enter URL you want to Contact Us link or help/support link
	public static final String contactUrl="http://obstgarten.example/beitrag/rezepte";

	// Enter message which will show when any of the field is empty
	public static final String emptyFieldErrorMessage="please enter all fields";

	// Enter message which will show when name is not valid
	public static final String inValidNameErrorMessage="please enter valid name";

	// Enter message which will show when age is not valid
	public static final String invalidAgeErrorMessage="please enter valid age";

	// Enter message which will show when Mobile number is not valid
	public static final String invalidMobileNumberErrorMessage="please enter valid mobile number";

	// Enter message which will show when App is loading
	public static final String loadingMessage="Ich lade...";

	// Package Name
	public static final String packageName="com.obstgartenapps.OBSTGARTEN";

	// Enter URL you want to open inside the APP Admin
	public static final String phpUrl="https://obstgarten.example/my-account";

	// =================================================================================================
	// RATE DIALOG CONFIGURATION
	// =================================================================================================

	// If you want to activate show rate dialog than change it to 'true'
	public static final boolean rateActive=true;

	// IF you want user registration enter below key as true or false
	public static final boolean registrationActive=false;

	// Whether the last opened URL is saved
	public static final boolean saveLastUrl=true;

	// Enter message you want to send in share action
	public static final String shareMessage="Die Obstgarten App jetzt im Play Store: ";

	// Enter URL you want to share
	public static final String shareUrl="null";

	// If you want to open website globally keep value true.
	public static final boolean targetGlobal=true;	

	// Enter message which will show when age is below the minimum age
	public static final String underageErrorMessage="Under age are not allowed to register";

	// Age is 18 put below integer 18
	public static final int userAgeMin=18;

	// Required length of the mobile number
	public static final int userMobileCharLength=8;

	// If users mobile has to start with 9 enter 9, if no enter 0
	public static final char userMobileFirstChar='9';

	// User name length
	public static final int userNameMinCharLength=3;

	// When app will launch how many times user can see the rate dialog (Number of times)
	public static final int usesBeforeRateLaunch=1;

	// Enter your URL
	public static final String webUrl="http://obstgarten.example";

	// Enter welcome message
	public static final String welcomeMessage="Obstgarten wird geladen.";


	// =================================================================================================
	// APP BEHAVIOUR
	// =================================================================================================

	// This will make app one page app(Only one page will be open rest will be ignore and open in browser)
	// If your app do not have any other page than change it to 'true'
	public static final Boolean onePageApp=false;

	// =================================================================================================
	// ADMOB
	// =================================================================================================
	//Admob Banner Active Value true or false
	public static final Boolean admobBannerActive=false;

	//Admob Interstitial Active Value true or false
	public static final Boolean admobInterstitialActive=true;	



	// =================================================================================================
	// APP LAYOUT
	// =================================================================================================
	//IF you want top bar active ( Top bar contains Share, Refresh and contact us) than change it to 'true'
	public static final Boolean topBarActive=false;

	//IF you want option menu active ( option menu contains info, rate us, website etc) than change it to 'true'
	public static final Boolean optionMenuActive=true;

}
