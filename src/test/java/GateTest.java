/*
 * Checks the registration gate in both searches: Quick Search answers "cpu" with the activation
 * prompt but still explains "3d", and Dynamic Search answers "zip" with the prompt.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

// Before registering, words beginning with c to z stay locked in both searches
public class GateTest {
	@Test
	public void lockedLettersAndOpenDigits() throws Exception {
		Phone.startAtMenu();
		Phone.menu("Quick Search");
		Form quick = (Form) Phone.waitFor("SACS::Quick Search");
		((TextField) quick.get(0)).setString("cpu");
		Phone.press("Search/Next");
		assertTrue(Phone.text().startsWith("Activation code:"));
		((TextField) quick.get(0)).setString("3d");
		Phone.press("Search/Next");
		assertTrue(Phone.text().startsWith("3D = Three-Dimensional"));
		Phone.press("Back");

		Phone.menu("Dynamic Search");
		Form dynamic = (Form) Phone.waitFor("SACS::Dynamic Search");
		((TextField) dynamic.get(0)).setString("zip");
		// Dynamic Search reacts to typing alone, so the test polls for the prompt text instead of
		// pressing a command.
		Phone.waitForText("Activation code:");
	}
}
