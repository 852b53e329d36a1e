/*
 * Checks that the MIDlet first shows the title canvas and that Next leads to the menu with exactly
 * these seven items in this order.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest {
	@Test
	public void titleScreenThenMenu() throws Exception {
		// start, not startAtMenu, keeps the title screen shown for the check.
		Phone.start();
		assertTrue(Phone.current() instanceof TitleCanvas);
		Phone.press("Next");
		List menu = (List) Phone.waitFor("Select");
		String[] items = new String[menu.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = menu.getString(i);
		}
		assertArrayEquals(new String[] { "Quick Search", "Dynamic Search", "Notebook", "Instruction", "About",
				"Register", "Exit" }, items);
	}
}
