import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

/**
 * Panel where balls are placed with mouse or keys; x, y and size describe the next ball.
 */
public class BallGenPanel extends JPanel
{
	
	public Image ballImage;
	double scale = 1; // 1 is normal
	public Graphics g; //pass on other Classes so they can do their business in this class
	public BallLinked balls;
	Options optionPanel; //reference to out Options display
	private boolean toggle = false; //used for toggle H-Direction on changibng
	private boolean randomVelocity = false;
	private WillPangBallGen frame;
	public Ball currentBall; //this is the Ball shown at 'x,y' so player knows
	//which Ball will be added when the next shot is set, also used to share the attributes
	
	int x = 0, y = 0, size = 4;
	
	public BallGenPanel (WillPangBallGen frame, double scale, Options optionPanel) 
	{
		this.frame = frame;
		this.scale = scale;
		this.scale = 1;
		this.optionPanel = optionPanel;
		
		// Must exist before BallLinked is built, since its constructor copies currentBall.
		currentBall = new Ball (0,0, 4, 0, -1, 0,frame);
		
		balls = new BallLinked(this);
		// The drawing thread starts before g is set; drawAll catches the error a null g causes.
		new Thread (balls).start();
	
		ballImage = frame.ballImage;
		// Swing gives null here until the panel is displayable; paintComponent replaces g on every
		// paint.
		g = getGraphics();
		
		//we need these as soon as this class loads to allow interraction
		
		addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved (MouseEvent e)
			{
				x = e.getX();
				y = e.getY();
				updateCurrent();
			}
		});
		
		// Listening on the frame lets keys work without the panel holding focus.
		frame.addKeyListener (new KeyAdapter ()
		{
			public void keyPressed (KeyEvent e)
			{
				keyPressedEvent (e);
			}
		});
		
		addMouseListener (new MouseAdapter ()
		{
			public void mouseExited (MouseEvent event)
			{
				//this will be used to dispose off the current ball so that 
				//a new one can be created when re-entered
				currentBall = null; //garbage collection will take this
			}
		
			public void mouseEntered (MouseEvent event)
			{
				moveM();
			}
		
			public void mousePressed (MouseEvent e)
			{
				mousePress();
			}
		});
	}
	
	public void moveM()  //mouse entered
	{
		size = optionPanel.getBallSize();
		currentBall = new Ball (x,y, size, 0, -1,optionPanel.getBallType(),frame);
	}
	
	public void updateCurrent ()
	{
		// currentBall is null while the pointer is outside the panel, so that exception is
		// ignored.
		try{
		currentBall.x = x; 
		currentBall.y = y;
		currentBall.type = frame.types[optionPanel.getBallType()];
		} //may not be initialised when moving
		catch (Exception e) {  }
	}
	
	public void mousePress ()
	{//called when a key is pressed or the mouse is clicked within in the program

			if (randomVelocity)
			{ //generate the random number
				// Picks a value in [ran1, ran2) truncated toward zero, e.g. ran1 -30, ran2 -10 and
				// random 0.5 give -20. Storing it in the options makes the new ball use it.
				optionPanel.setInitialVelocity ((int)(Math.random() * 
					(optionPanel.getRan2()-optionPanel.getRan1()) + optionPanel.getRan1()));
			}
			balls.addBall(new Ball (x, y, optionPanel.getBallSize(), optionPanel.getInitialVelocity(), optionPanel.getHorDirection(),optionPanel.getBallType(),frame));
			// Flipped after adding, so the next ball goes the other way; any direction other than
			// 1 becomes 1.
			if (toggle)
			{ //toggle the direction
				if (optionPanel.getHorDirection() == 1)
				{
					optionPanel.setHorDirection(-1);
				}
				else
				{
					optionPanel.setHorDirection(1);
				}
			}

	}
	
	public void keyPressedEvent (KeyEvent e)
	{
		int key = e.getKeyCode();
		int stepRate= optionPanel.getStepRate();
		switch (key)
		{
			case KeyEvent.VK_ENTER: mousePress(); updateCurrent(); break;
			case KeyEvent.VK_SPACE: mousePress(); updateCurrent(); break;
			case KeyEvent.VK_LEFT: x -= stepRate; updateCurrent(); break;
			case KeyEvent.VK_RIGHT: x += stepRate; updateCurrent(); break;
			case KeyEvent.VK_UP: y -= stepRate; updateCurrent(); break;
			case KeyEvent.VK_DOWN: y += stepRate; updateCurrent(); break;
			case KeyEvent.VK_0: size = 0; break;
			case KeyEvent.VK_1: size = 1; break;
			case KeyEvent.VK_2: size = 2; break;
			case KeyEvent.VK_3: size = 3; break;
			case KeyEvent.VK_4: size = 4; break;
			case KeyEvent.VK_5: size = 5; break;
			case KeyEvent.VK_6: size = 6; break;
			case KeyEvent.VK_7: size = 7; break;
			case KeyEvent.VK_8: size = 8; break;
			case KeyEvent.VK_9: size = 9; break;
			case KeyEvent.VK_BACK_SPACE: balls.removeLast(); break;
			case KeyEvent.VK_T: toggle = !toggle; break;
			case KeyEvent.VK_R: randomVelocity = !randomVelocity; break;
			case KeyEvent.VK_A: optionPanel.setHorDirection(1); break;
			case KeyEvent.VK_Z: optionPanel.setHorDirection(-1); break;
			case KeyEvent.VK_C: balls.resetList(); break;
			case KeyEvent.VK_F5: WillPangBallGen.willTankPanel.showDialog(); break;
		}
		// Runs after every key, handled or not, so the current ball and options show the last
		// chosen size. Digit sizes are not checked against the type's range.
		optionPanel.setSize(size);
		try{
		currentBall.ballSize = size;
		} //null while the pointer is outside the panel
		catch (NullPointerException npe) {  }
	}
	
	public double getScale() //used by BallLinked
	{
		return scale;
	}

	/**
	 * A copy of g is kept for the drawing thread, as Swing disposes g itself once the paint
	 * returns; only the active mode labels are drawn here.
	 */
	public void paintComponent (Graphics g)
	{ //stores the graphics and shows the active modes
		this.g = g.create();
		
		String text = "";
		
		if (toggle)
		{
			text = "Toggle Direction  ";
		}
		if (randomVelocity)
		{
			text += "Random Velocity ";
		}
		
		g.drawString(text,0,10);
	}
	
}
