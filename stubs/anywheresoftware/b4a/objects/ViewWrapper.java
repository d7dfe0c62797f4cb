// Stand-in for B4A's runtime: the base of the view wrappers. Views are placed with absolute
// left, top, width and height (AbsoluteLayout.LayoutParams), and these getters read them back.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Keeps the view; raises eventName_click and eventName_longclick when the module has those subs. */
	protected void innerInitialize(final BA ba, String eventName, T view) {
		setObject(view);
		final String event = eventName.toLowerCase(Locale.US);
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, event + "_click");
				}
			});
		if (ba.subExists(event + "_longclick"))
			view.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(v, event + "_longclick");
					return true;
				}
			});
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).x : 0;
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).y : 0;
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}
}
