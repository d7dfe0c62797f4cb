/*
 * Checks and requests Android runtime permissions for a B4A app across three kinds: dangerous
 * permissions, special permissions granted on a settings screen, and app settings pages that have
 * no manifest entry. The constructor fills two maps, keyed by permission string, that route each
 * name to its settings action or prebuilt intent and minimum SDK. CheckPermission picks the kind
 * from those maps and, for special and settings entries, calls a private check method found by
 * reflection. The request methods then batch dangerous requests into one system request, or open a
 * settings screen and re-check on return. Every result reaches the activity through
 * onRequestPermissionsResult with request code 0, or through an activity_permissionresult event
 * when a dangerous permission is already granted.
 */
package belromex.permissionmanager.b4a;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.collections.List;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance holds the caller's BA, the batch of pending dangerous requests and a single slot
 * for the settings request awaiting return, so a second settings request made before the first
 * returns replaces it in lastPermission.
 */
@BA.Author("Example Author")
@BA.Version(1.1f)
@BA.ShortName("PermissionsManager")
public class PermissionsManager
{
	private BA ba;
	/**
	 * Keyed by manifest permission string; each value gives the settings action that grants it and
	 * the lowest SDK on which that screen is opened.
	 */
	private Map<String, SpecialPermission> specialPermissions = new HashMap<String, SpecialPermission>();
	/**
	 * Keyed by a settings action string; each value holds a ready-made intent built in the
	 * constructor, so the package name is read once per instance.
	 */
	private Map<String, SettingsPermission> settingsPermissions = new HashMap<String, SettingsPermission>();
	/**
	 * Filled by a field initializer, so the manifest is read once, before the constructor body
	 * runs, and never refreshed.
	 */
	private List manifestPermissions = getManifestPermissions();
	/**
	 * Empty string means no settings screen is awaited; ResultArrived reports only a non-empty
	 * value and then clears it.
	 */
	private String lastPermission = "";
	/**
	 * Holds the batch being collected; reused while it has not run and belongs to the same
	 * activity BA, otherwise replaced.
	 */
	private RequestHandler reqHandler;

	/**
	 * Only the getter and setter read or write this flag; the setter raises an event only when it
	 * goes from false to true.
	 */
	private Boolean mApplicationResumeAllowed = true;

	public final static PermissionsManagerConstants Constants = new PermissionsManagerConstants();

	//SPECIAL PERMISSIONS
	class SpecialPermission
	{
		/**
		 * Settings action string placed in the intent that requestSpecialPermission starts.
		 */
		public String permissionSettings;
		/**
		 * Below this SDK no screen is opened and the current check result is reported directly.
		 */
		public int minSDK;

		public SpecialPermission(String permissionSettings, int minSDK)
		{
			this.permissionSettings = permissionSettings;
			this.minSDK = minSDK;
		}
	}

	//SETTINGS PERMISSIONS
	class SettingsPermission
	{
		/**
		 * Built with its package data or extra already set, so it is started unchanged.
		 */
		public Intent intent;
		public int minSDK;

		public SettingsPermission(int minSDK, Intent intent)
		{
			this.minSDK = minSDK;
			this.intent = intent;
		}
	}

	@BA.ShortName("PermissionsManagerConstants")
	public static final class PermissionsManagerConstants
	{
		//Special mentioned in Manifest
		public static final String SPECIAL_MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
		public static final String SPECIAL_MANAGE_MEDIA = "android.permission.MANAGE_MEDIA";
		public static final String SPECIAL_PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";
		public static final String SPECIAL_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS = "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS";
		public static final String SPECIAL_REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
		public static final String SPECIAL_SCHEDULE_EXACT_ALARM = "android.permission.SCHEDULE_EXACT_ALARM";
		public static final String SPECIAL_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";
		public static final String SPECIAL_WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
		//Special not mentioned in Manifest
		public static final String	SPECIAL_APP_NOTIFICATION = "android.settings.APP_NOTIFICATION_SETTINGS";
		public static final String	SPECIAL_APP_NOTIFICATION_BUBBLE = "android.settings.APP_NOTIFICATION_BUBBLE_SETTINGS";
		public static final String	SPECIAL_IGNORE_BACKGROUND_DATA_RESTRICTIONS = "android.settings.IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS";

