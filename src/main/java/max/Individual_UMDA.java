/*
 * Same shape as Individual; EDA.population holds these and getBestIndiv_UMDA returns entry 0.
 */
package max;

///////////////////////////////////////////
//  class Individual_UMDA 
// 个体
///////////////////////////////////////////
class Individual_UMDA
{
   boolean X[];   // 每一个个体均由长度选定的一系列变量构成
   
   /**
    * The constructor resets this to 0.
    */
   private long fitness = -1;  // 适应度（可根据具体问题将数据类型定义为double、float或int） 
                               // 需要最大化还是最小化，要看具体的问题
     
   Individual_UMDA(int n)
   {  
      X = new boolean[n]; // 个体所选择的变量集
      fitness = 0;
   }
   
   void setFitness(long f)
   { fitness = f; }
   
   long getFitness()
   { return fitness; }
}
