/*
 * Runs the overtime table from the app's start: start writes this month's file before launching
 * main, clicks go to the table panel's views, and answer queues a reply for the modal dialog a
 * click then shows. Results are read back from the dialogs recorded, the table's cells and header
 * labels, and the month file on disk, so each test checks both the screen and the saved CSV.
 */
package evvetix.shifter;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The overtime table's jobs, run from the app's start as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class OvertimeTableTest {
	private static final int OK = DialogInterface.BUTTON_POSITIVE;
	/**
	 * Each answered dialog as title|message|field texts, in the order the dialogs appeared.
	 */
	private final List<String> dialogs = new ArrayList<>();
	private final Calendar now = Calendar.getInstance();
	/**
	 * Month and year without padding, as the rows' dates use them: March 2026 gives 3.2026, so a
	 * row's day reads 1.3.2026.
	 */
	private final String month = (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.YEAR);
	/**
	 * The padded name main builds, 03_2026.csv for March 2026, under the overtime folder of
	 * external storage.
	 */
	private final File monthFile = new File(Environment.getExternalStorageDirectory(),
			String.format(Locale.US, "overtime/%02d_%d.csv", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)));

	/** Writes the month file (none for null) and starts the app. */
	private advancedtable start(String csv) throws Exception {
		// The file must exist before setup, because main loads it while creating the activity.
		if (csv != null) {
			monthFile.getParentFile().mkdirs();
			Files.writeString(monthFile.toPath(), csv);
		}
		Robolectric.buildActivity(main.class).setup();
		return main.mostCurrent._table;
	}

	/** The app's plus (1) and back (2) images, the row cells: the table panel's own views. */
	private static View view(int index) {
		return main.mostCurrent._pnl_overtime.getObject().getChildAt(index);
	}

	private String read() throws Exception {
		return Files.readString(monthFile.toPath());
	}

	/**
	 * Answers the next modal dialog: keeps its title, message and fields in dialogs, types the texts
	 * into its fields and presses the button.
	 */
	private void answer(int button, String... texts) {
		// Posted before the click, it runs when the looper next takes a message, which is while
		// the dialog the click opened is waiting, so answers queued in turn meet dialogs in turn.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			List<EditText> fields = new ArrayList<>();
			findFields(d.getWindow().getDecorView(), fields);
			// Recorded before typing, so the entry shows the values the dialog was opened with.
			StringBuilder shown = new StringBuilder(shadowOf(d).getTitle() + "|" + shadowOf(d).getMessage());
			for (int i = 0; i < fields.size(); i++) {
				shown.append('|').append(fields.get(i).getText());
				// Fields beyond the given texts keep what they hold.
				if (i < texts.length)
					fields.get(i).setText(texts[i]);
			}
			dialogs.add(shown.toString());
			d.getButton(button).performClick();
		});
	}

	private static void findFields(View v, List<EditText> fields) {
		if (v instanceof EditText)
			fields.add((EditText) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				findFields(((ViewGroup) v).getChildAt(i), fields);
	}

	/** The header labels, column by column: caption row, then title row. */
	private static List<String> header(advancedtable t) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < t._header.getNumberOfViews(); i++)
			texts.add(((TextView) t._header.GetView(i).getObject()).getText().toString());
		return texts;
	}

	private static List<String> rows(advancedtable t) throws Exception {
		List<String> rows = new ArrayList<>();
		// Each row as its first three cells joined like a CSV line.
		for (int r = 0; r < t._numberofrows(); r++)
			rows.add(t._getcell(r, 0) + ";" + t._getcell(r, 1) + ";" + t._getcell(r, 2));
		return rows;
	}

	@Test
	public void startShowsTheMonthTableWithItsBalance() throws Exception {
		advancedtable t = start("Day;Value;Balance\n1." + month + ";10;10\n2." + month + ";5.5;15.5\n");
		// The middle caption shows the last row's balance, 15.5; with no file it shows 0 and the
		// table is empty.
		assertEquals(Arrays.asList("", "Day", "Balance", "Value", "15.5", "Balance"), header(t));
		assertEquals(Arrays.asList("1." + month + ";10;10", "2." + month + ";5.5;15.5"), rows(t));
		monthFile.delete();
		t = start(null);
		assertEquals(Arrays.asList("", "Day", "Balance", "Value", "0", "Balance"), header(t));
		assertEquals(0, t._numberofrows());
	}

	@Test
	public void newEntryAppendsTheDayWithItsBalance() throws Exception {
		String today = now.get(Calendar.DAY_OF_MONTH) + "." + month;
		start(null);
		answer(OK, "3." + month, "10");
		view(1).performClick();
		// A new entry opens with an empty message, today's date filled in and an empty value.
		assertEquals("New entry||" + today + "|", dialogs.get(0));
		// A new file gets a header with a space after each semicolon; the first balance equals the
		// value, 10.
		assertEquals("Day; Value; Balance\n3." + month + ";10;10\n", read());
		answer(OK, today, "5.5");
		view(1).performClick();
		// The next balance adds to the last: 10 + 5.5 gives 15.5.
		assertEquals("Day; Value; Balance\n3." + month + ";10;10\n" + today + ";5.5;15.5\n", read());
		assertEquals(Arrays.asList("3." + month + ";10;10", today + ";5.5;15.5"), rows(main.mostCurrent._table));
	}

	@Test
	public void newEntryMistakesShowAMessageAndSaveNothing() throws Exception {
		String csv = "Day;Value;Balance\n1." + month + ";10;10\n";
		start(csv);
		// An empty value, a zero value and a date in another month.
		String[][] mistakes = {{"1." + month, ""}, {"1." + month, "0"}, {"1.1.2000", "3"}};
		for (String[] mistake : mistakes) {
			answer(OK, mistake);
			// Second answer, for the error dialog that follows each rejected entry.
			answer(OK);
			view(1).performClick();
		}
		String input = "New entry||" + now.get(Calendar.DAY_OF_MONTH) + "." + month + "|";
		assertEquals(Arrays.asList(input, "Error|Fill in a date and a non-zero value.", input,
				"Error|Fill in a date and a non-zero value.", input, "Error|The date is not in this month."), dialogs);
		// The neutral button closes the entry without checking it: one more dialog, no error, and
		// the file is left as it was.
		answer(DialogInterface.BUTTON_NEUTRAL, "2." + month, "4");
		view(1).performClick();
		assertEquals(7, dialogs.size());
		assertEquals(csv, read());
	}

	@Test
	public void clickedRowIsEditedAndLaterBalancesFollow() throws Exception {
		advancedtable t = start("Day;Value;Balance\n1." + month + ";10;10\n2." + month + ";5;15\n3." + month + ";2;17\n");
		answer(OK, "4." + month, "7");
		t._getview(1, 2).getObject().performClick();
		assertEquals("Edit entry||2." + month + "|5", dialogs.get(0));
		// The edited row stays in its place even with a later date; balances after it are summed
		// again: 10 + 7 = 17, then 17 + 2 = 19.
		List<String> expected = Arrays.asList("1." + month + ";10;10", "4." + month + ";7;17", "3." + month + ";2;19");
		assertEquals(expected, rows(main.mostCurrent._table));
		// The loaded header is written back as it was read, without spaces.
		assertEquals("Day;Value;Balance\n" + String.join("\n", expected) + "\n", read());
	}

	@Test
	public void longClickedRowIsDeletedOnYes() throws Exception {
		advancedtable t = start("Day;Value;Balance\n1." + month + ";10;10\n2." + month + ";5;15\n3." + month + ";2;17\n");
		answer(DialogInterface.BUTTON_NEUTRAL);
		t._getview(0, 1).getObject().performLongClick();
		assertEquals("|Delete this row?", dialogs.get(0));
		// The neutral answer keeps all three rows.
		assertEquals(3, main.mostCurrent._table._numberofrows());
		answer(OK);
		main.mostCurrent._table._getview(0, 1).getObject().performLongClick();
		// Balances start again from the first remaining row: 5, then 5 + 2 = 7.
		assertEquals("Day;Value;Balance\n2." + month + ";5;5\n3." + month + ";2;7\n", read());
		assertEquals(Arrays.asList("2." + month + ";5;5", "3." + month + ";2;7"), rows(main.mostCurrent._table));
		monthFile.delete();
		t = start("Day;Value;Balance\n1." + month + ";10;10\n");
		answer(OK);
		t._getview(0, 0).getObject().performLongClick();
		// Deleting the only row removes the month file.
		assertFalse(monthFile.exists());
		assertEquals(0, main.mostCurrent._table._numberofrows());
	}

	@Test
	public void backHidesTheTable() throws Exception {
		start(null);
		view(2).performClick();
		assertEquals(View.GONE, main.mostCurrent._pnl_overtime.getObject().getVisibility());
	}

	@Test
	public void tableRules() throws Exception {
		advancedtable t = start("1." + month + ";10;10\n2." + month + ";5;15\n");
		// Loaded with false, both lines of this header-less file come back as rows.
		t._loadtablefromcsv(monthFile.getParent(), monthFile.getName(), false);
		assertEquals(Arrays.asList("1." + month + ";10;10", "2." + month + ";5;15"), rows(t));
		ShadowLog.clear();
		// Two values for three columns are refused with a log line and add no row.
		t._addrow(new String[] {"x", "1"});
		assertEquals(2, t._numberofrows());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Wrong number of values.")));
		t._selectrow(0);
		// Selecting row 1 clears row 0's highlight; selecting it again clears it and leaves
		// _selectedrow at -1.
		t._selectrow(1);
		assertEquals(Common.Colors.White, color(t, 0));
		assertEquals(Common.Colors.LightGray, color(t, 1));
		t._selectrow(1);
		assertEquals(Common.Colors.White, color(t, 1));
		assertEquals(-1, t._selectedrow);
	}

	private static int color(advancedtable t, int row) throws Exception {
		return ((ColorDrawable) t._getview(row, 2).getObject().getBackground()).getColor();
	}
}
