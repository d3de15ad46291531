/*
 * Bridges a View click on the dialog's negative button to the builder's DialogInterface listener,
 * passing the dialog and BUTTON_NEGATIVE.
 */
package com.cyratia.dc.customview;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final CustomDialog.CustomDialogBuilder builder;
	final CustomDialog dialog;

	NegativeClickListener(CustomDialog.CustomDialogBuilder builder,CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The builder's field is read on every click rather than copied at creation.
		builder.negativeListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
}
