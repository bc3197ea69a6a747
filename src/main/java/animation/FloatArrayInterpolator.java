package animation;

import android.view.animation.Interpolator;

/**
 * Interpolator that maps its input onto a table of evenly spaced sample values.
 */
public abstract class FloatArrayInterpolator implements Interpolator {

  public final float step;
  public final float[] samples;

  public FloatArrayInterpolator(float[] samples) {
    this.samples = samples;
    this.step = 1f / (samples.length - 1);
  }

  @Override
  public final float getInterpolation(float input) {
    // Inputs at or past either end clamp to exactly 0 or 1, which also keeps the sample index
    // below in range.
    if (input >= 1f) return 1f;
    if (input <= 0f) return 0f;

    // The clamp to length - 2 keeps position + 1 in bounds; with 5 samples, input 0.6 gives
    // position 2.
    final int position = Math.min((int) (input * (samples.length-1)), samples.length - 2);
    final float quantized = position * step;
    float diff = input - quantized;
    // Blends the two neighbouring samples by the position's fraction of a step.
    return e.a_2.a(samples[position + 1], samples[position], diff / step, samples[position]);
  }

}
