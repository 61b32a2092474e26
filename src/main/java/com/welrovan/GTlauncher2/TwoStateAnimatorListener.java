/*
 * Animator update listener that passes subclasses the animated value as forward and its complement
 * as backward.
 */
package com.welrovan.GTlauncher2;

import android.animation.ValueAnimator;

abstract class TwoStateAnimatorListener implements
		ValueAnimator.AnimatorUpdateListener {

	abstract void onAnimationProgress(float backward, float forward);

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// An animated value of 0.25 gives backward 0.75 and forward 0.25. The cast requires the
		// animator to produce Float values.
		float forward = (Float) animation.getAnimatedValue();
		onAnimationProgress(1.0f - forward, forward);
	}
}
