/*
 * Orders Individual objects by ascending fitness; any other argument type throws
 * ClassCastException.
 */
package max;

import java.util.Comparator;

///////////////////////////////////////////
//  class FitnessComparator
// 比较两个个体的适应度
///////////////////////////////////////////
class FitnessComparator implements Comparator
{ 
  public int compare(Object o1, Object o2)
  {         
    // The raw Comparator receives Object, so types are checked before the casts.
    if( (o1 instanceof Individual) && (o2 instanceof Individual) )
    {
      Individual a = (Individual)o1;
      Individual b = (Individual)o2;
      
   
      double f1 = a.getFitness();
      double f2 = b.getFitness(); 
      if (f1>f2) {  return 1; } 
      else if (f1<f2) {  return -1; } 
      else {  return 0; }
     

    }
    
    else throw new ClassCastException("FitnessComparator must operate on Individuals");
    
  }
 
  
}
