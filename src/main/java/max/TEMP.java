/*
 * Static scratch for child rows and the roulette weights with their sum.
 */
package max;

class TEMP
{
    static double y[],sum;   //存放临时个体的y值
    static double real[];  //存放临时个体的实数值
    static int bin[][];
}
