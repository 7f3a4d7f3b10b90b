package max;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The series and the collection are static, so a new viewer replaces those of any earlier one;
 * run keeps the series and the averages that its own viewer started with.
 */
public class ChartViewer extends JFrame implements Runnable{  
      
  public Thread th;  
  static XYSeries xyseries;
  static XYSeriesCollection dataset;
  XYSeries series;
  double[] averages;
  

  public ChartViewer(){  
      
    initChart();  
    series = xyseries;
    averages = SSSMainClass.y_ave;
      
    // Started only after series and averages are set, so run has them before it adds points.
    th = new Thread(this);  
    th.start();  
  }  
    
    
  public void initChart(){    
    dataset = new XYSeriesCollection();
    // Method 1 is GA, with selectiontype 1, 2 or any other value naming the series. Method 2 is
    // UMDA, 3 is PBIL, and any other value is CGA.
    if(SSSMainClass.method == param.Cal_Max_GA){
    	if(SSSMainClass.selectiontype==param.tournament){
    		xyseries = new XYSeries("GA_Tounament");
    	}else if(SSSMainClass.selectiontype==param.roulet){
    		xyseries = new XYSeries("GA_Roulet");
    	}else{
    		 xyseries = new XYSeries("GA_Random");
    	}
    }else if(SSSMainClass.method == param.Cal_Max_UMDA){
    	xyseries = new XYSeries("UMDA");
    }else if(SSSMainClass.method == param.Cal_Max_PBIL){
    	xyseries = new XYSeries("PBIL");
    }else{
    	xyseries = new XYSeries("CGA");
    }
    dataset.addSeries(xyseries);

    DateAxis domainAxis=new DateAxis("Generation");  
    ValueAxis rangeAxis=new NumberAxis("f(x) Average");  
    XYItemRenderer renderer=new StandardXYItemRenderer();  
    XYPlot plot=new XYPlot(dataset,domainAxis,rangeAxis,renderer);  
    if(SSSMainClass.flagGA){
    	if(SSSMainClass.flagGA_tour){
    		dataset.addSeries(SSSMainClass.GA_tour);
    	}
    	if(SSSMainClass.flagGA_roulet){
    		dataset.addSeries(SSSMainClass.GA_roulet);
    	}
    	if(SSSMainClass.flagGA_random){
    		dataset.addSeries(SSSMainClass.GA_random);
    	}

    }
    if(SSSMainClass.flagPBIL){
    	dataset.addSeries(SSSMainClass.xyseriesPBIL);
    }
    if(SSSMainClass.flagUMDA){
    	dataset.addSeries(SSSMainClass.xyseriesUMDA);
    }
    if(SSSMainClass.flagCGA){
    	dataset.addSeries(SSSMainClass.xyseriesCGA);
    }

    JFreeChart chart = ChartFactory.createXYLineChart(  
                "Transition of Average", "Generation", "f(x) Average",  
                dataset,PlotOrientation.VERTICAL,  
                 true, true, false  
            );
    ChartPanel cPanel = new ChartPanel(chart);  
    this.add(cPanel);          
  }  

    
  public void run(){    
      
    // One point per generation that ran.
    int max_gen = averages.length;  
  
    for(int i=0; i<max_gen; i++){  
      int generation = i;
      try{  
        // Adds one point per 100 ms, so 100 generations take about 10 seconds. Points are added on
        // the event thread, which paints the chart. An interruption is printed and the loop
        // continues.
        SwingUtilities.invokeAndWait(() -> series.add(generation, averages[generation]));
        Thread.sleep(100);  
      }catch(Exception e){  
        e.printStackTrace();  
      }        
    }  
  }  
  public static void main(String[] args) {  
    ChartViewer viewer = new ChartViewer();  
    viewer.setSize(600,300);  
    viewer.setVisible(true);  
  }  
}
