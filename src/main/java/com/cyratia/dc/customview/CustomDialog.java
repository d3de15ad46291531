/*
 * Builds a themed dialog from the dialog_normal_layout resource through a nested builder. The
 * builder's setters only store a title, a message, button labels with their listeners and an
 * optional custom view. create() then inflates the layout, fills in or hides each part according
 * to what was set, and wires the buttons through PositiveClickListener and NegativeClickListener,
 * which call back into the builder's listeners. Each create() call returns a new dialog built from
 * the builder's current state.
 */
package com.cyratia.dc.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratia.dc.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Every setter returns the builder for chaining, and a later call for the same part replaces
	 * the earlier value; for example, setTitle(String) after setTitle(int) wins.
	 */
	public static class CustomDialogBuilder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private View customView;
		/**
		 * Package-visible so the click wrappers can read them when a button is pressed; changing
		 * them after create() changes what an existing dialog calls.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		public CustomDialogBuilder(Context context) {
			this.context = context;
		}

		public CustomDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public CustomDialogBuilder setTitle(int title) {
			// The cast succeeds only for plain-text resources; styled text comes back as another
			// CharSequence type and throws ClassCastException.
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 */
		public CustomDialogBuilder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 */

		public CustomDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public CustomDialogBuilder setCustomView(View v) {
			customView = v;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(int positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(positiveText);
			this.positiveListener = listener;
			return this;
		}

		public CustomDialogBuilder setNegativeButton(int negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(negativeText);
			this.negativeListener = listener;
			return this;
		}

		public CustomDialogBuilder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		public CustomDialogBuilder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context,
					R.style.Dialog);
			// Inflating with a null parent drops the root's own layout params, so the MATCH_PARENT
			// by WRAP_CONTENT params given to addContentView apply.
			View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			TextView textViewTitle = (CusFontTextView) layout
					.findViewById(R.id.title);
			TextView textViewMessage = (CusFontTextView) layout
					.findViewById(R.id.message);
			textViewTitle.setText(title);

			// TextUtils.isEmpty treats null and "" alike, so an unset or empty title is hidden.
			if (TextUtils.isEmpty(title)) {
				textViewTitle.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(message)) {
				textViewMessage.setVisibility(View.GONE);
			}

			// Only null hides a button; an empty label such as "" still shows it, blank.
			if (positiveText != null) {
				CusFontButton button = (CusFontButton) layout
						.findViewById(R.id.positiveButton);
				button.setText(positiveText);
				// Without a listener, the button is shown but gets no click handler here. Neither
				// wrapper dismisses the dialog, so the supplied listener must do that.
				if (positiveListener != null) {
					layout.findViewById(R.id.positiveButton)
							.setOnClickListener(
									new PositiveClickListener(CustomDialogBuilder.this,dialog));
				}
			} else {
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}

			if (negativeText != null) {
				CusFontButton button = (CusFontButton) layout
						.findViewById(R.id.negativeButton);
				button.setText(negativeText);
				if (negativeListener != null) {
					layout.findViewById(R.id.negativeButton)
							.setOnClickListener(
									new NegativeClickListener(CustomDialogBuilder.this,dialog));
				}
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}

			// set the content message
			if (message != null) {
				// The message takes precedence: when both a message and a custom view are set, the
				// custom view is never added, and an empty message, though hidden above, still
				// blocks it.
				CusFontTextView textview = (CusFontTextView) layout
						.findViewById(R.id.message);
				textview.setText(message);
			} else if (customView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
			}

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
