/*
 * Runs a two-variable Gibbs chain in which each step redraws one coordinate from a Gaussian
 * centred at b times the other coordinate, and stores every state in archive. oneStep picks the
 * coordinate from the parity of the archive's size, reads currentValue, and replaces it with a
 * fresh array. showResult then prints all archived pairs and plots them as a scatter chart.
 */
package continuous.gs;

import continuous.mt.ContinuousMetropolisDataset;

import java.util.ArrayList;
import java.util.List;

import misc.MathUtil;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;

public class ContinuousGibbsSampler {

	double[] currentValue;
	double b;
	List<double[]> archive;
	int discardSize = 2000;
	int graphSkipRate = 300;
	ContinuousMetropolisDataset dataset;

	public ContinuousGibbsSampler() {
		this.archive = new ArrayList<double[]>();
		this.currentValue = new double[2];
		b = 0.8;
		init();
	}
	
	protected void init(){
		currentValue[0] = 3;
		currentValue[1] = 9;
		// The start point (3, 9) is archived first, which makes the size 1, so the first oneStep
		// redraws x1.
		archive.add(currentValue);
	}

	public void oneStep() {
		double[] newValue = new double[2];
		// A new array is built on each step because archive holds references; writing into
		// currentValue in place would change entries that were already recorded.
		System.arraycopy(currentValue, 0, newValue, 0, currentValue.length);
		// An odd size updates x1 and an even size updates x2, so sizes 1, 2 and 3 update x1, x2
		// and x1 in turn.
		if( archive.size() % 2 == 1 ){
			// modify x1
			double x1 = chooseX1();
			newValue[0] = x1;
			this.archive.add(newValue);
		}else{
			// modify x2
			double x2 = chooseX2();
			newValue[1] = x2;
			this.archive.add(newValue);
		}
		currentValue = newValue;
	}

	protected double chooseX1(){
		// x1 ~ N( bX2, 1 )
		double x2 = currentValue[1];
		return MathUtil.getGaussianRandomValue(b*x2, 1);
	}
	
	protected double chooseX2(){
		// x2 ~ N( bX1, 1 )
		double x1 = currentValue[0];
		return MathUtil.getGaussianRandomValue(b*x1, 1);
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
				"Continuous Gibbs Sampler", "x1", "x2", dataset,
				PlotOrientation.VERTICAL, true, true, false);
		XYPlot plot = chart.getXYPlot();
		ValueAxis yAxis = plot.getRangeAxis();
		// Both axes are fixed to -10..10, so samples outside that square fall off the visible
		// area.
		yAxis.setRange(-10, 10);
		ValueAxis xAxis = plot.getDomainAxis();
		xAxis.setRange(-10, 10);
		ChartFrame frame = new ChartFrame("Continuous Gibbs Sampler", chart);
		frame.pack();
		frame.setVisible(true);
		return chart;
		
	}

	public static void main(String[] args) {
		ContinuousGibbsSampler gs = new ContinuousGibbsSampler();
		for (int i = 0; i < 800; i++) {
			gs.oneStep();
		}
		gs.showResult();
	}
}
