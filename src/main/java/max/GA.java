/*
 * Runs a binary-coded genetic algorithm on the expression and x range from the main window,
 * working on the shared static arrays Gene, TEMP and Elite. Total_sum decodes and scores every row
 * and sets fitness as each row's share of the y sum. Elite must run before crossover because it
 * sorts the rows, saves the top ones and fills TEMP.y and TEMP.sum, the roulette weights that
 * crossover reads. The crossover methods write child pairs into TEMP.bin; Make_children copies
 * TEMP back and restores the elite rows; Mutation then flips bits in the leading rows.
 */
package max;

import calculation.Expression;
import calculation.SyntaxException;

import java.util.Random;

public class GA {
	EAImplement ea;

	/**
	 * Instance field, separate from EDA's static length.
	 */
	public int MAX_LENGTH = 8;

	Random random = new Random();
	public double sum_y = 0.0;

	/**
	 * Draws random bits and a random real per individual, then decodes x and evaluates y; a syntax
	 * error in the expression scores the individual 0.
	 */
	public void Generate_First_Group(int POP_SIZE, int MAX_LENGTH) {
		double min_x = Double.parseDouble(SSSMainClass.Textxsize1.getText());
		double max_x = Double.parseDouble(SSSMainClass.Textxsize2.getText());

		for (int k = 0; k < POP_SIZE; k++) {
			for (int i = 0; i < MAX_LENGTH; i++) {
				Gene.bin[k][i] = this.Rnd(2);// 随机生成染色体
				Gene.real[k] = this.DRnd(min_x, max_x);
			}
			Gene.x[k] = Bin2Pos(k);
			
				try {
                    Expression expr = new Expression(SSSMainClass.Textfx
                            .getText());
                    Gene.y[k] = expr.compute(Gene.x[k]);
                } catch (SyntaxException se) {
                    Gene.y[k] = 0;
                }
			
		}
	}

	void Sharing(int k) {
	}

	int Rnd(int r) {
		return Math.abs(random.nextInt()) % r;
	}

	double DRnd(double min_x, double max_x) {
		// Uniform value in [min_x, max_x).
		return min_x + (max_x - min_x) * random.nextDouble();
	}

	/**
	 * Scores y values 2, 3 and 5 as 0.2, 0.3 and 0.5 with sum 10; if evaluation throws, that row
	 * keeps its previous y, which is not added to the sum but is still divided.
	 */
	public double Total_sum() {
		double sum = 0;
		boolean non_negative = true;
		for (int i = 0; i < DataPoint.pop_size; i++) {
			try {
				Expression expr = new Expression(SSSMainClass.Textfx
						.getText());
				Gene.x[i] = Bin2Pos(i);
				Gene.y[i] = expr.compute(Gene.x[i]);
				sum += Gene.y[i];

			} catch (SyntaxException se) {
				System.out.println(se.getMessage());
			}
		}
		sum_y = sum;
		// Divides by |sum| so each fitness keeps the sign of its y: y values -1 and -3 give -0.25
		// and -0.75, and -4 is returned.
		if (sum < 0) {
			sum = -sum;
			non_negative = false;
		}
		for (int i = 0; i < DataPoint.pop_size; i++) {
			Gene.fitness[i] = Gene.y[i] / sum;
		}
		if (non_negative == false) {
			sum = -sum;
		}
		return sum;
	}

