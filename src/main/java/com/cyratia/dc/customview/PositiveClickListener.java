/*
 * Forwards a click on the positive button to the builder's positive listener with the dialog and
 * BUTTON_POSITIVE; it does not dismiss the dialog itself.
 */
package com.cyratia.dc.customview;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final CustomDialog.CustomDialogBuilder builder;
	final CustomDialog dialog;

	PositiveClickListener(CustomDialog.CustomDialogBuilder builder,CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Looked up on each click, so it follows the builder's current positiveListener.
		builder.positiveListener.onClick(dialog,
				DialogInterface.BUTTON_POSITIVE);
	}
}
