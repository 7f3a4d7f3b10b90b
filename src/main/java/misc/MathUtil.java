package misc;

import java.util.Random;

public class MathUtil {

	private static Random random = new Random();

	/**
	 * Uniform in [0, 1).
	 */
	public static double getUniformallyRandomValue() {
		return random.nextDouble();
	}

	/**
	 * Normal with the given mean and variance; the standard deviation is the square root of the
	 * variance.
	 */
	public static double getGaussianRandomValue(double mean, double variance) {
		return mean + Math.sqrt(variance) * random.nextGaussian();
	}
}
