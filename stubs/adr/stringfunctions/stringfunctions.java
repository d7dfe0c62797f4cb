// Stand-in for the StringFunctions library: a class module whose Initialize keeps the caller's BA.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
	private BA ba;

	public String _initialize(BA _ba) {
		ba = _ba;
		return "";
	}
}
