/*
 * Shared static population arrays, indexed by row, used by GA, EDA and GraphDraw.
 */
package max;

class Gene
{
    static double x[],y[];  //存放子代的x，y
    static double real[],fitness[];//存放子代的实数值和适应度值
    static int bin[][];  //二进制码
    static int bin_integer[][];
    static int bin_fewness[][];
    static int bin_x_EDA[][];
    
}
