// Stand-in for B4A's runtime: receives the result of an activity started through BA.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent data);
}
