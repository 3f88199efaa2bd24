import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * The program's name, version and date updated, shown as the start-up splash and as the About
 * dialog.
 */
public class WillTank extends JPanel
{
	
	public WillTank (String programName, String version, String dateUpdated)
	{
		setLayout(new GridLayout(3, 1, 5, 5));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(programName, JLabel.CENTER));
		add(new JLabel("Version " + version, JLabel.CENTER));
		add(new JLabel("Updated " + dateUpdated, JLabel.CENTER));
	}
	
	public void differWidth (int extra)
	{ //makes the panel extra pixels wider than its contents need
		setPreferredSize(null);
		Dimension size = getPreferredSize();
		setPreferredSize(new Dimension(size.width + extra, size.height));
	}
	
	public void startDialog ()
	{ //shows the splash for a short pause, then closes it
		JWindow splash = new JWindow();
		splash.getContentPane().add(this);
		splash.pack();
		splash.setLocationRelativeTo(null);
		splash.setVisible(true);
		Delegate.doze(2000);
		splash.dispose();
	}
	
	public void showDialog ()
	{ //modal About dialog, closed by OK
		JOptionPane.showMessageDialog(null, this, "About", JOptionPane.PLAIN_MESSAGE);
	}
}
