/*
 * Starts the ball designer once for the whole class and drives it with synthetic mouse and key
 * events, then checks its windows, loaded ball types, placed-ball list, saved file, screen pixels
 * and child splitting. Every event goes through invokeAndWait, so it has been handled on the event
 * thread before the next event is sent or an assertion runs. All tests share the one static app,
 * so two of them press C first to empty its ball list, and the loader test puts the original
 * app.types back when it is done.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the program as GO leaves it: the design window, its panel, Options and the loaded types.
 */
public class BallGenTest
{
	static WillPangBallGen app;
	
	@BeforeClass
	public static void pressGo() throws Exception
	{
		app = new WillPangBallGen();
		SwingUtilities.invokeAndWait(app::startApp);
		// Polls up to 200 times at 100 ms, about 20 seconds, for the design window to show before
		// any test runs.
		for (int i = 0; i < 200 && !app.isShowing(); i++) Delegate.doze(100);
		assertTrue(app.isShowing());
	}
	
	static void mouse(int id, int x, int y) throws Exception
	{
		// Each event uses button 1 and a click count of one, and is dispatched straight to the
		// panel rather than through the operating system.
		SwingUtilities.invokeAndWait(() -> app.ballGenPanel.dispatchEvent(
			new MouseEvent(app.ballGenPanel, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}
	
	static void keys(int... codes) throws Exception
	{
		for (int code : codes)
		{
			// Presses go to the window, not the panel, and carry no key character, so handlers see
			// only the key code.
			SwingUtilities.invokeAndWait(() -> app.dispatchEvent(
				new KeyEvent(app, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
		}
	}
	
	/**
	 * Moved and entered before the press, like a real pointer; the press is what puts a ball at
	 * (x, y).
	 */
	static void placeAt(int x, int y) throws Exception
	{
		mouse(MouseEvent.MOUSE_MOVED, x, y);
		mouse(MouseEvent.MOUSE_ENTERED, x, y);
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
	}
	
	static Ball last()
	{
		return (Ball) app.ballGenPanel.balls.ballLinkedList.getLast();
	}
	
	@Test
	public void mainShowsTheSplashThenTheParameters() throws Exception
	{
		WillPangBallGen.main(new String[0]);
		// The splash window must already be disposed when main returns, so main runs the splash
		// pause to completion before going on.
		assertFalse(SwingUtilities.getWindowAncestor(WillPangBallGen.willTankPanel).isDisplayable());
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing() && "Editing Parameters".equals(f.getTitle())));
	}
	
	@Test
	public void goOpensTheDesignWindowWithTheTypesLoaded()
	{
		assertTrue(app.options.isShowing());
		assertFalse(app.params.isShowing());
		assertEquals(640, app.getWidth());
		assertEquals(2, app.types.length);
		BallType extended = app.types[1];
		assertArrayEquals(new int[] {0, 0}, extended.childType);
		assertArrayEquals(new int[] {-10, 10}, extended.childrenX);
		assertArrayEquals(new int[] {-5, -5}, extended.childrenY);
		assertArrayEquals(new double[] {-1.5, 1.5}, extended.childrenD, 0);
		assertEquals(600, extended.ballPointValue[4]);
		// 40 px at Scale 1.3
		assertEquals(52, new ImageIcon(extended.balls[4]).getIconWidth());
	}
	
	@Test
	public void loaderGeneratesMissingSizesAndStopsAtEof() throws Exception
	{
		File file = File.createTempFile("types", ".wpbt");
		file.deleteOnExit();
		// Only the first type is read: loading stops at <eof> even though another <plain> block
		// follows.
		Files.write(file.toPath(), Arrays.asList("types", "<plain>", "1,2,3,4,5,6", "1,2,3,4,5,6",
			"1,6,balls/red,.gif,1.5", "<eof>", "<plain>", "1", "1", "1,1,balls/red,.gif,1"));
		// Swapped in for this test and restored in finally, since later tests read app.types.
		BallType[] loaded = app.types;
		app.types = BallType.loadType(file.getPath(), app);
		try
		{
			assertEquals(1, app.types.length);
			assertEquals(6, app.types[0].ballPointValue[6]);
			// size 4 loads at 52 px; 5 and 6 are made from it: 40 px x 1.5 at Scale 1.3
			assertEquals(52, new ImageIcon(app.types[0].balls[4]).getIconWidth());
			assertEquals(78, new ImageIcon(app.types[0].balls[5]).getIconWidth());
			assertEquals(78, new ImageIcon(app.types[0].balls[6]).getIconWidth());
		}
		finally
		{
			app.types = loaded;
		}
		// a type whose smallest image is missing gets no images, and the next type still loads
		Files.write(file.toPath(), Arrays.asList("types", "<plain>", "1", "1", "1,1,balls/none,.gif,1",
			"<plain>", "1", "1", "1,1,balls/red,.gif,1"));
		BallType[] read = BallType.loadType(file.getPath(), app);
		assertEquals(2, read.length);
		assertNull(read[0].balls[1]);
		assertEquals(13, new ImageIcon(read[1].balls[1]).getIconWidth());
	}
	
	@Test
	public void placedBallsAreSavedAndCounted() throws Exception
	{
		keys(KeyEvent.VK_C);
		app.options.setInitialVelocity(-20);
		app.options.setHorDirection(-1);
		app.options.setType(1);
		app.options.setSize(2);
		placeAt(50, 60);
		keys(KeyEvent.VK_3, KeyEvent.VK_ENTER);
		// printAll writes to this fixed name in the working directory; deleting it in finally
		// stops a later run from reading a stale file.
		File saved = new File("WillPang balls0.wplb");
		try
		{
			app.options.printAll();
			// Each line holds x, y, size, initial velocity, horizontal direction and type; the
			// second ball is the size-3 one placed by 3 then Enter.
			assertEquals(Arrays.asList("B 50,60,2,-20,-1.0,1", "B 50,60,3,-20,-1.0,1"), Files.readAllLines(saved.toPath()));
		}
		finally
		{
			saved.delete();
		}
		assertEquals("Total Points: 750, Total Balls: 2", app.ballGenPanel.balls.count(0));
	}
	
	@Test
	public void aDigitKeyWithThePointerOutsideStillSetsTheSize() throws Exception
	{
		app.options.setSize(4);
		placeAt(30, 30);
		// The pointer has left the panel, yet the digit still sets the size of the ball Enter
		// places.
		mouse(MouseEvent.MOUSE_EXITED, 30, 30);
		keys(KeyEvent.VK_3, KeyEvent.VK_ENTER);
		assertEquals(3, last().getBallSize());
	}
	
	@Test
	public void keysMoveToggleRandomiseRemoveAndClear() throws Exception
	{
		keys(KeyEvent.VK_C, KeyEvent.VK_A, KeyEvent.VK_T, KeyEvent.VK_R);
		app.options.setStepRate(7);
		app.options.setInitialVelocity(100);
		placeAt(100, 100);
		// RIGHT and DOWN each shift the position by the step rate of 7, giving 107, 107; Backspace
		// below shows three balls were listed by then.
		keys(KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_T, KeyEvent.VK_R, KeyEvent.VK_Z, KeyEvent.VK_SPACE);
		Ball first = (Ball) app.ballGenPanel.balls.ballLinkedList.get(0);
		Ball moved = (Ball) app.ballGenPanel.balls.ballLinkedList.get(1);
		assertEquals(1.0, first.getHorDirection(), 0);
		assertEquals(107, moved.getX());
		assertEquals(107, moved.getY());
		assertEquals(-1.0, moved.getHorDirection(), 0);
		// Both velocities fall in [-15, 15) rather than the 100 set in Options, so they were
		// randomised.
		assertTrue(first.getU() >= -15 && first.getU() < 15 && moved.getU() >= -15 && moved.getU() < 15);
		assertEquals(-1.0, last().getHorDirection(), 0);
		keys(KeyEvent.VK_BACK_SPACE);
		assertEquals(2, app.ballGenPanel.balls.ballLinkedList.size());
		keys(KeyEvent.VK_C);
		assertEquals(0, app.ballGenPanel.balls.ballLinkedList.size());
		// C pressed on the UI thread between the redraw loop's size check and its get
		BallLinked list = app.ballGenPanel.balls;
		Thread drawing = Thread.currentThread();
		Thread clearer = new Thread(list::resetList);
		// size is overridden so that drawAll's first size check on this thread starts the clearer
		// and waits up to 500 ms, putting resetList between the check and the read; the bound lets
		// drawing go on if the clear has to wait for drawAll, and the join below waits it out.
		list.ballLinkedList = new LinkedList()
		{
			public int size()
			{
				if (Thread.currentThread() == drawing && clearer.getState() == Thread.State.NEW)
				{
					clearer.start();
					try { clearer.join(500); } catch (InterruptedException e) { }
				}
				return super.size();
			}
		};
		list.addBall(new Ball(0, 0, 1, 0, 1, 9, app));
		list.drawAll();
		clearer.join();
		// drawAll must come through without an exception, and the list ends up empty.
		assertEquals(0, list.ballLinkedList.size());
	}
	
	@Test
	public void aPlacedBallShowsOnThePanel() throws Exception
	{
		app.options.setType(1);
		app.options.setSize(4);
		placeAt(300, 60);
		mouse(MouseEvent.MOUSE_MOVED, 500, 300);
		Point corner = app.ballGenPanel.getLocationOnScreen();
		Robot robot = new Robot();
		Color seen = null;
		// Polls up to 30 times at 100 ms, since painting happens after the press has been handled.
		for (int i = 0; i < 30 && !Color.BLUE.equals(seen); i++)
		{
			Delegate.doze(100);
			// The point is 20 px right of and below the placement point, inside the 52 px image of
			// a type 1, size 4 ball.
			seen = robot.getPixelColor(corner.x + 320, corner.y + 80);
		}
		assertEquals(Color.BLUE, seen);
	}
	
	@Test
	public void aBallSplitsIntoItsTypesChildrenCentredOnIt()
	{
		for (int size : new int[] {4, 2})
		{
			// A size-4 parent has velocity -2 and its children get -5, while a size-2 parent's -20
			// passes to its children unchanged.
			Ball parent = new Ball(100, 200, size, size == 4 ? -2 : -20, 1, 1, app);
			Ball[] children = app.types[1].produceChildren(parent);
			// centred: 52 px parent, 39 px child gives 26 - 19; 26 px and 13 px give 13 - 6
			int centre = 7;
			assertEquals(2, children.length);
			for (int i = 0; i < 2; i++)
			{
				Ball child = children[i];
				assertEquals(size - 1, child.getBallSize());
				assertEquals(0, child.type.thisType);
				assertEquals(i == 0 ? -1.5 : 1.5, child.getHorDirection(), 0);
				assertEquals(size == 4 ? -5 : -20, child.getU());
				assertEquals(100 + centre + (i == 0 ? -10 : 10), child.getX());
				assertEquals(200 + centre - 5, child.getY());
			}
		}
		// a size with no image is still made, as nothing
		assertEquals("B 0,0,9,0,1.0,0", new Ball(0, 0, 9, 0, 1, 0, app).toString());
	}
}
