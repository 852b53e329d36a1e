/*
 * Walks Quick Search through its cases: an empty search adds nothing to the form, a hit shows the
 * meaning, pressing again steps to the next word and writes it into the field, stepping past the
 * last a-word reports no more words, and a miss lists preferred words.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class QuickSearchTest {
	private Form form;

	// Types the word into the search field and presses Search/Next
	private String search(String word) {
		field().setString(word);
		Phone.press("Search/Next");
		return Phone.text();
	}

	private TextField field() {
		return (TextField) form.get(0);
	}

	@Test
	public void searchStepAndSuggest() throws Exception {
		Phone.startAtMenu();
		Phone.menu("Quick Search");
		form = (Form) Phone.waitFor("SACS::Quick Search");
		search("");
		// Only the text field remains, so the empty search showed no result.
		assertEquals(1, form.size());

		assertTrue(search("acl").startsWith("ACL = Access Control List\nA list of permissions"));
		// The field still holds "acl", so this press moves on to the next word, "acpi".
		Phone.press("Search/Next");
		assertTrue(Phone.text().startsWith("ACPI = Advanced Configuration"));
		assertEquals("acpi", field().getString());

		search("atm");
		Phone.press("Search/Next");
		assertTrue(Phone.text().startsWith("No more words beginning this letter"));
		// After the last a-word the field is reset to the bare letter.
		assertEquals("a", field().getString());

		String text = search("ac");
		// Phone.text joins a label and its text without a space, which gives "ACLAccess".
		assertTrue(text, text.startsWith("AC not found. 2 Preferred Words:\nACLAccess Control List\nA list"));
		assertTrue(text, text.indexOf("ACPIAdvanced Configuration") > 0);
		assertEquals("acl", field().getString());
		text = search("ab");
		assertTrue(text, text.startsWith("AB not found. 1 Preferred Word:\nACLAccess Control List\nA list"));
		// After a miss the field holds the first preferred word.
		assertEquals("acl", field().getString());

		Phone.press("Help");
		Phone.waitFor("Help Screen");
		Phone.press("Back");
		Phone.waitFor("SACS::Quick Search");
		Phone.press("Back");
		Phone.waitFor("Select");
	}
}