	/**
	 * Sorts array ascending. Gene.x, Gene.y, Gene.real and Gene.bin are swapped in step so they stay
	 * aligned with array's entries.
	 */
	public void Quicksort(double[] array, int lower, int upper) {
		int k;
		double mid;
		int[] temp = new int[MAX_LENGTH];
		double tmp_fitness;
		double tmp_x, tmp_y, tmp_real;
		int i = lower;
		int j = upper;
		mid = array[(i + j) / 2];
		do {
			while (array[i] < mid)
				i++;
			while (mid < array[j])
				j--;
			if (i <= j) {
				tmp_fitness = array[i];
				array[i] = array[j];
				array[j] = tmp_fitness;

				tmp_x = Gene.x[i];
				Gene.x[i] = Gene.x[j];
				Gene.x[j] = tmp_x;
				tmp_y = Gene.y[i];
				Gene.y[i] = Gene.y[j];
				Gene.y[j] = tmp_y;
				tmp_real = Gene.real[i];
				Gene.real[i] = Gene.real[j];
				Gene.real[j] = tmp_real;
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
		// Recurses only on sides holding at least two entries.
		if (i > j) {
			if (lower < j)
				Quicksort(array, lower, j);
			if (i < upper)
				Quicksort(array, i, upper);
			return;
		}
	}

	/**
	 * With 8 bits and range -5..5, row 11111111 (255) maps to -5 + 255/256*10 ≈ 4.96, so the upper
	 * bound itself is not reached.
	 */
	double Bin2Pos(int num) {
		int min_x = Integer.parseInt(SSSMainClass.Textxsize1.getText());
		int max_x = Integer.parseInt(SSSMainClass.Textxsize2.getText());
		return min_x
				+ ((Bin2Ten(num) / (Math.pow(2, MAX_LENGTH))) * (max_x - min_x));
	}

	int Bin2Ten(int num) {
		int decimal = 0;
		for (int k = 0; k < MAX_LENGTH; k++) {
			decimal += (Math.pow(2, MAX_LENGTH - 1 - k) * Gene.bin[num][k]);
		}
		return decimal;
	}

	/**
	 * Sorts a fitness copy ascending, reordering Gene rows with it, so Gene.y[0] belongs to the
	 * lowest fitness. Weights y[j] - y[0] for y values 1, 4 and 6 become 0, 3 and 5 with sum 8.
	 */
	public void Elite(double percent) {
		int i, j, k, h;
		double[] temp = new double[DataPoint.pop_size];
		for (i = 0; i < DataPoint.pop_size; i++) {
			temp[i] = Gene.fitness[i];
		}
		Quicksort(temp, 0, DataPoint.pop_size - 1);
		TEMP.sum = 0;
		for (j = 0; j < DataPoint.pop_size; j++) {
			TEMP.y[j] = Gene.y[j] - Gene.y[0];

			TEMP.sum += TEMP.y[j];
		}
		// For pop 20 and percent 0.1, rows 19 and 18 are kept; each copies the last row whose
		// fitness equals temp[i], which is row i unless equal values occur after it.
		for (i = DataPoint.pop_size - 1; i >= (int) (DataPoint.pop_size * (1 - percent)); i--) {
			for (k = 0; k < DataPoint.pop_size; k++) {
				if (temp[i] == temp[k]) {
					Elite.x[i] = Gene.x[k];
					Elite.y[i] = Gene.y[k];
					Elite.real[i] = Gene.real[k];
					Elite.fitness[i] = temp[k];

					for (h = 0; h < MAX_LENGTH; h++) {
						Elite.bin[i][h] = Gene.bin[k][h];
					}
				}
			}
		}
	}

	/**
	 * Child 2*num takes the first parent's bits before cross_pos and the second's after; with cut
	 * 3 and parents 11111111 and 00000000 the children are 11100000 and 00011111. A cut of 0 just
	 * swaps the parents.
	 */
	void Onepoint_Crossover(int num) {

		int r1;

		int[] random_pro = new int[2];
		int[] selected_gene = new int[2];
		int[] temp1 = new int[MAX_LENGTH];
		int[] temp2 = new int[MAX_LENGTH];

		int cross_pos = Rnd(MAX_LENGTH);// 随机生成交叉位置
		double sum = TEMP.sum;

		// Any selection type other than roulette or random uses a three-way tournament.
		if (SSSMainClass.selectiontype == param.roulet) {
			for (int j = 0; j < 2; j++) {
				// 轮盘赌
				if ((int) sum == 0) {
					random_pro[j] = 0;
				} else {
					random_pro[j] = this.Rnd((int) TEMP.sum);
				}
				double sum1 = 0;
				for (int k = 0; k < DataPoint.pop_size; k++) {
					// Walks cumulative weights until the slice covering the draw is found: with
					// weights 0, 3, 5 a draw of 4 picks row 2, and a zero-weight row is never
					// chosen.
					if ((sum1 <= random_pro[j] && random_pro[j] < (TEMP.y[k] + sum1))) {
						selected_gene[j] = k;
						break;
					} else {
						sum1 = sum1 + TEMP.y[k];
					}
				}
			}
		}
		else if (SSSMainClass.selectiontype != param.random) {
			for (int i = 0; i < 2; i++) {
				int r2, r3;
				r1 = Rnd(DataPoint.pop_size);
				r2 = Rnd(DataPoint.pop_size);
				r3 = Rnd(DataPoint.pop_size);
				// Picks the highest y of three random rows; ties go to the earlier-tested row.
				if (Gene.y[r1] >= Gene.y[r2] && Gene.y[r1] >= Gene.y[r3]) {
					selected_gene[i] = r1;
				} else if (Gene.y[r2] >= Gene.y[r1]
						&& Gene.y[r2] >= Gene.y[r3]) {
					selected_gene[i] = r2;
				} else if (Gene.y[r3] >= Gene.y[r1]
						&& Gene.y[r3] >= Gene.y[r2]) {
					selected_gene[i] = r3;
				}
			}
		} else {
			selected_gene[0] = Rnd(DataPoint.pop_size);

			selected_gene[1] = Rnd(DataPoint.pop_size);
		}

		for (int i = 0; i < cross_pos; i++)// 交叉
		{
			temp2[i] = Gene.bin[selected_gene[0]][i];
			temp1[i] = Gene.bin[selected_gene[1]][i];
		}

		for (int i = cross_pos; i < MAX_LENGTH; i++) {
			temp1[i] = Gene.bin[selected_gene[0]][i];// 父辈1的染色体赋给子代2
			temp2[i] = Gene.bin[selected_gene[1]][i];// 父辈2的染色体赋给子代1
		}

		for (int i = 0; i < MAX_LENGTH; i++)// 写入子代
		{
			TEMP.bin[2 * num][i] = temp2[i];// 子代1
			TEMP.bin[2 * num + 1][i] = temp1[i];// 子代2
		}
	}

	/**
	 * For each bit, child 2*num takes the second parent's bit where the mask is 0 and the first
	 * parent's bit where it is 1; the other child gets the rest.
	 */
	void Uniform_Crossover(int num) {
		int[] mask = new int[MAX_LENGTH];
		int[] selected_gene = new int[2];
		int[] random_pro = new int[2];
		int[] temp1 = new int[MAX_LENGTH];
		int[] temp2 = new int[MAX_LENGTH];

		double sum = TEMP.sum;
		double sum1 = 0;

		for (int i = 0; i < MAX_LENGTH; i++) {
			mask[i] = Rnd(2);
		}
		if (SSSMainClass.selectiontype == param.roulet) {
			for (int j = 0; j < 2; j++) {
				// 轮盘赌
				if ((int) sum == 0) {
					random_pro[j] = 0;
				} else {
					random_pro[j] = this.Rnd((int) TEMP.sum);
				}
				sum1 = 0;
				for (int k = 0; k < DataPoint.pop_size; k++) {
					if ((sum1 <= random_pro[j] && random_pro[j] < (TEMP.y[k] + sum1))) {
						selected_gene[j] = k;
						break;
					} else {
						sum1 = sum1 + TEMP.y[k];
					}
				}
			}
		}
		else if (SSSMainClass.selectiontype != param.random) {
			for (int i = 0; i < 2; i++) {
				int r1, r2, r3;
				r1 = Rnd(DataPoint.pop_size);
				r2 = Rnd(DataPoint.pop_size);
				r3 = Rnd(DataPoint.pop_size);
				if (Gene.y[r1] >= Gene.y[r2] && Gene.y[r1] >= Gene.y[r3]) {
					selected_gene[i] = r1;
				} else if (Gene.y[r2] >= Gene.y[r1]
						&& Gene.y[r2] >= Gene.y[r3]) {
					selected_gene[i] = r2;
				} else if (Gene.y[r3] > Gene.y[r1] && Gene.y[r3] >= Gene.y[r2]) {
					selected_gene[i] = r3;
				}
			}
		} else {
			selected_gene[0] = Rnd(DataPoint.pop_size);

			selected_gene[1] = Rnd(DataPoint.pop_size);
		}
		for (int i = 0; i < MAX_LENGTH; i++)// 交叉
		{
			if (mask[i] == 0) {
				temp1[i] = Gene.bin[selected_gene[0]][i];
				temp2[i] = Gene.bin[selected_gene[1]][i];
			} else {
				temp2[i] = Gene.bin[selected_gene[0]][i];
				temp1[i] = Gene.bin[selected_gene[1]][i];
			}

		}
		for (int i = 0; i < MAX_LENGTH; i++)// 写入子代
		{

			TEMP.bin[2 * num][i] = temp2[i];
			TEMP.bin[2 * num + 1][i] = temp1[i];
		}
	}

	/**
	 * Copies every TEMP row back first, so the elite overwrite wins; for pop 20 and percent 0.1
	 * rows 18 and 19 come from Elite.
	 */
	void Make_children(double percent) {
		int j, k;

		for (int i = 0; i < DataPoint.pop_size; i++) {
			for (k = 0; k < MAX_LENGTH; k++) {
				Gene.bin[i][k] = TEMP.bin[i][k];
			}
			Gene.real[i] = TEMP.real[i];
		}

		for (k = (int) (DataPoint.pop_size * (1 - percent)); k < DataPoint.pop_size; k++) {
			for (j = 0; j < MAX_LENGTH; j++) {
				Gene.bin[k][j] = Elite.bin[k][j];
			}
			Gene.real[k] = Elite.real[k];
		}
	}

	/**
	 * Only rows before end can mutate: pop 20, percent 0.1 and cross rate 0.6 give 20*(1 - 0.64) =
	 * 7.2, so rows 0-6, each bit flipping with probability Mutation_rate.
	 */
	void Mutation(double Mutation_rate, double percent, double cross_rate) {
		int k, j;
		int end = (int) (DataPoint.pop_size * (1.0 - (percent + cross_rate	* (1.0 - percent))));
		for (k = 0; k < end; k++) {// 变异
			for (j = 0; j < MAX_LENGTH; j++) {
				double random = Math.random();
				if (random <= Mutation_rate) {
					if (Gene.bin[k][j] == 0) {
						Gene.bin[k][j] = 1;
					} else {
						Gene.bin[k][j] = 0;
					}
				}
			}
		}
	}
}
