/*
 * Tests the Gibbs sampler through its main, using the Metropolis test's print-and-chart check, and
 * through its archive, where each step changes one coordinate, alternating between the two.
 */
package continuous.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Frame;

import org.junit.After;
import org.junit.Test;

import continuous.mt.ContinuousMetropolisTest;

public class ContinuousGibbsSamplerTest {

	@After
	public void tearDown() {
		// Disposes every frame main opened, so a later test finds only its own chart.
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	@Test
	public void mainPrintsAndChartsItsSamples() {
		ContinuousMetropolisTest.assertMainPrintsAndCharts(
				() -> ContinuousGibbsSampler.main(new String[0]), "Continuous Gibbs Sampler", 801);
	}

	@Test
	public void eachStepChangesOneCoordinateInTurn() {
		ContinuousGibbsSampler gs = new ContinuousGibbsSampler();
		for (int i = 0; i < 800; i++) {
			gs.oneStep();
		}
		for (int i = 1; i < gs.archive.size(); i++) {
			double[] before = gs.archive.get(i - 1);
			double[] after = gs.archive.get(i);
			// Odd steps change x1 (index 0) and even steps x2, so archive[1] differs from
			// archive[0] only in index 0, and archive[2] from archive[1] only in index 1.
			int changed = (i % 2 == 1) ? 0 : 1;
			assertNotEquals(before[changed], after[changed], 0);
			assertEquals(before[1 - changed], after[1 - changed], 0);
		}
	}
}
