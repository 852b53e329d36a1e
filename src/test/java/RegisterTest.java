/*
 * Checks that an empty code, a code with a letter and a wrong number are each refused with the
 * same error alert, that none is stored in "regsacs", and that Help opens and returns.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RegisterTest {
	// Presses Activated with the code and expects the error alert
	private void refuse(Form register, String code) throws Exception {
		((TextField) register.get(1)).setString(code);
		Phone.press("Activated");
		Alert alert = (Alert) Phone.waitFor("Error");
		assertEquals("Please enter correct code.", alert.getString());
		// The alert stays until dismissed; dismissing shows the register form again.
		Phone.midlet.display.setCurrent(register);
		Phone.waitFor("Register Page of SACS");
	}

	@Test
	public void emptyAndWrongCodesAreRefused() throws Exception {
		Phone.startAtMenu();
		Phone.menu("Register");
		Form register = (Form) Phone.waitFor("Register Page of SACS");
		// The second item is the key field that refuse writes each code into.
		assertEquals("Activation Key:", register.get(1).getLabel());
		refuse(register, "");
		refuse(register, "123H456");
		refuse(register, "123");
		// Opening with true also works on a fresh store, and 0 records show that no refused code
		// was kept.
		assertEquals(0, RecordStore.openRecordStore("regsacs", true).getNumRecords());
		Phone.press("Help");
		Phone.waitFor("How to register");
		Phone.press("Back");
		Phone.waitFor("Register Page of SACS");
	}
}
