/*
 * An applet, or a standalone window through main, that builds a fixed-position AWT control panel,
 * creates a set of numbers and then runs one of four evolutionary searches on them: a GA with a
 * chosen selection and crossover, or UMDA, PBIL or cGA through EDA. Create Numbers parses the
 * population size, fills DataPoint and Gene, sorts the new population and calls draw_graph. Each
 * Run button records its algorithm in EAType, sets RunningMode and calls start(), whose worker
 * thread enters RunMethod. RunMethod loops over generations, keeping each generation's average
 * fitness in y_ave and the individual at the last index in best_x. It then trims both arrays to
 * the generations that ran, opens a chart through display, writes the text results and copies the
 * starting population back into Gene. State is shared through static fields here and in DataPoint,
 * Gene and ChartViewer, while Stop, Reset, Clear Graph and Display Graph act on the running flag
 * and the chart windows.
 */
package max;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;

/**
 * SubSet-Sum problem solver Main Applet class
 * Solve the SSS using both GA and EDAs including UMDA, PBIL, cGA based on Binary data
 * with user defined function.
 *
 */
public class SSSMainClass extends Applet
				implements Runnable, ActionListener
{

  static JFreeChart freechart;
  /**
   * One chart window per GA selection type and one per EDA; display() disposes the old window of
   * the same kind before creating a new one, so each kind has at most one current chart.
   */
  ChartViewer viewerGA_tour;
  ChartViewer viewerGA_roulet;
  ChartViewer viewerGA_random;
  ChartViewer viewerUMDA;
  ChartViewer viewerPBIL;
  ChartViewer viewerCGA;

  /**
   * Each series is taken from ChartViewer.xyseries right after that method's chart window is
   * created, and Reset sets them all back to null.
   */
  static XYSeries GA_tour;			// Chart data(y=fitness)
  static XYSeries GA_roulet;
  static XYSeries GA_random;
  static XYSeries xyseriesPBIL;		// Chart data(y=fitness)
  static XYSeries xyseriesUMDA;
  static XYSeries xyseriesCGA;

  Thread th;						// Internal thread to carry out each iteration.
  static Thread cvth;

  /**
   * Set from the crossover radio buttons when Run GA is pressed; RunMethod reads it each
   * generation to choose between one-point and uniform crossover.
   */
  static int crosstype;			// Two crossover methods to update population
  /**
   * RunMethod copies EAType here at the start of a run and branches on it; the same value is
   * passed to display() when the run ends.
   */
  static int method;
  /**
   * Set from the selection radio buttons on Run GA; display() uses it to choose which of the three
   * GA chart windows to replace.
   */
  static int selectiontype;		// Three selection types for GA

  static double max_x;				// x maximum
  static double min_x;				// x minimum
  static double max_y;				// y maximum for data
  static double min_y;				// minimum for data
  static double scale_x_graph;
  static double scale_y_graph;		// Scaling factors
  static double base_y;
  static double scale_x_fitness;
  static double scale_y_fitness;
  static double cap_x[] = new double[5];
  static double cap_y[] = new double[5];
  /**
   * Average fitness per generation. It is allocated with max_gen slots at the start of each run
   * and cut to the number of generations that ran before the chart is shown.
   */
  static double y_ave[];
  
  static boolean check = true;

  private boolean isStandalone = false;
  private Point  prevPoint   = new Point();
  
  private static Color MethodColor = Color.RED;
  /**
   * Set true by each Run button and false by Stop; RunMethod needs it to start a run and also
   * checks it at every generation.
   */
  private boolean RunningMode = false;
  EAImplement EA;
  GA ga;
  EDA up;
  /**
   * True from Create Numbers until Reset; RunMethod does no work while it is false.
   */
  private boolean DataCreated = false;
  /**
   * Each flag records that the matching chart window has been created, so the Reset, Clear Graph
   * and Display Graph branches touch only viewer fields that are non-null. flagGA covers any of
   * the three GA windows.
   */
  static boolean flagGA = false;
  static boolean flagGA_tour = false;
  static boolean flagGA_roulet = false;
  static boolean flagGA_random = false;
  static boolean flagUMDA = false;
  static boolean flagPBIL = false;
  static boolean flagCGA = false;
  /**
   * -1 after numbers are created; each Run button stores its param code here before calling
   * start().
   */
  private int EAType = -1;
  TextField TextPopSize = new TextField();
  Button ButtonRandData = new Button();
  Label LabelPopSize = new Label();
  Button ButtonReset = new Button();
  Label LabelSolution = new Label();
  TextField TextFieldSolution = new TextField();
  Label LabelGen = new Label();
  Label LabelFitness = new Label();
  Label LabelMaxGen = new Label();
  /**
   * Holds the generation count that RunMethod parses at the start of each run; text that is not an
   * integer raises NumberFormatException there, which run() handles.
   */
  static TextField TextFieldMaxGen = new TextField();
  Panel PanelDraw = new Panel();
  Label LabelDimension = new Label();
  List listData = new List();
  Button ButtonStop = new Button();
  CheckboxGroup checkboxDataType = new CheckboxGroup();
  TextField TextFieldAlpha = new TextField();
  Label LabelAlpha = new Label();	// Learning parameter
  Label LabelTau = new Label();
  TextField TextFieldTau = new TextField();
  Button ButtonClearGraph = new Button();
  Label LabelCross = new Label();
  Label LabelEDAParam = new Label();
  TextField TextFieldCrossRate = new TextField();
  Label LabelMRate = new Label();
  TextField TextFieldMutateRate = new TextField();
  CheckboxGroup checkboxGroupCross = new CheckboxGroup();
  Label LabelCrossType = new Label();
  Label LabelCopyRight = new Label();
  Label labelContact = new Label();
  static TextField Textfx = new TextField();
  static TextField Textxsize1 = new TextField();
  static TextField Textxsize2 = new TextField();
  static TextField TextFieldElite = new TextField();
  Label Optionalfunction = new Label();
  Label x_range = new Label();
  Label xarea = new Label();
  Label LabelElite = new Label();
  static Panel Paneltest = new Panel();
  Button Button_Optionalfunction_GA = new Button();
  Button Button_Optionalfunction_UMDA = new Button();
  Button Button_Optionalfunction_PBIL = new Button();
  Button Button_Optionalfunction_CGA = new Button();
  Button ButtonDisplayGraph = new Button();
  CheckboxGroup group_selection = new CheckboxGroup();
  CheckboxGroup group_crossover = new CheckboxGroup();
  Panel FitnessDraw = new Panel();
  TextField TextBestIndividual = new TextField();
  Label LabelBestIndividual = new Label();
  Label LabelSellection = new Label();
  /**
   * The selection and crossover radio buttons each belong to one CheckboxGroup, so one of each set
   * is on at a time; Tournament and One-point start selected.
   */
  Checkbox RButton_Roulet = new Checkbox("Roulet", false, group_selection);
  Checkbox RButton_Tournament = new Checkbox("Tournament", true, group_selection);
  Checkbox RButton_Random = new Checkbox("Random", false, group_selection);
  Checkbox RButtonOneCross = new Checkbox("One-point", true, group_crossover);
  Checkbox RButtonUCross = new Checkbox("Uniform", false, group_crossover);

  public String getParameter(String key, String def) {
    // In standalone mode, set by main, parameters come from system properties; as an applet they
    // come from the page, and def is returned whenever the page lookup gives null.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }

  //Initialize the applet
  /** Applet init function */
  public void init() {//this function is used when created as a applet
    try  {
      jbInit();
    }
    catch(Exception e) {
      // Any exception while building the controls is only printed, and init() returns with
      // whatever controls were added before it.
      e.printStackTrace();
    }
  }

  public void run() {
    try {
      // Body of the worker thread created by start(), so the generation loops run off the event
      // thread.
      RunMethod();
    } catch (RuntimeException e) {
      // A field that does not parse, or a rate that sends a loop out of range, ends the run: the
      // starting population and the controls come back, as after a finished run.
      Initialization_Onceagain();
      RunModeEnable();
      // Rethrowing after the cleanup ends the worker thread with the original exception, which the
      // thread's default handler reports.
      throw e;
    }
  }

    // Component Initialization
    /** Panel Initialization */ 
    private void jbInit() throws Exception  {
	this.setBackground(Color.lightGray);
	// With a null layout nothing positions the components, so each one needs setBounds or it keeps
	// a zero size and is not seen.
	this.setLayout(null);
	
	// Function text and x range fields; they become read-only once numbers are created and
	// editable again through EnableNumButtons on Reset.
	Textfx.setText("");
	Textfx.setBounds(new Rectangle(320, 50, 150, 30));
	Textxsize1.setText("0");
	Textxsize1.setBounds(new Rectangle(280, 20, 25, 25));
	Textxsize2.setText("1");
	Textxsize2.setBounds(new Rectangle(375, 20, 25, 25));
	
	Optionalfunction.setFont(new Font("Dialog", Font.BOLD, 11));
	Optionalfunction.setText("Set function: f(x)=");
	Optionalfunction.setBounds(new Rectangle(200, 50, 180, 30));
	
	x_range.setFont(new Font("Dialog", Font.BOLD, 11));
	x_range.setText("Set x range:");
	x_range.setBounds(new Rectangle(200, 20, 100, 30));
	xarea.setFont(new Font("Dialog", Font.BOLD, 11));
	xarea.setText("< x <");
	xarea.setBounds(new Rectangle(320, 20, 40, 30));
	
	// The four Run buttons start disabled and are enabled by DisableNumButtons after Create
	// Numbers; all four report to actionPerformed.
	Button_Optionalfunction_GA.setEnabled(false);
	Button_Optionalfunction_GA.setLabel("Run GA");
	Button_Optionalfunction_GA.setBounds(new Rectangle(20, 220, 80, 25));
	Button_Optionalfunction_GA.addActionListener(this);
	
	Button_Optionalfunction_UMDA.setEnabled(false);
	Button_Optionalfunction_UMDA.setLabel("Run UMDA");
	Button_Optionalfunction_UMDA.setBounds(new Rectangle(120, 220, 80, 25));
	Button_Optionalfunction_UMDA.addActionListener(this);
	
	Button_Optionalfunction_PBIL.setEnabled(false);
	Button_Optionalfunction_PBIL.setLabel("Run PBIL");
	Button_Optionalfunction_PBIL.setBounds(new Rectangle(220, 220, 80, 25));
	Button_Optionalfunction_PBIL.addActionListener(this);
	
	Button_Optionalfunction_CGA.setEnabled(false);
	Button_Optionalfunction_CGA.setLabel("Run CGA");
	Button_Optionalfunction_CGA.setBounds(new Rectangle(320, 220, 80, 25));
	Button_Optionalfunction_CGA.addActionListener(this);
	
	this.add(RButton_Roulet);
	this.add(RButton_Tournament);
	this.add(RButton_Random);
	RButton_Roulet.setBounds(new Rectangle(240, 190, 67, 23));
	RButton_Tournament.setBounds(new Rectangle(120, 190, 90, 24));
	RButton_Random.setBounds(new Rectangle(330, 190, 75, 24));
	
	this.add(RButtonOneCross);
	this.add(RButtonUCross);
	RButtonUCross.setBounds(new Rectangle(250, 130, 67, 23));
	RButtonOneCross.setBounds(new Rectangle(120, 130, 75, 24));
	TextBestIndividual.setEditable(false);
	TextBestIndividual.setText("");
	TextBestIndividual.setBounds(new Rectangle(120, 360, 418, 26));
	LabelBestIndividual.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelBestIndividual.setText("Best Individual:");
	LabelBestIndividual.setBounds(new Rectangle(10, 360, 117, 19));
	LabelSellection.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelSellection.setText("Selection:");
	LabelSellection.setBounds(new Rectangle(10, 190, 90, 21));
	// Default of 200 numbers; Create Numbers parses this text with Integer.parseInt, so a
	// non-integer raises NumberFormatException inside the event handler.
	TextPopSize.setText("200");
	TextPopSize.setBounds(new Rectangle(130, 21, 50, 23));
	// Default of 200 generations, parsed at each run start to size best_x and y_ave.
	TextFieldMaxGen.setText("200");
	TextFieldMaxGen.setBounds(new Rectangle(130, 50, 50, 23));
	LabelDimension.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelDimension.setText("Population Size");
	LabelDimension.setBounds(new Rectangle(10, 23, 105, 19));
	LabelMaxGen.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelMaxGen.setText("Max Generations:");
	LabelMaxGen.setBounds(new Rectangle(10, 50, 110, 21));
	
	ButtonRandData.setLabel("Create Numbers");
	ButtonRandData.setBounds(new Rectangle(520, 20, 118, 24));
	listData.setBounds(new Rectangle(530, 50, 90, 200));
	ButtonRandData.addActionListener(this);
	ButtonReset.setEnabled(false);
	ButtonReset.setLabel("Reset");
	ButtonReset.setBounds(new Rectangle(20, 250, 80, 25));
	ButtonReset.addActionListener(this);
	ButtonStop.setEnabled(false);	
	ButtonStop.setLabel("Stop");
	ButtonStop.setBounds(new Rectangle(360, 250, 80, 25));
	ButtonStop.addActionListener(this);
	ButtonClearGraph.setEnabled(false);
	ButtonClearGraph.setLabel("Clear Graph");
	ButtonClearGraph.setBounds(new Rectangle(120, 250, 100, 25));
	ButtonClearGraph.addActionListener(this);
	ButtonDisplayGraph.setEnabled(false);
	ButtonDisplayGraph.setLabel("Display Graph");
	ButtonDisplayGraph.setBounds(new Rectangle(240, 250, 100, 25));
	ButtonDisplayGraph.addActionListener(this);
	LabelSolution.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelSolution.setText("Last Generation:");
	LabelSolution.setBounds(new Rectangle(10, 320, 100, 25));
	TextFieldSolution.setEditable(false);
	TextFieldSolution.setText("");
	TextFieldSolution.setBounds(new Rectangle(120, 320, 418, 26));
	LabelGen.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelGen.setText("Generation:");
	LabelGen.setBounds(new Rectangle(10, 290, 117, 19));
	
	// EDA defaults: learning rate 0.7 and truncation value 0.5, both parsed in RunMethod and
	// passed to initEDAParam_EDA; tau also goes to the UMDA and PBIL updates each generation.
	TextFieldAlpha.setText("0.7");
	TextFieldAlpha.setBounds(new Rectangle(260, 100, 30, 22));
	TextFieldTau.setText("0.5");
	TextFieldTau.setBounds(new Rectangle(480, 100, 30, 23));
	LabelEDAParam.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelEDAParam.setText("EDA Parameters:");
	LabelEDAParam.setBounds(new Rectangle(10, 100, 95, 21));
	
	LabelAlpha.setEnabled(true);
	LabelAlpha.setText("Learning rate (ALPHA):");
	LabelAlpha.setBounds(new Rectangle(120, 100, 130, 21));
	LabelTau.setText("Truncation selection size:");
	LabelTau.setBounds(new Rectangle(320, 100, 150, 20));
	LabelCrossType.setFont(new Font("Dialog", Font.BOLD, 11));
	LabelCrossType.setText("Crossover:");
	
	LabelElite.setText("Elite Rate:");
	LabelElite.setBounds(new Rectangle(120, 160, 70, 21));
	LabelCrossType.setBounds(new Rectangle(10, 130, 71, 26));
	
	LabelCross.setText("Crossover Rate:");
	LabelCross.setBounds(new Rectangle(230, 160, 90, 21));
	LabelMRate.setText("Mutation Rate:");
	LabelMRate.setBounds(new Rectangle(370, 160, 89, 21));
	
	// GA defaults: elite rate 0.1, crossover rate 0.8 and mutation rate 0.1, parsed only for a GA
	// run.
	TextFieldElite.setText("0.1");
	TextFieldElite.setBounds(new Rectangle(190, 160, 30, 22));
	TextFieldCrossRate.setText("0.8");
	TextFieldCrossRate.setBounds(new Rectangle(330, 160, 30, 22));
	TextFieldMutateRate.setText("0.1");
	TextFieldMutateRate.setBounds(new Rectangle(460, 160, 30, 22)); 
	LabelCopyRight.setAlignment(Label.CENTER);
	LabelCopyRight.setFont(new Font("Dialog", Font.PLAIN, 11));
	LabelCopyRight.setText("Copyright@2008, Jane Doe, Example Lab, Example University. All rights reserved.");
	LabelCopyRight.setBounds(new Rectangle(6, 410, 523, 26));
	labelContact.setAlignment(Label.CENTER);
	labelContact.setText("Contact: alice@lab.example;  bob@lab.example; carol@lab.example");
	labelContact.setBounds(new Rectangle(30, 440, 550, 18));
	
	// Each component must be added to the applet as well as given bounds; the null second argument
	// is the layout constraint, which has no effect with no layout manager.
	this.add(TextPopSize, null);
	this.add(Textfx, null);
	this.add(Textxsize1, null);
	this.add(Textxsize2, null);
	this.add(TextFieldElite, null);
	this.add(Optionalfunction, null);
	this.add(x_range, null);
	this.add(xarea, null);
	this.add(LabelElite, null);
	this.add(Paneltest, null);
	this.add(Button_Optionalfunction_GA, null);
	this.add(Button_Optionalfunction_UMDA, null);
	this.add(Button_Optionalfunction_PBIL, null);
	this.add(Button_Optionalfunction_CGA, null);
	this.add(RButton_Roulet, null);
	this.add(RButton_Tournament, null);
	this.add(RButton_Random, null);
	this.add(ButtonDisplayGraph, null);
	this.add(TextBestIndividual, null);
	this.add(LabelBestIndividual, null);
	this.add(LabelSellection, null);
	this.add(LabelDimension, null);
	this.add(listData, null);
  	this.add(LabelMaxGen, null);
  	this.add(TextFieldMaxGen, null);
  	this.add(LabelPopSize, null);
  	this.add(LabelEDAParam, null);
  	this.add(LabelAlpha, null);
  	this.add(LabelSolution, null);
  	this.add(LabelGen, null);
  	this.add(ButtonReset, null);
  	this.add(ButtonStop, null);
  	this.add(ButtonClearGraph, null);
  	this.add(LabelCrossType, null);
  	this.add(RButtonOneCross, null);
  	this.add(RButtonUCross, null);
  	this.add(LabelCopyRight, null);
  	this.add(labelContact, null);
  	this.add(TextFieldMutateRate, null);
  	this.add(LabelFitness, null);
  	this.add(ButtonRandData, null);
  	this.add(TextFieldSolution, null);
  	this.add(TextFieldAlpha, null);
  	this.add(TextFieldTau, null);
  	this.add(LabelCross, null);
  	this.add(TextFieldCrossRate, null);
  	this.add(LabelMRate, null);
  	this.add(LabelTau, null);  		
	
    }

    /** Start the applet */
    public void start() {
	// A thread is created only when none is recorded or the recorded one has ended, so repeated
	// start() calls do not launch duplicates.
	if (th == null || !th.isAlive()) {
	    // run() returns after one RunMethod call, so every Run press needs a fresh thread, which
	    // this check allows once the previous one has ended.
	    th = new Thread(this, "SubSetSum");
	    th.start();
	}
    }

    /** Stop the applet */
    public void stop() {
	// Only the reference is cleared and the thread is not interrupted, so a running RunMethod ends
	// only when it sees RunningMode false. A later start() then creates a new thread even if the
	// old one is still finishing its generation.
	if (th != null) {
	    th = null;
	}
    }

    /** Destroy the applet */
    public void destroy() {

    }

    /**Get Applet information*/
    public String getAppletInfo() {
	return "Applet Information";
    }

    /**Get parameter info*/
    public String[][] getParameterInfo() {
	return null;
    }
    
    /**Paint the applet info*/
    public void paint(Graphics g) {

    }

    /** Open the graph window for the created numbers. */
    public void draw_graph() {
	// Constructs a GraphDraw; the Reset, Clear Graph and Display Graph branches later use
	// GraphDraw.frame.
	new GraphDraw();
    }
    
    /** Draw graph function
     * This method displays result graph*/
    public void display(int method) { 
	// Only the GA branch looks at selectiontype, picking one of three windows; any method value
	// other than GA, UMDA or PBIL falls through to the cGA window.
	if (method == param.Cal_Max_GA) {
		if (selectiontype == param.tournament){ //tournament
			// Disposing first keeps one window per kind; the new ChartViewer's static xyseries is
			// then saved as the series for that kind.
			if (viewerGA_tour != null) {viewerGA_tour.dispose();}
			viewerGA_tour = new ChartViewer();
			viewerGA_tour.setSize(600, 300);
			viewerGA_tour.setVisible(true);
			GA_tour = ChartViewer.xyseries;
			flagGA_tour = true;
		}
		else if (selectiontype == param.roulet){ //roulette
			if (viewerGA_roulet != null) {viewerGA_roulet.dispose();}
			viewerGA_roulet = new ChartViewer();
			viewerGA_roulet.setSize(600, 300);
			viewerGA_roulet.setVisible(true);
			GA_roulet = ChartViewer.xyseries;
			flagGA_roulet = true;
		}
		else { //random
			if (viewerGA_random != null) {viewerGA_random.dispose();}
			viewerGA_random = new ChartViewer();
			viewerGA_random.setSize(600, 300);
			viewerGA_random.setVisible(true);
	    	GA_random = ChartViewer.xyseries;
			flagGA_random = true;
		}
		// Set for all three selection types, so the Reset and show branches test it before the
		// per-type flags.
		flagGA = true;
    } else if (method == param.Cal_Max_UMDA){
        if (viewerUMDA != null) {viewerUMDA.dispose();}
        viewerUMDA = new ChartViewer();
        viewerUMDA.setSize(600, 300);
        viewerUMDA.setVisible(true);
        xyseriesUMDA = ChartViewer.xyseries;
        flagUMDA = true;
    } else if (method == param.Cal_Max_PBIL){
        if (viewerPBIL != null) {viewerPBIL.dispose();}
        viewerPBIL = new ChartViewer();
        viewerPBIL.setSize(600, 300);
        viewerPBIL.setVisible(true);
        xyseriesPBIL = ChartViewer.xyseries;
        flagPBIL = true;
    } else { //for CGA
    	if (viewerCGA != null) {viewerCGA.dispose();}
    	viewerCGA = new ChartViewer();
    	viewerCGA.setSize(600, 300);
    	viewerCGA.setVisible(true);
    	xyseriesCGA = ChartViewer.xyseries;
    	flagCGA = true;
       }
    }
  
    /** Find and return max value in a population */
    public double val_y() {
	// best_y starts at 0, so when every Gene.y value is below 0 the result is 0 rather than the
	// largest value. For y = {3, 7, 5} it returns 7.
	double best_y = 0;
	double min_y = Gene.y[0];
	for (int i = 0; i < DataPoint.pop_size; i++) {
	    if (best_y < Gene.y[i]) {
		best_y = Gene.y[i];
	    }else if (min_y > Gene.y[i]) {
		min_y = Gene.y[i];
	    }
	}
	return best_y;
    }
    
    /** Find and return average value in a population */
    public double sum_ave_y() {
	// Sums Gene.y over the population and divides by pop_size; y = {2, 4, 6} gives 4. With
	// pop_size 0 the double division gives NaN.
	double sum_y = 0;
	for (int i = 0; i < DataPoint.pop_size; i++) {
	    sum_y += Gene.y[i];
	}
	sum_y /= DataPoint.pop_size;
	return sum_y;
    }
    
    /** Display each method color and shape corresponding
     * @param method = GA,UMDA,PBIL,CGA displayed method name 
     * @param x = displayed methods' initial x location
     * @param y = displayed methods' initial y location
     */
    public void showLegend(String method, int gen, long fitness, int x, int y) {
	// The text is drawn straight onto PanelDraw's Graphics in MethodColor at (x, y), for example
	// "GA: final fitness=42 after Gen# 10".
	Graphics2D draw = (Graphics2D)PanelDraw.getGraphics();
	draw.setFont(new Font("Dialog", Font.PLAIN, 11));
	draw.setColor(MethodColor);
	draw.drawString(method + ": final fitness=" + 
				fitness +" after Gen# " + Integer.toString(gen),x,y);
    }

    /** Main function */
    public static void main(String[] args) {
	// Standalone entry: isStandalone makes getParameter read system properties, and the applet is
	// placed in a Frame instead of a browser page.
	SSSMainClass applet = new SSSMainClass();
	applet.isStandalone = true;
	Frame frame = new Frame() {
		protected void processWindowEvent(WindowEvent e) {
		    super.processWindowEvent(e);
		    // Closing the window ends the whole JVM, including any worker thread still in
		    // RunMethod.
		    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		    }
		}
		public synchronized void setTitle(String title) {
		    super.setTitle(title);
		    // Window events are enabled when the title is set, so processWindowEvent receives the
		    // closing event without a listener; main sets the title before showing the frame.
		    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		}
	    };
	frame.setTitle("Applet Frame");
	frame.add(applet, BorderLayout.CENTER);
	// init and start are called by hand in the order a browser would use; start's thread returns
	// at once because no run has been requested yet.
	applet.init();
	applet.start();
	frame.setSize(680,500);
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the 680x500 frame; on a 1920x1080 screen it lands at (620, 290).
	frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
	frame.setVisible(true);
    }

	/** Restore the editable fields and defaults after a reset */
    void EnableEdit(){
	// Called from Reset: the Run buttons go off and number entry comes back, the number list is
	// emptied and the size, generation and function fields return to their defaults.
	EnableNumButtons();
	TextPopSize.setEditable(true);
	listData.removeAll();
	TextFieldMaxGen.setEditable(true);
	TextPopSize.setText("200");
	TextFieldMaxGen.setText("200");
	Textfx.setText("");
    }

	/* Numbers creation button disabled * 
	 * and algorithm launch button enabled */
    void DisableNumButtons() {
	// Called after Create Numbers: the population size, function text and x range become read-only
	// and Create Numbers is disabled, while the Run, Reset and graph buttons come on.
	this.TextPopSize.setEditable(false);
	this.ButtonRandData.setEnabled(false);
	this.Textfx.setEditable(false);
	this.Textxsize1.setEditable(false);
	this.Textxsize2.setEditable(false);
	this.Button_Optionalfunction_GA.setEnabled(true);
	this.Button_Optionalfunction_UMDA.setEnabled(true);
	this.Button_Optionalfunction_PBIL.setEnabled(true);
	this.Button_Optionalfunction_CGA.setEnabled(true);
	this.ButtonReset.setEnabled(true);
	this.ButtonClearGraph.setEnabled(true);
	this.ButtonDisplayGraph.setEnabled(true);
    }
    
	/* Numbers creation button enabled * 
	 * and algorithm launch button disabled */
    void EnableNumButtons() {
	// Reverse of DisableNumButtons, used through EnableEdit when Reset discards the numbers.
	this.TextPopSize.setEditable(true);
	this.ButtonRandData.setEnabled(true);
	this.Textfx.setEditable(true);
	this.Textxsize1.setEditable(true);
	this.Textxsize2.setEditable(true);
	this.Button_Optionalfunction_GA.setEnabled(false);
	this.Button_Optionalfunction_UMDA.setEnabled(false);
	this.Button_Optionalfunction_PBIL.setEnabled(false);
	this.Button_Optionalfunction_CGA.setEnabled(false);
	this.ButtonReset.setEnabled(false);
	this.ButtonClearGraph.setEnabled(false);
	this.ButtonDisplayGraph.setEnabled(false);
    }

    /* Run mode buttons disabled */ 
    void RunModeDisable(){
	// Stop is enabled, while the Run, Reset and graph buttons, the radio buttons and the
	// generation, EDA, crossover and mutation fields stay disabled until RunModeEnable.
	ButtonStop.setEnabled(true);
	ButtonReset.setEnabled(false);
	ButtonClearGraph.setEnabled(false);
	ButtonDisplayGraph.setEnabled(false);
	Button_Optionalfunction_GA.setEnabled(false);
	Button_Optionalfunction_UMDA.setEnabled(false);
	Button_Optionalfunction_PBIL.setEnabled(false);
	Button_Optionalfunction_CGA.setEnabled(false);
	RButtonOneCross.setEnabled(false);
	RButtonUCross.setEnabled(false);
	RButton_Roulet.setEnabled(false);
	RButton_Tournament.setEnabled(false);
	RButton_Random.setEnabled(false);
	TextFieldMaxGen.setEnabled(false);
	TextFieldAlpha.setEnabled(false);
	TextFieldTau.setEnabled(false);
	TextFieldCrossRate.setEnabled(false);
	TextFieldMutateRate.setEnabled(false);
    }

    /* Run mode buttons enabled */    
    void RunModeEnable(){
    	// Reverse of RunModeDisable, called after a finished run and from run() after a failed
    	// one; Stop goes off again.
    	ButtonReset.setEnabled(true);
    	Button_Optionalfunction_GA.setEnabled(true);
	Button_Optionalfunction_UMDA.setEnabled(true);
	Button_Optionalfunction_PBIL.setEnabled(true);
	Button_Optionalfunction_CGA.setEnabled(true);
	RButtonOneCross.setEnabled(true);
	RButtonUCross.setEnabled(true);
	RButton_Roulet.setEnabled(true);
	RButton_Tournament.setEnabled(true);
	RButton_Random.setEnabled(true);
	ButtonStop.setEnabled(false);
	ButtonClearGraph.setEnabled(true);
	ButtonDisplayGraph.setEnabled(true);
	TextFieldMaxGen.setEnabled(true);
	TextFieldAlpha.setEnabled(true);
	TextFieldTau.setEnabled(true);
	TextFieldCrossRate.setEnabled(true);
	TextFieldMutateRate.setEnabled(true);
    }

    public void actionPerformed( ActionEvent e ){
		// Routing compares action commands; an AWT Button with no command set uses its label, so
		// the labels set in jbInit select each branch, and two buttons sharing a label would both
		// take the first matching branch.
		String option = e.getActionCommand();
		if( option.compareTo( ButtonRandData.getActionCommand()) == 0 ) {
		    // n becomes the population size; DataPoint.Init and EAImplement are both sized with
		    // it.
		    int n = Integer.parseInt(TextPopSize.getText() );
		    DataPoint.Init(n);
		    DataPoint.CreateNum(this.getNumberType());
		    listData.removeAll();
		    // getNumberType() always returns 3, so the list is always filled and, below,
		    // draw_graph() is always taken rather than start().
		    if (getNumberType() == 3){
		    	for (int k = 0; k < n; k++) {
		    	    listData.add( Double.toString(DataPoint.GetData2(k)) );
		    	}
		    }
		    EA = new EAImplement(n);
		    DisableNumButtons();
		    DataCreated = true;
		    // No algorithm is chosen until a Run button is pressed.
		    EAType = -1;
		    GA ga = new GA();
		    // Total_sum and Quicksort are applied to the new population before any run, the same
		    // two calls each EDA loop makes at the start of a generation.
		    ga.Total_sum();
		    ga.Quicksort(Gene.fitness,0,DataPoint.pop_size-1);
		    if (getNumberType() == 3){
		    	draw_graph();
		    }else{start();}
		}else if( option.compareTo(Button_Optionalfunction_GA.getActionCommand()) == 0){
			RunningMode = true;
			EAType = param.Cal_Max_GA;
			// The radio button states are read only here, when Run GA is pressed, and stay fixed
			// for the run because RunModeDisable locks them.
			if(RButtonOneCross.getState()){
				crosstype = param.onepoint_crossover;
			}else{
				crosstype = param.uniform_crossover;
			}
		    if(group_selection.getSelectedCheckbox() == RButton_Roulet){
		    	selectiontype = param.roulet;
		    }else if(group_selection.getSelectedCheckbox() == RButton_Tournament){
				selectiontype = param.tournament;
		    }else{
		    	selectiontype = param.random;
		    }
		    // start() runs RunMethod on the applet's thread, so the window stays live and Stop is
		    // handled during the run.
		    start();
		}else if( option.compareTo(Button_Optionalfunction_UMDA.getActionCommand()) == 0){
		    RunningMode = true;
		    EAType = param.Cal_Max_UMDA;
		    start();
		}else if( option.compareTo(Button_Optionalfunction_PBIL.getActionCommand()) == 0) {
		    RunningMode = true;
		    EAType = param.Cal_Max_PBIL;
		    start();
		}else if( option.compareTo(Button_Optionalfunction_CGA.getActionCommand()) == 0){
			RunningMode = true;
			EAType = param.Cal_Max_CGA;
			start();
		}else if( option.compareTo(ButtonReset.getActionCommand()) == 0) {
		    DataCreated = false;
		    DataPoint.ResetData();
		    // Reset, like Clear Graph and Display Graph, is enabled only after Create Numbers has
		    // called draw_graph.
		    GraphDraw.frame.setVisible(false);
		    // Flags guard every viewer access, because a viewer field stays null until display()
		    // creates it.
		    if(flagGA){
		    	if(flagGA_tour){viewerGA_tour.setVisible(false);}
		    	if(flagGA_roulet){viewerGA_roulet.setVisible(false);}
		    	if(flagGA_random){viewerGA_random.setVisible(false);}
		    }
		    if(flagPBIL){viewerPBIL.setVisible(false);}
		    if(flagUMDA){viewerUMDA.setVisible(false);}
		    if(flagCGA){viewerCGA.setVisible(false);}
		    this.TextBestIndividual.setText("");
		    this.TextFieldSolution.setText("");
		    // The series and flags are static, so these assignments go through the class; the next
		    // run's display() sets the matching pair again.
		    this.GA_tour = null;
		    this.GA_roulet = null;
		    this.GA_random = null;
		    this.xyseriesUMDA = null;
		    this.xyseriesPBIL = null;
		    this.xyseriesCGA = null;
		    this.flagGA = false;
		    this.flagGA_tour = false;
		    this.flagGA_roulet = false;
		    this.flagGA_random = false;
		    this.flagUMDA = false;
		    this.flagPBIL = false;
		    this.flagCGA = false;
		    // The number list and the edit fields are restored last, after every chart window has
		    // been hidden.
		    EnableEdit();
		} else if( option.compareTo(ButtonStop.getActionCommand()) == 0) {
		    // Stop clears RunningMode and the thread reference. The running loop ends after its
		    // current generation, and the generations run so far are reported.
		    RunningMode = false;
		    stop();
		} else if( option.compareTo(ButtonClearGraph.getActionCommand()) == 0) {
		    // Clear Graph only hides windows; flags and series stay, so Display Graph can show the
		    // same windows again.
		    GraphDraw.frame.setVisible(false);
		    if(flagGA){
		    	if(flagGA_tour){viewerGA_tour.setVisible(false);}
		    	if(flagGA_roulet){viewerGA_roulet.setVisible(false);}
		    	if(flagGA_random){viewerGA_random.setVisible(false);}
		    }
		    if(flagPBIL){viewerPBIL.setVisible(false);}
		    if(flagUMDA){viewerUMDA.setVisible(false);}
		    if(flagCGA){viewerCGA.setVisible(false);}
		} else if ( option.compareTo(ButtonDisplayGraph.getActionCommand()) == 0){
		    // Shows the number graph and every chart window whose flag says it was created.
		    GraphDraw.frame.setVisible(true);
		    if(flagGA){
		    	if(flagGA_tour){viewerGA_tour.setVisible(true);}
		    	if(flagGA_roulet){viewerGA_roulet.setVisible(true);}
		    	if(flagGA_random){viewerGA_random.setVisible(true);}
		    }    
		    if(flagPBIL){viewerPBIL.setVisible(true);}
		    if(flagUMDA){viewerUMDA.setVisible(true);}
		    if(flagCGA){viewerCGA.setVisible(true);}
		}
    }

    /**
     * Lists Gene.x for the whole population after a run, before Initialization_Onceagain puts the
     * starting values back.
     */
    void LastGeneration(boolean first){
    	// For pop_size 3 with values a, b, c the text is "{a,b,c}". When first is true, the first
    	// element always gets a trailing comma.
    	String solution = "{";
		for(int i = 0; i < DataPoint.pop_size; i++){
		    if (first) {
				solution += Double.toString(Gene.x[i]) + ",";
				first = false;
		    } else {
				if (i == DataPoint.pop_size - 1){
		    		solution += Double.toString(Gene.x[i]);
				}else{
		    		solution += Double.toString(Gene.x[i]) + ",";
				}
		    }
		}
		solution += "}";
		TextFieldSolution.setText(solution);	
    }
    
    void BestIndividual(double[] best_x){
		String solution = "{";
		// One entry per generation that ran, so a stopped run lists fewer than the field asks. For
		// max_gen 3 the text is "{b0,b1,b2}", and for 0 it is "{}".
		int max_gen = best_x.length;
		for(int i = 0; i < max_gen; i++){
		    if (i == max_gen - 1) {
			    solution += Double.toString(best_x[i]);
			} else {
			    solution += Double.toString(best_x[i]) + ",";
			}
		}
	    solution += "}";
		TextBestIndividual.setText(solution);
    }
   
    public void RunMethod() {
	    // Does nothing unless numbers exist and a run button set RunningMode. When start() calls
	    // this at launch, RunningMode is still false, so that thread returns at once.
	    if (DataCreated && this.RunningMode) { 
	    	// Controls are locked before any field is parsed; if parsing throws, run() unlocks
	    	// them.
	    	RunModeDisable();
			method = EAType;
			int generation = 0;
			// max_gen sizes both arrays; a negative value throws NegativeArraySizeException here,
			// and 0 gives a run with no generations, an empty y_ave and "{}" as the
			// best-individual text.
			int max_gen = Integer.parseInt(TextFieldMaxGen.getText());
			int datatype = getNumberType();
			double[] best_x = new double[max_gen];
			y_ave = new double[max_gen];
			boolean first = true;
			if(datatype == 3){
				if(method == param.Cal_Max_GA){
					// The three GA rates are parsed once per run; Elite, Make_children and
					// Mutation all receive percent, and Mutation also gets the crossover rate.
					double percent = Double.parseDouble(TextFieldElite.getText()); 
					double cr = Double.parseDouble(TextFieldCrossRate.getText());
					double mr = Double.parseDouble(TextFieldMutateRate.getText());
				    GA ga = new GA();
				 	// Every loop also checks RunningMode, so Stop ends it after this generation.
				 	for (generation = 0; generation < max_gen && RunningMode; generation++) {
						ga.Total_sum();
						y_ave[generation] = sum_ave_y();
						ga.Elite(percent);
						// The generation's recorded best is Gene.x at the last index, read after
						// Elite; the EDA loops read the same index right after Quicksort.
						best_x[generation] =  Gene.x[DataPoint.pop_size-1];
				    	//Reproduction   		    
				    	if(crosstype == param.onepoint_crossover){
					    	// pop_size/2 crossover calls, one per index j; an odd population of
					    	// 201 gives 100 calls.
					    	for(int j = 0; j < DataPoint.pop_size/2; j++){
					    	ga.Onepoint_Crossover(j);
				    		}	    		
				    	}else{
					    	for(int j = 0; j < DataPoint.pop_size/2; j++){
					    	ga.Uniform_Crossover(j);
				    		}
				    	}
				    	ga.Make_children(percent);
				    	ga.Mutation(mr,percent,cr);
						LabelGen.setText("Generation:" + Integer.toString(generation));	
				    }
					// Total_sum is called once more after the last generation's update, as at the
					// start of each generation, before the results are read.
					ga.Total_sum();
				}else if(method == param.Cal_Max_UMDA){
					GA ga = new GA();
					EDA up = new EDA();
					double alpha = Double.parseDouble(TextFieldAlpha.getText());
		    		double tau = Double.parseDouble(TextFieldTau.getText());
		    		// initEDAParam_EDA receives the method code, so one EDA object is set up for
		    		// UMDA, PBIL or cGA by the same call.
		    		up.initEDAParam_EDA(method,tau,alpha);
					for (generation = 0; generation < max_gen && RunningMode; generation++) {
						ga.Total_sum();
						y_ave[generation] = sum_ave_y();
						// Quicksort on Gene.fitness runs before best_x reads the last index and
						// before the probability update; the PBIL and cGA loops keep the same
						// order.
						ga.Quicksort(Gene.fitness, 0, DataPoint.pop_size-1);
						best_x[generation] =  Gene.x[DataPoint.pop_size-1];
						up.UpdateUMDAprob(tau);
						up.nextgeneration_UMDA();
						LabelGen.setText("Generation:" + Integer.toString(generation));	
				    }
					ga.Total_sum();
				}else if(method == param.Cal_Max_PBIL){
					GA ga = new GA();
					EDA up = new EDA();
					double alpha = Double.parseDouble(TextFieldAlpha.getText());
		    		double tau = Double.parseDouble(TextFieldTau.getText());
		    		up.initEDAParam_EDA(method,tau,alpha);
					for (generation = 0; generation < max_gen && RunningMode; generation++) {
						ga.Total_sum();
						y_ave[generation] = sum_ave_y();
						ga.Quicksort(Gene.fitness, 0, DataPoint.pop_size-1);
						best_x[generation] =  Gene.x[DataPoint.pop_size-1];
						up.UpdatePBILprob(tau);
						up.nextgeneration_PBIL();
						LabelGen.setText("Generation:" + Integer.toString(generation));	
				    }
					ga.Total_sum();
				}else if(method == param.Cal_Max_CGA){
					GA ga = new GA();
					EDA up = new EDA();
					double alpha = Double.parseDouble(TextFieldAlpha.getText());
		    		double tau = Double.parseDouble(TextFieldTau.getText());
		    		up.initEDAParam_EDA(method,tau,alpha);
					for (generation = 0; generation < max_gen && RunningMode; generation++) {
						ga.Total_sum();
						y_ave[generation] = sum_ave_y();
						ga.Quicksort(Gene.fitness, 0, DataPoint.pop_size-1);
						best_x[generation] =  Gene.x[DataPoint.pop_size-1];
						// cGA's update takes no tau; alpha and tau reach it only through
						// initEDAParam_EDA.
						up.UpdateCGAprob();
						up.nextgeneration_CGA();
						LabelGen.setText("Generation:" + Integer.toString(generation));	
				    }
					ga.Total_sum();
				}
				// After a Stop, only the generations that ran are charted and reported.
				best_x = Arrays.copyOf(best_x, generation);
				y_ave = Arrays.copyOf(y_ave, generation);
				// The chart window is created after the trim and before the population is
				// restored.
				display(method);		
				// Optimal(Sub-optimal) Solution
				LastGeneration(first);
				BestIndividual(best_x);
				// Restoring the starting population after the results are written lets the next
				// run, of any method, begin from the same numbers as this one.
				this.Initialization_Onceagain();
			    RunModeEnable();
			}
			//Print to Console
			System.out.println(crosstype);
			System.out.println(selectiontype);
	    }
	}
    int getNumberType() {
		// Fixed at 3, so every branch that tests for 3 is always taken.
		return 3;
    }
    
    /**reset population in order to do the next run again*/
    void Initialization_Onceagain() {
	// Copies 8 bits per individual from beginning_data_bin into Gene.bin and the decoded start
	// value into Gene.x; both DataPoint arrays need at least pop_size rows, and each bin row at
	// least 8 entries.
	for (int i = 0; i < DataPoint.pop_size; i++) {
	    for (int j = 0; j < 8; j++) {
		Gene.bin[i][j] = DataPoint.beginning_data_bin[i][j];
	    }
	    //Initialize Decode Number
	    Gene.x[i] = DataPoint.beginning_data[i];
	}
    }


  }
