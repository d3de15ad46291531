/*
 * Builds intents that name a fragment class, a title and optional arguments. On creation it shows
 * that title in the toolbar and instantiates the fragment into the container. Permission results
 * go to the superclass first and then to each of the two optional listeners, when set.
 */
package com.obrirex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.obrirex.R;

/**
 * Activity hosting one fragment, given by class name, under a toolbar with a title.
 */
public class AC_ContainFGBase extends AC_Base {
	public static final String EXTRA_FRAGMENT = "fragment_name";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_BUNDLE = "bundle";

	private OnActivityForPermissionListener permissionListener;
	private PermissionResultListener permissionResultListener;

	public static Intent createIntent(Context context, String fgName, String title) {
		return buildIntent(context, fgName, title, null, AC_ContainFGBase.class);
	}

	public static Intent createIntent(Context context, String fgName, String title, Bundle bundle) {
		return buildIntent(context, fgName, title, bundle, AC_ContainFGBase.class);
	}

	/**
	 * Subclasses pass their own activity class here to reuse the same extras. The bundle extra is
	 * added only when non-null; otherwise getBundleExtra returns null and the fragment gets no
	 * arguments.
	 */
	protected static Intent buildIntent(Context context, String fgName, String title, Bundle bundle, Class<?> activity) {
		Intent intent = new Intent(context, activity);
		intent.putExtra(EXTRA_FRAGMENT, fgName);
		intent.putExtra(EXTRA_TITLE, title);
		if (bundle != null) {
			intent.putExtra(EXTRA_BUNDLE, bundle);
		}
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_contain_fg);
		initToolbar((Toolbar) findViewById(R.id.toolbar));
		((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
		// The fragment is created only on a fresh start; after recreation the fragment manager
		// restores the existing one, and adding another would stack two copies.
		if (savedInstanceState == null) {
			// Fragment.instantiate throws when the class name is missing or does not name an
			// instantiable Fragment subclass.
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
					getIntent().getBundleExtra(EXTRA_BUNDLE));
			// commitNow runs the transaction before onCreate returns, so the fragment exists for
			// the lifecycle calls that follow.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
		}
	}

	public void setOnActivityForPermissionListener(OnActivityForPermissionListener listener) {
		permissionListener = listener;
	}

	/**
	 * This overload shares the setter's name but stores the other listener type; setting one never
	 * clears the other.
	 */
	public void setOnActivityForPermissionListener(PermissionResultListener listener) {
		permissionResultListener = listener;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each listener receives every request code, so filtering is up to the listener.
		if (permissionListener != null) {
			permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		if (permissionResultListener != null) {
			permissionResultListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
