// Stand-in (the project's own) for MPAndroidChart 3.1.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
	/** An easing curve for chart animations. */
	public interface EasingFunction extends TimeInterpolator {
	}

	public static final EasingFunction Linear = input -> input;
}
