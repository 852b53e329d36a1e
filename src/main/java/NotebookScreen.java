/*
 * Keeps dated text notes in the "sacsnotes" record store and lets the user list, add, edit and
 * delete them. showNotes rebuilds the list and a matching vector of record ids each time it runs.
 * Its commands lead to showNoteForm, whose Save calls saveNote, or to deleteNote; both then return
 * to showNotes. Each record is a long of milliseconds followed by a writeUTF string, and every
 * reader and writer here keeps that order. The store is opened and closed in each operation, and
 * failures are printed while the screen is still shown.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class NotebookScreen {
	/**
	 * Supplies the display that each screen here is set on, and menuScreen for leaving the
	 * notebook.
	 */
	private Dictionary dictionary;
	private List noteList;
	// Record ids of the notes, in the order of noteList
	private Vector recordIds;
	/**
	 * The listeners compare commands by identity, so these objects are made once and reused, with
	 * backCommand added to both the list and the form.
	 */
	private Command newCommand;
	private Command deleteCommand;
	private Command saveCommand;
	private Command backCommand;

	/**
	 * Shows the notebook. Each note is one record of the "sacsnotes" store,
	 * holding its date and its text.
	 */
	public NotebookScreen(Dictionary dictionary) {
		this.dictionary = dictionary;
		newCommand = new Command("New", Command.SCREEN, 1);
		deleteCommand = new Command("Delete", Command.SCREEN, 2);
		saveCommand = new Command("Save", Command.SCREEN, 1);
		backCommand = new Command("Back", Command.BACK, 4);
		// The constructor ends by showing the list, so creating the screen displays it.
		showNotes();
	}

	// Shows the list of saved notes, each by its date and its text
	private void showNotes() {
		// A fresh List and Vector on each call make the screen match the store after a save or
		// delete, and position i in noteList pairs with position i in recordIds.
		noteList = new List("SACS::Notebook", List.IMPLICIT);
		recordIds = new Vector();
		try {
			// Passing true creates the store on first use, so an empty notebook shows an empty
			// list.
			RecordStore rs = RecordStore.openRecordStore("sacsnotes", true);
			// Without a comparator the record order is left to the platform, so list positions
			// need not follow creation order.
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				int id = re.nextRecordId();
				DataInputStream in = new DataInputStream(
						new ByteArrayInputStream(rs.getRecord(id)));
				// A note of 5 January 2026 with text "first" becomes the entry "5/1/2026 first".
				String date = formatDate(new Date(in.readLong()));
				noteList.append(date + " " + in.readUTF(), null);
				recordIds.addElement(new Integer(id));
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		noteList.addCommand(newCommand);
		noteList.addCommand(deleteCommand);
		noteList.addCommand(backCommand);
		noteList.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				// With an empty list the index is -1, so Select and Delete do nothing and the list
				// stays shown.
				int index = noteList.getSelectedIndex();
				if (c == List.SELECT_COMMAND && index >= 0) {
					showNoteForm(((Integer) recordIds.elementAt(index))
							.intValue());
				} else if (c == newCommand) {
					// 0 marks a new note; record store ids start at 1, so no stored note has it.
					showNoteForm(0);
				} else if (c == deleteCommand && index >= 0) {
					deleteNote(((Integer) recordIds.elementAt(index))
							.intValue());
					// Rebuilding drops the deleted entry and its id together.
					showNotes();
				} else if (c == backCommand) {
					dictionary.menuScreen();
				}
			}
		});
		dictionary.display.setCurrent(noteList);
	}

	// Shows the form of a note; record id 0 makes a new note dated today
	private void showNoteForm(final int recordId) {
		Form form = new Form("SACS::Note");
		final TextField noteField = new TextField("Note:", "", 200,
				TextField.ANY);
		final DateField dateField = new DateField("Date:", DateField.DATE);
		// Today is the default and is replaced when an existing note is loaded.
		dateField.setDate(new Date());
		if (recordId != 0) {
			try {
				RecordStore rs = RecordStore.openRecordStore("sacsnotes", true);
				DataInputStream in = new DataInputStream(
						new ByteArrayInputStream(rs.getRecord(recordId)));
				dateField.setDate(new Date(in.readLong()));
				noteField.setString(in.readUTF());
				rs.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		form.append(noteField);
		form.append(dateField);
		form.addCommand(saveCommand);
		form.addCommand(backCommand);
		form.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == saveCommand) {
					saveNote(recordId, dateField.getDate(), noteField
							.getString());
				}
				// Back also lands here without saving, and reloading from the store discards the
				// unsaved edits.
				showNotes();
			}
		});
		dictionary.display.setCurrent(form);
	}

	// Adds the note, or updates it in place when its record id is not 0
	private void saveNote(int recordId, Date date, String text) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeLong(date.getTime());
			// At most 200 characters, at up to 3 bytes each, give a record of at most 8 + 2 + 600
			// = 610 bytes.
			out.writeUTF(text);
			byte[] b = bytes.toByteArray();
			RecordStore rs = RecordStore.openRecordStore("sacsnotes", true);
			if (recordId == 0) {
				rs.addRecord(b, 0, b.length);
			} else {
				// setRecord replaces the data under the same id, so editing a note never adds a
				// record.
				rs.setRecord(recordId, b, 0, b.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Removes the note's record
	private void deleteNote(int recordId) {
		try {
			RecordStore rs = RecordStore.openRecordStore("sacsnotes", true);
			rs.deleteRecord(recordId);
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Writes the date as day/month/year
	private static String formatDate(Date date) {
		// Calendar months count from 0, hence the +1, and no field is zero-padded: 5 January 2026
		// gives "5/1/2026".
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_MONTH) + "/"
				+ (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
	}
}
