/*
 * Updates the shared ring state on each frame. RingAnimationListener resets that state and counts
 * cycles on every repeat. The drawable's restarting flag chooses between the spin and the
 * finishing translation.
 */
package com.obrirex.util_common.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * One spin cycle of the ring; while restarting it runs the finish translation instead.
 */
class RingAnimation extends Animation {

	final RingProgressDrawable drawable;
	final RingProgressDrawable.RingState state;

	RingAnimation(RingProgressDrawable drawable, RingProgressDrawable.RingState state) {
		this.drawable = drawable;
		this.state = state;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		if (drawable.restarting) {
			drawable.applyFinishTranslation(interpolatedTime, state);
		} else {
			// These values are read before this frame changes any trim.
			final float minProgress = drawable.getMinProgressArc(state);
			final float maxProgress = state.getEndTrim();
			final float startTrim = state.getStartTrim();
			final float startingRotation = state.getStartingRotation();

			drawable.applyStateAt(interpolatedTime, state);

			// In the first half the start trim advances over rescaled time. For example,
			// interpolatedTime 0.25 gives a scaledTime of 0.5.
			if (interpolatedTime <= 0.5f) {
				final float scaledTime = interpolatedTime / 0.5f;
				final float adjustedStartTrim = startTrim + ((0.8f - minProgress) * RingProgressDrawable.interpolator.getInterpolation(scaledTime));
				state.setStartTrim(adjustedStartTrim);
			}

			// In the second half the end trim moves by the same amount, so the arc's head follows
			// its tail.
			if (interpolatedTime > 0.5f) {

				final float scaledTime = (interpolatedTime - 0.5f) / 0.5f;
				final float adjustedEndTrim = maxProgress + ((0.8f - minProgress) * RingProgressDrawable.interpolator.getInterpolation(scaledTime));
				state.setEndTrim(adjustedEndTrim);
			}

			final float maxRotationChange = 0.25f;
			// The state rotation gains 0.25 over each full cycle.
			final float adjustedRotation = startingRotation + (maxRotationChange * interpolatedTime);
			state.setRotation(adjustedRotation);

			final float threeRotations = 360f * 3;
			final int rotationDegrees = 216;
			// Each cycle turns the drawable 216 degrees from an offset of 216 times rotationCount.
			// With count 2 at time 0.5 this gives 108 + 432 = 540. Five cycles add up to 1080,
			// which is three full turns.
			final float delta = ((interpolatedTime * rotationDegrees) + threeRotations * (drawable.rotationCount / 5f));
			drawable.setRotation(delta);
		}
	}
}
