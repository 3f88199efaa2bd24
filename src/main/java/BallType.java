import java.awt.Image;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;

/**
 * One family of balls: images, points and bounce sizes indexed by size from smallest to largest
 * inclusive, plus how a hit ball splits.
 */
public class BallType
{ 
	public int smallest = 1;
	public int largest; //inclusive value
	public double scaleFactor; //next ball generated on the fly when not provided in save file is this size.
	public Image[] balls;
	public String filename, fileExt;
	public int[] ballPointValue;
	public int[] ballBounceSize; //size of ball the floor should be at for the ball to bounce
	//Stuff added to accomodate cascading balls
	public int noChildren = 2; //number of balls this ball can produce
	public int[] childrenX = {-5,5}; //X Y offsets from center of parent ball
	public int[] childrenY = {0,0};
	public double[] childrenD = {-1.0, 1.0}; //default to above set, H-direction.
	public int[] childType = new int[2];
	public int thisType;
	
	/**
	 * Applied only when the X, Y and direction arrays each hold exactly noChildren entries;
	 * otherwise the old settings stay.
	 */
	public void changeChildrenSettings (int[] childTypes, int noChildren, int[] childrenX, int[] childrenY, double[] childrenD)
	{
		//ensure the array are correct:
		if (childrenX.length == noChildren && childrenY.length == noChildren
			&& childrenD.length == noChildren)
		{ //they are correct
			this.childType = childTypes;
			this.noChildren = noChildren;
			this.childrenX = childrenX;
			this.childrenY = childrenY;
			this.childrenD = childrenD;
		}
		else
		{
			System.out.println("Can't add children settings, error!");
		}
	}
	
	public WillPangBallGen main;
	
	public BallType (int thisType, int smallest, int largest, String filename, String fileExt,
		double scaleFactor, int[] ballPointValue, int[] bounceSize, WillPangBallGen imagePane)
	{
		this.largest = largest;
		this.smallest = smallest;
		this.filename = filename;
		this.fileExt = fileExt;
		this.scaleFactor = scaleFactor;
		// Length smallest+largest keeps index largest in range while smallest is at least 1, e.g.
		// smallest 1, largest 4 gives length 5 with index 0 unused.
		this.ballPointValue = new int[smallest+largest];
		ballBounceSize = new int[smallest+largest];
		int i = smallest;
		try
		{
			for (; i <= largest; i++)
			{
				// Input arrays start at 0 for size smallest. If one is short, copying stops, later
				// sizes keep 0 and a message is printed.
				this.ballPointValue[i] = ballPointValue[i - smallest];
				ballBounceSize[i] = bounceSize[i - smallest];
			}
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			System.out.println("Ball Type: "+thisType+" needs more Point and Size values");
		}
		main = imagePane;
		this.thisType = thisType;
		
		childType[0] = thisType; childType[1] = thisType;
		
		loadImages(); //tries to load the images
	}
	
	public Ball[] produceChildren (Ball parent)
	{ //creates the balls the parent splits into
		Ball[] tempBall = new Ball[noChildren];
		for (int i = 0; i < noChildren; i++)
		{
				// Velocity is capped at -5: u -2 becomes -5, while -20 stays.
				int velocity = (int) parent.u;
				if (velocity > -5) velocity = -5;
				int offset = 0;
				try {
				// Spins until the child image reports a width; a null image leaves offset 0.
				while (balls[parent.ballSize - 1].getWidth(null) == -1) { } //get ball
				offset = balls[parent.ballSize - 1].getWidth(null); } catch (NullPointerException e) { }
				// Centres the smaller child on the parent: parent 40 px and child 20 px give
				// offset 10 on both axes.
				offset = (parent.ballPxlSize/2) - (offset/2);
				int bX = (parent.x + offset);
				int bY = (parent.y + offset);
				
				//children are one size smaller, offset and directed by this type's child settings
				tempBall[i] = new Ball (bX+childrenX[i], bY + childrenY[i], parent.ballSize - 1, velocity, childrenD[i], childType[i], main);
		}	
		return tempBall;
	}
	
