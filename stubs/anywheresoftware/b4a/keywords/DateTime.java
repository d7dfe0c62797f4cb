// Stand-in for B4A's runtime: date and time keywords (ticks are milliseconds since 1970).
package anywheresoftware.b4a.keywords;

import java.util.Calendar;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static int GetDayOfMonth(long ticks) {
		return field(ticks, Calendar.DAY_OF_MONTH);
	}

	public static int GetMonth(long ticks) {
		return field(ticks, Calendar.MONTH) + 1;
	}

	public static int GetYear(long ticks) {
		return field(ticks, Calendar.YEAR);
	}

	private static int field(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}
}
