/*
 * Integer codes compared against main-window choices; values repeat across groups, so each code
 * only means something within its own group.
 */
package max;

class param {

    final static int Cal_Max_GA = 1;
    final static int Cal_Max_UMDA = 2;
    final static int Cal_Max_PBIL = 3;
    final static int Cal_Max_CGA = 4;

    //选择交叉算法
    final static int onepoint_crossover = 1;//单点交叉   
    final static int uniform_crossover = 2;//均匀交叉


    //最大值优化函数种类
    final static int OPTIONAL_FUNCTION_GA = 3;

    final static int tournament = 1;//锦标赛选择
    final static int roulet = 2;//轮盘赌选择
    final static int random = 3;//随机选择

    final static int MAX_NUM_RANGE = 1500;//计算邻域范围  
    //选择基因交叉的策略
    final static int ONEPOINT_CROSS = 1;
    final static int UNIFORM_CROSS = 2;


}
