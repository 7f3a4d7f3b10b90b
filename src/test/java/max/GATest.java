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
		ga.Total_sum();
		double[] sortedY = Gene.y.clone();
		Arrays.sort(sortedY);
		ga.Elite(0.1);
		for (int i = 18; i < 20; i++) {
			assertEquals(sortedY[i], Elite.y[i], 0);
			assertEquals(Gene.x[i], Elite.x[i], 0);
			assertArrayEquals(Gene.bin[i], Elite.bin[i]);
		}
	}
}
