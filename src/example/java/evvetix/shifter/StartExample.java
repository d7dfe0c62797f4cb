package evvetix.shifter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

/**
 * Starts the app as Android does and prints the texts its screen shows, row by row:
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		System.out.println("Overtime table " + main._currentmonthyear + ".csv:");
		// Both maps sort by key, so rows print top to bottom and cells left to right. A text at an
		// already used spot replaces the earlier one.
		TreeMap<Integer, TreeMap<Integer, String>> rows = new TreeMap<>();
		collect(activity.findViewById(android.R.id.content), 0, 0, rows);
		for (TreeMap<Integer, String> row : rows.values())
			System.out.println(String.join(" | ", row.values()));
	}

	/** Adds each shown text at its place on the screen: rows by top, cells by left. */
	static void collect(View view, int left, int top, TreeMap<Integer, TreeMap<Integer, String>> rows) {
		// A hidden or gone view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only absolute layout offsets count, and they add up from parent to child.
		if (view.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
			left += lp.x;
			top += lp.y;
		}
		if (view instanceof TextView)
			rows.computeIfAbsent(top, k -> new TreeMap<>()).put(left, ((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), left, top, rows);
	}
}
