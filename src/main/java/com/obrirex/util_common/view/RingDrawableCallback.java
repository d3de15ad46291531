/*
 * Forwards invalidate and schedule requests from a child drawable to the ring drawable itself, so
 * the ring's own callback handles redraws and scheduled frames.
 */
package com.obrirex.util_common.view;

import android.graphics.drawable.Drawable;

class RingDrawableCallback implements Drawable.Callback {

	final RingProgressDrawable drawable;

	RingDrawableCallback(RingProgressDrawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public void invalidateDrawable(Drawable d) {
		drawable.invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable d, Runnable what, long when) {
		drawable.scheduleSelf(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable d, Runnable what) {
		drawable.unscheduleSelf(what);
	}
}
