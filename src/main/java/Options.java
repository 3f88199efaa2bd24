/*
 * Shows a settings window whose text fields hold values that other code reads through getters.
 * Each getter parses its field's text and falls back to a fixed default when parsing fails, and
 * setters push values back by overwriting the text. Saving and counting both reach through the
 * owning WillPangBallGen to its ballGenPanel's balls, so that panel must already exist. A run loop
 * on its own thread repaints the window at intervals.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Options extends JFrame implements Runnable 
{
	private JPanel panel;
	/**
	 * Editable inputs, each read only through its matching getter, so the text can hold anything
	 * at any moment.
	 */
	private JTextField horDirectionInput, initialVelocityInput, fileInput, stepInput, ranInput1, ranInput2, typeInput, sizeInput;
	/**
	 * Suffix for the next saved file; it starts at 0 and rises by one on every Save press, so
	 * successive saves under the same name go to new files.
	 */
	private int fileOutputNumber=0;
	private WillPangBallGen ballGen;

	public Options(WillPangBallGen ballGen)
	{
		this.ballGen=ballGen;
		setTitle("BallGen Options");
		setBounds(10, 10,300,300);
		// Closing this window ends the whole program, not just the options.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		setResizable(false);
		panel = new JPanel();
		panel.add(new JLabel("          BALL OPTIONS          "));
		initialVelocityInput = new JTextField("0", 5);
		// Captions are read-only text fields added just before the input they label; the panel's
		// flow layout places them in add order, so moving an add separates a caption from its
		// field.
		JTextField jT1 = new JTextField("Initial Velocity e.g. 10, -20");
		jT1.setEditable(false);
		panel.add(jT1);
		panel.add(initialVelocityInput);
		JTextField jT2 = new JTextField("Horisontal Direction e.g. -1, 0, 1.3");
		jT2.setEditable(false);
		panel.add(jT2);
		horDirectionInput = new JTextField("1", 5);
		panel.add(horDirectionInput);
		JTextField jT3 = new JTextField("Filename");
		jT3.setEditable(false);
		panel.add(jT3);
		fileInput = new JTextField("WillPang balls", 15);
		panel.add(fileInput);
		JTextField jT4 = new JTextField("Pixel Step Rate (cursor keys)");
		jT4.setEditable(false);
		panel.add(jT4);
		stepInput = new JTextField("10", 3);
		panel.add(stepInput);
		JTextField jT5 = new JTextField("Random Range ");
		jT5.setEditable(false);
		panel.add(jT5);
		ranInput1 = new JTextField("-15", 5);
		ranInput2 = new JTextField("15", 5);
		panel.add(ranInput1);
		panel.add(new JLabel("  to  "));
		panel.add(ranInput2);
		JTextField jT6 = new JTextField("Ball Type");
		jT6.setEditable(false);
		panel.add(jT6);
		typeInput = new JTextField("0", 5);
		panel.add(typeInput);
		JTextField jT7 = new JTextField("Ball Size");
		jT7.setEditable(false);
		panel.add(jT7);
		sizeInput = new JTextField("4", 5);
		panel.add(sizeInput);
		JTextField jT8 = new JTextField("Note: To change the size of a ball \nPress the keys 0-9.", 25);
		jT8.setEditable(false);
		panel.add(jT8);
		JButton jB = new JButton("Save");
		// Both buttons listen for mouse presses rather than actions, so they fire on the press
		// itself and keyboard activation does not trigger them.
		jB.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent m)
			{
				printAll();
			}
		});
		JButton jB2 = new JButton("Count Balls");
		jB2.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent m)
			{
				countBalls();
			}
		});
		panel.add(jB);
		panel.add(jB2);
		this.getContentPane().add(panel);
		setVisible(true);

	}

	public void countBalls()
	{
		// Shows whatever balls.count(0) returns; ballGenPanel must exist, and openApp creates it
		// only after this window.
		JOptionPane.showMessageDialog(null, ballGen.ballGenPanel.balls.count(0), "Ball Count", JOptionPane.INFORMATION_MESSAGE);
	}


	public void printAll()
	{
		String text = fileInput.getText();
		// The field text, the counter and an extension are joined, e.g. the default text on the
		// first save gives "WillPang balls0.wplb", relative to the working directory.
		String fileName = text + fileOutputNumber + ".wplb";
		try
		{
			// Writes the collection's toString in one print, replacing any file of the same name.
			PrintWriter printer = new PrintWriter(new FileWriter(fileName));
			printer.print(ballGen.ballGenPanel.balls.toString());
			printer.close();
		}
		catch(IOException io)
		{
			System.out.println("IO Error");
			// After the dialog the method carries on, so the counter still advances below.
			JOptionPane.showMessageDialog(null, "There was an IO error writing to "+fileName, "IO Error", JOptionPane.ERROR_MESSAGE);

		}
		// The same text is echoed to standard output whether or not the write succeeded.
		System.out.println(ballGen.ballGenPanel.balls.toString());
		fileOutputNumber++;
	}

	// periodically refreshes the options window
	public void run()
	{
		// Never returns; openApp runs this on a minimum-priority thread, with a
		// Delegate.doze(2500) pause before each repaint.
		while(true)
		{
			Delegate.doze(2500);
			this.repaint();
		}
	}
	/**
	 * Integer getters share one pattern: any text that is not a plain integer, such as "", " 5" or
	 * "1.5", gives a fixed fallback, here 1 although the field starts at "0".
	 */
	public int getInitialVelocity()
	{
		int initialVelocity;
		try 
		{
			initialVelocity = Integer.parseInt(initialVelocityInput.getText());			
		}
		catch(NumberFormatException e)
		{
			initialVelocity=1;
		}
		return initialVelocity;
	}
	/**
	 * Accepts decimals such as "1.3" or "-1"; unparsable text gives 1.0.
	 */
	public double getHorDirection()
	{
		double horDirection;
		try 
		{
			horDirection = Double.parseDouble(horDirectionInput.getText());			
		}
		catch(NumberFormatException e)
		{
			horDirection=1;
		}
		return horDirection;
	}


	public int getStepRate()
	{
		int stepRate;
		try 
		{
			stepRate = Integer.parseInt(stepInput.getText());			
		}
		catch(NumberFormatException e)
		{
			stepRate=1;
		}
		return stepRate;
	}
	/**
	 * The two range ends are parsed separately and never compared, so a caller may receive a ran1
	 * greater than ran2.
	 */
	public int getRan1()
	{
		int ran1;
		try 
		{
			ran1 = Integer.parseInt(ranInput1.getText());			
		}
		catch(NumberFormatException e)
		{
			ran1=1;
		}
		return ran1;
	}
	public int getRan2()
	{
		int ran2;
		try 
		{
			ran2 = Integer.parseInt(ranInput2.getText());			
		}
		catch(NumberFormatException e)
		{
			ran2=1;
		}
		return ran2;
	}
	public int getBallSize()
	{
		int size;
		try 
		{
			size = Integer.parseInt(sizeInput.getText());			
		}
		catch(NumberFormatException e)
		{
			// This fallback matches the field's starting text "4".
			size=4;
		}
		return size;
	}
	public int getBallType()
	{
		int type;
		try 
		{
			type = Integer.parseInt(typeInput.getText());			
		}
		catch(NumberFormatException e)
		{
			// This fallback matches the field's starting text "0".
			type=0;
		}
		return type;
	}
	/**
	 * Setters overwrite the field with the decimal form of i, so the matching getter then returns
	 * i.
	 */
	public void setStepRate(int i)
	{
		stepInput.setText(i +"");
	}
	public void setSize(int i)
	{
		sizeInput.setText(i +"");
	}
	public void setType(int i)
	{
		typeInput.setText(i +"");
	}
	/**
	 * Takes an int although the getter reads a double, e.g. setHorDirection(-1) writes "-1", read
	 * back as -1.0.
	 */
	public void setHorDirection(int i)
	{
		horDirectionInput.setText(i +"");
	}
	public void setInitialVelocity(int i)
	{
		initialVelocityInput.setText(i +"");
	}
}
