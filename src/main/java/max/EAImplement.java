/*
 * Evolves fixed-length bit strings, each of which selects a subset of DataPoint values. Each
 * string is scored as the distance between its subset sum and OPTIMUM, so a lower fitness is
 * closer. initPop fills a random population and sorts it. GANextGen keeps index 0, breeds the rest
 * by roulette selection, crossover and mutation, and sorts again. The UMDA and PBIL methods turn
 * the top fraction of the sorted population into per-bit probabilities in EDAprob. DataPoint.Init
 * and its data must be in place before any fitness is computed.
 */
package max;

import java.util.Arrays;
import java.util.Random;

public class EAImplement {
	Individual population[];
	Individual savedpopulation[];
	boolean POP_INITIALIZED = false;
	double TotalFitness = 0;
	Random rand;
	double[] EDAprob;

	public int POP_SIZE;
	public int MAX_GEN;
	public int DIMENSION;
	private long OPTIMUM = 0;

	private double PBIL_ALPHA = 0.9;
	private double EDA_TAU = 0.5;

	private int CrossType = 1;
	private double CrossRate = 0.8;
	private double MutateRate = 0.1;

	public int MAX_LENGTH = 8;
	
	public EAImplement(int p, int g, int d) {
		POP_SIZE = p;
		MAX_GEN = g;
		DIMENSION = d;

		rand = new Random();
		EDAprob = new double[DIMENSION];
	}
	
	/**
	 * Leaves POP_SIZE at 0 and EDAprob null; initPop(optimum, popsize) sets the size.
	 */
	public EAImplement(int d){
		DIMENSION = d;
		rand = new Random();
	}

	public int getMaxGen() {
		return MAX_GEN;
	}

	void initGAParam(int crosstype, double cr, double mr) {
		CrossType = crosstype;
		CrossRate = cr;
		MutateRate = mr;
	}

	long calFitness(boolean[] x) {
		long f = 0;
		for (int i = 0; i < x.length; i++) {
			if (x[i] == true) {
				// f is a long, so += narrows the result after each addition: values 2.7 and 2.7
				// give 2 and then 4, dropping each fraction.
				f += DataPoint.GetData(i);
				}
			}
			return  Math.abs(f - OPTIMUM);
		}
	
	long getSum(boolean[] x){
		long f = 0;
		for (int i = 0; i < x.length; i++) {
			if (x[i] == true) {
				f += DataPoint.GetData(i);
				}
			}
		return f;
	}

	void initPop(long optimum) {
		OPTIMUM = optimum;
		population = new Individual[POP_SIZE];
		for (int i = 0; i < POP_SIZE; i++) {
			population[i] = new Individual(DIMENSION);
		}

		for (int i = 0; i < POP_SIZE; i++) {
			for (int j = 0; j < DIMENSION; j++) {
				population[i].X[j] = rand.nextBoolean();
			}
			 population[i].setFitness(calFitness(population[i].X));
		}

		Arrays.sort(population, new FitnessComparator());
	}

	
	void initPop(long optimum,int popsize) {
		OPTIMUM = optimum;
		POP_SIZE = popsize;
		population = new Individual[POP_SIZE];
		for (int i = 0; i < POP_SIZE; i++) {
			population[i] = new Individual(DIMENSION);
		}

		for (int i = 0; i < POP_SIZE; i++) {
			for (int j = 0; j < DIMENSION; j++) {
				population[i].X[j] = rand.nextBoolean();
			}
			 population[i].setFitness(calFitness(population[i].X));
		}

		Arrays.sort(population, new FitnessComparator());
	}
	
	void printIndiv(int index) {
		boolean first = true;
		for (int i = 0; i < DIMENSION; i++) {
			if (population[index].X[i] == true) {
				if (first) {
					System.out.print(DataPoint.GetData(i));
					first = false;
				} else
					System.out.print("\t" + DataPoint.GetData(i));
			}
		}
		System.out.println(":" + population[index].getFitness());
	}


	Individual getBestIndiv() {
		return population[0];
	}
	
	double getBest_x(int pop_size){
		// Reads index DataPoint.pop_size - 1 of the shared Gene.x array, not this object's
		// population.
		return Gene.x[DataPoint.pop_size-1];
	}
	double getFitness2(int pop_size) {
		return Gene.fitness[DataPoint.pop_size-1];
	}

	void getTotalFitness() {
		TotalFitness = 0;
		for (int i = 0; i < POP_SIZE; i++) {
			// Sums 1/fitness so that closer individuals weigh more; a single individual at fitness
			// 0 makes the total infinite.
			TotalFitness += (1.0 / population[i].getFitness());
		}
	}

	/**
	 * Roulette selection: fitness 1, 2 and 4 give weights 1, 0.5 and 0.25 (total 1.75), so the
	 * probabilities are about 0.57, 0.29 and 0.14. An individual at fitness 0 matches OPTIMUM and
	 * takes the whole weight, so it is returned. The last index is returned if rounding leaves the
	 * sum just below f.
	 */
	int selectParent() {
		double f = rand.nextDouble();
		double sum = 0;
		for (int i = 0; i < POP_SIZE; i++) {
			sum += (1.0 / population[i].getFitness()) / TotalFitness;
			if (sum >= f || population[i].getFitness() == 0)
				return i;
		}
		return POP_SIZE - 1;
	}