		//Dangerous

		public static final String DANGEROUS_ACCEPT_HANDOVER = "android.permission.ACCEPT_HANDOVER";
		public static final String DANGEROUS_ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
		public static final String DANGEROUS_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
		public static final String DANGEROUS_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
		public static final String DANGEROUS_ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
		public static final String DANGEROUS_ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
		public static final String DANGEROUS_ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
		public static final String DANGEROUS_ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
		public static final String DANGEROUS_BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
		public static final String DANGEROUS_BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
		public static final String DANGEROUS_BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
		public static final String DANGEROUS_BODY_SENSORS = "android.permission.BODY_SENSORS";
		public static final String DANGEROUS_BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";
		public static final String DANGEROUS_CALL_PHONE = "android.permission.CALL_PHONE";
		public static final String DANGEROUS_CAMERA = "android.permission.CAMERA";
		public static final String DANGEROUS_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
		public static final String DANGEROUS_NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";
		public static final String DANGEROUS_POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
		public static final String DANGEROUS_PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";
		public static final String DANGEROUS_READ_CALENDAR = "android.permission.READ_CALENDAR";
		public static final String DANGEROUS_READ_CALL_LOG = "android.permission.READ_CALL_LOG";
		public static final String DANGEROUS_READ_CONTACTS = "android.permission.READ_CONTACTS";
		public static final String DANGEROUS_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
		public static final String DANGEROUS_READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
		public static final String DANGEROUS_READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
		public static final String DANGEROUS_READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
		public static final String DANGEROUS_READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
		public static final String DANGEROUS_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
		public static final String DANGEROUS_READ_SMS = "android.permission.READ_SMS";
		public static final String DANGEROUS_RECEIVE_MMS = "android.permission.RECEIVE_MMS";
		public static final String DANGEROUS_RECEIVE_SMS = "android.permission.RECEIVE_SMS";
		public static final String DANGEROUS_RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
		public static final String DANGEROUS_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
		public static final String DANGEROUS_SEND_SMS = "android.permission.SEND_SMS";
		public static final String DANGEROUS_USE_SIP = "android.permission.USE_SIP";
		public static final String DANGEROUS_UWB_RANGING = "android.permission.UWB_RANGING";
		public static final String DANGEROUS_WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
		public static final String DANGEROUS_WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
		public static final String DANGEROUS_WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
		public static final String DANGEROUS_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

	}

