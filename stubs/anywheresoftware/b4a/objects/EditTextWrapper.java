// Stand-in for B4A's runtime: the EditText view.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public void Initialize(BA ba, String eventName) {
		// Only click and long click get wired here; B4A's EditText also raises TextChanged,
		// EnterPressed and FocusChanged.
		innerInitialize(ba, eventName, new EditText(ba.context));
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	public void setInputType(int inputType) {
		getObject().setInputType(inputType);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}
}
