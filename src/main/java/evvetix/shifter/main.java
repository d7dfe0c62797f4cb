/*
 * Starts the overtime screen: onCreate wraps an empty root panel as the content view, fills the
 * process globals, then builds a full-screen panel holding the table, which loads this month's
 * file. The static subs reach the activity's state through mostCurrent, so they only work after
 * onCreate has set it. The month name is built in each onCreate, from the time at that moment.
 */
package evvetix.shifter;

import anywheresoftware.b4a.BA;

/**
 * The app's main activity: it shows the overtime table of the current month.
 */
public class main extends android.app.Activity {
public static main mostCurrent;
public static BA processBA;
public BA activityBA;
public anywheresoftware.b4a.objects.PanelWrapper _activity = null;
public static String[] _langs = null;
public static String _savepath = "";
public static String _currentmonthyear = "";
public static evvetix.shifter.code _code = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_overtime = null;
public evvetix.shifter.advancedtable _table = null;
@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// Robolectric and Android may keep statics between activities, so both BAs are made anew.
processBA = new BA(this, null, main.class);
activityBA = new BA(this, processBA, main.class);
_activity = new anywheresoftware.b4a.objects.PanelWrapper();
_activity.Initialize(activityBA, "activity");
setContentView(_activity.getObject());
// Globals must be set before the layout, since the file name comes from _currentmonthyear and
// _savepath.
try {
_process_globals();
_activity_create(true);
} catch (Exception e) {
// The subs throw checked exceptions; wrapping them makes a failed start fail onCreate instead of
// being lost.
throw new RuntimeException(e);
}
}
public static Class<?> getObject() {
return main.class;
}
public static String  _process_globals() throws Exception{
_langs = processBA.context.getResources().getStringArray(R.array.langs);
_savepath = "/overtime";
_code = new evvetix.shifter.code();
// Month and year both come from this one reading, so a start at the turn of a month still names
// one file; December gives 12, which the padding leaves as it is.
long _now = anywheresoftware.b4a.keywords.DateTime.getNow();
// the month files are named month_year, e.g. 03_2026.csv
_currentmonthyear = _code._dopcis(BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetMonth(_now)),(int) (2))+"_"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(_now));
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
_layoutload();
return "";
}
public static String  _layoutload() throws Exception{
// the previous table panel is replaced by a new table loaded from the month file
if (mostCurrent._activity.getNumberOfViews()>0) { 
mostCurrent._activity.RemoveViewAt((int) (0));};
mostCurrent._pnl_overtime = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_overtime.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_overtime.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._table = new evvetix.shifter.advancedtable();
// The table sits 16dip from the left and is 100%x minus 32dip wide, leaving equal margins: on a
// 360dip-wide screen it spans 328dip.
mostCurrent._table._initialize(mostCurrent.activityBA,mostCurrent._pnl_overtime,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._table._loadtablefromcsv(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+_savepath,_currentmonthyear+".csv",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _hideovertime() throws Exception{
mostCurrent._pnl_overtime.setVisible(false);
return "";
}
}
