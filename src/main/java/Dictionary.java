import java.io.DataInputStream;
import java.io.EOFException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Dictionary extends MIDlet {
	private Command licenseCommand;
	public String currentWord;
	private DataInputStream inputStream;
	private DataInputStream valueInputStream;
	private Form resultForm;
	private TextField quickSearchField;
	public Display display;
	private List menuList;
	public String[] menuItems = { "Quick Search", "Dynamic Search", "Notebook",
			"Instruction", "About", "Register", "Exit" };
	public String currentEntryWord;
	public String currentEntryMeaning;
	public String lastWord;
	// list of variables needed for dynamic searching
	public String[] matchWords;
	public String[] matchMeanings;
	public int matchCount;
	public ChoiceGroup matchChoices;
	public Timer searchTimer;
	public String lastTypedText;
	// XOR keys indexed by alphabetIndex
	public final int[] keyTable = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public static int alphabetIndex;

	// ///////////Variables for register application///////////////
	private Command activatedCommand;
	private TextField activationKeyField;
	private boolean activated;

	/**
	 * Called to start the Dictionary midlet. Reads the activation state and
	 * shows the title screen.
	 */
	public void startApp() {
		display = Display.getDisplay(this);
		// Six slots, while showMatchList fills at most five.
		matchWords = new String[6];
		matchMeanings = new String[6];

		// Creates the commands used in the application.
		searchNextCommand = new Command("Search/Next", Command.SCREEN, 0);
		nextCommand = new Command("Next", Command.SCREEN, 0);
		nextFiveCommand = new Command("Next Five", Command.SCREEN, 4);
		backCommand = new Command("Back", Command.BACK, 4);
		okCommand = new Command("OK", Command.OK, 2);
		licenseCommand = new Command("License", Command.SCREEN, 3);
		helpCommand = new Command("Help", Command.SCREEN, 5);

		try {
			RecordStore rs;
			RecordEnumeration re;
			// The "regsacs" store is created if it is missing. The app counts as activated when
			// its first record reads "ok", the bytes that verifyActivationCode writes.
			if ((re = (rs = RecordStore.openRecordStore("regsacs", true))
					.enumerateRecords(null, null, false)).hasNextElement()) {
				byte b[] = rs.getRecord(re.nextRecordId());
				String st;
				if ((st = new String(b)).equals("ok")) {
					activated = true;
				}
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Displayable titleCanvas = new TitleCanvas();
		titleCanvas.addCommand(nextCommand);
		titleCanvas.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				menuScreen();
			}
		});

		display.setCurrent(titleCanvas);
	}

	// Handles the command actions for menu screen items
	private void handleMenuSelection() {
		// Case numbers are positions in menuItems, so a reordering of that array must be matched
		// here.
		switch (menuList.getSelectedIndex()) {
		case 1:
			startDynamicSearch(false);
			return;
		case 0:
			quickSearch();
			return;
		case 2:
			new NotebookScreen(this);
			return;
		case 5:
			showRegisterScreen();
			return;
		case 4:
			aboutScreen();
			return;
		case 3:
			instructionScreen();
			return;
		case 6:
			destroyApp(true);
			notifyDestroyed();
			break;
		}
	}

	// Shows the main menu screen
	public void menuScreen() {
		// In an IMPLICIT list, selecting an item fires the listener directly.
		menuList = new List("Select", List.IMPLICIT, menuItems, null);
		menuList.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				handleMenuSelection();
			}
		});
		display.setCurrent(menuList);
	}

	// /////////////////////Quick search actions starts here/////////////////
	private Command searchNextCommand;
	private Command nextCommand;
	private Command backCommand;
	private Command okCommand;
	private Command nextFiveCommand;
	private Command helpCommand;

	/**
	 * This will set the form to allow the user to make search quickly. When the
	 * Search/Next command is activated, the typed word is looked up.
	 */
	public void quickSearch() {
		// An empty lastWord makes the first non-empty search always run a fresh lookup.
		lastWord = "";
		resultForm = new Form("SACS::Quick Search");
		quickSearchField = new TextField("Search", "", 50, TextField.ANY);
		resultForm.addCommand(backCommand);
		resultForm.addCommand(searchNextCommand);
		resultForm.addCommand(helpCommand);
		resultForm.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				// The field is read on every command, including Back and Help.
				currentWord = quickSearchField.getString().toLowerCase()
						.trim();
				// For exiting properly allocated resource to files has to be
				// closed. So if the event is done, the associated data streams
				// are closed.
				if (c == backCommand) {
					closeStreams();
					menuScreen();

				} else if (c == searchNextCommand) {
					performQuickSearch();
				} else if (c == helpCommand) {
					showQuickHelp();
				}
			}
		});
		resultForm.append(quickSearchField);
		display.setCurrent(resultForm);
	}

	// This method contains the logic for performing quick search.
	public final void performQuickSearch() {
		/*
		 * This part removes all earlier search result items.
		 */
		if (resultForm.size() >= 2) {
			// Deleting from the end down to index 1 keeps the text field at index 0, and the
			// indices still to be deleted stay valid.
			for (int i = resultForm.size() - 1; i > 0; i--) {
				resultForm.delete(i);
			}
		}
		// Nothing is searched for an empty word.
		if (currentWord.length() <= 0) {
			return;
		}
		quickSearchField.setString(currentWord);
		// Streams stay open between presses. lastWord names the entry the streams are positioned
		// after, and repeating it steps forward instead of searching again.
		if (!currentWord.equals(lastWord)) {
			lastWord = currentWord;
			/*
			 * For better searching the relevant files are closed first, so that
			 * the allocated resources could be returned as early as possible.
			 */
			closeStreams();
			// Shows the entry in the result screen, if and only if the
			// opertaions on the relevant file is successful
			if (prepareLookup(resultForm)) {
				findEntry();
			} else {
				// No files were opened, so the next press looks the word up again.
				lastWord = "";
			}
		} /*
		 * When the same word is searched again, it shifts the operation to the
		 * next word
		 */else {
			showNextEntry();
		}

	}

	// It finds the word the same as typed if posiible, and then shows it in the
	// result form. If it's only a possible one, then it finds a preferred word
	// and shows the possible word in the Find word field
	private void findEntry() {
		currentEntryWord = "";
		currentEntryMeaning = "";
		int beforeFlag = 0, afterFlag = 0, afterCount = 0;
		String prefix, beforeMeaning = "", before = "", after = "", afterMeaning = "";
		int codelen = currentWord.length();
		try {
			// The scan relies on the word file being sorted. It ends by a return on an exact match
			// or by EOFException at the end of the file, which is the normal not-found path. On an
			// exact match the streams stay just past that entry, so showNextEntry continues from
			// there.
			while (true) {
				currentEntryWord = inputStream.readUTF();
				currentEntryMeaning = valueInputStream.readUTF();
				int wordlen = currentEntryWord.length();
				int res;
				if ((res = currentWord.compareTo(currentEntryWord)) == 0) {
					// The searched word itself is found. It uses the linear
					// search till now.
					currentEntryMeaning = decrypt(currentEntryMeaning).trim();
					resultForm.append(new StringItem(currentWord.toUpperCase()
							+ " = ", expandLineBreaks(currentEntryMeaning).toString()));
					return;
				} else if (res < 0 && beforeFlag == 0) // gets the first word
				// sorting after the
				// searched word
				{
					beforeFlag = 1;
					before = currentEntryWord;
					currentEntryMeaning = decrypt(currentEntryMeaning);
					beforeMeaning = currentEntryMeaning;
				} else if (codelen < wordlen && afterFlag == 0) // Gets the
				// first longer word
				// starting with the
				// searched word
				{
					prefix = currentEntryWord.substring(0, codelen);
					if (prefix.equals(currentWord)) {
						after = currentEntryWord;
						afterMeaning = decrypt(currentEntryMeaning);
						afterCount = 2;
						afterFlag = 1;
					}
				}
			}
		} catch (EOFException x) {
			// This part is reached when the end of file is encountered before
			// finding the perfect entry, i.e. the searched word not in the file.
			// This part however shows different messages for different
			// conditions
			if (afterFlag != 0) {
				// With the following word in the field, the next Search/Next reads a word that
				// differs from lastWord, so a fresh lookup finds that word exactly.
				quickSearchField.setString(before);
				resultForm.append(new StringItem("", currentWord.toUpperCase()
						+ " not found. " + afterCount + " Preferred Words:"));
				resultForm.append(new StringItem(before.toUpperCase(),
						expandLineBreaks(beforeMeaning).toString()));
				resultForm.append(new StringItem(after.toUpperCase(),
						expandLineBreaks(afterMeaning).toString()));
			} else {
				// prefCtr is 1 when a later word exists, and 0 when the searched word sorts after
				// every entry in the file.
				int prefCtr = 0;
				if (beforeFlag != 0) {
					prefCtr++;
				}

				quickSearchField.setString(before);
				resultForm.append(new StringItem("", currentWord.toUpperCase()
						+ " not found. " + prefCtr + " Preferred Word:"));
				resultForm.append(new StringItem(before.toUpperCase(),
						expandLineBreaks(beforeMeaning).toString()));
				x.printStackTrace();
			}
		} catch (Exception exception) {
			exception.printStackTrace();

		}

	}

	// This method is needed if the same word is entered one more time into the
	// field which is already scanned but not finished
	private void showNextEntry() {
		currentEntryWord = "";
		currentEntryMeaning = "";
		try {
			// Reads the entry right after the current stream position. Recording it as lastWord
			// and in the field keeps the next press with an unchanged field on this path, one
			// entry per press.
			currentEntryWord = inputStream.readUTF();
			currentEntryMeaning = valueInputStream.readUTF();
			quickSearchField.setString(currentEntryWord);
			lastWord = currentEntryWord;
		} catch (EOFException x) {
			if (resultForm.size() >= 2) {
				for (int y = resultForm.size() - 1; y > 0; y--) {
					resultForm.delete(y);
				}
			}
			// At the end of the letter's file the field is reset to the first letter, so the next
			// press differs from lastWord and restarts the scan from the top of that file.
			quickSearchField.setString("" + lastWord.charAt(0));
			resultForm.append(new StringItem("",
					"No more words beginning this letter"));
		} catch (Exception e) {
			;
		}
		// alphabetIndex still belongs to the open file, so the key matches these meanings.
		currentEntryMeaning = decrypt(currentEntryMeaning);
		currentWord = currentEntryWord;
		resultForm.append(new StringItem(currentEntryWord.toUpperCase() + " = ",
				expandLineBreaks(currentEntryMeaning).toString()));
	}

	// Shows help screen in quick search mode
	public final void showQuickHelp() {
		Form helpForm = new Form("Help Screen");
		helpForm
				.append(new StringItem("QuickSearch:",
						"Enter a word and press Search/Next button.\n"));
		helpForm.append(new StringItem("Next Word:",
				"Again press Search/Next button."));
		helpForm.addCommand(backCommand);
		helpForm.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == backCommand) {
					display.setCurrent(resultForm);
				}
			}
		});
		display.setCurrent(helpForm);
	}

	// Shows help screen in dynamic search mode
	public final void showDynamicHelp() {

		// This reuses resultForm. Back returns to dynamicForm, which keeps its field and list.
		resultForm = new Form("Help Screen");
		resultForm.append(new StringItem("Dynamic Search:",
				"Enter a word.\n"));
		resultForm.append(new StringItem("Next5:",
				"Select a list word and to see next five words.\n"));
		resultForm.addCommand(backCommand);
		resultForm.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == backCommand) {
					display.setCurrent(dynamicForm);
				}
			}
		});
		display.setCurrent(resultForm);
	}
	//////////////////////// Dynamic search starts here //////////////////////////
	private Form dynamicForm;
	private TextField dynamicSearchField;
	
	/*
	 * Creates the form for the dynamic search screen. This method contains a
	 * timer which keeps track of the key strokes and acts accordingly, issuing
	 * command for further operation.
	 */
	public final void startDynamicSearch(boolean firstTime) {
		dynamicForm = new Form("SACS::Dynamic Search");
		dynamicSearchField = new TextField("Search", "", 50, TextField.ANY);
		if (firstTime)
			dynamicSearchField.setString(currentWord);
		dynamicForm.addCommand(okCommand);
		dynamicForm.addCommand(backCommand);
		dynamicForm.addCommand(nextFiveCommand);
		dynamicForm.addCommand(helpCommand);

		dynamicForm.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == backCommand) {
					// Cancelling stops the polling thread. Help leaves it running, so the list
					// keeps up when the screen returns.
					if (searchTimer != null) {
						searchTimer.cancel();
						System.out.println("Timer thread exit");
					}

					menuScreen();// display shifted to menu screen.
				} else if (c == helpCommand) {
					showDynamicHelp();
				} else if (dynamicForm.get(dynamicForm.size() - 1) != matchChoices) {
					// OK and Next Five need the word list, which is the last item while it is shown.
					return;
				}

				else if (c == okCommand) {
					int index = matchChoices.getSelectedIndex();
					showMeaning(index);

				} 
				/*
				 * When next five words are asked in the list box, it shows the
				 * next five words in the list.
				 */
				else if (c == nextFiveCommand) {
					// Next Five works through the timer. Putting the selected word into the field
					// changes the text, and the next tick rebuilds the list starting at that word.
					int j = matchChoices.getSelectedIndex();
					currentWord = matchChoices.getString(j);
					dynamicSearchField.setString(currentWord);
				}
			}
		});

		// A single space usually differs from the field text at the first tick, so that tick acts
		// on whatever is there and clears the list when the field is empty.
		lastTypedText = " ";

		try {
			TimerTask task = new TimerTask() {
				public final void run() {
					currentWord = dynamicSearchField.getString().toLowerCase();
					// If the text has not changed since the last tick, the scan is skipped. Each
					// scan reopens and rereads the letter's files.
					if (lastTypedText.equals(currentWord)) {
						// If the last typed text is the same as the current
						// entry, then no need to perform the operation once
						// again, thus breaks the loop
						return;
					}
					if (currentWord.length() > 0) {
						showMatchList();
					} else {
						for (int i = 1; i < dynamicForm.size(); i++) {
							dynamicForm.delete(i);
						}
					}

					lastTypedText = currentWord;
				}
			};
			// This method runs on every entry to the screen. Cancelling the earlier timer keeps
			// one polling thread.
			if (searchTimer != null) {
				searchTimer.cancel();
			}
			searchTimer = new Timer();
			// Polls the field every 200 ms, starting 200 ms from now. The task runs on the timer
			// thread, not on the event thread.
			searchTimer.schedule(task, 200, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dynamicForm.append(dynamicSearchField);
		display.setCurrent(dynamicForm);
	}

	// This method populates the list box with a number of matching words and
	// then displays this list.
	public final void showMatchList() {
		// Each call reopens the files, so the scan starts from the first entry of the letter's
		// file.
		if (!prepareLookup(dynamicForm)) {
			return;
		}
		advanceToPrefix();
		matchWords[0] = currentEntryWord;
		matchMeanings[0] = decrypt(currentEntryMeaning);
		// At end of file advanceToPrefix leaves the last entry, which does not start with the text.
		matchCount = currentEntryWord.startsWith(currentWord) ? 1 : 0;
		try {
			// Lists up to five words: the first prefix match and the next four entries in file
			// order, whether or not they share the prefix. The sixth array slot is not filled
			// here.
			while (matchCount < 5) {
				currentEntryWord = inputStream.readUTF();
				currentEntryMeaning = valueInputStream.readUTF();
				matchWords[matchCount] = currentEntryWord;
				matchMeanings[matchCount] = decrypt(currentEntryMeaning);
				matchCount++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		matchChoices = new ChoiceGroup("List of words:", Choice.EXCLUSIVE);
		for (int i = 0; i < matchCount; i++) {
			matchChoices.append(matchWords[i], null);
		}
		if (dynamicForm.size() >= 2) {
			for (int i = 1; i < dynamicForm.size(); i++) {
				dynamicForm.delete(i);
			}
		}
		if (matchCount > 0) {
			dynamicForm.append(matchChoices);
		}
	}

	// Advances on the word index file and the meaning file to get the matching
	// words
	public final void advanceToPrefix() {
		int codelen = currentWord.length();
		try {
			// Stops on the first entry whose first codelen characters equal currentWord and leaves
			// both streams just past it. At end of file the exception ends the scan, and
			// currentEntryWord keeps the last entry read.
			while (true) {
				currentEntryWord = inputStream.readUTF();
				currentEntryMeaning = valueInputStream.readUTF();
				int wordlen = currentEntryWord.length();
				// Entries shorter than the typed text cannot start with it.
				if (wordlen < codelen) {
					continue;
				}
				boolean prefixMatch = true;
				for (int i = 0; i < codelen; i++) {
					if (currentWord.charAt(i) != currentEntryWord.charAt(i)) {
						prefixMatch = false;
						break;
					}
				}
				if (prefixMatch) {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/*
	 * Shows a new display which shows the meaning of the chosen word from the
	 * list. Chosen one should be within five entries.
	 */
	public final void showMeaning(int index) {
		Form form = new Form("SACS::Word's Meaning");
		// The meanings in matchMeanings were already decoded in showMatchList, so no XOR is
		// applied here. Mode 2 appends without clearing the form.
		currentWord = matchWords[index];
		currentEntryMeaning = matchMeanings[index];
		appendMeaning(form, 2);
		form.addCommand(backCommand);
		form.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				display.setCurrent(dynamicForm);
			}
		});
		display.setCurrent(form);
	}

	// Shows instruction screen
	public void instructionScreen() {
		Form form = new Form("SACS::Instructions");
		form.append(new StringItem("Sun Abbreviations of Computer Science.\n",
				null));
		form
				.append(new StringItem("Description: ",
						"Collection of different abbreviations in computer science.\n"));
		form.append(new StringItem(null, "SACS Version: 1.0"));
		form.append(new StringItem(
				"This version contains 5,000 entries (approx).", null));
		form
				.append(new StringItem(
						"Please don't pirate this software. Read the license of this application.",
						null));
		form
				.append(new StringItem(
						"Quick Search:",
						"For quick searching and to learn new words. Pressing Search/Next command will show the next word.\n"));
		form.append(new StringItem("Dynamic Search: ",
				"For list of words. This is better to search word.\n"));
		form.append(new StringItem("Register: ",
				"For activate the application.\n"));
		form.append(new StringItem("Notebook: ",
				"See your notes and dates. Update and delete also possible.\n"));
		form.addCommand(backCommand);
		form.addCommand(licenseCommand);
		form.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == backCommand) {
					menuScreen();
				} else if (c == licenseCommand) {
					licenseScreen();
				}
			}
		});
		display.setCurrent(form);
	}

	// Shows license screen
	public void licenseScreen() {
		Form form = new Form("SACS::License");
		form
				.append(new StringItem(
						"The Product is licensed to you on an As-Is basis, subject to the terms and conditions of this Agreement, for your personal use only.\n",
						null));
		form
				.append(new StringItem(
						"(a) You may not modify or create any derivative works of the Product or documentation;",
						null));
		form
				.append(new StringItem(
						"(b) You may not decompile, disassemble, reverse engineer, or otherwise attempt to derive the source code for the Product; ",
						null));
		form
				.append(new StringItem(
						"(c) You may not redistribute, encumber, sell, rent, lease, sublicense, or otherwise transfer rights to the Product without a prior written permission of Example Software.",
						null));
		form.addCommand(backCommand);
		form.addCommand(licenseCommand);
		form.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == backCommand) {
					menuScreen();
				}
			}
		});
		display.setCurrent(form);
	}

	// Shows about screen
	public void aboutScreen() {
		Form aboutForm = new Form("SACS::About Developer.");
		aboutForm.append(new StringItem("Company: ", "Example Software.\n"));
		aboutForm.append(new StringItem("Developers:", null));
		aboutForm.append(new StringItem("Engr. Alex Sample.\n", null));
		aboutForm
				.append(new StringItem(null,
						"B.Sc in Computer Science & Engineering (IIUC).\n"));
		aboutForm.append(new StringItem("Dr. Sam Placeholder.\n", null));
		aboutForm.append(new StringItem(null, "MBBS(DMC), MD-1, MPH(USA)\n"));
		aboutForm.append(new StringItem("URL: ",
				"www.examplesoft.example"));
		aboutForm.append(new StringItem("Email: ", "info@examplesoft.example"));
		aboutForm.append(new StringItem("Example City.", null));
		aboutForm.append(new StringItem(null, "\nLast update: 11/02/07."));
		aboutForm.addCommand(backCommand);
		aboutForm.addCommand(licenseCommand);
		aboutForm.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == backCommand) {
					menuScreen();
				} else if (c == licenseCommand) {
					licenseScreen();
				}
			}
		});
		display.setCurrent(aboutForm);
	}

	// this method prepares different files for searching; if the first word
	// letter is not a to z, than the other two corresponding files will be
	// load. Also if that App is not activated then it wouldn't allow to search
	// words beginning with c to z.
	private boolean prepareLookup(Form form) {
		// Precondition: currentWord is non-empty, because charAt(0) is read first; both callers
		// check this. The word file and the meaning file are opened as a pair and must be read in
		// lockstep, one readUTF from each per entry. Example: "apple" opens /dms/iA.dat and
		// /dms/vA.dat with alphabetIndex 0.
		char firstLetter = currentWord.charAt(0);
		if (!activated && firstLetter >= 'c' && firstLetter <= 'z') {
			for (int i = 1; i < form.size(); i++) {
				form.delete(i);
			}
			form
					.append(new StringItem(
							"Activation code:",
							"Please register our application. Visit our web site to learn how to buy activation code. our website: www.examplesoft.example"));
			return false;
		}
		// Callers lower-case the word, so capital letters never reach this branch; digits and
		// symbols do, and they share key slot 26 and the OTHER pair of files.
		if (firstLetter < 'a' || firstLetter > 'z') {
			alphabetIndex = 26;
			try {
				if (inputStream != null) {
					closeStreams();
				}
				inputStream = new DataInputStream(getClass()
						.getResourceAsStream("/dms/iOTHER.dat"));
				valueInputStream = new DataInputStream(getClass()
						.getResourceAsStream("/dms/vOTHER.dat"));

			} catch (Exception e) {
				return false;
			}

		} else {
			alphabetIndex = firstLetter - 'a';
			try {
				String searchWord = currentWord.toUpperCase();
				if (inputStream != null) {
					closeStreams();
				}
				inputStream = new DataInputStream(getClass()
						.getResourceAsStream(
								"/dms/i" + searchWord.charAt(0) + ".dat"));
				valueInputStream = new DataInputStream(getClass()
						.getResourceAsStream(
								"/dms/v" + searchWord.charAt(0) + ".dat"));
			} catch (Exception e) {
				return false;
			}

		}
		return true;
	}

	// Appends the current word and its meaning to the form
	private void appendMeaning(Form form, int mode) {
		// Mode 1 first removes items after index 0; any other mode only appends.
		if (mode == 1) {
			for (int i = 1; i < form.size(); i++) {
				form.delete(i);
			}
		}
		form.append(new StringItem(currentWord.toUpperCase() + ": ",
				expandLineBreaks(currentEntryMeaning).toString()));
	}

	// Replaces each "<nl>" marker with a line break
	private static StringBuffer expandLineBreaks(String text) {
		// Empty input gives an empty buffer.
		if (text.length() == 0) {
			return new StringBuffer("");
		}
		StringBuffer rep = new StringBuffer(text);
		// Example: "a<nl>b" becomes "a\nb". The four-character marker becomes one character, and
		// rep.length() is re-read on every pass because the buffer shrinks.
		for (int i = 0; i < rep.length(); i++) {
			if (rep.charAt(i) == '<') {
				if (rep.charAt(i + 1) == 'n') {
					if (rep.charAt(i + 2) == 'l') {
						if (rep.charAt(i + 3) == '>') {
							rep.delete(i, i + 4);
							rep.insert(i, "\n");
						}
					}
				}
			}
		}
		return rep;
	}

	// This method closes the preceding opened data input streams
	public final void closeStreams() {
		// Both streams are opened and nulled together, so inputStream alone tells whether a pair
		// is open.
		if (inputStream == null) {
			return;
		}
		try {
			inputStream.close();
			valueInputStream.close();
			// Nulling both lets a repeated call return at once.
			inputStream = null;
			valueInputStream = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// XORs the text with the key of the current letter
	public String decrypt(String meaning) {
		byte[] dataBuffer = meaning.getBytes();
		for (int i = 0; i < dataBuffer.length; i++) {
			// Each byte is XORed with the low 8 bits of the table entry, and the text passes
			// through the platform default encoding both ways.
			dataBuffer[i] ^= (byte) keyTable[alphabetIndex];
		}
		return new String(dataBuffer);
	}

	public void pauseApp() {
	}

	// ///////////Code for register application///////////////
	public void destroyApp(boolean unconditional) {
	}

	private void showRegisterScreen() {
		resultForm = new Form("Register Page of SACS");
		activatedCommand = new Command("Activated", Command.SCREEN, 0);
		activationKeyField = new TextField("Activation Key:", "", 30,
				TextField.ANY);
		resultForm.append(new StringItem(
				"Enter code to activate this application.", null));
		resultForm.append(activationKeyField);
		resultForm.addCommand(activatedCommand);
		resultForm.addCommand(backCommand);
		resultForm.addCommand(helpCommand);
		resultForm.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == activatedCommand) {
					boolean verified = false;
					if (verified = verifyActivationCode(activationKeyField
							.getString())) {
						for (int i = 0; i < resultForm.size(); i++) {
							resultForm.delete(i);
						}
						resultForm.removeCommand(activatedCommand);
						for (int i = 0; i < resultForm.size(); i++) {
							resultForm.delete(i);
						}
						resultForm.append(new StringItem(
								"Congratulation: ",
								"This application is now active."));
					}
				} else if (c == backCommand) {
					menuScreen();
				} else if (c == helpCommand) {
					showRegistrationHelp();
				}
			}
		});
		// When already activated, the form shows the confirmation instead of asking for a key.
		if (activated) {
			for (int i = 0; i < resultForm.size(); i++) {
				resultForm.delete(i);
			}
			resultForm.removeCommand(activatedCommand);
			for (int i = 0; i < resultForm.size(); i++) {
				resultForm.delete(i);
			}
			resultForm.append(new StringItem("Congratulation: ",
					"Sun Abbreviations of Computer Science is now active."));
			display.setCurrent(resultForm);
		} else {
			display.setCurrent(resultForm);
		}
	}

	private boolean verifyActivationCode(String activationCode) {
		if (activationCode == null || activationCode.equals("")) {
			Alert alert = new Alert("Error", "Please enter correct code.",
					null, AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
			return false;
		}
		StringBuffer uid = new StringBuffer();
		StringBuffer key = new StringBuffer();
		int i;
		// The code splits at its first 'H': "123H456" gives uid "123" and key "456". Without an
		// 'H', the whole code becomes the uid and the key is empty.
		for (i = 0; i < activationCode.length(); i++) {
			if (activationCode.charAt(i) == 'H')
				break;
			uid.append(activationCode.charAt(i));
		}
		for (int j = i + 1; j < activationCode.length(); j++)
			key.append(activationCode.charAt(j));

		KeyVerifier kv = new KeyVerifier("ACTIVATION_SECRET_PLACEHOLDER", uid.toString());
		String realKey = kv.computeKey();
		// A match sets activated for this run and stores "ok", so startApp sees it on the next
		// launch.
		if (realKey.equals(key.toString())) {
			try {
				activated = true;
				RecordStore rs = RecordStore.openRecordStore("regsacs", true);
				String s = "ok";
				rs.addRecord(s.getBytes(), 0, s.length());
				return true;
			} catch (Exception e) {
				Alert alert = new Alert("Runtime Error", "Write Disk Error.",
						null, AlertType.INFO);
				alert.setTimeout(Alert.FOREVER);
				display.setCurrent(alert);
				return false;
			}
		} else {
			Alert alert = new Alert("Error", "Please enter correct code.",
					null, AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
			return false;
		}
	}

	private void showRegistrationHelp() {
		Form reg = new Form("How to register");
		reg
				.append(new StringItem(
						"Visit our website to know how to get this product's activation key.",
						null));
		reg
				.append(new StringItem("Activation Key: ",
						"After buying activation key from us enter it to this field.\n"));
		reg.append(new StringItem("URL",
				"http://www.examplesoft.example"));
		reg.append(new StringItem("Email", "info@examplesoft.example"));
		reg.addCommand(backCommand);
		reg.setCommandListener(new CommandListener() {
			public final void commandAction(Command c, Displayable d) {
				if (c == backCommand)
					showRegisterScreen();
			}
		});
		display.setCurrent(reg);
	}
}
