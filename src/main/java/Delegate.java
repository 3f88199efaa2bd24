import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class is used to allocate functions to classes that are not really suited to that class
 *
 */
public class Delegate
{
	public static final String PROGRAM_NAME = "Delegate";
	public static final String VERSION_NUMBER = "1.1";
	public static final String DATE_CREATED = "5 April 2001";
	public static final String DATE_UPDATED = "13 April 2001";
	public static final String AUTHOR = "Alex Sample";
	
	/**
	 * Replacement for wait so programs don't have to deal with interrupted exceptions all the 
	 * time
	 * @param timeOut The time to doze for in milliseconds
	 */
	public static void doze (int timeOut)
	{
		// An interrupt just ends the sleep early, and the thread's interrupted status is left
		// cleared.
		try {	Thread.sleep (timeOut); } catch (InterruptedException e) {} //can't do anything if we get here
	}

  /**
   * Math.round rounds halves up, e.g. 13 x 1.5 = 19.5 gives 20.
   */
  public static int scaleAndRound (int a, double scale)
  {
    return (int) Math.round (a * scale); 
  }

	//******************* STRING MANIPULATION ****************************************
	public static boolean equals (String mainText, int mainPos, String match)
	{
		//loads the 'mainPos' position of a String and compares it to the match
		//String, ignoring all case issues.
		// Compares one character ignoring case, so match must be one character to ever be true.
		// mainPos out of range throws StringIndexOutOfBoundsException.
		return new Character (mainText.charAt(mainPos)).toString().equalsIgnoreCase(match);
	}
	
	public static String carvePos (String mainText, int mainPos)
	{
		//just a dorky Overloader
		return carvePos (mainText, mainPos, " ");
	}
	
	/**
	 * Returns the 0-based token mainPos, split on any character in exceptions. Runs of delimiters
	 * count as one, so ("a,,b", 1, ",") gives "b"; past the end gives "".
	 */
	public static String carvePos (String mainText, int mainPos, String exceptions) throws NullPointerException, NoSuchElementException
	{
		//used when the String is carved with the standard method
		String carved = "";
		try
		{
			StringTokenizer st = new StringTokenizer (mainText, exceptions);
			for (int i = 0; i <= mainPos; i++)
			{
				carved = st.nextToken();
			}
		} catch (NoSuchElementException e) { carved = ""; }
		
		return carved;
	}
	
	public static String[] stringCarver (String message) throws NullPointerException
	{ //gives the default behaviour for this class
		return stringCarver (message, " ");
	}
	
	/**
	 * Two passes over the same text: count tokens, then fill an array of that size. A message of
	 * only delimiters gives length 0.
	 */
	public static String[] stringCarver (String message, String exceptions) throws NullPointerException
	{
		//carves a String up and throws a null pointer if the String has not been initialised
		StringTokenizer tokens = new StringTokenizer(message,exceptions);
		int count = 0;
		while (tokens.hasMoreTokens())
		{ //counting the number of items
			tokens.nextToken();
			count++;
		}
		tokens = new StringTokenizer(message,exceptions);
		String[] returnVal = new String[count];
		for (int i = 0; i < count; i++)
		{
			returnVal [i] = tokens.nextToken();
		}
		return returnVal;
	}
	
	public static String[] linkedList2StringArray (LinkedList list)
	{
		String[] toBeReturned = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			toBeReturned[i] = (String) list.get(i);
		}
		return toBeReturned;
	}
	
	/**
	 * Unparseable entries silently become 0. Integer.parseInt does not trim, so "1, 2" carved on
	 * "," yields 0 for the second entry.
	 */
	public static int[] string2int (String[] input)
	{
		int[] returnVal = new int[input.length];
		for (int i = 0; i < input.length; i++)
		{
			try{returnVal[i] = Integer.parseInt(input[i]);}
			catch (Exception e) { }
		}
		return returnVal;
	}
	
	public static double[] string2double (String[] input)
	{
		double[] returnVal = new double[input.length];
		for (int i = 0; i < input.length; i++)
		{
			try{returnVal[i] = Double.parseDouble(input[i]);}
			catch (Exception e) { }
		}
		return returnVal;
	}
	
	/**
	 * Skips empty lines and lines starting with "<" or ";". An empty line throws inside charAt and
	 * is caught. At end of file readLine gives null, and that NullPointerException escapes the
	 * inner catch and ends the loop.
	 */
	public static LinkedList loadList (String filename) throws IOException
	{
		//just a dumb method to load a file with some simple error detection
		LinkedList list = new LinkedList();
		String line;
		try (BufferedReader fromFile = new BufferedReader (new FileReader (filename)))
		{
			while (true)
			{
				line = fromFile.readLine();
				
				//make sure its not a comment line, or blank line that won't work!
				try {
				if (new Character(line.charAt(0)).toString().equalsIgnoreCase("<") ||
					line.equals("") ||  new Character(line.charAt(0)).toString().equalsIgnoreCase(";")) { }
				else
				{
					list.add(line);
				}}
				catch (StringIndexOutOfBoundsException e) { }
			}
		}
		catch (NullPointerException e) { /* end of file reached */ }
			return list;
	}
	
}
