/*
 * Estimates per-bit probabilities for a binary chromosome from the shared Gene arrays and samples
 * new generations from them, using three schemes. UMDA recounts bit frequencies among the upper
 * rows. PBIL blends those frequencies into its running vector at rate PBIL_ALPHA. CGA nudges bits
 * by 1/pop_size after random pairwise contests. UMDA and PBIL assume Gene.bin is ordered ascending
 * by quality, which Quicksort_xy provides by sorting on y; each nextgeneration method then
 * overwrites every row of Gene.bin and decodes it into Gene.x.
 */
package max;

import java.util.Random;

public class EDA {

	Individual_UMDA[] population;
	Random rand;
	static int MAX_LENGTH = 8; // 设置染色体长度
	static double CGAstep = 0.0;
	double[] EDAprob;
	/**
	 * Static, so they are shared by all instances; initEDAParam_EDA reallocates them.
	 */
	static double[] UMDAprob, PBILprob, CGAprob;
	/**
	 * Scratch frequencies for UpdatePBILprob, taken before they are blended into PBILprob.
	 */
	static double[] prob_gene;// 染色体每一位的概率

	private double PBIL_ALPHA;
	private double EDA_TAU;
	private long OPTIMUM = 0;
	public int POP_SIZE;
	public int MAX_GEN;
	public int DIMENSION;

	/**
	 * Reallocates every vector, which discards earlier learned values, and seeds only the chosen
	 * method's vector; the rest stay at Java's default zero.
	 */
	void initEDAParam_EDA(int method, double tau, double alpha) {
		DIMENSION = MAX_LENGTH;
		
		EDAprob=new double[DIMENSION];
		UMDAprob = new double[MAX_LENGTH];
		PBILprob = new double[MAX_LENGTH];
		CGAprob = new double[MAX_LENGTH];
		prob_gene = new double[MAX_LENGTH];

		PBIL_ALPHA = alpha;
		EDA_TAU = tau;
		for (int i = 0; i < DIMENSION; i++) {
			// A method other than UMDA or PBIL starts CGA at 0.5.
			if (method == param.Cal_Max_UMDA) {
				UMDAprob[i] = 0.0;
			} else if (method == param.Cal_Max_PBIL) {
				PBILprob[i] = 0.5;
			} else
				CGAprob[i] = 0.5;
		}
	}

	Individual_UMDA getBestIndiv_UMDA() {
		return this.population[0];
	}

	/**
	 * Sums DataPoint.GetData(i) over set bits and returns the absolute gap to OPTIMUM, e.g. bits 0
	 * and 2 holding 3 and 5 give |8 - 0| = 8.
	 */
	long calFitness(boolean[] x) {
		long f = 0;
		for (int i = 0; i < x.length; i++) {
			if (x[i]) {
				f += DataPoint.GetData(i);
			}
		}
		return Math.abs(f - OPTIMUM);
	}

	/**
	 * Expects Gene to be sorted ascending, so the rows above bestn are the better ones. For
	 * pop_size 20 and tau 0.5, bestn is 10 and rows 19 down to 10 are counted.
	 */
	public void UpdateUMDAprob(double tau) {
		int bestn = (int) (DataPoint.pop_size * tau);
		for (int j = 0; j < MAX_LENGTH; j++) {
			UMDAprob[j] = 0.0;
			for (int i = (DataPoint.pop_size - 1); i >= bestn; i--) {
				if (Gene.bin[i][j] == 1)
					UMDAprob[j] += 1.0;

			}
			// Divides by the counted rows, pop_size - bestn, so a bit set in 7 of 10 rows gets
			// 0.7.
			UMDAprob[j] = UMDAprob[j] / (DataPoint.pop_size - bestn);
		}
	}

	public void UpdatePBILprob(double tau) {
		int bestn = (int) (DataPoint.pop_size * tau);
		for (int j = 0; j < MAX_LENGTH; j++) {
			prob_gene[j] = 0.0;
			for (int i = (DataPoint.pop_size - 1); i >= bestn; i--) {
				if (Gene.bin[i][j] == 1)
					prob_gene[j] += 1.0;

			}
			prob_gene[j] = prob_gene[j] / (DataPoint.pop_size - bestn);
			// With alpha 0.1, old value 0.5 and frequency 0.8, the result is 0.5*0.9 + 0.8*0.1 =
			// 0.53.
			PBILprob[j] = PBILprob[j] * (1.0 - PBIL_ALPHA) + prob_gene[j]
					* PBIL_ALPHA;
		}
	}

