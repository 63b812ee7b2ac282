package com.telbero.android.view;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.core.SdkSetup;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

/**
 * Base of the smartphone and tablet activities: shows the shop's web front end in the content
 * container below a navigation bar with the page title.
 */
public abstract class SGActivityMain extends FragmentActivity implements ActivityController {
	protected FrameLayout mainContentContainer;
	protected FrameLayout navigationBarContainer;
	protected FrameLayout menuBarContainer;
	protected FrameLayout scannerContainer;
	protected ViewGroup navigationBarAndContentContainer;
	protected SGSplashScreenContainer splashScreenContainer;
	protected SGInterjectionOverlay pushOverlayContainer;
	private WebView contentView;
	private TextView titleView;

	/**
	 * Sets the start state of the bound containers: splash shown, push overlay and scanner hidden.
	 */
	protected void initViews() {
		splashScreenContainer.setVisibility(View.VISIBLE);
		pushOverlayContainer.setVisibility(View.GONE);
		scannerContainer.setVisibility(View.GONE);
	}

	/**
	 * Puts the content view and the navigation bar title into their containers.
	 */
	protected void setUpLayout() {
		contentView = new WebView(this);
		mainContentContainer.addView(contentView);
		titleView = new TextView(this);
		navigationBarContainer.addView(titleView);
	}

	/**
	 * Hides the splash and shows the page title once a page has loaded.
	 */
	protected void setUpControllers() {
		contentView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, final String url) {
				splashScreenContainer.setVisibility(View.GONE);
				titleView.setText(view.getTitle());
			}
		});
	}

	/**
	 * Loads the shop's start page, with the push id when the intent carries one.
	 */
	@Override
	public void startLoading() {
		final Uri.Builder builder = Uri.parse(SdkSetup.getApiUrl() + SdkSetup.getCodeBase()).buildUpon()
				.appendQueryParameter("appIdentifier", SdkSetup.getAppIdentifier());
		final String notificationId = getIntent().getStringExtra("telbero");
		if (notificationId != null) {
			builder.appendQueryParameter("telbero", notificationId);
		}
		contentView.loadUrl(builder.build().toString());
	}

	/**
	 * A push opened while this activity is on top arrives here: loads the page for it.
	 */
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		startLoading();
	}
}
