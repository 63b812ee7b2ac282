/*
 * Starts the smartphone and tablet activities under Robolectric and reads the URL their WebView
 * last loaded to check the start page, the push id added to it, and the debug server dialog. Tests
 * not about the dialog first store a zero show flag so loading starts at once; the dialog tests
 * leave it unset and drive the dialog's fields and OK button.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telbero.android.app.SGApplication;
import com.telbero.android.app12792.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SGActivityMainTest {
	private static final String START_PAGE = "https://api.shop.example/app?appIdentifier=12792";

	@Test
	public void smartphoneScreenLoadsStartPage() {
		assertLoadsStartPage(SGActivitySmartphone.class, R.id.flMainContentSmartphone,
				R.id.sgSplashScreenContainerSmartphone, R.id.flNavigationBarSmartphone);
	}

	@Test
	public void tabletScreenLoadsStartPage() {
		assertLoadsStartPage(SGActivityTablet.class, R.id.flMainContentTablet,
				R.id.sgSplashScreenContainerTablet, R.id.flNavigationBarTablet);
	}

	@Test
	public void pushIntentLoadsStartPageWithItsId() {
		skipServerDialog();
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), SGActivitySmartphone.class);
		final org.robolectric.android.controller.ActivityController<SGActivitySmartphone> controller =
				Robolectric.buildActivity(SGActivitySmartphone.class, intent.putExtra("telbero", "7")).setup();
		// The push id follows appIdentifier as the telbero parameter, in the order startLoading
		// adds them.
		assertEquals(START_PAGE + "&telbero=7", loadedUrl(controller.get()));

		// a push tapped while the screen is on top
		controller.newIntent(new Intent(intent).putExtra("telbero", "8"));
		// onNewIntent replaces the activity's intent before loading again, so the new id 8 is used
		// instead of 7.
		assertEquals(START_PAGE + "&telbero=8", loadedUrl(controller.get()));
	}

	@Test
	public void serverDialogLoadsFromTypedServerAndLaterStartsApplyIt() {
		final SGActivitySmartphone first = Robolectric.setupActivity(SGActivitySmartphone.class);
		// With no stored flag the dialog shows and nothing loads until OK.
		assertNull(loadedUrl(first));
		// Children are read by index in the order the dialog adds them: server URL, app
		// identifier, checkbox.
		final ViewGroup fields = dialogFields(first);
		((EditText) fields.getChildAt(0)).setText("http://localhost:8080/");
		((EditText) fields.getChildAt(1)).setText("42");
		((CheckBox) fields.getChildAt(2)).setChecked(false);
		clickOk(first);
		assertEquals("http://localhost:8080/app?appIdentifier=42", loadedUrl(first));

		// a new process starts from the build's values and applies the saved ones
		((SGApplication) RuntimeEnvironment.getApplication()).onCreate();
		final SGActivitySmartphone next = Robolectric.setupActivity(SGActivitySmartphone.class);
		// The unchecked box saved a zero flag, so no dialog appears on the next start.
		assertNull(next.getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog"));
		// Loading happens at once, using the values the first dialog saved.
		assertEquals("http://localhost:8080/app?appIdentifier=42", loadedUrl(next));
	}

	@Test
	public void serverDialogWithEmptyFieldsKeepsBuildValues() {
		final SGActivitySmartphone activity = Robolectric.setupActivity(SGActivitySmartphone.class);
		// Both fields keep their empty defaults, so neither setter replaces anything and the
		// build's start page loads.
		clickOk(activity);
		assertEquals(START_PAGE, loadedUrl(activity));
	}

	private void assertLoadsStartPage(final Class<? extends SGActivityMain> screen, final int content,
			final int splash, final int navigationBar) {
		skipServerDialog();
		final SGActivityMain activity = Robolectric.setupActivity(screen);
		final WebView webView = (WebView) ((ViewGroup) activity.findViewById(content)).getChildAt(0);
		final View splashView = activity.findViewById(splash);
		assertEquals(START_PAGE, loadedUrl(activity));
		assertEquals(View.VISIBLE, splashView.getVisibility());

		// The WebView client is called by hand, as if the page had finished loading.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, START_PAGE);
		assertEquals(View.GONE, splashView.getVisibility());
		final TextView title = (TextView) ((ViewGroup) activity.findViewById(navigationBar)).getChildAt(0);
		assertEquals(webView.getTitle(), title.getText().toString());
	}

	private static void skipServerDialog() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("show_server_config_dialog", 0).commit();
	}

	private static String loadedUrl(final SGActivityMain activity) {
		final ViewGroup content = activity.findViewById(activity instanceof SGActivityTablet
				? R.id.flMainContentTablet : R.id.flMainContentSmartphone);
		// The WebView is the first child that setUpLayout added to the content container; the URL
		// is null while nothing has loaded.
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	private static AlertDialog dialog(final SGActivityMain activity) {
		return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("SGServerConfigDialog")).getDialog();
	}

	private static ViewGroup dialogFields(final SGActivityMain activity) {
		return (ViewGroup) shadowOf(dialog(activity)).getView();
	}

	private static void clickOk(final SGActivityMain activity) {
		dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
