import org.junit.BeforeClass;
import org.junit.Test;

// Instruction and About, each with its License screen
public class InfoScreensTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.startAtMenu();
	}

	// Opens the screen from the menu, then its Back, then License and the licence's Back
	private void checkScreen(String item, String title) throws Exception {
		Phone.menu(item);
		Phone.waitFor(title);
		Phone.press("Back");
		Phone.menu(item);
		Phone.waitFor(title);
		Phone.press("License");
		Phone.waitFor("SACS::License");
		Phone.press("Back");
		Phone.waitFor("Select");
	}

	@Test
	public void instruction() throws Exception {
		checkScreen("Instruction", "SACS::Instructions");
	}

	@Test
	public void about() throws Exception {
		checkScreen("About", "SACS::About Developer.");
	}
}
