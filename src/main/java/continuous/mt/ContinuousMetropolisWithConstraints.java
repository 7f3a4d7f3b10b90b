package continuous.mt;

import misc.MathUtil;

public class ContinuousMetropolisWithConstraints extends
		ContinuousMetropolis {

	@Override
	public void oneStep() {
		// if the sampler is started
		// the current state is recorded
		// even before making a transition.
		this.archive.add(this.currentValue);

		double[] delta = new double[2];
		for (int i = 0; i < delta.length; i++) {
			delta[i] = calcAlpha();
		}

		double[] candidate = createCandidates(delta);
		// A candidate outside the region is rejected without computing a ratio. The current state
		// was already archived, so this counts as staying put.
		if( !checkConstraints(candidate) ){
			return;
		}
		
		// calculate ratio.
		// r = {p(i)}/{pi} assuming w=1.
		double r = calculateRatio(candidate);

		if (MathUtil.getUniformallyRandomValue() < r) {
			// accepted
			this.currentValue = candidate;
		} else {
			// rejected
			// stay current value
		}
	}

	/**
	 * Accepts points on or above the parabola x2 = 0.5·x1² + 3. The start (3, 9) lies inside,
	 * since 7.5 ≤ 9.
	 */
	protected boolean checkConstraints(double[] candidate){
		double x1 = candidate[0];
		double x2 = candidate[1];
		// x2 >= 0.5 * x1 *x1 + 3
		if( x2 >= 0.5*(x1*x1) + 3 ){
			return true;
		}else{
			return false;
		}
	}
	public static void main(String[] args) {
		ContinuousMetropolisWithConstraints met = new ContinuousMetropolisWithConstraints ();
		for (int i = 0; i < 800; i++) {
			met.oneStep();
		}
		met.showResult();
	}
}