	/**
	 * Only the specialPermissions keys count as special, so CheckAndRequestPermission2 uses their
	 * minSDK; settings entries fall back to 23 there. The notification and bubble intents carry
	 * the package as an extra, while the background data intent carries it as a package: URI.
	 */
	public PermissionsManager()
	{

		//Special mentioned in Manifest

		specialPermissions.put(Constants.SPECIAL_MANAGE_EXTERNAL_STORAGE, new SpecialPermission(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, 30));
		specialPermissions.put(Constants.SPECIAL_MANAGE_MEDIA, new SpecialPermission(Settings.ACTION_REQUEST_MANAGE_MEDIA, 31));
		specialPermissions.put(Constants.SPECIAL_PACKAGE_USAGE_STATS, new SpecialPermission(Settings.ACTION_USAGE_ACCESS_SETTINGS, 23));
		specialPermissions.put(Constants.SPECIAL_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, new SpecialPermission(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, 23));
		specialPermissions.put(Constants.SPECIAL_REQUEST_INSTALL_PACKAGES, new SpecialPermission(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, 26));
		specialPermissions.put(Constants.SPECIAL_SCHEDULE_EXACT_ALARM, new SpecialPermission(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, 31));
		specialPermissions.put(Constants.SPECIAL_SYSTEM_ALERT_WINDOW, new SpecialPermission(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 23));
		specialPermissions.put(Constants.SPECIAL_WRITE_SETTINGS, new SpecialPermission(Settings.ACTION_MANAGE_WRITE_SETTINGS, 23));

		//Special not mentioned in Manifest

		settingsPermissions.put(Constants.SPECIAL_APP_NOTIFICATION, new SettingsPermission(26, new Intent()
				.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
				.putExtra(Settings.EXTRA_APP_PACKAGE, BA.applicationContext.getPackageName())));		
		
		settingsPermissions.put(Constants.SPECIAL_APP_NOTIFICATION_BUBBLE, new SettingsPermission(29, new Intent()
				.setAction(Settings.ACTION_APP_NOTIFICATION_BUBBLE_SETTINGS)
				.putExtra(Settings.EXTRA_APP_PACKAGE, BA.applicationContext.getPackageName())));	
		
		settingsPermissions.put(Constants.SPECIAL_IGNORE_BACKGROUND_DATA_RESTRICTIONS, new SettingsPermission(24, new Intent()
				.setAction(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS)
				.setData(Uri.parse("package:"+ BA.applicationContext.getPackageName())))); 
	}

