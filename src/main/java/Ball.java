/**
 * One placed ball: position, size index into its type's images, velocity and horizontal direction.
 * toString gives its saved line.
 */
public class Ball
{
	public WillPangBallGen imagePane; //used loaded resources
	int ballSize = 0; //internal ball size 0 indexed, see below
	int ballPxlSize = 0; //size of the ball in pixel terms
	int ballBounceSize; //size to bounce floor at
	int ballPointValue; //points awarded to the player for shooting this ball (depends on ballSize)
	// ball sizes are 1,2,3,4... i.e this is a 0 indexed array of ball images
	int x = 0, y=0;
	private int oldX = 0, oldY=0; //position at the last draw
	int lastX = -1,  lastY = -1;
	int s = 0; //state of the ball
	double v, u; //current velocity and initial velocity
	public double horDirection;
	private double scale; //set scale factor (when this ball is created)
	public boolean alive  = true;
	private double  scaleBounceFactor;
	public BallType type;

	public int getBallPoints () //gets points for hitting this ball
	{
		return type.ballPointValue[ballSize];
	}
	
	public Ball (int x, int y, int ballSize, int initialVelocity, double horDirection, int typeToLoad, WillPangBallGen imagePane)
	{ //constructor
		// If typeToLoad is outside imagePane.types, type stays null. draw then shows nothing and
		// toString returns an empty string.
		try {
			type = imagePane.types[typeToLoad];
		}
		catch (ArrayIndexOutOfBoundsException e) { } //could not load ball type
		
		this.imagePane = imagePane;
		
		this.x = x;
		this.y = y;
		this.ballSize = ballSize;
		try {
		// Spins until the image reports a width; no type or no image for this size leaves 0.
		while (type.balls[ballSize].getWidth(null) == -1) { } //get ball
		ballPxlSize = type.balls[ballSize].getWidth(null); } catch (Exception e) { }
		scale = 1.0;
		ballBounceSize = halfScaleAndRound(ballBounceSize);
		this.horDirection = horDirection;
		this.u = initialVelocity;
		alive = true;
	}
	
	public int getBallPxlSize ()
	{
		return ballPxlSize;
	}
	
	public void update (int x, int y, double velocity, int state, int horDirection)
	{ //collects all changables for setting
		
		this.x = x; this.y = y;
		this.v = velocity;
		this.s = state;
		this.horDirection = horDirection;
	}
	
	public void remove ()
	{
		remove (false);
	}
	
	/**
	 * Clears a square as wide as the image, so this assumes square ball images.
	 */
	public void remove (boolean pull)
	{//clears the area of the panel covered by this ball
		int width = type.balls[ballSize].getWidth(null);
		imagePane.ballGenPanel.g.clearRect(x,y,width,width);
	}
	
	public void draw ()
	{
		try
		{
			imagePane.ballGenPanel.g.drawImage(type.balls[ballSize],x,y, null);
		}
		catch (Exception e) {}
		oldX = x;
		oldY = y;
	}
	
	public void kill ()
	{
		alive = false;
	}

	public int getU ()
	{
		return (int) u;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getLastX()
	{
		return lastX;
	}
	
	public int getY()
	{
		return y;
	}
	
	public int getLastY()
	{
		return lastY;
	}
	
	public double getV ()
	{
		return v;
	}
	
	public int getS ()
	{
		return s;
	}
	
	public double getHorDirection ()
	{
		return horDirection;
	}
	
	public int getBallSize ()
	{
		return ballSize;
	}
	
	public int getBallPointValue ()
	{
		return ballPointValue;
	}
	
	/**
	 * One line per ball, e.g. "B 120,40,3,-20,1.0,0": x, y, size, u truncated to int, direction,
	 * type index.
	 */
	public String toString ()
	{ //exported String
		try {
		return "B "+x+","+y+","+ballSize+","+(int) u+","+horDirection+","+type.thisType; }
		catch (NullPointerException e) { return ""; }
		
	}
	
	public double getScaleBounceFactor()
	{
		return scaleBounceFactor;
	}
	
	public int scaleAndRound(int a)
	{
		return (int) Math.round(a * scale); 
	}
	
	/**
	 * Below scale 2, a is returned as is. Otherwise a grows by the scaled-up part of 8, e.g. scale
	 * 2.5 gives a + 20 - 8. The constructor sets scale to 1.0, so a currently comes back
	 * unchanged.
	 */
	public int halfScaleAndRound(int a)
	{
		if (scale < 2) return a;
		else return a + scaleAndRound(8) - 8; 
	}
}
