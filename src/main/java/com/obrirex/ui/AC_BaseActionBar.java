package com.obrirex.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Activity with a support action bar; its home button goes back.
 */
public class AC_BaseActionBar extends AppCompatActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
