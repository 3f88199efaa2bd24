/**
 * Loads the ball types from BallGen.wpbt into the frame, then opens the app at the frame's size
 * and scale and shows it instead of params.
 */
class LoadBallGen implements Runnable
{
	WillPangBallGen med;
	
	public LoadBallGen (WillPangBallGen REFERENCE)
	{
		med = REFERENCE;
	}
	
	public void run ()
	{
	
		try {
		med.types = BallType.loadType("BallGen.wpbt",med); //needs to load up the ball type
		} catch (Exception e) { e.printStackTrace(); System.out.println("FATAL ERROR: cann't load ball types file"); }


		// Reached even if loading threw, so the app opens with whatever types the frame already
		// held.
		med.openApp(med.width,med.height,med.scale);
		med.params.setVisible(false);
		med.setVisible(true);
	}
}