	public int getDeviceSDK()
	{
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Below API 23 every permission reports granted. On 23 and up, a key found in either map is
	 * checked by the private method named check plus the text after the last dot. For example,
	 * android.permission.WRITE_SETTINGS maps to checkWRITE_SETTINGS and
	 * android.settings.APP_NOTIFICATION_SETTINGS maps to checkAPP_NOTIFICATION_SETTINGS, so
	 * renaming one of those methods makes getDeclaredMethod throw. Any other string goes to
	 * checkSelfPermission.
	 */
	public Boolean CheckPermission(String Permission) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException 
	{
		//Check if Permission is in Manifest File
		if (!(manifestPermissions.getObject().contains(Permission)) && !(settingsPermissions.containsKey(Permission)))
		{
			// Only a hint in the log; the check still runs for permissions missing from the
			// manifest.
			BA.LogInfo("Permission "+ Permission + " is not in Manifest. Add next line to Manifest:");
			BA.LogInfo("AddPermission("+ Permission + ")");
			BA.LogInfo("If the permission is in the manifest then ignore this Log.");
		}
		if (android.os.Build.VERSION.SDK_INT >= 23)
		{
			//Check special permissions through the matching check<NAME> method
			if (specialPermissions.containsKey(Permission) || settingsPermissions.containsKey(Permission))
			{ 
				String methodName = "check"+Permission.substring(Permission.lastIndexOf(".")+1);
				return (Boolean)this.getClass().getDeclaredMethod(methodName).invoke(this);
			} else 
			{
				//Check regular dangerous permissions       
				return (BA.applicationContext.checkSelfPermission(Permission) == PackageManager.PERMISSION_GRANTED);
			}
		} else 
		{
			return true;
		}
	}                     

	/**
	 * Stores ba first because the request methods, the result callback and
	 * setApplicationResumeAllowed all use it. A string found in neither map is treated as a
	 * dangerous permission.
	 */
	public void CheckAndRequestPermission(BA ba, String Permission) throws Exception 
	{
		this.ba = ba;
		Boolean result = CheckPermission(Permission);
		if (specialPermissions.containsKey(Permission))
		{
			requestSpecialPermission(Permission, result);
		} else  if (settingsPermissions.containsKey(Permission))
		{
			requestSettingsPermission(Permission, result);
		} else 
		{
			requestDangerousPermission(Permission, result);
		}
	}

	/**
	 * A dialog is shown only when the permission is denied and the device is at or above the
	 * threshold. For example, SCHEDULE_EXACT_ALARM on API 30 is below its minSDK of 31, so there
	 * is no dialog, and requestSpecialPermission reports the denied result at once. Granted
	 * permissions skip the dialog and are reported through the same routing.
	 */
	public void CheckAndRequestPermission2(BA ba, final String Permission, String message, String title, String buttonText) throws Exception 
	{
		this.ba = ba;
		final Boolean result = CheckPermission(Permission);
		int minSDK = specialPermissions.containsKey(Permission) ? specialPermissions.get(Permission).minSDK : 23;
		if ((!result) && (android.os.Build.VERSION.SDK_INT >= minSDK))
		{
			// The dialog needs the current activity's context, taken from the shared activity BA,
			// not the application context.
			AlertDialog.Builder PermisionAlert = new AlertDialog.Builder(this.ba.sharedProcessBA.activityBA.get().context);
			PermisionAlert.setCancelable(true);
			PermisionAlert.setTitle(title);
			PermisionAlert.setMessage(message);                                       
			// The positive button routes exactly like the no-dialog branch; checked exceptions are
			// wrapped because onClick cannot declare them.
			PermisionAlert.setPositiveButton(buttonText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{

					if (specialPermissions.containsKey(Permission))
					{
						try {
							requestSpecialPermission(Permission, result);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					} else  if (settingsPermissions.containsKey(Permission))
					{
						try {
							requestSettingsPermission(Permission, result);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					} else 
					{
						try {
							requestDangerousPermission(Permission, result);
						} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
							throw new RuntimeException(e);
						}
					}
				}
			});
			// Back or a tap outside reports the current state, so the caller still gets its result.
			PermisionAlert.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					callOnPermissionResultForSpecialPermissions(Permission, result);
				}
			});
			PermisionAlert.create().show();

		} else 
		{
			if (specialPermissions.containsKey(Permission))
			{
				requestSpecialPermission(Permission, result);
			} else  if (settingsPermissions.containsKey(Permission))
			{
				requestSettingsPermission(Permission, result);
			} else 
			{
				requestDangerousPermission(Permission, result);
			}
		} 
	}	

	public List getAllPermissionsInManifestFile()
	{
		return manifestPermissions;
	}

	public Boolean getApplicationResumeAllowed()
	{
		return mApplicationResumeAllowed;
	}

	/**
	 * Setting false always stores it. Setting true raises
	 * permissionsmanager_applicationresumeallowed only on a change from false, only after a
	 * request call has stored ba, and only when that sub exists.
	 */
	public void setApplicationResumeAllowed(Boolean Allowed) throws IllegalArgumentException, SecurityException, ClassNotFoundException, IllegalAccessException, NoSuchFieldException 
	{
		if (!Allowed)
		{
			mApplicationResumeAllowed = Allowed;
		} else 
		{
			if (!(mApplicationResumeAllowed == Allowed))
			{
				mApplicationResumeAllowed = Allowed;
				//raise event here
				if (ba != null)
				{
					if (ba.subExists("permissionsmanager_applicationresumeallowed")) 
					{
						try {
							ba.raiseEvent(null, "permissionsmanager_applicationresumeallowed");
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
		}
	}   

	/**
	 * Returns the first entry from getExternalFilesDirs for the type. When there are no entries or
	 * that entry is null, it returns the internal directory joined with the type.
	 */
	public String GetSafeDirDefaultExternal(String type)
	{
		File[] list = BA.applicationContext.getExternalFilesDirs(type);
		if (list==null || list.length==0 || list[0]==null)
			return anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirInternal(), type);
		return list[0].toString();
	}

	/**
	 * Returns every non-null directory for the type as strings, skipping volumes reported as null;
	 * the result is an empty initialized list when none are returned.
	 */
	public List GetAllSafeDirsExternal(String type)
	{
		File[] externals = BA.applicationContext.getExternalFilesDirs(type);
		if (externals == null || externals.length ==0)
		{
			List ret = new List();
			ret.Initialize();
			return ret;
		}
		List ret = new List();
		ret.Initialize();
		for (int i=0; i<externals.length; i++)
		{                                   
			if (externals[i]!=null)
			{
				ret.Add(externals[i].toString());
			}
		}
		return ret;
	}

	/**
	 * On API 33 and up the PackageInfoFlags overload is used. Any exception, including
	 * Arrays.asList failing on a null requestedPermissions array, logs an error and yields an
	 * empty list, so CheckPermission then logs the manifest hint for every non-settings
	 * permission.
	 */
	private List getManifestPermissions()
	{
		PackageInfo packageInfo = null;
		try
		{
			if (getDeviceSDK() >= 33)
			{
			packageInfo = BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));
			} else 
			{
			packageInfo = BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(),PackageManager.GET_PERMISSIONS);
			}
			List ret = new List();
			ret.setObject(Arrays.asList((Object[]) packageInfo.requestedPermissions));
			return ret;
		} catch (Exception e) 
		{
			BA.LogError("Error reading permissions in Manifest file. Add permissions requests manualy");
			List ret = new List();
			ret.Initialize();
			return ret;
		}
	}

	//============REQUESTS===============
	//-----------DANGEROUS----------------
	//Collects the permissions requested shortly after each other into one request
	static class RequestHandler implements Runnable
	{
		public ArrayList<String> permissions = new ArrayList<String>();
		public BA aba;

		public RequestHandler(BA ba) {
			aba = ba;
		}

		@Override
		public void run() {
			aba.activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
			// Clearing aba marks the batch as sent, so the next request builds a new handler
			// instead of adding to a list already passed to the system.
			aba = null;
		}
	}

	/**
	 * A granted permission is reported at once through the activity_permissionresult event. A
	 * denied one starts a new 200 ms batch when none is pending or the activity changed, then
	 * joins it. For example, two requests made 50 ms apart share one system dialog.
	 */
	private void requestDangerousPermission(String Permission, Boolean result) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		BA activityBA = this.ba.sharedProcessBA.activityBA.get();
		if (result)
		{
			activityBA.processBA.raiseEventFromDifferentThread(null, null, 0, 
					"activity_permissionresult", true, new Object[] {Permission, result});

		} else {
			if (reqHandler==null || reqHandler.aba==null || reqHandler.aba != activityBA)
			{
				reqHandler = new RequestHandler(activityBA);
				BA.handler.postDelayed(reqHandler, 200);
			}
			reqHandler.permissions.add(Permission);
		}
	}

	//-----------SPECIAL------------------
	private void requestSpecialPermission(String Permission, Boolean Result) throws Exception
	{
		// Opens the settings action with a package: URI and registers activityResult only when the
		// device meets minSDK and the permission is denied. Otherwise it reports the current
		// result directly. For example, MANAGE_EXTERNAL_STORAGE on API 29 checks as false and is
		// reported denied without opening a screen.
		SpecialPermission permission = specialPermissions.get(Permission);
		if (android.os.Build.VERSION.SDK_INT >= permission.minSDK)
		{
			if (!Result)
			{
				lastPermission = Permission;
				Intent intent = new Intent();
				intent.setAction(permission.permissionSettings);
				intent.setData(Uri.parse("package:" + BA.applicationContext.getPackageName()));
				ba.startActivityForResult(activityResult, intent);
			} else 
			{
				callOnPermissionResultForSpecialPermissions(Permission, Result);
			}
		} else 
		{
			callOnPermissionResultForSpecialPermissions(Permission, Result);
		}
	}

	//-----------Settings------------------
	private void requestSettingsPermission(String Permission, Boolean Result) throws Exception
	{
		// Same flow as the special case, but the stored intent is started as built.
		SettingsPermission permission = settingsPermissions.get(Permission);
		if (android.os.Build.VERSION.SDK_INT >= permission.minSDK)
		{
			if (!Result)
			{
				lastPermission = Permission;
				ba.startActivityForResult(activityResult, permission.intent);
			} else 
			{
				callOnPermissionResultForSpecialPermissions(Permission, Result);
			}
		} else 
		{
			callOnPermissionResultForSpecialPermissions(Permission, Result);
		}
	}

	//---------CALL onPermissionResult
	private void callOnPermissionResultForSpecialPermissions(String Permission, Boolean result)
	{
		// Wraps the single result in the one-element arrays onRequestPermissionsResult expects, so
		// special and settings results arrive through the same activity callback as batched
		// dangerous ones.
		final String[] permissions = new String[1];
		permissions[0] = Permission;
		final int[] grantResults = new int[1];
		if (result)
		{
			grantResults[0] = PackageManager.PERMISSION_GRANTED;
		} else 
		{
			grantResults[0] = PackageManager.PERMISSION_DENIED;
		}
		final int requestCode = 0;
		ba.sharedProcessBA.activityBA.get().activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	//============INTENT ON ACTIVITY RESULT===============
	private IOnActivityResult activityResult = new IOnActivityResult()
	{
		// The result code and data are not used; the grant state is read again from
		// CheckPermission. A reflection failure is reported as denied. Clearing lastPermission
		// afterwards stops a repeated arrival from reporting twice.
		public void ResultArrived(int resultCode, Intent data)
		{
			if ((lastPermission != null) && !(lastPermission.equals("")))
			{
				Boolean result;
				try {
					result = CheckPermission(lastPermission);
					callOnPermissionResultForSpecialPermissions(lastPermission, result);
				} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					result = false;
					callOnPermissionResultForSpecialPermissions(lastPermission, result);
				}
				lastPermission = "";
			}
		}
	};	

	//-----------Special Methods------------------
	private Boolean checkREQUEST_IGNORE_BATTERY_OPTIMIZATIONS()
	{
		// Granted when the power manager lists this package as exempt from battery optimizations.
		if (android.os.Build.VERSION.SDK_INT >= 23) 
		{
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
			return pm.isIgnoringBatteryOptimizations(BA.applicationContext.getPackageName());
		} else 
		{
			return (BA.applicationContext.checkSelfPermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) == PackageManager.PERMISSION_GRANTED);
		}
	}

	//REQUEST_INSTALL_PACKAGES
	private Boolean checkREQUEST_INSTALL_PACKAGES()
	{
		// From API 26 the package manager's own answer is used; earlier releases read the secure
		// INSTALL_NON_MARKET_APPS setting, with 0 as the default when it is absent.
		if (android.os.Build.VERSION.SDK_INT >= 26) 
		{
			return BA.applicationContext.getPackageManager().canRequestPackageInstalls();
		} else 
		{
			if ((android.os.Build.VERSION.SDK_INT >= 17) && (android.os.Build.VERSION.SDK_INT < 21))
			{
				return (Settings.Secure.getInt(BA.applicationContext.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1);

			} else 
			{
				return (Settings.Secure.getInt(BA.applicationContext.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1);
			}
		}
	}

	//SYSTEM_ALERT_WINDOW
	private Boolean checkSYSTEM_ALERT_WINDOW()
	{
		if (android.os.Build.VERSION.SDK_INT >= 23)
		{
			return Settings.canDrawOverlays(BA.applicationContext);
		} else 
		{
			return BA.applicationContext.checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;  
		}
	}

	//MANAGE_EXTERNAL_STORAGE
	private Boolean checkMANAGE_EXTERNAL_STORAGE() throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		// Below API 30 this reports false, which requestSpecialPermission then passes on without
		// opening a screen.
		if (android.os.Build.VERSION.SDK_INT >= 30)
		{
			return Environment.isExternalStorageManager();
		} else 
		{
			return false;
		}
	}

	//WRITE_SETTINGS
	private Boolean checkWRITE_SETTINGS()
	{
		if (android.os.Build.VERSION.SDK_INT >= 23) 
		{
			return Settings.System.canWrite(BA.applicationContext);
		} else 
		{
			return BA.applicationContext.checkSelfPermission(android.Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
		}
	}

	//MANAGE_MEDIA
	private Boolean checkMANAGE_MEDIA() throws Exception
	{
		if (android.os.Build.VERSION.SDK_INT >= 31) 
		{
			return MediaStore.canManageMedia(BA.applicationContext);
		} else 
		{
			return false;
		}
	}

	//SCHEDULE_EXACT_ALARM
	private Boolean checkSCHEDULE_EXACT_ALARM() throws Exception
	{
		if (android.os.Build.VERSION.SDK_INT >= 31) 
		{
			return (((AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms());
		} else 
		{
			return false;
		}                                                                                        
	}

	//PACKAGE_USAGE_STATS
	private Boolean checkPACKAGE_USAGE_STATS() throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		// Only MODE_ALLOWED counts as granted, so a default mode reports false. API 29 and up uses
		// unsafeCheckOpNoThrow, and 23 to 28 uses checkOpNoThrow.
		if (android.os.Build.VERSION.SDK_INT >= 23) 
		{
			AppOpsManager appOps = (AppOpsManager) BA.applicationContext.getSystemService(Context.APP_OPS_SERVICE);
			if (android.os.Build.VERSION.SDK_INT >= 29) {
				return (appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), BA.applicationContext.getPackageName()) == AppOpsManager.MODE_ALLOWED);
			} else 
			{
				return (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), BA.applicationContext.getPackageName()) == AppOpsManager.MODE_ALLOWED);
			}
		} else 
		{
			return (BA.applicationContext.checkSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
		}
	}

	//APP_NOTIFICATION_SETTINGS
	private Boolean checkAPP_NOTIFICATION_SETTINGS() throws Exception
	{
		 // Reflects whether notifications are enabled for the app as a whole; below API 26 it
		 // reports false.
		 if (android.os.Build.VERSION.SDK_INT >= 26) 
		 {
          NotificationManager notificationManager = (NotificationManager) BA.applicationContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
          return notificationManager.areNotificationsEnabled();
		 } else 
		 {
			 return false;
		 }
	}

	//APP_NOTIFICATION_BUBBLE_SETTINGS
	private Boolean checkAPP_NOTIFICATION_BUBBLE_SETTINGS() throws Settings.SettingNotFoundException
	{
		 // Both the device-wide notification_bubbles secure setting and the app's own bubble
		 // preference must allow bubbles. An unreadable device setting counts as allowed. On API
		 // 31 and up any preference other than NONE passes, and on 29 and 30 areBubblesAllowed
		 // decides.
		 if (android.os.Build.VERSION.SDK_INT >= 29) 
		 {
			NotificationManager notificationManager = (NotificationManager) BA.applicationContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);	
			
			Boolean bubbleCheck;
			// Check bubbles enabled preference
			try {
				bubbleCheck = (Settings.Secure.getInt(BA.applicationContext.getContentResolver(), "notification_bubbles") == 1);
			      } catch (Exception e) {
			    	  bubbleCheck = true; // unknown
			      }
			
			Boolean bubbleCheck2;
			
			if (android.os.Build.VERSION.SDK_INT >= 31)
			{
				bubbleCheck2 = notificationManager.getBubblePreference() != NotificationManager.BUBBLE_PREFERENCE_NONE;
			} else
			{
				bubbleCheck2 = notificationManager.areBubblesAllowed();
			}
			return bubbleCheck && bubbleCheck2;
		 } else 
		 {
			 return false;
		 }
	}

	//IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS
	private Boolean checkIGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS() 
	{
		 // Granted when data saver is off or the app is whitelisted; an ENABLED status reports
		 // false. Below API 24 it reports true.
		 if (android.os.Build.VERSION.SDK_INT >= 24) 
		 {
			ConnectivityManager cm = 
        		(ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        		return  (cm.getRestrictBackgroundStatus() 
        				== ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED ||
        				cm.getRestrictBackgroundStatus() 
        				== ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED);
		 } else 
		 {
			return true;
		 }
	}
}
