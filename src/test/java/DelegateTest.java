/*
 * Checks the string helpers on edge input, and that the list loader drops blank lines and lines
 * starting with < or ;.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

public class DelegateTest
{
	@Test
	public void stringHelpersCarveAndConvert()
	{
		// Empty fields are skipped, so index 1 of "a,,b" is b; an index past the end gives an
		// empty string.
		assertEquals("b", Delegate.carvePos("a,,b", 1, ","));
		assertEquals("", Delegate.carvePos("a b", 2));
		assertArrayEquals(new String[] {"1", " 2", "x"}, Delegate.stringCarver("1, 2,x", ","));
		// Values are not trimmed, so " 2" and "x" both become 0.
		assertArrayEquals(new int[] {1, 0, 0}, Delegate.string2int(new String[] {"1", " 2", "x"}));
		assertArrayEquals(new double[] {-1.5, 0}, Delegate.string2double(new String[] {"-1.5", "x"}), 0);
		assertTrue(Delegate.equals("aBc", 1, "b"));
		assertFalse(Delegate.equals("aBc", 1, "bc"));
		// 13 x 1.5 = 19.5, which rounds up to 20.
		assertEquals(20, Delegate.scaleAndRound(13, 1.5));
	}
	
	@Test
	public void loadListSkipsBlankAndCommentLines() throws Exception
	{
		File file = File.createTempFile("list", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList("one", "", "<tag>", ";note", "two"));
		LinkedList list = Delegate.loadList(file.getPath());
		assertArrayEquals(new String[] {"one", "two"}, Delegate.linkedList2StringArray(list));
	}
}
