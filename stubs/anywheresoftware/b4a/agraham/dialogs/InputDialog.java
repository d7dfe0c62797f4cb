// Stand-in for agraham's Dialogs library: the modal CustomDialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.util.ArrayList;

public class InputDialog {
	public static class CustomDialog {
		private final ArrayList<View> views = new ArrayList<View>();

		public void AddView(View view, int left, int top, int width, int height) {
			view.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
			views.add(view);
		}

		/** Shows the added views modally and returns the pressed button (DialogResponse). */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
			AbsoluteLayout panel = new AbsoluteLayout(ba.context);
			for (View v : views)
				panel.addView(v);
			// The icon argument goes unused here, while the Dialogs library shows it beside the
			// title.
			return Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setView(panel), positive, cancel, negative);
		}
	}
}
