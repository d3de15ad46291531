/*
 * On each repeat of the spin animation, resets the shared ring state and advances the cycle
 * counter that RingAnimation uses for its rotation offset.
 */
package com.obrirex.util_common.view;

import android.view.animation.Animation;

class RingAnimationListener implements Animation.AnimationListener {

	final RingProgressDrawable drawable;
	final RingProgressDrawable.RingState state;

	RingAnimationListener(RingProgressDrawable drawable, RingProgressDrawable.RingState state) {
		this.drawable = drawable;
		this.state = state;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		state.resetOriginals();
		state.storeOriginals();
		state.setStartTrim(state.getStoredStartTrim());
		// On the repeat that leaves restarting, the duration becomes 1332 ms and the count does
		// not advance.
		if (drawable.restarting) {
			drawable.restarting = false;
			animation.setDuration(1332L);
			state.setAnimatingFromRest(false);
		} else {
			// The count wraps after 5, matching the five 216-degree steps.
			drawable.rotationCount = (drawable.rotationCount + 1) % 5f;
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		drawable.rotationCount = 0;
	}
}
