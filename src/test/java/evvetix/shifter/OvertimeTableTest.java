package evvetix.shifter;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
	private final Calendar now = Calendar.getInstance();
	private final String month = (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.YEAR);
	private final File monthFile = new File(Environment.getExternalStorageDirectory(),
			String.format(Locale.US, "overtime/%02d_%d.csv", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)));

	/** Writes the month file (none for null) and starts the app. */
	private advancedtable start(String csv) throws Exception {
		if (csv != null) {
			monthFile.getParentFile().mkdirs();
			Files.writeString(monthFile.toPath(), csv);
		}
		Robolectric.buildActivity(main.class).setup();
		return main.mostCurrent._table;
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
		for (int r = 0; r < t._numberofrows(); r++)
			rows.add(t._getcell(r, 0) + ";" + t._getcell(r, 1) + ";" + t._getcell(r, 2));
		return rows;
	}

	@Test
	public void startShowsTheMonthTableWithItsBalance() throws Exception {
		advancedtable t = start("Day;Value;Balance\n1." + month + ";10;10\n2." + month + ";5.5;15.5\n");
		assertEquals(Arrays.asList("", "Day", "Balance", "Value", "15.5", "Balance"), header(t));
		assertEquals(Arrays.asList("1." + month + ";10;10", "2." + month + ";5.5;15.5"), rows(t));
		monthFile.delete();
		t = start(null);
		assertEquals(Arrays.asList("", "Day", "Balance", "Value", "0", "Balance"), header(t));
		assertEquals(0, t._numberofrows());
	}
}
