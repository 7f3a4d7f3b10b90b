/*
 * Checks that GA.Elite copies the best rows, ranked by y, into Elite's top slots.
 */
package max;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class GATest {

	@Test
	public void eliteHoldsTheBestIndividualsInTheirSortedSlots() {
		SSSMainClass.Textxsize1.setText("0");
		SSSMainClass.Textxsize2.setText("10");
		SSSMainClass.Textfx.setText("x*sin(x)+5");
		DataPoint.Init(20);
		GA ga = new GA();
		ga.Generate_First_Group(20, 8);
		double sum = ga.Total_sum();
		// real marks each row with its y, so a copied real shows which row it came from.
		for (int k = 0; k < 20; k++) {
			Gene.real[k] = Gene.y[k];
		}
		double[] sortedY = Gene.y.clone();
		Arrays.sort(sortedY);
		// With 20 rows and rate 0.1 the elite is 2 rows, slots 18 and 19, which must hold the two
		// largest y values with fitness y/sum, and the same x and bin as Gene's own slots.
		ga.Elite(0.1);
		for (int i = 18; i < 20; i++) {
			assertEquals(sortedY[i], Elite.y[i], 0);
			assertEquals(sortedY[i], Elite.real[i], 0);
			assertEquals(sortedY[i] / sum, Elite.fitness[i], 1e-12);
			assertEquals(Gene.x[i], Elite.x[i], 0);
			assertArrayEquals(Gene.bin[i], Elite.bin[i]);
		}
	}
}
