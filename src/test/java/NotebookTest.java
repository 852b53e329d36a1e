/*
 * Adds two notes, edits one and deletes the other, checking the list, the reloaded form and the
 * number of records in "sacsnotes"; save fills the note form, presses Save and returns the
 * refreshed list.
 */
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class NotebookTest {
	// Fills the note form and saves it, then returns the notebook list
	private List save(String text, int day, int month) throws Exception {
		Form form = (Form) Phone.waitFor("SACS::Note");
		((TextField) form.get(0)).setString(text);
		Calendar date = Calendar.getInstance();
		// The month argument counts from 1 and is turned into Calendar's 0-based month, so
		// save("first", 5, 1) dates the note 5 January 2026.
		date.set(2026, month - 1, day, 12, 0, 0);
		((DateField) form.get(1)).setDate(date.getTime());
		Phone.press("Save");
		return (List) Phone.waitFor("SACS::Notebook");
	}

	@Test
	public void addUpdateAndDeleteNotes() throws Exception {
		Phone.startAtMenu();
		Phone.menu("Notebook");
		List list = (List) Phone.waitFor("SACS::Notebook");
		// On the still empty list Delete must leave the same screen shown.
		Phone.press("Delete");
		assertEquals(list, Phone.current());
		Phone.press("New");
		save("first", 5, 1);
		Phone.press("New");
		list = save("second", 10, 2);
		assertEquals(2, list.size());
		// The order of stored notes is not fixed, so the test finds the note by its text.
		int first = list.getString(0).endsWith("first") ? 0 : 1;
		Phone.choose(first);
		Form form = (Form) Phone.waitFor("SACS::Note");
		assertEquals("first", ((TextField) form.get(0)).getString());
		list = save("first updated", 5, 1);
		list.setSelectedIndex(list.getString(0).endsWith("second") ? 0 : 1, true);
		Phone.press("Delete");
		// Delete shows a newly built List, so waiting for a different screen waits for the
		// refresh.
		list = (List) Phone.waitForOther(list);
		assertEquals(1, list.size());
		assertEquals("5/1/2026 first updated", list.getString(0));
		// One record left shows that the edit replaced the first note instead of adding one.
		assertEquals(1, RecordStore.openRecordStore("sacsnotes", false).getNumRecords());
		Phone.press("Back");
		Phone.waitFor("Select");
	}
}
