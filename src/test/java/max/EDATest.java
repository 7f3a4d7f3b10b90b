package max;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EDATest {

	@Test
	public void umdaAndPbilCountEverySelectedRow() {
		// 20 rows sorted ascending, tau 0.5: rows 10 to 19 are selected, and bit 0 is set in all of
		// them and in no other.
		DataPoint.Init(20);
		for (int i = 10; i < 20; i++) {
			Gene.bin[i][0] = 1;
		}
		EDA up = new EDA();
		up.initEDAParam_EDA(param.Cal_Max_UMDA, 0.5, 0.7);
		up.UpdateUMDAprob(0.5);
		assertEquals(1.0, EDA.UMDAprob[0], 1e-9);
		assertEquals(0.0, EDA.UMDAprob[1], 1e-9);
		up.initEDAParam_EDA(param.Cal_Max_PBIL, 0.5, 0.7);
		up.UpdatePBILprob(0.5);
		assertEquals(0.5 * 0.3 + 1.0 * 0.7, EDA.PBILprob[0], 1e-9);
		assertEquals(0.5 * 0.3, EDA.PBILprob[1], 1e-9);
	}
}
