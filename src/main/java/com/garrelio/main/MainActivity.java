/*
 * Hosts the schedule screen and opens quick settings as a dialog from its single menu item.
 */
package com.garrelio.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.garrelio.details.QuickSettingsFragment;
import com.garrelio.details.ScheduleRecordingFragment;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start: after recreation the fragment manager restores the existing
		// fragment, and adding it again would stack a second one.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().add(android.R.id.content, new ScheduleRecordingFragment()).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.quick_settings_frag_title);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item opens the dialog, because the menu holds only one item.
		new QuickSettingsFragment().show(getFragmentManager(), null);
		return true;
	}
}
