/*
 * Plots the main window's expression with a JEP parser as one series sampled every 0.05 across the
 * x range and opens it in a chart window. The y axis comes from Gene.y[0] and Gene.y[pop_size-1],
 * so it spans the population only when Gene.y is sorted ascending. Constructing a GraphDraw does
 * all of this and reassigns the static frame.
 */
package max;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.nfunk.jep.JEP;

public class GraphDraw {
    static ChartFrame frame;

    static JPanel panel = new JPanel();
    
    public GraphDraw() {
        JEP myParser = new JEP();
        myParser.addStandardFunctions();
        myParser.addStandardConstants();

        XYSeriesCollection dataset = new XYSeriesCollection();
        double min = Double.parseDouble(SSSMainClass.Textxsize1.getText());
        double max = Double.parseDouble(SSSMainClass.Textxsize2.getText());
        double step = 0.05;
        String str = SSSMainClass.Textfx.getText();
        String[] expressions = {str};
        this.addExpressions(dataset, myParser, "x", expressions, min, max, step);
        this.createChart(dataset);
    }

    public XYSeries createSeries(JEP parser, String variable,
                                 String expression, double start, double end, double step) {
        XYSeries series = new XYSeries(expression); // 1、 创建想要绘制的曲线y = f(x)
        // Samples from start up to but not including end, so 0..1 at step 0.05 gives about 20
        // points.
        for (double cur = start; cur < end; cur += step) {
            // 2、 为变量x赋值
            parser.addVariable(variable, cur);
            // 3、对函数表达式进行语法解析
            parser.parseExpression(expression);
            // 4、计算函数值
            double result = parser.getValue();
            // NaN results are dropped, leaving gaps instead of unplottable points.
            if (!Double.isNaN(result)) {
                // 5、将x和f(x)值加入系列
                series.add(cur, result);
            }
        }

        return series;
    }

    public void addExpressions(XYSeriesCollection dataset, JEP parser,
                               String variable, String[] expressions, double min, double max, double step) {
        for (int i = 0; i < expressions.length; i++) {
            XYSeries series = createSeries(parser, variable, expressions[i],
                    min, max, step);
            dataset.addSeries(series);
        }
    }

    public JFreeChart createChart(XYSeriesCollection dataset) {
        // The flags turn on legend and tooltips and turn off URLs.
        JFreeChart chart = ChartFactory.createXYLineChart("Arbitrary Function",
                "X", "Y", dataset, PlotOrientation.VERTICAL, true, true, false);

        XYPlot plot = chart.getXYPlot();
        //设置y坐标的显示范围为最小值减5到最大值加5
        ValueAxis yAxis = plot.getRangeAxis();
        double min_y = Gene.y[0], max_y = Gene.y[DataPoint.pop_size - 1];
        min_y = Math.rint(min_y);
        max_y = Math.rint(max_y);
        // Rounded y values -3.4 and 12.6 become -3 and 13, so the axis spans -8 to 18.
        yAxis.setRange(min_y - 5, max_y + 5);
        //设置x坐标的显示范围为x的最小值减2到最大值加2
        ValueAxis xAxis = plot.getDomainAxis();
        double min_x = Double.parseDouble(SSSMainClass.Textxsize1.getText()), max_x = Double.parseDouble(SSSMainClass.Textxsize2.getText());
        // An x range of 0..10 shows as -2..12.
        xAxis.setRange(min_x - 2, max_x + 2);

        frame = new ChartFrame("Graph", chart);
        frame.pack();
        frame.setVisible(true);
        return chart;
    }
}
