/*
 * Builds the process BA and then the activity BA, which takes the process BA's shared state and
 * becomes its current activity BA. The library's events then reach the two static underscore
 * methods, which the BA finds by name, and each of them only logs what it receives.
 */
package belromex.permissionmanager.b4a.example;

import android.content.Intent;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * A B4A app's activity doing the host's part for PermissionsManager: it forwards the permission
 * answers as Activity_PermissionResult, once per permission, and activity results to its BA.
 */
public class ExampleActivity extends android.app.Activity {
public static BA processBA;
public BA activityBA;
@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// The process BA comes first because the activity BA's constructor reads its shared state.
processBA = new BA(this, null, getClass());
activityBA = new BA(this, processBA, getClass());
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
// grantResults is read at each index of permissions, so both arrays must have the same length.
for (int i = 0; i < permissions.length; i++)
activityBA.raiseEvent(null, "activity_permissionresult", permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
activityBA.onActivityResult(requestCode, resultCode, data);
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","PermissionResult: "+_permission+" "+_result,0);
return "";
}
public static String  _permissionsmanager_applicationresumeallowed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","ApplicationResumeAllowed",0);
return "";
}
}
