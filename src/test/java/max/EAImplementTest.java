/*
 * Checks EAImplement's printed output and that roulette selection picks the individual whose
 * fitness is 0.
 */
package max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EAImplementTest {

	@Test
	public void mainPrintsOneLinePerIndividual() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			EAImplement.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\n");
		assertEquals(100, lines.length);
		for (String line : lines) {
			// Each of the 100 lines must end in ":0"; the line itself is the failure message.
			assertTrue(line, line.endsWith(":0"));
		}
	}

	@Test
	public void rouletteAlwaysPicksAnExactMatch() {
		EAImplement EA = new EAImplement(4, 1, 2);
		DataPoint.Init(2);
		EA.initPop(0);
		long[] fitness = {0, 1, 2, 4};
		for (int i = 0; i < 4; i++) {
			EA.population[i].setFitness(fitness[i]);
		}
		// The total fitness is computed once before the 20 draws, each of which must return index
		// 0, the only individual with fitness 0.
		EA.getTotalFitness();
		for (int draw = 0; draw < 20; draw++) {
			assertEquals(0, EA.selectParent());
		}
	}
}
