/*
 * Runs a random-walk Metropolis sampler on a two-variable density whose log is -0.5(x1² - 2b·x1·x2
 * + x2²). Each oneStep archives the current state and adds an independent Gaussian offset to each
 * coordinate. It moves to the candidate when a uniform draw falls below the density ratio. A
 * rejected step keeps the same state, so the next step archives that state again and repeats
 * appear in archive. showResult prints and plots the archived points.
 */
package continuous.mt;

import java.util.ArrayList;
import java.util.List;

import misc.MathUtil;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;

public class ContinuousMetropolis {

	double[] currentValue; // current state
	double b; // bivariate gauss coeff
	List<double[]> archive; // list of archived samples
	int discardSize = 2000;
	int graphSkipRate = 300;
	double alphaSD; // standard deviation used when choosing neighborhood.
	ContinuousMetropolisDataset dataset;

	public ContinuousMetropolis() {
		this.archive = new ArrayList<double[]>();
		this.currentValue = new double[2];
		b = 0.8;
		alphaSD = 0.5;
		init();
	}

	private void init() {
		currentValue[0] = 3;
		currentValue[1] = 9;
	}

	public void oneStep() {
		// if the sampler is started
		// the current state is recorded
		// even before making a transition.
		archive.add(currentValue);

		double[] delta = new double[2];
		for (int i = 0; i < delta.length; i++) {
			delta[i] = calcAlpha();
		}

		double[] candidate = createCandidates(delta);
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

	protected double calcAlpha() {
		// Passes alphaSD squared as the spread argument, which is 0.25 with the default of 0.5;
		// each call gives the offset for one coordinate.
		return MathUtil.getGaussianRandomValue(0, alphaSD * alphaSD);
	}

	protected double[] createCandidates(double[] delta) {
		double[] candidate = new double[2];
		for (int i = 0; i < candidate.length; i++) {
			candidate[i] = currentValue[i] + delta[i];
		}
		return candidate;
	}

	/**
	 * Returns p(candidate)/p(current) as exp of the difference in log density, so the normalising
	 * constant cancels. With b = 0.8, current (0, 0) and candidate (1, 0) give exp(0.5·(0 - 1)) =
	 * exp(-0.5) ≈ 0.61. The reverse move, from (1, 0) to (0, 0), gives exp(0.5) ≈ 1.65.
	 */
	protected double calculateRatio(double[] candidate) {
		double x1 = currentValue[0];
		double x2 = currentValue[1];
		double x1d = candidate[0];
		double x2d = candidate[1];

		return Math.exp(0.5 * (x1 * x1 - x1d * x1d - 2 * b * (x1 * x2 - x1d
				* x2d) + (x2 * x2 - x2d * x2d)));
	}

	public void showResult() {
		for (int i = 0; i < this.archive.size(); i++) {
			double[] array = this.archive.get(i);
			System.out.println(array[0] + "\t" + array[1]);
		}
		createChart();
	}

	protected JFreeChart createChart() {
		this.dataset = new ContinuousMetropolisDataset(this.archive);
		JFreeChart chart = ChartFactory.createScatterPlot(
				"Continuous Metrobolis", "x1", "x2", dataset,
				PlotOrientation.VERTICAL, true, true, false);
		XYPlot plot = chart.getXYPlot();
		ValueAxis yAxis = plot.getRangeAxis();
		yAxis.setRange(-10, 10);
		ValueAxis xAxis = plot.getDomainAxis();
		xAxis.setRange(-10, 10);
		ChartFrame frame = new ChartFrame("Continuous Metropolis", chart);
		frame.pack();
		frame.setVisible(true);
		return chart;
	}

	public static void main(String[] args) {
		ContinuousMetropolis met = new ContinuousMetropolis();
		for (int i = 0; i < 800; i++) {
			met.oneStep();
		}
		met.showResult();
	}
}