	public void UpdateCGAprob() {
		int r1, r2;
		CGAstep = 1.0 / DataPoint.pop_size;
		// Runs pop_size/2 contests between two independently drawn rows; if both draws give the
		// same row, every bit matches and nothing moves.
		for (int i = 0; i < DataPoint.pop_size / 2; i++) {
			r1 = this.Rnd(DataPoint.pop_size);
			r2 = this.Rnd(DataPoint.pop_size);
			for (int j = 0; j < MAX_LENGTH; j++) {
				// Higher y wins, and a tie counts r2 as winner; each differing bit moves one step
				// toward the winner's bit.
				if (Gene.y[r1] > Gene.y[r2]) {
					if (Gene.bin[r1][j] != Gene.bin[r2][j]) {
						if (Gene.bin[r1][j] == 1) {
							CGAprob[j] += CGAstep;
						} else {
							CGAprob[j] -= CGAstep;
						}
					}
				} else {
					if (Gene.bin[r1][j] != Gene.bin[r2][j]) {
						if (Gene.bin[r2][j] == 1) {
							CGAprob[j] += CGAstep;
						} else {
							CGAprob[j] -= CGAstep;
						}
					}
				}
			}
		}
		// Clamps each probability to [CGAstep, 1-CGAstep] so no bit gets fixed at 0 or 1. For
		// pop_size 50 that range is [0.02, 0.98].
		for (int j = 0; j < MAX_LENGTH; j++) {
			if (CGAprob[j] <= 0.0) {
				CGAprob[j] = CGAstep;
			} else if (CGAprob[j] >= 1.0) {
				CGAprob[j] = 1 - CGAstep;
			}
		}
	}

	public void nextgeneration_UMDA() {
		Random rand = new Random();
		// A bit becomes 1 when its probability exceeds a uniform draw in [0,1), so probability 0.7
		// gives a 1 about 70% of the time.
		for (int j = 0; j < MAX_LENGTH; j++) {
			for (int i = 0; i < DataPoint.pop_size; i++) {
				double r = rand.nextDouble();
				if (UMDAprob[j] > r) {
					Gene.bin[i][j] = 1;
				} else {
					Gene.bin[i][j] = 0;
				}
			}
		}
		// Decoding waits until all bits are drawn because Bin2pos reads the whole row.
		for(int i=0;i<DataPoint.pop_size;i++)
			Gene.x[i] = Bin2pos(i);
	}

	public void nextgeneration_PBIL() {
		Random rand = new Random();
		for (int j = 0; j < MAX_LENGTH; j++) {
			for (int i = 0; i < DataPoint.pop_size; i++) {
				double r = rand.nextDouble();
				if (PBILprob[j] > r) {
					Gene.bin[i][j] = 1;
				} else {
					Gene.bin[i][j] = 0;
				}
			}
		}
		for(int i=0;i<DataPoint.pop_size;i++)
			Gene.x[i] = Bin2pos(i);
	}

	public void nextgeneration_CGA() {
		Random rand = new Random();
		for (int j = 0; j < MAX_LENGTH; j++) {
			for (int i = 0; i < DataPoint.pop_size; i++) {
				double r = rand.nextDouble();
				if (CGAprob[j] > r) {
					Gene.bin[i][j] = 1;
				} else {
					Gene.bin[i][j] = 0;
				}
			}
		}
		for(int i=0;i<DataPoint.pop_size;i++)
			Gene.x[i] = Bin2pos(i);
	}

	/**
	 * Reads row num as big-endian binary, so 00000101 gives 5.
	 */
	int Bin2Ten(int num) {
		int decimal = 0;
		for (int k = 0; k < MAX_LENGTH; k++) {
			decimal += (Math.pow(2, MAX_LENGTH - 1 - k) * Gene.bin[num][k]);
		}
		return decimal;
	}

	public int Rnd(int r) {
		return new Random().nextInt(r);
	}

	/**
	 * Bounds come from the main window as integers; range 0..10 and value 128 of 8 bits gives 0 +
	 * 128/256*10 = 5.
	 */
	double Bin2pos(int num) {
		int min_x = Integer.parseInt(SSSMainClass.Textxsize1.getText());
		int max_x = Integer.parseInt(SSSMainClass.Textxsize2.getText());
		return min_x + ((Bin2Ten(num) / (Math.pow(2, MAX_LENGTH))) * (max_x - min_x));
	}

	/**
	 * Sorts rows lower..upper ascending by Gene.y, moving Gene.x and each Gene.bin row with their
	 * y.
	 */
	void Quicksort_xy(int lower, int upper) {
		int k;
		double mid;
		int[] temp = new int[MAX_LENGTH];
		double tmp_x, tmp_y;
		int i = lower;
		int j = upper;
		mid = Gene.y[(i + j) / 2];
		do {
			while (Gene.y[i] < mid)
				i++;
			while (mid < Gene.y[j])
				j--;
			// The scans stop at an entry not below the pivot on the left and not above it on the
			// right; swapping them and stepping both keeps smaller values on the left.
			if (i <= j) {
				tmp_x = Gene.x[i];
				Gene.x[i] = Gene.x[j];
				Gene.x[j] = tmp_x;
				tmp_y = Gene.y[i];
				Gene.y[i] = Gene.y[j];
				Gene.y[j] = tmp_y;
				for (k = 0; k < MAX_LENGTH; k++) {
					temp[k] = Gene.bin[i][k];
					Gene.bin[i][k] = Gene.bin[j][k];
					Gene.bin[j][k] = temp[k];
				}
				i++;
				j--;
			}
		}

		while (i <= j);
		if (i > j) {
			if (lower < j)
				Quicksort_xy(lower, j);
			if (i < upper)
				Quicksort_xy(i, upper);
			return;
		}
	}

}
