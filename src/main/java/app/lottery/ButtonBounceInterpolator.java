/*
 * Bends animation time into a decaying swing: the cosine term oscillates while its exponential
 * envelope shrinks toward zero, leaving the result at 1.
 */
package app.lottery;

import android.view.animation.Interpolator;

/**
 * A damped oscillation: starts at 0, swings past 1 and settles at 1.
 */
public class ButtonBounceInterpolator implements Interpolator {

    private double amplitude;   // How fast the swing dies out
    private double frequency;   // How often it swings

    public ButtonBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 both exp and cos are 1, which gives 0. A larger amplitude makes the swing
        // settle more slowly.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
