/*
 * Drives PermissionsManager through ExampleActivity as a B4A app does. Each test builds a fresh
 * activity, whose BA becomes the process's current one, calls the manager, plays the user's or
 * system's answer with Robolectric shadows, and reads the events back from what the host's subs
 * logged. Dangerous permissions go out as a permission request after a short delay, special ones
 * through a settings screen whose outcome is checked again, and granted ones are answered at once.
 */
package belromex.permissionmanager.b4a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import belromex.permissionmanager.b4a.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/** PermissionsManager as a B4A app calls it, with ExampleActivity as the host. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsManagerTest {
	private static final String STORAGE = PermissionsManager.Constants.DANGEROUS_WRITE_EXTERNAL_STORAGE;
	private static final String CAMERA = PermissionsManager.Constants.DANGEROUS_CAMERA;
	private static final String AUDIO = PermissionsManager.Constants.DANGEROUS_RECORD_AUDIO;
	private static final String OVERLAY = PermissionsManager.Constants.SPECIAL_SYSTEM_ALERT_WINDOW;
	private static final String NOTIFICATION = PermissionsManager.Constants.SPECIAL_APP_NOTIFICATION;
	private ExampleActivity activity;
	private PermissionsManager manager;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		manager = new PermissionsManager();
		// Clears what the activity's start logged, so each test counts only its own lines.
		ShadowLog.clear();
	}

	/** What the host's subs logged, after the queued events have run. */
	private static List<String> logged(String prefix) {
		// Idling first lets events the manager has posted to the main looper run and log before
		// the lines are read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith(prefix))
				.map(l -> l.msg.substring(prefix.length())).collect(Collectors.toList());
	}

	private void grant(String permission) {
		// Granted at the application, so the manager's check sees it without any request.
		shadowOf(activity.getApplication()).grantPermissions(permission);
	}

	@Test
	public void checkPermissionReadsEachKindAndHintsAtTheManifest() throws Exception {
		assertFalse(manager.CheckPermission(STORAGE));
		grant(STORAGE);
		assertTrue(manager.CheckPermission(STORAGE));
		assertFalse(manager.CheckPermission(OVERLAY));
		ShadowSettings.setCanDrawOverlays(true);
		assertTrue(manager.CheckPermission(OVERLAY));
		// Robolectric has notifications enabled by default, so this holds before they are turned
		// off.
		assertTrue(manager.CheckPermission(NOTIFICATION));
		shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		assertFalse(manager.CheckPermission(NOTIFICATION));
		manager.CheckPermission(PermissionsManager.Constants.SPECIAL_APP_NOTIFICATION_BUBBLE);
		// The first three lines are the manifest hint for the overlay permission, which the
		// manifest here lacks; six lines are logged in all.
		assertEquals(Arrays.asList("Permission android.permission.SYSTEM_ALERT_WINDOW is not in Manifest. Add next line to Manifest:",
				"AddPermission(android.permission.SYSTEM_ALERT_WINDOW)", "If the permission is in the manifest then ignore this Log."),
				logged("").subList(0, 3));
		assertEquals(6, logged("").size());
	}

	@Test
	public void checkAndRequestPermissionAnswersAsTheEvent() throws Exception {
		grant(STORAGE);
		manager.CheckAndRequestPermission(activity.activityBA, STORAGE);
		// A permission that is already granted raises the event at once with true and requests
		// nothing.
		assertEquals(Arrays.asList(STORAGE + " true"), logged("PermissionResult: "));

		manager.CheckAndRequestPermission(activity.activityBA, OVERLAY);
		Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
		assertEquals("package:evvetix.shifter", settings.getDataString());
		ShadowSettings.setCanDrawOverlays(true);
		// The settings screen answers cancelled, yet the event says true: the manager checks the
		// overlay right again instead of using the result code.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertEquals(OVERLAY + " true", logged("PermissionResult: ").get(1));
		// Takes the settings intent off the queue so later checks see only new launches.
		shadowOf(activity).getNextStartedActivityForResult();
		manager.CheckAndRequestPermission(activity.activityBA, OVERLAY);
		// Now granted, the overlay is answered at once as the third event, with no new screen.
		assertEquals(OVERLAY + " true", logged("PermissionResult: ").get(2));

		shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
		manager.CheckAndRequestPermission(activity.activityBA, NOTIFICATION);
		Intent notification = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.getAction());
		// a new-task launch for result is answered as cancelled before the user acts
		assertEquals(0, notification.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		// The notification settings were the only screen started.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		manager.CheckAndRequestPermission(activity.activityBA, CAMERA);
		manager.CheckAndRequestPermission(activity.activityBA, AUDIO);
		// Two requests made in a row go out together once the 200 ms wait has passed, as one
		// request with both permissions in order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertArrayEquals(new String[] {CAMERA, AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		shadowOf(activity).getNextStartedActivityForResult();
		// The combined request started exactly one activity.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		activity.onRequestPermissionsResult(0, new String[] {CAMERA, AUDIO},
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		// Each permission is answered on its own, by its result's index: events four and five.
		assertEquals(Arrays.asList(CAMERA + " true", AUDIO + " false"), logged("PermissionResult: ").subList(3, 5));
	}

	@Test
	public void checkAndRequestPermission2ExplainsBeforeItRequests() throws Exception {
		manager.CheckAndRequestPermission2(activity.activityBA, CAMERA, "The camera takes photos.", "Camera", "Allow");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Camera", shadowOf(dialog).getTitle());
		assertEquals("The camera takes photos.", shadowOf(dialog).getMessage());
		assertEquals("Allow", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// Nothing is requested while the explanation dialog is open.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first idle runs what the click posted; the 200 ms then lets the delayed request go
		// out.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertArrayEquals(new String[] {CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

		grant(STORAGE);
		manager.CheckAndRequestPermission2(activity.activityBA, STORAGE, "", "", "");
		// A granted permission shows no dialog: the latest dialog is still the camera's.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// The camera request is still unanswered, so only the storage event is logged.
		assertEquals(Arrays.asList(STORAGE + " true"), logged("PermissionResult: "));

		manager.CheckAndRequestPermission2(activity.activityBA, AUDIO, "", "", "");
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		// Cancelling the dialog answers false without a request.
		assertEquals(Arrays.asList(STORAGE + " true", AUDIO + " false"), logged("PermissionResult: "));
	}

	@Test
	public void manifestPermissionsResumeEventAndSafeDirs() throws Exception {
		// Only storage is declared in this app's manifest.
		assertEquals(Arrays.asList(STORAGE), manager.getAllPermissionsInManifestFile().getObject());

		manager.CheckAndRequestPermission(activity.activityBA, STORAGE);
		manager.setApplicationResumeAllowed(true);
		manager.setApplicationResumeAllowed(false);
		assertFalse(manager.getApplicationResumeAllowed());
		// Setting true and then false logs nothing; only the following change from false to true
		// raises the event.
		assertEquals(0, logged("ApplicationResumeAllowed").size());
		manager.setApplicationResumeAllowed(true);
		assertEquals(1, logged("ApplicationResumeAllowed").size());
		// The test expects the event to follow the BA of the latest request; this class-module BA
		// has no subs, so the next change to true logs nothing more.
		manager.CheckAndRequestPermission(new BA(activity.activityBA, new Object(), new HashMap<>(), "nosub"), STORAGE);
		manager.setApplicationResumeAllowed(false);
		manager.setApplicationResumeAllowed(true);
		assertEquals(1, logged("ApplicationResumeAllowed").size());

		String pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
		assertEquals(pictures, manager.GetSafeDirDefaultExternal(Environment.DIRECTORY_PICTURES));
		// Under Robolectric the app-specific pictures folder is the only external safe dir.
		assertEquals(Arrays.asList(pictures), manager.GetAllSafeDirsExternal(Environment.DIRECTORY_PICTURES).getObject());
	}
}
