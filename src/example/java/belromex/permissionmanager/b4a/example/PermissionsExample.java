package belromex.permissionmanager.b4a.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import belromex.permissionmanager.b4a.PermissionsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/**
 * Asks PermissionsManager for a dangerous and a special permission from ExampleActivity, answers as
 * the device would, and prints the log, where the answers arrive:
 * mvn -q test -Dtest=PermissionsExample
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsExample {
	@Test
	public void askAndAnswer() throws Exception {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// Only log lines written from here on are printed.
		ShadowLog.stream = System.out;
		PermissionsManager manager = new PermissionsManager();
		manager.CheckAndRequestPermission(activity.activityBA, PermissionsManager.Constants.DANGEROUS_WRITE_EXTERNAL_STORAGE);
		manager.CheckAndRequestPermission(activity.activityBA, PermissionsManager.Constants.SPECIAL_SYSTEM_ALERT_WINDOW);

		// The user allows drawing over other apps on the settings screen, then comes back.
		ShadowSettings.setCanDrawOverlays(true);
		// A settings screen gives back RESULT_CANCELED. The manager reads the setting again, so
		// the answer is still true.
		shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

		// After 200 ms the dangerous permission is requested; the user grants it in the system's dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Granting in the shadow application lets later checks see the permission. The call below
		// only raises the events.
		shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		// Give one result per requested permission, in the same order, since the activity indexes
		// both arrays together.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
	}
}
