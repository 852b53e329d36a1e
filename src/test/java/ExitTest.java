/*
 * Checks that choosing Exit ends the MIDlet, polling about 5 seconds until the host no longer
 * reports it as current.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.startAtMenu();
		Phone.menu("Exit");
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == Phone.midlet; i++) {
			Thread.sleep(50);
		}
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
