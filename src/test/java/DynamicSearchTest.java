/*
 * Drives Dynamic Search through Phone: typing a prefix fills a word list, OK opens the chosen
 * word's meaning, Next Five relists from the chosen word, and Help and Back return to the menu.
 * Because the list appears after typing, without any command, list polls the form rather than
 * reading it once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class DynamicSearchTest {
	// Waits until the form lists words starting with this one, and returns them
	static String list(Form form, String first) throws Exception {
		// Polls up to 100 times 50 ms, about 5 seconds, and waits for the first word to match so
		// that a list left from an earlier prefix is not read.
		for (int i = 0; i < 100; i++) {
			if (form.size() == 2 && form.get(1) instanceof ChoiceGroup) {
				ChoiceGroup words = (ChoiceGroup) form.get(1);
				if (words.size() > 0 && words.getString(0).equals(first)) {
					StringBuffer all = new StringBuffer(words.getLabel());
					for (int w = 0; w < words.size(); w++) {
						all.append(' ').append(words.getString(w));
					}
					return all.toString();
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no list from " + first);
	}

	@Test
	public void listMeaningAndNextFive() throws Exception {
		Phone.startAtMenu();
		Phone.menu("Dynamic Search");
		Form form = (Form) Phone.waitFor("SACS::Dynamic Search");
		// Before any list: nothing to choose, and the screen stays
		Phone.press("OK");
		Phone.press("Next Five");
		((TextField) form.get(0)).setString("ap");
		assertEquals("List of words: ap api arp ascii atm", list(form, "ap"));

		((ChoiceGroup) form.get(1)).setSelectedIndex(3, true);
		// Index 3 in "ap api arp ascii atm" is "ascii", so the meaning shown is ASCII's.
		Phone.press("OK");
		Phone.waitFor("SACS::Word's Meaning");
		assertTrue(Phone.text().startsWith("ASCII: American Standard Code for Information Interchange\nA 7-bit"));
		Phone.press("Back");
		Phone.waitFor("SACS::Dynamic Search");

		((ChoiceGroup) form.get(1)).setSelectedIndex(2, true);
		// From "arp" at index 2 the new list starts at that word and here holds only three words.
		Phone.press("Next Five");
		assertEquals("List of words: arp ascii atm", list(form, "arp"));

		Phone.press("Help");
		Phone.waitFor("Help Screen");
		Phone.press("Back");
		Phone.waitFor("SACS::Dynamic Search");
		Phone.press("Back");
		Phone.waitFor("Select");
	}
}
