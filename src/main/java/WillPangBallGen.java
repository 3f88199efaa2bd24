/*
 * Starts the program with a small settings window that collects width, height and scale. Pressing
 * GO parses these and hands this frame to a LoadBallGen run on its own thread. openApp creates the
 * Options window and its repaint thread, sizes this frame and installs a BallGenPanel built with
 * the scale and the options; Options later reaches that panel through the public ballGenPanel
 * field. The scale field also drives scaleAndRound and reverseScaleAndRound, which convert integer
 * sizes to and from their scaled form.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WillPangBallGen extends JFrame
{

	public static final String PROGRAM_NAME="WillPang BallGen";
	public static final String VERSION_NUMBER="2.0.2";
	public static final String DATE_CREATED="12 June 2001";
	public static final String DATE_UPDATED="20 June 2001";
	public static final String AUTHOR="Jane Doe";
	public Image ballImage;
	/**
	 * Set only in openApp and null until then.
	 */
	public Options options;
	private JTextField text;
	private JTextField widthText;
	private JTextField heightText;
	private JTextField scaleText;
	public JFrame params;
	/**
	 * Zero until startApp parses it, so the scaling helpers give scaled values only after GO has
	 * been pressed.
	 */
	double scale;
	BallType[] types;
	/**
	 * Guards GO so startApp runs once even if the button is pressed again before it is disabled.
	 */
	boolean done = false;
	private JLabel loading;
	

	
	
	public BallGenPanel ballGenPanel;
	private JPanel paramPanel;
	private JButton go;
	int height;
	int width;

    /**
     * Built when the class loads, before main runs.
     */
    public static WillTank willTankPanel = new WillTank(PROGRAM_NAME, VERSION_NUMBER, DATE_UPDATED);
	
    public static void main (String[] args){
	willTankPanel.differWidth(10);
		willTankPanel.startDialog();

		// The constructor loads the image and opens the settings window.
		new WillPangBallGen();
	}
	
	
	public void settings()
	{
		params = new JFrame();
		paramPanel = new JPanel();
		paramPanel.setLayout(new BorderLayout());
		
		Container topPanel = new JPanel();
		topPanel.add(new JLabel("Design Settings"));
		topPanel.add(new JLabel("These settings are NOT saved."));
		Container panel = new JPanel();
		panel.setLayout(new GridLayout(5,2, 5, 5));
		

		panel.add(new JLabel("Width"));
		
		// These defaults match the fallbacks in startApp, so a cleared field behaves like an
		// untouched one.
		widthText = new JTextField("640", 15);
		panel.add(widthText);
		panel.add(new JLabel("Height"));
		
		heightText = new JTextField("480", 15);
		panel.add(heightText);
		
		
		panel.add(new JLabel("Scale"));
		
		scaleText = new JTextField("1.3", 15);
		panel.add(scaleText);
		go = new JButton("GO");
		go.addMouseListener(
			new MouseAdapter(){
				public void mousePressed(MouseEvent m)
				{
					// only start the application once
					if(!done)
					{
						done= true;
						startApp();
					}
				}
		});
		
		loading = new JLabel("");
		params.setResizable(false);
		
		Container bottomPanel = new JPanel();
		bottomPanel.add(loading);
		bottomPanel.add(go);
		paramPanel.add(topPanel, BorderLayout.NORTH);
		paramPanel.add(panel, BorderLayout.CENTER);
		paramPanel.add(bottomPanel, BorderLayout.SOUTH);
		
		params.getContentPane().add(paramPanel);
		params.setBounds(200, 200,200,200);
		params.setTitle("Editing Parameters");
		params.setVisible(true);
		
		// Closing the settings window ends the program.
		params.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
	}
	
	
	public void startApp()
	{
		// Disabled first so later presses cannot start loading again.
		go.setEnabled(false);
		try 
		{
			// Each value falls back to its field's default when the text is not a number, e.g.
			// "640px" gives width 640 and "1,5" gives scale 1.3.
			width = Integer.parseInt(widthText.getText());
		}
		catch(NumberFormatException e)
		{
			width=640;
		}
		try 
		{
			height = Integer.parseInt(heightText.getText());
		}
		catch(NumberFormatException e)
		{
			height=480;
		}
		try 
		{
			scale = Double.parseDouble(scaleText.getText());
		}
		catch(NumberFormatException e)
		{
			scale=1.3;
		}
		loading.setText("Loading ball types...");
		JPanel userPanel = new JPanel();
		userPanel.add(loading);
		paramPanel = new JPanel();
		// A Swing component has one parent, so adding loading here removes it from the panels it
		// was in before.
		paramPanel.add(loading, BorderLayout.SOUTH);
		paramPanel.repaint();
		params.getContentPane().add(paramPanel);
		LoadBallGen loader = new LoadBallGen(this);
	    // Loading runs on its own thread, so the press handler returns at once.
	    Thread load = new Thread(loader);
		load.start();
	}
	
	public WillPangBallGen()
	{
		ballImage = getImage("WillPangBalls.gifs");
		settings();
	}
	
		
	public void openApp(int width, int height, double scale)
	{
		// Options must exist before BallGenPanel, which receives it; its repaint thread runs at
		// minimum priority.
		this.options = new Options(this);
		options.setVisible(true);
		Thread threadOptions = new Thread(options);
		threadOptions.setPriority(Thread.MIN_PRIORITY);
		threadOptions.start();
 		setTitle(PROGRAM_NAME);
  		setBounds(320, 10, width, height);
  		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
	    // Reloads the image into ballImage, replacing the one loaded in the constructor.
	    ballImage = getImage("WillPangBalls.gifs");
		ballGenPanel = new BallGenPanel(this, scale, options);

		getContentPane().add(ballGenPanel);
	}
	
	
	public Image getImage(String nameOfFile)
	{
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		try
		{
			// Toolkit.getImage returns at once and loads the image lazily; only a
			// NullPointerException is caught, which is logged and turned into a null return.
			return toolkit.getImage(nameOfFile);
		}
		catch(NullPointerException npe)
		{
			System.out.println("The file: " + nameOfFile + " could not be found");
			return null;
		}
	}
	

	public int scaleAndRound(int num) {
		// Multiplies by scale and rounds, e.g. scale 1.3 and num 7 give 9.1, which rounds to 9.
		return (int)Math.round(num*scale);
	}
	public int reverseScaleAndRound(int num) {
		// The inverse, e.g. 9 / 1.3 ≈ 6.92 rounds to 7, recovering the 7 above.
		return (int)Math.round(num/scale);
	}


}
