package com.telbero.android.lib.view.custom.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbero.android.app.AppPreferences;
import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.core.SdkSetup;

/**
 * Lets a tester of a debug build choose the shop server and app identifier before loading starts.
 */
public class SGServerConfigDialog extends DialogFragment {
	private EditText serverUrlField;
	private EditText appIdentifierField;
	private CheckBox showAtNextStartBox;

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Context context = getActivity();
		serverUrlField = new EditText(context);
		serverUrlField.setHint("Server URL");
		serverUrlField.setText(AppPreferences.getInstance().getString("sg_api_server_url", ""));
		appIdentifierField = new EditText(context);
		appIdentifierField.setHint("App identifier");
		appIdentifierField.setText(AppPreferences.getInstance().getString("sg_app_identifier", ""));
		showAtNextStartBox = new CheckBox(context);
		showAtNextStartBox.setText("Show at next start");
		showAtNextStartBox.setChecked(true);

		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(serverUrlField);
		layout.addView(appIdentifierField);
		layout.addView(showAtNextStartBox);

		// Loading starts only from OK, so the dialog can't be dismissed otherwise.
		setCancelable(false);
		return new AlertDialog.Builder(context).setTitle("Server configuration").setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						applyAndLoad();
					}
				}).create();
	}

	/**
	 * Saves and applies the entered values, then starts the activity's loading.
	 */
	private void applyAndLoad() {
		final String serverUrl = serverUrlField.getText().toString().trim();
		final String appIdentifier = appIdentifierField.getText().toString().trim();
		AppPreferences.getInstance().edit()
				.putString("sg_api_server_url", serverUrl)
				.putString("sg_app_identifier", appIdentifier)
				.putInt("show_server_config_dialog", showAtNextStartBox.isChecked() ? 1 : 0).apply();
		setServerUrl(getActivity(), serverUrl);
		setAppIdentifier(appIdentifier);
		((ActivityController) getActivity()).startLoading();
	}

	/**
	 * Makes a non-empty URL the API URL; an empty one keeps the build's.
	 */
	public static void setServerUrl(final Context context, final String serverUrl) {
		if (!TextUtils.isEmpty(serverUrl)) {
			SdkSetup.setApiUrl(serverUrl);
		}
	}

	/**
	 * Makes a non-empty identifier the app identifier; an empty one keeps the build's.
	 */
	public static void setAppIdentifier(final String appIdentifier) {
		if (!TextUtils.isEmpty(appIdentifier)) {
			SdkSetup.setAppIdentifier(appIdentifier);
		}
	}
}