	public void loadImages ()
	{
		//loads all the images, if it cannot load an image
		//the remaining ones are generated from the last loaded one
		this.balls = new Image[largest + smallest];	
		int i = 0;
		try
		{
			for (i = smallest; i <= largest; i++)
			{
				balls[i] = main.getImage(filename+"-"+i+fileExt);
				int time = 0;
				// Waits up to 5 x 200 ms for a width; after that this size counts as not loadable.
				while ((balls[i].getWidth(null) == -1) && !(time == 5)) { time++; Delegate.doze(200); }
				if (time == 5)
				{ //couldn't load file
					//throw an exception to fall through to generating the images
					throw new Exception();
				}
				System.out.println("Loading: "+filename+"-"+i+fileExt);
				int width = balls[i].getWidth(null);
				width = main.scaleAndRound(width);
				balls[i] = balls[i].getScaledInstance(width,width,Image.SCALE_SMOOTH);
				if (balls[i] == null) throw new Exception(); //need this as when we cannot load image we won't get a
				//nullPointer Exception
			}
		}
		catch (Exception e)
		{
			System.out.println("Generating the remaining balls in this type...");
			// Steps back to the last size that loaded. Its width is unscaled, multiplied by
			// scaleFactor and scaled again, e.g. 40 px at 1.5 gives 60, and every remaining size
			// gets that one width.
			i--;
			if (i < smallest)
			{ //nothing loaded to generate from, so this type has no images
				balls[smallest] = null;
				return;
			}
			while (balls[i].getWidth(null) == -1) { } //wait until we have the loaded image
			int width = balls[i].getWidth(null);
			width = main.reverseScaleAndRound(width);
			width = (int) Math.round (width*scaleFactor);
			width = main.scaleAndRound(width);
			for (int ii = i + 1; ii <= largest; ii++)
			{
				balls[ii] = balls[i].getScaledInstance(width,width,Image.SCALE_REPLICATE);
			}
			System.out.println("Done");
		} 
		
	}
	
	/**
	 * Skips one line, then reads per type a marker line, points, bounce sizes and
	 * "smallest,largest,filename,ext,scaleFactor". A "<extended>" marker adds child types, count,
	 * X, Y and direction lines. "<eof>" or end of file stops reading; on an IOException the types
	 * read so far are returned.
	 */
	public static BallType[] loadType (String filename, WillPangBallGen main)
	{
		LinkedList toBeReturned = new LinkedList();
		try (BufferedReader br = new BufferedReader(new FileReader(filename)))
		{
			String line = br.readLine();
			line = br.readLine();
			int count = 0;
			while (line != null && !line.equals("<eof>"))
			{
				int[] pointValue = Delegate.string2int(Delegate.stringCarver(br.readLine(),","));
				int[] bounceSize = Delegate.string2int(Delegate.stringCarver(br.readLine(),","));
				String[] str = Delegate.stringCarver(br.readLine(),",");
				BallType type = new BallType (count, Integer.parseInt(str[0]), Integer.parseInt(str[1]), str[2],
					str[3], Double.parseDouble(str[4]), pointValue, bounceSize, main);
				if (line.equals("<extended>"))
				{ //load extended information
					int[] typeSetting = Delegate.string2int(Delegate.stringCarver(br.readLine(),","));
					// A single child type fills the first largest-smallest slots of an array of
					// smallest+largest entries; the rest stay 0.
					if (typeSetting.length == 1)
					{ //same for all, create this for now
						int[] holdType = new int[type.smallest + type.largest];
						for (int j = type.smallest; j < type.largest; j++)
						{
							holdType[j - type.smallest] = typeSetting[0];
						}
						typeSetting = holdType;
					}
					type.changeChildrenSettings(typeSetting,Integer.parseInt(br.readLine()),
						Delegate.string2int(Delegate.stringCarver(br.readLine(),",")), Delegate.string2int(Delegate.stringCarver(br.readLine(),",")),
						Delegate.string2double(Delegate.stringCarver(br.readLine(),",")));
				}
				toBeReturned.add(type);
				line = br.readLine();
				count ++;
			}
		}
		catch (IOException e)
		{
			System.out.println("Error loading type file "+filename);
		}
		BallType[] ret = new BallType[toBeReturned.size()];
		for (int i = 0; i < toBeReturned.size(); i++) ret [i] = (BallType) toBeReturned.get(i);
		return ret;
	}
}
