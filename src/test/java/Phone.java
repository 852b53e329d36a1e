import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// Runs Dictionary in MicroEmulator's headless host and drives its screens as a user would
public class Phone {
	static Dictionary midlet;

	// Starts the host with the MIDlet, once in this JVM, and waits for its first screen
	static Dictionary start() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Dictionary" });
			for (int i = 0; i < 100 && (midlet == null || current() == null); i++) {
				if (MIDletBridge.getCurrentMIDlet() instanceof Dictionary) {
					midlet = (Dictionary) MIDletBridge.getCurrentMIDlet();
				}
				Thread.sleep(50);
			}
			assertNotNull("the host shows the MIDlet", midlet);
		}
		return midlet;
	}

	// Starts the MIDlet and leaves the title screen for the menu
	static void startAtMenu() throws Exception {
		start();
		press("Next");
		waitFor("Select");
	}

	static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		return access().getCurrent();
	}

	// Waits until the screen with this title is shown, and returns it
	static Displayable waitFor(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			Displayable d = current();
			if (d != null && title.equals(d.getTitle())) {
				return d;
			}
			Thread.sleep(50);
		}
		fail("no screen \"" + title + "\"; shown: " + current() + " " + (current() == null ? "" : current().getTitle()));
		return null;
	}

	// Waits until another screen than this one is shown, and returns it
	static Displayable waitForOther(Displayable old) throws Exception {
		for (int i = 0; i < 100 && current() == old; i++) {
			Thread.sleep(50);
		}
		assertNotSame(old, current());
		return current();
	}

	// Waits until the text of the current form holds the part, and returns that text
	static String waitForText(String part) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (text().indexOf(part) >= 0) {
				return text();
			}
			Thread.sleep(50);
		}
		fail("no \"" + part + "\" in: " + text());
		return null;
	}

	// Fires the command with this label on the current screen
	static void press(String label) {
		Displayable d = current();
		for (Enumeration e = access().getCurrentUI().getCommandsUI().elements(); e.hasMoreElements();) {
			Command c = ((CommandUI) e.nextElement()).getCommand();
			if (c.getLabel().equals(label)) {
				access().commandAction(c, d);
				return;
			}
		}
		fail("no command " + label + " on " + d.getTitle());
	}

	// Chooses an item of the current IMPLICIT list
	static void choose(int index) {
		List list = (List) current();
		list.setSelectedIndex(index, true);
		access().commandAction(List.SELECT_COMMAND, list);
	}

	// Chooses a menu item by its name
	static void menu(String item) throws Exception {
		List list = (List) waitFor("Select");
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(item)) {
				choose(i);
				return;
			}
		}
		fail("no menu item " + item);
	}

	// The labels and texts of the current form's string items, one item a line
	static String text() {
		StringBuffer text = new StringBuffer();
		Form form = (Form) current();
		for (int i = 0; i < form.size(); i++) {
			Item item = form.get(i);
			if (item instanceof StringItem) {
				text.append(item.getLabel()).append(((StringItem) item).getText()).append('\n');
			}
		}
		return text.toString();
	}
}
