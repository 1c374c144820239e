/*
 * Lets the user edit quick recording settings, each widget stored under its own preference through
 * AppUtils.getPreferences(context). Building the view inflates the layout, sets the dialog title,
 * creates billingHelper, then runs initViews, which finds the widgets, attaches listeners, fills
 * the quality spinner and finally calls loadSettings to copy saved values into the widgets. Later
 * clicks, spinner picks and seek bar drags write back under the same keys that loadSettings reads.
 * The notification checkbox is gated by a flag that only the callback for a matching product id
 * sets to true. That callback is the one taking a String and an f.
 */
package com.garrelio.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.b.l;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.b.a.a.a.f;
import com.garrelio.customviews.TextThumbSeekBar;
import com.garrelio.main.R;
import com.garrelio.util.AppUtils;
import com.garrelio.util.Constants;

public class QuickSettingsFragment extends l implements
		View.OnClickListener, com.b.a.a.a.c.a {

	/**
	 * Assigned only in initViews, so these stay null until the view has been built.
	 */
	AppCompatCheckBox frontCamCheckBox, previewCheckBox, previewFullscreenCheckBox, stopNotifCheckBox, nightModeCheckBox, silentModeCheckBox;
	AppCompatSpinner qualitySpinner;
	TextThumbSeekBar transparencySeekBar;
	RelativeLayout previewSettingsLayout;
	AppCompatButton doneButton;
	Context context;
	View rootView;
	com.b.a.a.a.c billingHelper;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be set before initViews, because every findViewById there searches under
		// it.
		rootView = inflater.inflate(R.layout.layout_dialog_instant_video_settings, container, false);
		b().setTitle(k().getString(R.string.quick_settings_frag_title));
		// billingHelper is created before the listeners exist, so the stopNotif click case can
		// always use it.
		setupBilling();
		initViews();
		return rootView;
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		b().getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimation;
	}

	private void initViews() {
		// Cached here because loadSettings and onClick read and write preferences through this
		// field.
		context = j();
		frontCamCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.frontcam);
		previewCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.preview);
		stopNotifCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.stopNotif);
		nightModeCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.nightmode);
		silentModeCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.silentMode);
		previewFullscreenCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.preview_fullscreen);
		qualitySpinner = (AppCompatSpinner) rootView.findViewById(R.id.spinner);
		doneButton = (AppCompatButton) rootView.findViewById(R.id.doneButton);
		previewSettingsLayout = (RelativeLayout) rootView.findViewById(R.id.preview_settings);
		transparencySeekBar = (TextThumbSeekBar) rootView.findViewById(R.id.transparencyseekbar);
		frontCamCheckBox.setOnClickListener(this);
		previewCheckBox.setOnClickListener(this);
		stopNotifCheckBox.setOnClickListener(this);
		nightModeCheckBox.setOnClickListener(this);
		silentModeCheckBox.setOnClickListener(this);
		previewFullscreenCheckBox.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		transparencySeekBar.setOnSeekBarChangeListener(seekBarListener);
		// The adapter is attached before loadSettings, so its setSelection call has entries to
		// choose from.
		setupQualitySpinner();
		loadSettings();
	}

	private void loadSettings() {
		boolean isFrontCamEnabled = AppUtils.getPreferences(context).getBoolean("front_cam_pref");
		boolean isNightModeEnabled = AppUtils.getPreferences(context).getBoolean("night_mode_pref");
		boolean isPreviewEnabled = AppUtils.getPreferences(context).getBoolean("preview_pref");
		boolean isFullscreenPreviewEnabled = AppUtils.getPreferences(context).getBoolean("pref_show_prev");
		boolean isNotifEnabled = AppUtils.getPreferences(context).getBoolean(Constants.showRecordingNotifKey);
		int transparency = AppUtils.getPreferences(context).getInt("preview_tarnsp_pref");
		boolean isSilentModeEnabled = AppUtils.getPreferences(context).getBooleanOrDefault("silent_mode", true);

		// A stored 0 becomes 10, and that value is written back below, so a zero never persists
		// after this screen has loaded.
		if (transparency == 0)
			transparency = 10;
		int recordQualityValue = AppUtils.getPreferences(context).getInt("record_quality_pref");
		// With a version code of 112 or more, a stored index of 2 or higher resets to 0, while 0
		// and 1 are kept.
		if (AppUtils.getAppVersionCode(context) >= 112)
			if (recordQualityValue > 1) // quality entries above index 1 fall back to the first one
				recordQualityValue = 0;
		frontCamCheckBox.setChecked(isFrontCamEnabled);
		nightModeCheckBox.setChecked(isNightModeEnabled);
		previewCheckBox.setChecked(isPreviewEnabled);
		previewFullscreenCheckBox.setChecked(isFullscreenPreviewEnabled);
		qualitySpinner.setSelection(recordQualityValue);
		transparencySeekBar.setProgress(transparency);
		AppUtils.getPreferences(context).putInt("preview_tarnsp_pref",
				transparency);
		stopNotifCheckBox.setChecked(isNotifEnabled);
		silentModeCheckBox.setChecked(isSilentModeEnabled);
		// The preview sub-settings are usable only while preview is on; the preview click case
		// applies the same rule when the box is toggled.
		if (isPreviewEnabled)
			AppUtils.setViewGroupEnabled(true, previewSettingsLayout);
		else
			AppUtils.setViewGroupEnabled(false, previewSettingsLayout);
	}

	@Override
	public void onClick(View v) {
		// Each checkbox case stores the box's state after the click, under the same key that
		// loadSettings reads.
		switch (v.getId()) {
		case R.id.silentMode:
			AppUtils.getPreferences(context).putBoolean("silent_mode", ((AppCompatCheckBox) v).isChecked());
			break;
		case R.id.stopNotif:
			// Unless the unlock flag is true, the tap is undone: a box the user just ticked is
			// unticked again. The product id is then handed to billingHelper.
			if (AppUtils.getPreferences(context).getBoolean(
					"in_app_mainscreen_notifoff"))
				AppUtils.getPreferences(context).putBoolean(
						Constants.showRecordingNotifKey, ((AppCompatCheckBox) v).isChecked());
			else {
				((AppCompatCheckBox) v).setChecked(((AppCompatCheckBox) v).isChecked() == true ? false : true);
				billingHelper
						.a(j(), "inapp_product_2_id_notif_off_frommainscreen_922361");
			}
			break;
		case R.id.nightmode:
			AppUtils.getPreferences(context).putBoolean("night_mode_pref", ((AppCompatCheckBox) v).isChecked());
			break;
		case R.id.frontcam:
			AppUtils.getPreferences(context).putBoolean("front_cam_pref", ((AppCompatCheckBox) v).isChecked());
			break;
		case R.id.preview_fullscreen:
			AppUtils.getPreferences(context).putBoolean("pref_show_prev", ((AppCompatCheckBox) v).isChecked());
			break;
		case R.id.preview:
			AppUtils.getPreferences(context).putBoolean("preview_pref", ((AppCompatCheckBox) v).isChecked());
			if (((AppCompatCheckBox) v).isChecked())
				AppUtils.setViewGroupEnabled(true, previewSettingsLayout);
			else
				AppUtils.setViewGroupEnabled(false, previewSettingsLayout);
			break;
		case R.id.doneButton:
			a();
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches the spinner again, giving the same view that initViews already assigned.
	 */
	private void setupQualitySpinner() {
		qualitySpinner = (AppCompatSpinner) rootView.findViewById(R.id.spinner);
		qualitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the raw position, so loadSettings restores the same index unless the
				// version fallback applies.
				AppUtils.getPreferences(j())
						.putInt("record_quality_pref", position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(j(),
				android.R.layout.simple_spinner_dropdown_item, k().getStringArray(R.array.string_array_cam_profile));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		qualitySpinner.setAdapter(adapter);
	}

	private void setupBilling() {
		billingHelper = new com.b.a.a.a.c(j(),
				"YOUR_LICENSE_KEY", this);
	}

	@Override
	public void a(String productId, f details) {
		// Only this product id sets the flag that the stopNotif click case checks; any other id is
		// ignored.
		if (productId.equals("inapp_product_2_id_notif_off_frommainscreen_922361"))
			AppUtils.getPreferences(context).putBoolean(
					"in_app_mainscreen_notifoff", true);
	}

	@Override
	public void c_() {

	}

	@Override
	public void s() {
		super.s();
		// billingHelper exists only after the view has been built, so the check skips the call if
		// that never happened.
		if (billingHelper != null)
			billingHelper.c();
	}

	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		// Only when billingHelper.a returns false does the result go on to the superclass.
		if (!billingHelper.a(requestCode, resultCode, data))
			super.a(requestCode, resultCode, data);
	}

	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		// Starts false, so the setProgress call in loadSettings runs before any touch and raises
		// no warning.
		boolean isTracking=false;
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Saved only when a drag ends, not on every progress change.
			AppUtils.getPreferences(j()).putInt("preview_tarnsp_pref",
					seekBar.getProgress());
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isTracking=true;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// After a drag has begun, progress 9 shows the warning and progress 10 does not.
			if(progress<10&&isTracking)
			Snackbar.a(seekBar, a(R.string.seekbar_warning), Snackbar.LENGTH_SHORT).b();
		}
	};

	@Override
	public void d_() {

	}

	@Override
	public void a(int errorCode, Throwable error) {

	}
}
