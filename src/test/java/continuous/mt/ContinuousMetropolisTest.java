/*
 * Runs both Metropolis samplers' main methods with standard output captured and matches each
 * printed sample against the chart they show, then checks that the constrained sampler keeps every
 * archived state inside its region. The helper is public and static so the Gibbs test reuses it.
 */
package continuous.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jfree.chart.ChartFrame;
import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Test;

/**
 * Needs a display (Xvfb) for the scatter charts.
 */
public class ContinuousMetropolisTest {

	@After
	public void tearDown() {
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	/**
	 * Runs a sampler's main and checks that the chart it shows holds the printed samples.
	 */
	public static void assertMainPrintsAndCharts(Runnable main, String title, int samples) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output goes to a buffer, and the finally block restores the real stream even when main
		// throws.
		System.setOut(new PrintStream(printed, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		assertEquals(samples, lines.length);
		XYDataset dataset = null;
		for (Frame frame : Frame.getFrames()) {
			// The last visible frame with this title wins; if none matches, dataset stays null and
			// the item count call fails the test.
			if (frame.isVisible() && title.equals(frame.getTitle())) {
				dataset = ((ChartFrame) frame).getChartPanel().getChart().getXYPlot().getDataset();
			}
		}
		assertEquals(samples, dataset.getItemCount(0));
		for (int i = 0; i < samples; i++) {
			String[] values = lines[i].split("\t");
			// A delta of 0 means each printed field must parse back to exactly the charted double.
			assertEquals(Double.parseDouble(values[0]), dataset.getXValue(0, i), 0);
			assertEquals(Double.parseDouble(values[1]), dataset.getYValue(0, i), 0);
		}
	}

	@Test
	public void mainPrintsAndChartsItsSamples() {
		assertMainPrintsAndCharts(() -> ContinuousMetropolis.main(new String[0]),
				"Continuous Metropolis", 800);
	}

	@Test
	public void constrainedMainPrintsAndChartsItsSamples() {
		assertMainPrintsAndCharts(() -> ContinuousMetropolisWithConstraints.main(new String[0]),
				"Continuous Metropolis", 800);
	}

	@Test
	public void everyConstrainedStateLiesInTheRegion() {
		ContinuousMetropolisWithConstraints met = new ContinuousMetropolisWithConstraints();
		for (int i = 0; i < 800; i++) {
			met.oneStep();
		}
		for (double[] state : met.archive) {
			// The region lies on or above x2 = 0.5*x1^2 + 3, so x1 = 2 needs x2 >= 5.
			assertTrue(state[1] >= 0.5 * state[0] * state[0] + 3);
		}
	}
}
