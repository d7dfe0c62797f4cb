// Stand-in for B4A's runtime: shows a dialog modally, as Msgbox and the Dialogs library do.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.Method;

public class Msgbox {
	/** How long a shown dialog waits for a button before giving up. */
	private static final long MAX_WAIT_MS = 600000;

	/**
	 * Shows the dialog with the buttons whose texts are not empty and runs the main queue until one
	 * is pressed. Returns the pressed button's DialogInterface.BUTTON_* value.
	 */
	public static int show(AlertDialog.Builder builder, String positive, String cancel, String negative) throws Exception {
		if (positive.length() > 0)
			builder.setPositiveButton(positive, null);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, null);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, null);
		builder.setCancelable(false);
		final AlertDialog dialog = builder.show();
		final int[] result = {0};
		for (final int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
			Button b = dialog.getButton(which);
			if (b != null)
				b.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						result[0] = which;
						dialog.dismiss();
					}
				});
		}
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		long end = SystemClock.uptimeMillis() + MAX_WAIT_MS;
		while (result[0] == 0) {
			// Gives up after ten minutes with an exception; B4A's modal dialogs wait until a
			// button is pressed.
			if (SystemClock.uptimeMillis() > end)
				throw new IllegalStateException("No button was pressed.");
			if (queue.isIdle()) {
				SystemClock.sleep(10);
				continue;
			}
			Message msg = (Message) next.invoke(queue);
			msg.getTarget().dispatchMessage(msg);
		}
		return result[0];
	}
}
