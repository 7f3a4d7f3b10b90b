/*
 * Holds static state shared across the population. Init sizes the shared Gene, Elite and TEMP
 * arrays to n individuals with 8-bit encodings, or 16 bits for bin_x_EDA. CreateNum fills
 * beginning_data from a newly generated GA group, and GetData serves those values to the fitness
 * sums in EAImplement. Init must run before CreateNum and GetData. ResetData nulls the arrays, so
 * Init is needed again after it.
 */
package max;

import calculation.Expression;

class DataPoint {
	static int pop_size=0;
	static double beginning_data[];
	static int[][] beginning_data_bin;
	private static long TotalSum=0;
	static String str;
	static Expression expr;
	static EAImplement ea;
	
	public static void Init(int n){
		pop_size=n;
		beginning_data = new double[n];
		beginning_data_bin = new int[n][8];
		Gene.fitness = new double[pop_size];
		Gene.real = new double[pop_size];
		Gene.x=new double[pop_size];
		Gene.bin = new int[pop_size][8];
		Gene.bin_x_EDA=new int[pop_size][16];
		Gene.bin_integer=new int[pop_size][8];
		Gene.bin_fewness=new int[pop_size][8];
		Gene.y = new double[pop_size];
		Elite.fitness = new double[pop_size];
		Elite.real = new double[pop_size];
		Elite.x= new double[pop_size];
		Elite.bin = new int[pop_size][8];
		Elite.y = new double[pop_size];	
		TEMP.bin = new int[pop_size][8];
		TEMP.real= new double[pop_size];
		TEMP.y = new double[pop_size];
		TEMP.sum=0;
	}
	
	public static void ResetData(){
			pop_size=0;
			beginning_data=null;
			beginning_data_bin=null;
			TotalSum=0;
			Gene.fitness = null;
			Gene.real = null;
			Gene.x=null;
			Gene.bin = null;
			Gene.bin_x_EDA = null;
			Gene.bin_integer=null;
			Gene.bin_fewness=null;
			Gene.y = null;
			Elite.fitness = null;
			Elite.real = null;
			Elite.x= null;
			Elite.bin = null;
			Elite.y = null;
			TEMP.bin = null;
			TEMP.real= null;
			beginning_data = null;
			beginning_data_bin = null;
	}
	
	public static void CreateNum(int numtype){
		TotalSum=0;
		GA ga = new GA();
		// The first group is copied out of Gene.bin and Gene.x so that beginning_data keeps its
		// own copy of these starting values.
		ga.Generate_First_Group(pop_size,8);
		for(int i=0; i<pop_size; i++){
			for(int j=0; j<8; j++)
				 beginning_data_bin[i][j] = Gene.bin[i][j]; 
			beginning_data[i] = Gene.x[i];
		}
		str = SSSMainClass.Textfx.getText();
	}
	
	public static double GetData(int i){
		// Valid indexes run up to pop_size - 1; EAImplement reads index i for each of its
		// DIMENSION bits.
		return beginning_data[i];
	}
	public static double GetData2(int i) {
		return Gene.x[i];
	}

	
}
