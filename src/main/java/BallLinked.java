import java.util.LinkedList;

/**
 * Holds the placed balls and redraws them all about every 100 ms on its own thread.
 */
public class BallLinked implements Runnable
{
	public LinkedList ballLinkedList = new LinkedList(); //a list of balls, used to hold them
	private double scale;
	private BallGenPanel imagePane;
	public Ball currentBall;
		
	public BallLinked (BallGenPanel imagePane)
	{
		this.imagePane = imagePane; //instanciate the class
		scale = imagePane.getScale(); //gets the scale form the imagePane;
		currentBall = imagePane.currentBall; //gets the current ball
	}
	
	public synchronized void resetList () //waits for a redraw in progress
	{
		ballLinkedList = new LinkedList();
	}
	
	public void addBall (Ball ball)
	{
		synchronized (ballLinkedList) 
		{
			ballLinkedList.add(ball);
		}
	}
	
	public void run()
	{ // reoccuring code is run here, redraws all the balls
		while (true)
		{
		drawAll();
		
		Delegate.doze(100);
		}
	}
	
	public void removeLast ()
	{
		// On an empty list the index is -1, which matches nothing, so only a redraw happens.
		removeIndex (ballLinkedList.size() - 1);
	}
	
	/**
	 * Sums points over the first size minus orig balls, e.g. 5 balls with orig 2 counts the first
	 * 3.
	 */
	public String count (int orig)
	{
		int noBalls = ballLinkedList.size() - (orig);
		long count = 0;
		for (int i = 0; i < noBalls; i++)
		{
			Ball b = (Ball) ballLinkedList.get(i);
			count += b.getBallPoints();
		}
		return "Total Points: "+count+", Total Balls: "+noBalls;
	}
	
	public synchronized void removeIndex (int index)
	{
		LinkedList newList = new LinkedList();
		for (int i = 0; i < ballLinkedList.size(); i++)
		{
			if (i != index)
			{
				newList.add(ballLinkedList.get(i));
			}
		}
		ballLinkedList = newList;
		drawAll();
	}
	
	/**
	 * Clears the whole panel, draws balls in list order so later ones cover earlier ones, then the
	 * current ball on top.
	 */
	public synchronized void drawAll ()
	{
		currentBall = imagePane.currentBall; //update this
		try
		{
			imagePane.g.clearRect(0,0,imagePane.getWidth(), imagePane.getHeight());
		}
		catch (Exception e){}
			
		for (int i =0; i<ballLinkedList.size(); i++)
		{
			Ball ball = (Ball) ballLinkedList.get(i);
			ball.draw();
		}
		//draw the current ball
		try
		{
			currentBall.draw();
		}
		catch (Exception e) { }
		
		imagePane.repaint();
	}
	
	/**
	 * Lines joined by "\n" with none after the last; an empty list gives an empty string.
	 */
	public String toString ()
	{
		String toBeReturned = "";
		for (int i =0; i<ballLinkedList.size(); i++)
		{
			toBeReturned +=  ((Ball) ballLinkedList.get(i)).toString(); //gets each ball and makes it to String
			if (i != ballLinkedList.size()-1) toBeReturned += "\n";
			//puts a \n on the end of each String (although not on the last one)
		}
		return toBeReturned;
	}
}
