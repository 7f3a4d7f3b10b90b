/*
 * Drives the main window by calling its action handler with each button as the event source,
 * waiting for the run thread a button starts, then checking the lists, text fields, Gene arrays
 * and chart windows left behind. Most tests create a population over [0, 10] from a function, then
 * run GA, UMDA, PBIL or CGA.
 */
package max;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the main window through its handlers, as its buttons do. Needs a display (Xvfb).
 */
public class SSSMainClassTest {

	SSSMainClass app;

	@Before
	public void setUp() {
		app = new SSSMainClass();
		app.init();
		SSSMainClass.TextFieldMaxGen.setText("10");
	}

	@After
	public void tearDown() {
		// Reset is pressed only while it is enabled; press then also waits for any run thread
		// still alive.
		if (app.ButtonReset.isEnabled()) {
			press(app.ButtonReset);
		}
		for (Frame frame : Frame.getFrames()) {
			frame.dispose();
		}
	}

	void click(Button button) {
		// The button is the event source and its action command the command, as a real click would
		// deliver, and the handler runs on the test thread.
		app.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED,
				button.getActionCommand()));
	}

	/** Clicks, then waits for the run that a run button starts. */
	void press(Button button) {
		click(button);
		try {
			// th is null until a run starts; joining it lets the assertions see the finished run,
			// and an interrupt becomes a test failure.
			if (app.th != null) {
				app.th.join();
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	void createNumbers(String fx, int popSize) {
		SSSMainClass.Textxsize1.setText("0");
		SSSMainClass.Textxsize2.setText("10");
		SSSMainClass.Textfx.setText(fx);
		app.TextPopSize.setText(Integer.toString(popSize));
		press(app.ButtonRandData);
	}

	static int count(String list) {
		// Counts the comma-separated entries between the first and last character, so "[1.0,2.5]"
		// gives 2; an empty "[]" still gives 1, since splitting an empty string yields one
		// element.
		return list.substring(1, list.length() - 1).split(",").length;
	}

	@Test
	public void createNumbersScoresEachRowAndPlotsTheFunction() {
		createNumbers("x^2", 20);
		assertEquals(20, app.listData.getItemCount());
		for (int i = 0; i < 20; i++) {
			assertEquals(Gene.x[i] * Gene.x[i], Gene.y[i], 1e-9);
		}
		assertTrue(GraphDraw.frame.isVisible());
		assertTrue(app.Button_Optionalfunction_GA.isEnabled());
		assertFalse(app.ButtonRandData.isEnabled());
	}

	@Test
	public void anEmptyFunctionScoresZero() {
		createNumbers("", 20);
		for (int i = 0; i < 20; i++) {
			// An empty function text is expected to give y = 0 for every row rather than an error.
			assertEquals(0, Gene.y[i], 0);
		}
	}

	@Test
	public void eachRunFillsItsResultsAndRestoresThePopulation() {
		createNumbers("x*sin(x)+5", 20);
		double[] startX = DataPoint.beginning_data.clone();
		Checkbox[] selections = {app.RButton_Tournament, app.RButton_Roulet, app.RButton_Random};
		Checkbox[] crossovers = {app.RButtonOneCross, app.RButtonUCross};
		for (Checkbox crossover : crossovers) {
			for (Checkbox selection : selections) {
				crossover.setState(true);
				selection.setState(true);
				press(app.Button_Optionalfunction_GA);
				assertResults(startX);
			}
		}
		assertTrue(app.viewerGA_tour.isVisible());
		assertTrue(app.viewerGA_roulet.isVisible());
		assertTrue(app.viewerGA_random.isVisible());
		press(app.Button_Optionalfunction_UMDA);
		assertResults(startX);
		assertTrue(app.viewerUMDA.isVisible());
		press(app.Button_Optionalfunction_PBIL);
		assertResults(startX);
		assertTrue(app.viewerPBIL.isVisible());
		press(app.Button_Optionalfunction_CGA);
		assertResults(startX);
		assertTrue(app.viewerCGA.isVisible());
	}

	void assertResults(double[] startX) {
		// One best entry per generation (10) and one solution per individual (20), then x and bin
		// must equal the population as first created.
		assertEquals(10, count(app.TextBestIndividual.getText()));
		assertEquals(20, count(app.TextFieldSolution.getText()));
		assertArrayEquals(startX, Gene.x, 0);
		for (int i = 0; i < 20; i++) {
			assertArrayEquals(DataPoint.beginning_data_bin[i], Gene.bin[i]);
		}
	}

	@Test
	public void bestIndividualIsTheBestOfItsGeneration() {
		SSSMainClass.TextFieldMaxGen.setText("1");
		createNumbers("x*sin(x)+5", 200);
		// A run restores the population as created, before Create Numbers sorted it.
		press(app.Button_Optionalfunction_UMDA);
		double best = Double.NEGATIVE_INFINITY;
		for (double x : DataPoint.beginning_data) {
			// The best f(x) over the initial population; with one generation each algorithm's
			// single best entry must reach it within 1e-9.
			best = Math.max(best, x * Math.sin(x) + 5);
		}
		Button[] runs = {app.Button_Optionalfunction_GA, app.Button_Optionalfunction_UMDA,
				app.Button_Optionalfunction_PBIL, app.Button_Optionalfunction_CGA};
		for (Button run : runs) {
			press(run);
			String text = app.TextBestIndividual.getText();
			double x = Double.parseDouble(text.substring(1, text.length() - 1));
			assertEquals(run.getLabel(), best, x * Math.sin(x) + 5, 1e-9);
		}
	}

	@Test
	public void rouletteRunsOnAFlatFunction() {
		createNumbers("5", 20);
		app.RButton_Roulet.setState(true);
		for (Checkbox crossover : new Checkbox[] {app.RButtonOneCross, app.RButtonUCross}) {
			crossover.setState(true);
			press(app.Button_Optionalfunction_GA);
			// With f constant all fitness values are equal, and the run must still complete all 10
			// generations with either crossover.
			assertEquals(10, count(app.TextBestIndividual.getText()));
		}
	}

	@Test
	public void eachChartKeepsItsOwnSeriesWhenAnotherRunStarts() throws InterruptedException {
		createNumbers("x*sin(x)+5", 20);
		press(app.Button_Optionalfunction_GA);
		// Keeps the array object left in y_ave after each run; the loop then shows GA's chart
		// still holds GA's averages after UMDA has run.
		double[] averagesGA = SSSMainClass.y_ave;
		press(app.Button_Optionalfunction_UMDA);
		double[] averagesUMDA = SSSMainClass.y_ave;
		// The viewers fill their series on their own threads, so these joins come before the
		// series are read.
		app.viewerGA_tour.th.join();
		app.viewerUMDA.th.join();
		assertEquals(10, SSSMainClass.GA_tour.getItemCount());
		assertEquals(10, SSSMainClass.xyseriesUMDA.getItemCount());
		for (int i = 0; i < 10; i++) {
			assertEquals(averagesGA[i], SSSMainClass.GA_tour.getY(i).doubleValue(), 0);
			assertEquals(averagesUMDA[i], SSSMainClass.xyseriesUMDA.getY(i).doubleValue(), 0);
		}
	}

	@Test
	public void clearDisplayAndResetHandleEveryWindow() {
		createNumbers("x*sin(x)+5", 20);
		press(app.Button_Optionalfunction_GA);
		app.RButton_Random.setState(true);
		// A second GA run with random selection opens its own viewer beside the tournament one.
		press(app.Button_Optionalfunction_GA);
		press(app.Button_Optionalfunction_UMDA);
		ChartViewer[] viewers = {app.viewerGA_tour, app.viewerGA_random, app.viewerUMDA};
		press(app.ButtonClearGraph);
		assertVisible(false, viewers);
		press(app.ButtonDisplayGraph);
		assertVisible(true, viewers);
		press(app.ButtonReset);
		assertVisible(false, viewers);
		assertTrue(app.ButtonRandData.isEnabled());
		assertFalse(app.Button_Optionalfunction_GA.isEnabled());
	}

	@Test
	public void stopEndsARunAndReportsTheGenerationsThatRan() throws InterruptedException {
		SSSMainClass.TextFieldMaxGen.setText("20000");
		createNumbers("x*sin(x)+5", 20);
		click(app.Button_Optionalfunction_UMDA);
		Thread run = app.th;
		// Click rather than press, so the 20000-generation run is still going when Stop is sent
		// 300 ms later.
		Thread.sleep(300);
		assertTrue(run.isAlive());
		press(app.ButtonStop);
		run.join(10000);
		assertFalse(run.isAlive());
		int ran = count(app.TextBestIndividual.getText());
		assertTrue(Integer.toString(ran), ran < 20000);
		// The label shows the last generation counting from zero, so 57 entries give
		// "Generation:56".
		assertEquals("Generation:" + (ran - 1), app.LabelGen.getText());
		assertTrue(app.Button_Optionalfunction_GA.isEnabled());
	}

	@Test
	public void aFailedRunGivesBackTheControlsAndThePopulation() {
		createNumbers("x*sin(x)+5", 20);
		double[] startX = DataPoint.beginning_data.clone();
		SSSMainClass.TextFieldMaxGen.setText("ten");
		// "ten" does not parse as a generation count, yet the run button and the count field must
		// be enabled again afterwards.
		press(app.Button_Optionalfunction_GA);
		assertTrue(app.Button_Optionalfunction_GA.isEnabled());
		assertTrue(SSSMainClass.TextFieldMaxGen.isEnabled());
		SSSMainClass.TextFieldMaxGen.setText("10");
		// A negative crossover rate sends Mutation past the last row in the first generation.
		app.TextFieldCrossRate.setText("-1");
		press(app.Button_Optionalfunction_GA);
		assertTrue(app.ButtonReset.isEnabled());
		assertArrayEquals(startX, Gene.x, 0);
	}

	void assertVisible(boolean visible, ChartViewer[] viewers) {
		assertEquals(visible, GraphDraw.frame.isVisible());
		for (ChartViewer viewer : viewers) {
			// Each viewer's title is the failure message, naming the window whose visibility is
			// wrong.
			assertEquals(viewer.getTitle(), visible, viewer.isVisible());
		}
	}
}