	void updateUMDAProb(double tau) {
		// bestn counts the leading sorted individuals that are used. POP_SIZE 100 and tau 0.5 give
		// 50, and if 30 of those 50 have bit j set, EDAprob[j] is 0.6. If POP_SIZE·tau is below 1,
		// bestn is 0 and each entry becomes 0/0, which is NaN.
		int bestn = (int) (POP_SIZE * tau);
		for (int j = 0; j < DIMENSION; j++) {
			EDAprob[j] = 0;
			for (int i = 0; i < bestn; i++) {
				if (population[i].X[j] == true)
					EDAprob[j]++;
			}
			EDAprob[j] /= bestn;
		}
	}

	void updatePBILProb(double tau) {
		int bestn = (int) (POP_SIZE * tau);
		double[] marginaldist = new double[DIMENSION];
		for (int j = 0; j < DIMENSION; j++) {
			marginaldist[j] = 0;
			for (int i = 0; i < bestn; i++) {
				if (population[i].X[j] == true)
					marginaldist[j]++;
			}
			marginaldist[j] /= bestn;
			// Blends the old probability with the new marginal using PBIL_ALPHA 0.9: an old value
			// of 0.5 and a marginal of 0.8 give 0.05 + 0.72 = 0.77.
			EDAprob[j] = EDAprob[j] * (1 - PBIL_ALPHA) + marginaldist[j]
					* PBIL_ALPHA;
		}
	}

	void CopyIndiv(Individual src, Individual des) {
		System.arraycopy(src.X, 0, des.X, 0, DIMENSION);
		des.setFitness(src.getFitness());
	}

	void GANextGen() {
		int p;
		int OFFS_SIZE;
		Individual bestone = getBestIndiv(); // get the best individual
		getTotalFitness();
		// One slot is kept for the best individual, so POP_SIZE 100 breeds 99 offspring: 49 pairs
		// plus one final plain copy.
		OFFS_SIZE = POP_SIZE - 1;
		Individual[] offs = new Individual[OFFS_SIZE];
		for (int i = 0; i < offs.length; i++) {
			offs[i] = new Individual(DIMENSION);
		}
		int i = 0;
		while (i < OFFS_SIZE) {
			p = selectParent();
			CopyIndiv(population[p], offs[i]);
			if (i + 1 < OFFS_SIZE) {
				p = selectParent();
				CopyIndiv(population[p], offs[i+1]);

				double r2 = rand.nextDouble();
				if (r2 < CrossRate) {
					if (CrossType == param.uniform_crossover) {
						uniformCross(offs[i].X, offs[i + 1].X);
					} else {
						onePointCross(offs[i].X, offs[i + 1].X);
					}
				}

				r2 = rand.nextDouble();
				if (r2 < MutateRate) {
					pointMutation(offs[i].X);
				}
				r2 = rand.nextDouble();
				if (r2 < MutateRate) {
					pointMutation(offs[i + 1].X);
				}

				offs[i].setFitness(calFitness(offs[i].X));
				offs[i + 1].setFitness(calFitness(offs[i + 1].X));
				i = i + 2;

			} else {
				 // The unpaired last offspring keeps its parent's bits and copied fitness, with no
				 // crossover or mutation.
				 i = i + 1;
			}
		}

		// bestone is the same object as population[0], which breeding has not touched, so this
		// copy leaves the elite in place before slots 1 onward are overwritten.
		CopyIndiv(bestone, population[0]);

		for (i = 0; i < OFFS_SIZE; i++) {
			CopyIndiv(offs[i], population[i + 1]);
		}
		
		Arrays.sort(population, new FitnessComparator());
	}

	void onePointCross(boolean x[], boolean y[]) {
		// r lies in 0..length-1 and the bits before r are swapped: with length 8 and r = 3, bits 0
		// to 2 are swapped, and r = 0 swaps nothing.
		int r = rand.nextInt(x.length);
		for (int i = 0; i < r; i++) {
			boolean temp = x[i];
			x[i] = y[i];
			y[i] = temp;
		}
	}
	
	void uniformCross(boolean x[], boolean y[]) {
		for (int i = 0; i < x.length; i++) {
			boolean swap = rand.nextBoolean();
			if (swap) {
				boolean temp = x[i];
				x[i] = y[i];
				y[i] = temp;
			}
		}
	}

	void pointMutation(boolean[] x) {
		int r = rand.nextInt(x.length);
		// Flips exactly one randomly chosen bit.
		x[r] = !x[r];
	}

	
	public static void main(String[] args) {
		int p = 100;
		int g =100;
		int n =100;
		EAImplement EA = new EAImplement(p, g, n);
        DataPoint.Init(n);
        EA.initPop(0);
 	    for (int i = 0; i < p; i++) {
 	    	EA.printIndiv(i);
 	    }
	}

}
