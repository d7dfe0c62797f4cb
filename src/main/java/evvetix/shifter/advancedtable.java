/*
 * Builds and runs a scrollable grid of label cells that lists one month's entries as rows of day,
 * value and running balance. The grid is backed by a semicolon-separated CSV file named after
 * main._currentmonthyear under main._savepath on external storage. _initialize must run first: it
 * sets sizes and colors and places the outer panel, a scroll view whose inner panel (_table) holds
 * the cells, and two image buttons. _loadtablefromcsv then clears the grid, sizes the columns,
 * builds the header with _setheader and adds rows with _addrow. Clicks select a row and edit it
 * through _itemedit, _input_db and _itemsave, which write the file and ask main to run LayoutLoad;
 * a long click deletes a row.
 */
package evvetix.shifter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class advancedtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance to initialize fills it with the reflected sub
     * table, and later instances pass the cached table to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, so a second call keeps the same BA. It then resets
     * every field through _class_globals. In shell mode _class_globals is called by reflection;
     * otherwise it is raised as the "class_globals" event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "evvetix.shifter.advancedtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", evvetix.shifter.advancedtable.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.StringUtils _stringutils1 = null;
public adr.stringfunctions.stringfunctions _stringfunctions = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.PanelWrapper _table = null;
/**
 * Set from the header count in _loadtablefromcsv. It is both the divisor in _numberofrows and the
 * stride in _getview, so it must match the cells actually in _table.
 */
public int _numberofcolumns = 0;
/**
 * Full row pitch: the label height _rowheight_1 plus _rowlinewidth. The gap between labels shows
 * the _linecolor background of _table as a grid line. At density 1 it is 30 + 1 = 31 px.
 */
public int _rowheight = 0;
public int _rowheight_1 = 0;
/**
 * Column pitch from _loadtablefromcsv: the scroll view width divided by the column count.
 * _columnwidth_1 is one _collinewidth less and is the drawn label width.
 */
public int _columnwidth = 0;
public int _columnwidth_1 = 0;
public int _headercolor = 0;
public int _linecolor = 0;
public int _cellcolor = 0;
public int _fontcolor = 0;
public int _headerfontcolor = 0;
public int _collinewidth = 0;
public int _rowlinewidth = 0;
public float _fontsize = 0f;
public int _alignment = 0;
/**
 * -1 means no row is selected. _itemsave reads it to choose between appending a new entry (-1) and
 * rewriting this row.
 */
public int _selectedrow = 0;
public int _selectedrowcolor = 0;
/**
 * Number of header rows below the caption row. The header block is (_headersamount + 1) *
 * _rowheight tall, and the scroll view starts that far down.
 */
public int _headersamount = 0;
/**
 * Optional per-column widths. When empty, every column uses _columnwidth. Otherwise entry i is
 * column i's width, and its left edge is the sum of the entries before it.
 */
public anywheresoftware.b4a.objects.collections.List _list_columns = null;
/**
 * Position of the current header panel among _mainpaneltable's views, or -1 before the first
 * _setheader. It lets _setheader remove the old header before adding a new one.
 */
public int _headerviewindex = 0;
public anywheresoftware.b4a.objects.PanelWrapper _mainpaneltable = null;
public evvetix.shifter.main _main = null;
public evvetix.shifter.starter _starter = null;
public evvetix.shifter.httputils2service _httputils2service = null;
/**
 * Appends one row of labels at the bottom of _table. An array of the wrong length is only logged
 * and nothing is added. Each label raises the "cell" events, so clicks reach _cell_click and
 * _cell_longclick.
 */
public String  _addrow(String[] _values) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
int _removesize = 0;
_rowcoltable _rc = null;
int _startx = 0;
int _n = 0;
if (_values.length!=_numberofcolumns) { 
anywheresoftware.b4a.keywords.Common.LogImpl("34587523","Wrong number of values.",0);
if (true) return "";
 };
// Taken once before the loop because each AddView below raises the view count that _numberofrows
// divides. With 3 columns and 6 cells present this is 2, and at density 1 the new row's top is 2 *
// 31 = 62.
final int _i2 = _numberofrows();
{
final int step19 = 1;
final int limit19 = (int) (_numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.Initialize(ba,"cell");
_cell.setText(BA.ObjectToCharSequence(_values[_i]));
_cell.setGravity(_alignment);
_cell.setTextSize(_fontsize);
_cell.setTextColor(_fontcolor);
_cell.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// each cell keeps its row and column in the tag
_rc = new _rowcoltable();
_rc.Initialize();
_rc.Col = _i;
_rc.Row = _i2;
_cell.setTag((Object)(_rc));
// the last column is drawn 2dip narrower
_removesize = 0;
if (_i==_numberofcolumns-1) { 
_removesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
 };
if (_list_columns.getSize()==0) { 
// Equal-width layout: column i starts at _columnwidth * i. With _columnwidth 106, column 2 starts
// at 212 and is 105 px wide, or 103 px at density 1 after the 2 px trim for the last column.
_table.AddView((android.view.View)(_cell.getObject()),(int) (_columnwidth*_i),(int) (_rowheight*_i2),(int) (_columnwidth_1-_removesize),_rowheight_1);
 }else {
// Left edge is the sum of earlier column widths. With widths 100, 80 and 120, column 2 starts at
// 180.
_startx = (int) (0);
if (_i>0) { 
{
final int step49 = 1;
final int limit49 = (int) (_i-1);
_n = (int) (0) ;
for (;_n <= limit49 ;_n = _n + step49 ) {
_startx = (int) (_startx+BA.ObjectToNumber(_list_columns.Get(_n)));
 }
};
 };
// Subtracting _collinewidth leaves the same one-line gap between columns as in the equal-width
// case.
_table.AddView((android.view.View)(_cell.getObject()),_startx,(int) (_rowheight*_i2),(int) (BA.ObjectToNumber(_list_columns.Get(_i))-_collinewidth-_removesize),_rowheight_1);
 };
 }
};
// Grows the inner panel so the scroll view can scroll to the new row.
_table.setHeight((int) (_numberofrows()*_rowheight));
return "";
}
/**
 * Handles a tap on any cell. Sender is the tapped label, and its tag gives the row. The row is
 * highlighted, and its day (column 0) and value (column 1) are passed to the edit dialog.
 */
public String  _cell_click() throws Exception{
_rowcoltable _rc = null;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
anywheresoftware.b4a.objects.LabelWrapper _wtext = null;
String _value = "";
_rc = new _rowcoltable();
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_rc = (_rowcoltable)(_cell.getTag());
// _selectedrow is set here and stays set while _itemedit runs, so _itemsave rewrites this row
// instead of appending.
_selectrow(_rc.Row);
_wtext = new anywheresoftware.b4a.objects.LabelWrapper();
_wtext = _getview(_rc.Row,(int) (0));
_value = _wtext.getText();
_wtext = _getview(_rc.Row,(int) (1));
_itemedit("edit",_value,_wtext.getText());
// Reset after the dialog so the plus button's "new" path, which checks for -1 in _itemsave,
// appends a new line.
_selectedrow = (int) (-1);
return "";
}
/**
 * Deletes the long-pressed row after a confirmation box. Any answer other than the positive button
 * returns without changes. The remaining rows are written back with a recomputed balance column.
 */
public String  _cell_longclick() throws Exception{
_rowcoltable _rc = null;
java.lang.String[] _headers = null;
anywheresoftware.b4a.objects.collections.List _list_out = null;
int _i = 0;
java.lang.String[] _values = null;
double _sum = 0;
int _date_i = 0;
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(main._langs[(int) (60)]),BA.ObjectToCharSequence(""),main._langs[(int) (34)],main._langs[(int) (35)],"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba)!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";
 };
_rc = new _rowcoltable();
// The tag set in _addrow gives the row of the pressed label.
_rc = (_rowcoltable)(((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)))).getTag());
_headers = new String[]{"Day","Value","Balance"};
_list_out = new anywheresoftware.b4a.objects.collections.List();
_list_out.Initialize();
_i = (int) (0);
_sum = 0;
// collect all rows except the long-clicked one, recomputing the running balance
{
final int step21 = 1;
final int limit21 = (int) (_numberofrows()-1);
_date_i = (int) (0) ;
for (;_date_i <= limit21 ;_date_i = _date_i + step21 ) {
if (_date_i==_rc.Row) { 
 }else {
// Column 1 of each kept row is added to the running sum, which becomes the last column. With
// values 10, -4 and 6 and row 1 removed, the balances written are 10 and 16. A non-numeric value
// cell makes Double.parseDouble throw before anything is written.
_values = new String[(int) (_numberofcolumns)];
java.util.Arrays.fill(_values,"");
{
final int step26 = 1;
final int limit26 = (int) (_numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
if (_i==_numberofcolumns-1) { 
_sum = _sum+(double)(Double.parseDouble(_getcell(_date_i,(int) (1))));
_values[_i] = BA.NumberToString(_sum);
 }else {
_values[_i] = _getcell(_date_i,_i);
 };
 }
};
_list_out.Add((Object)(_values));
 };
 }
};
// When the removed row was the only one, the month file is deleted instead of being saved with no
// rows. A failed delete is only logged.
if (_numberofrows()-1<=0) { 
try {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv");
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34325423","",0);
 };
 }else {
_stringutils1.SaveCSV2(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv",BA.ObjectToChar(";"),_list_out,anywheresoftware.b4a.keywords.Common.ArrayToList(_headers));
 };
// Main rebuilds its layout, which presumably reloads the table from the file just written.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"LayoutLoad");
return "";
}
/**
 * Gives every field its starting value. innerInitialize runs it before _initialize sets the real
 * sizes and colors. The non-zero defaults are a light gray selection color, one header row and no
 * header panel yet (-1).
 */
public String  _class_globals() throws Exception{
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_stringutils1 = new anywheresoftware.b4a.objects.StringUtils();
_stringfunctions = new adr.stringfunctions.stringfunctions();
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_table = new anywheresoftware.b4a.objects.PanelWrapper();
_numberofcolumns = 0;
_rowheight = 0;
_rowheight_1 = 0;
_columnwidth = 0;
_columnwidth_1 = 0;
_headercolor = 0;
_linecolor = 0;
_cellcolor = 0;
_fontcolor = 0;
_headerfontcolor = 0;
_collinewidth = 0;
_rowlinewidth = 0;
_fontsize = 0f;
_alignment = 0;
_selectedrow = 0;
_selectedrowcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_headersamount = (int) (1);
_list_columns = new anywheresoftware.b4a.objects.collections.List();
_headerviewindex = (int) (-1);
_mainpaneltable = new anywheresoftware.b4a.objects.PanelWrapper();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Removes views from the last index down, so each RemoveViewAt targets an index that earlier
 * removals have not shifted. Afterwards _numberofrows is 0 and no row is selected.
 */
public String  _clearall() throws Exception{
int _i = 0;
{
final int step1 = -1;
final int limit1 = (int) (0);
_i = (int) (_table.getNumberOfViews()-1) ;
for (;_i >= limit1 ;_i = _i + step1 ) {
_table.RemoveViewAt(_i);
 }
};
_table.setHeight((int) (0));
_selectedrow = (int) (-1);
return "";
}
/**
 * Reads the text of the label at (row, col) through _getview.
 */
public String  _getcell(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _wtext = null;
_wtext = new anywheresoftware.b4a.objects.LabelWrapper();
_wtext = _getview(_row,_col);
if (true) return _wtext.getText();
return "";
}
/**
 * Finds a cell by position instead of by tag. With 3 columns, row 2, column 1 is view 2 * 3 + 1 =
 * 7. This holds only while _table contains nothing but cells added in row order.
 */
public anywheresoftware.b4a.objects.LabelWrapper  _getview(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _wtext = null;
_wtext = new anywheresoftware.b4a.objects.LabelWrapper();
// cells are stored row by row in the table panel
_wtext = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_table.GetView((int) (_row*_numberofcolumns+_col)).getObject()));
if (true) return _wtext;
return null;
}
/**
 * Returns the column index that _setheader stored in the tag of each second-row header label.
 */
public int  _header_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (true) return (int) (BA.ObjectToNumber(_lab.getTag()));
return 0;
}
/**
 * Leaves the table screen by asking main to run HideOvertime.
 */
public String  _im_back_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"HideOvertime");
return "";
}
/**
 * Opens the entry dialog with today's date and an empty value. The entry is appended only when
 * _selectedrow is -1.
 */
public String  _im_plus_click() throws Exception{
_itemedit("new","","");
return "";
}
/**
 * Must run before any other method. The embedding panel gets _mainpaneltable at the given bounds,
 * plus the plus and back image buttons near its bottom edge.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,int _left,int _top,int _width,int _height) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ImageViewWrapper _im_plus = null;
anywheresoftware.b4a.objects.ImageViewWrapper _im_back = null;
_stringfunctions._initialize(ba);
// Initialized before any layout code reads its size.
_list_columns.Initialize();
_headercolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_collinewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_rowlinewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// At density 1 the label is 30 px tall and the row pitch is 31 px.
_rowheight_1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_rowheight = (int) (_rowheight_1+_rowlinewidth);
_linecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_cellcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_fontcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_headerfontcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_fontsize = (float) (14);
_alignment = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
// The inner panel starts at height 0 and is grown by _addrow.
_sv.Initialize(ba,(int) (0));
// Cells are added to this inner panel. Its line-colored background shows through the gaps between
// labels.
_table = _sv.getPanel();
_table.setColor(_linecolor);
_mainpaneltable.Initialize(ba,"MainPanelTable");
_mainpaneltable.setVisible(anywheresoftware.b4a.keywords.Common.True);
_mainpaneltable.setColor(_linecolor);
_sv.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_im_plus = new anywheresoftware.b4a.objects.ImageViewWrapper();
_im_plus.Initialize(ba,"im_plus");
// Both button images come from the assets and are scaled to 80 × 80 by main._code._resizebitmap.
_im_plus.setBitmap(main._code._resizebitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"002.png"),(int) (80),(int) (80)).getObject());
_im_plus.setVisible(anywheresoftware.b4a.keywords.Common.True);
_im_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
_im_back.Initialize(ba,"im_back");
_im_back.setBitmap(main._code._resizebitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"001.png"),(int) (80),(int) (80)).getObject());
_im_back.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panel.AddView((android.view.View)(_mainpaneltable.getObject()),_left,_top,_width,_height);
// the scroll view starts below the header rows
_mainpaneltable.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (_rowheight*(_headersamount+1)),_width,(int) (_height-_rowheight*(_headersamount+1)));
// The buttons' top comes from _panel's own top and height, 137 dip above its bottom edge. The plus
// button sits 64 dip from the right edge and the back button 16 dip left of _left.
_panel.AddView((android.view.View)(_im_plus.getObject()),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),(int) (_panel.getTop()+_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (137))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_panel.AddView((android.view.View)(_im_back.getObject()),(int) (_left-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),(int) (_panel.getTop()+_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (137))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
return "";
}
/**
 * Shows a modal dialog with one single-line text field per entry of _values, prefilled with that
 * entry. It returns the dialog result. On the positive button the edited texts are written back
 * into _values in place, which is how _itemedit reads them.
 */
public int  _input_db(String _title,anywheresoftware.b4a.objects.collections.List _values,anywheresoftware.b4a.objects.collections.List _hint) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _dialog1 = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv1 = null;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.EditTextWrapper[] _et = null;
_dialog1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_sv1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_result = 0;
// Each field is 50 dip tall, so the inner panel holds every field. Three fields need 150 dip.
_sv1.Initialize(ba,(int) (_values.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_sv1.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_et = new anywheresoftware.b4a.objects.EditTextWrapper[_values.getSize()];
{
int _len = _et.length;
for (int _k = 0;_k < _len;_k++) {
_et[_k] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
}
;
{
final int step7 = 1;
final int limit7 = (int) (_values.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_et[_i].Initialize(ba,"");
_et[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_et[_i].setTextSize((float) (16));
_et[_i].setText(BA.ObjectToCharSequence(_values.Get(_i)));
// every field after the first takes signed decimal numbers
if (_i>0) { 
_et[_i].setInputType((int) (12290));};
// _hint must have at least as many entries as _values, because the same index is read from both.
_et[_i].setHint(BA.ObjectToString(_hint.Get(_i)));
_et[_i].setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// Fields are stacked 50 dip apart and span 80% of the screen width, 10 dip from the left.
_sv1.getPanel().AddView((android.view.View)(_et[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }
};
// The dialog area is the smaller of the fields' total height and 90% of the screen height minus
// 100 dip. Longer lists scroll instead of overflowing the screen.
_dialog1.AddView((android.view.View)(_sv1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),(int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(double) (_values.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))))));
_result = _dialog1.Show(_title,"OK",main._langs[(int) (29)],"",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
{
final int step16 = 1;
final int limit16 = (int) (_values.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_values.Set(_i,(Object)(_et[_i].getText()));
 }
};
 };
if (true) return _result;
return 0;
}
/**
 * Opens the two-field dialog for a new ("new") or existing ("edit") entry and validates the result
 * before passing it to _itemsave. Any other mode leaves the list empty. Each rejection shows a
 * message box and saves nothing.
 */
public String  _itemedit(String _whattodo,String _day,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _values = null;
anywheresoftware.b4a.objects.collections.List _hint = null;
java.lang.String _cpre = "";
long _date = 0L;
java.lang.String _day2 = "";
java.lang.String[] _mydate = null;
java.lang.String _month = "";
java.lang.String _year = "";
java.lang.String[] _currentdate = null;
java.lang.String _month2 = "";
java.lang.String _year2 = "";
_value = main._code._x_round3(_value,2);
_values = new anywheresoftware.b4a.objects.collections.List();
_values.Initialize();
_hint = new anywheresoftware.b4a.objects.collections.List();
_hint.Initialize();
_hint.Add((Object)("date"));
_hint.Add((Object)(main._langs[(int) (57)]));
_cpre = "";
_date = anywheresoftware.b4a.keywords.DateTime.getNow();
if ((_whattodo).equals("new")) { 
_cpre = main._langs[(int) (50)];
// Today's date as day.month.year with no zero padding.
_values.Add((Object)(BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(_date))+"."+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetMonth(_date))+"."+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(_date))));
_values.Add((Object)(""));
 };
if ((_whattodo).equals("edit")) { 
_cpre = main._langs[(int) (51)];
_values.Add((Object)(_day));
_values.Add((Object)(_value));
 };
if (_input_db(_cpre,_values,_hint)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_day = BA.ObjectToString(_values.Get((int) (0)));
_value = BA.ObjectToString(_values.Get((int) (1)));
// An empty day or value shows the message from the else branch below.
if (_day.length()!=0 && _value.length()!=0) { 
// Only the exact text "0" is rejected here; "0.0" passes this check.
if ((_value).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(main._langs[(int) (56)]),BA.ObjectToCharSequence(main._langs[(int) (58)]),ba);
if (true) return "";
 };
_day2 = _day;
// Accepts "." or "/" as the separator. A date with fewer than three parts makes the index lookups
// below throw.
_day2 = _day2.replace(".","/");
_mydate = anywheresoftware.b4a.keywords.Regex.Split("/",_day2);
_month = _mydate[(int) (1)];
_year = _mydate[(int) (2)];
// The month is passed through main._code._dopcis with 2 before comparing it with the month part of
// main._currentmonthyear.
_month = main._code._dopcis(_month,(int) (2));
// the entered date has to lie in the month of the open file ("month_year")
_currentdate = anywheresoftware.b4a.keywords.Regex.Split("_",main._currentmonthyear);
_month2 = _currentdate[(int) (0)];
_year2 = _currentdate[(int) (1)];
if ((_month).equals(_month2) == false || (_year).equals(_year2) == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(main._langs[(int) (59)]),BA.ObjectToCharSequence(main._langs[(int) (58)]),ba);
if (true) return "";
 };
// The date text is saved as typed, not in the normalized form used for the check.
_itemsave(_day,_value);
 }
else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(main._langs[(int) (56)]),BA.ObjectToCharSequence(main._langs[(int) (58)]),ba);
 };
 };
return "";
}
/**
 * Writes one entry to the month file. _selectedrow decides whether the entry is appended or
 * replaces the selected row. The method ends by asking main to rerun LayoutLoad.
 */
public String  _itemsave(String _datetosave,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _list_out = null;
int _i = 0;
double _sum = 0;
double _value_d = 0;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
java.lang.String _firstline = "";
java.lang.String _content = "";
int _i2 = 0;
_value = main._code._x_round3(_value,(int) (2));
// A missing file is created with only the header line, so the append path below always has a first
// line to keep.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv"))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv","Day; Value; Balance");
 };
_list_out = new anywheresoftware.b4a.objects.collections.List();
_list_out.Initialize();
_i = 0;
_sum = 0;
// A value that fails to parse is rejected like an empty field, and nothing is saved.
_value_d = 1;
try {
// The value is rounded with Round2 and then with main._code._x_round3 before use. An input of
// 2.345 is stored as a two-decimal value.
_value_d = Double.parseDouble(main._code._x_round3(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_value),(int) (2))),(int) (2)));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("35242898","",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(main._langs[(int) (56)]),BA.ObjectToCharSequence(main._langs[(int) (58)]),ba);
if (true) return "";
 };
if (_selectedrow==-1) { 
// new entry: append a line with the value and the new balance
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// The file is read as the header line plus everything after it, so the new line can be added at
// the end.
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv").getObject()));
_firstline = _tr.ReadLine();
_content = _tr.ReadAll();
_tr.Close();
{
final int step44 = 1;
final int limit44 = (int) (_numberofrows()-1);
_i2 = (int) (0) ;
// The new balance is the sum of the value column in the displayed table plus the new value. With
// displayed values 10 and -4 and a new 6 it is 12. The table must match the file for this to hold.
for (;_i2 <= limit44 ;_i2 = _i2 + step44 ) {
_sum = _sum+(double)(Double.parseDouble(_getcell(_i2,(int) (1))));
 }
};
_sum = _sum+_value_d;
_sum = Double.parseDouble(main._code._x_round3(BA.NumberToString(_sum),(int) (2)));
// With a freshly created file the remainder is empty, so the new line follows the header directly.
_content = _firstline+anywheresoftware.b4a.keywords.Common.CRLF+_content+_datetosave+";"+BA.NumberToString(_value_d)+";"+BA.NumberToString(_sum)+anywheresoftware.b4a.keywords.Common.CRLF;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv",_content);
 }else {
// edited entry: update the selected row and recompute the balance column
{
// Rewrites the selected row's day and value and recomputes column 2 as the running sum for every
// row. Rows before the edit keep their balances; rows from the edit on shift by the change in
// value.
final int step65 = 1;
final int limit65 = (int) (_numberofrows()-1);
_i = (int) (0) ;
for (;_i <= limit65 ;_i = _i + step65 ) {
if (_i==_selectedrow) { 
_value_d = Double.parseDouble(main._code._x_round3(BA.NumberToString(_value_d),(int) (2)));
_sum = _sum+_value_d;
_sum = Double.parseDouble(main._code._x_round3(BA.NumberToString(_sum),(int) (2)));
_setcell(_selectedrow,(int) (0),_datetosave);
_setcell(_selectedrow,(int) (1),BA.NumberToString(_value_d));
 }else {
_sum = _sum+(double)(Double.parseDouble(_getcell(_i,(int) (1))));
_sum = Double.parseDouble(main._code._x_round3(BA.NumberToString(_sum),(int) (2)));
 };
_setcell(_i,(int) (2),main._code._x_round3(BA.NumberToString(_sum),(int) (2)));
 }
};
// Unlike the append path, this writes the whole table through _savetabletocsv, including its
// header titles.
_savetabletocsv(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv");
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"LayoutLoad");
return "";
}
/**
 * Rebuilds the grid from a CSV file. Whether a file is loaded is decided by the month file under
 * main._savepath. The reading itself uses _dir and _filename.
 */
public String  _loadtablefromcsv(String _dir,String _filename,boolean _load2) throws Exception{
java.lang.String[] _headers = null;
java.lang.String[] _line = null;
anywheresoftware.b4a.objects.collections.List _csvdata = null;
anywheresoftware.b4a.objects.collections.List _headerlist = null;
int _i = 0;
float _sum = 0f;
int _i2 = 0;
java.lang.String[] _values = null;
int _i3 = 0;
_clearall();
_headers = new String[(int) (0)];
java.util.Arrays.fill(_headers,"");
_line = new String[(int) (0)];
java.util.Arrays.fill(_line,"");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+main._savepath,main._currentmonthyear+".csv")) { 
_csvdata = new anywheresoftware.b4a.objects.collections.List();
// With _load2, LoadCSV2 takes the first line as column titles. Otherwise every line is data, and
// the first row's length decides the column count, named Col1, Col2 and so on.
if (_load2) { 
_headerlist = new anywheresoftware.b4a.objects.collections.List();
_csvdata = _stringutils1.LoadCSV2(_dir,_filename,BA.ObjectToChar(";"),_headerlist);
_headers = new String[(int) (_headerlist.getSize())];
java.util.Arrays.fill(_headers,"");
{
final int step7 = 1;
final int limit7 = (int) (_headerlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_headers[_i] = BA.ObjectToString(_headerlist.Get(_i));
 }
};
 }else {
_csvdata = _stringutils1.LoadCSV(_dir,_filename,BA.ObjectToChar(";"));
_line = new String[]{};
_line = (String[])(_csvdata.Get((int) (0)));
// without a header line the columns are named Col1, Col2, ...
_headers = new String[(int) (_line.length-0)];
{
int _len = _headers.length;
for (int _k = 0;_k < _len;_k++) {
_headers[_k] = "Col"+BA.NumberToString((_k+(int) (0))+1);
}
}
;
 };
_list_columns.Clear();
_numberofcolumns = _headers.length;
// Truncated integer width: a 320 px scroll view with 3 columns gives 106 px per column and 105 px
// labels.
_columnwidth = (int) ((_sv.getWidth()/(double)_numberofcolumns));
_columnwidth_1 = (int) (_columnwidth-_collinewidth);
_sum = 0f;
{
final int step30 = 1;
final int limit30 = (int) (_csvdata.getSize()-1);
_i2 = (int) (0) ;
for (;_i2 <= limit30 ;_i2 = _i2 + step30 ) {
_values = new String[]{};
_values = (String[])(_csvdata.Get(_i2));
// Column 1 of every row is summed as a float to give the header's balance. Every row needs at
// least two fields and a numeric second field, or this throws.
_sum = (float) (_sum+Double.parseDouble(_values[(int) (1)]));
 }
};
_setheader(_headers,BA.NumberToString((float) (Double.parseDouble(main._code._x_round3(BA.NumberToString(_sum),(int) (2))))));
{
final int step36 = 1;
final int limit36 = (int) (_csvdata.getSize()-1);
_i3 = (int) (0) ;
for (;_i3 <= limit36 ;_i3 = _i3 + step36 ) {
_values = new String[]{};
_values = (String[])(_csvdata.Get(_i3));
_addrow(_values);
 }
};
 }else {
// With no month file the grid gets three localized titles, a zero balance and no rows.
_headers = new String[]{main._langs[(int) (53)],main._langs[(int) (54)],main._langs[(int) (55)]};
_list_columns.Clear();
_numberofcolumns = _headers.length;
_columnwidth = (int) ((_sv.getWidth()/(double)_numberofcolumns));
_columnwidth_1 = (int) (_columnwidth-_collinewidth);
_setheader(_headers,BA.NumberToString(0));
 };
return "";
}
/**
 * With 9 cells and 3 columns this is 3. The result is only right while _numberofcolumns matches
 * the loaded layout.
 */
public int  _numberofrows() throws Exception{
if (true) return (int) (_table.getNumberOfViews()/(double)_numberofcolumns);
return 0;
}
/**
 * Writes the header titles and every cell of the grid as a semicolon-separated file with a header
 * line. _header must have been built by _setheader with the current column count and
 * _headersamount.
 */
public String  _savetabletocsv(String _dir,String _filename) throws Exception{
java.lang.String[] _headers = null;
int _end = 0;
int _start = 0;
int _step = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _wtext = null;
anywheresoftware.b4a.objects.collections.List _list_out = null;
int _i2 = 0;
java.lang.String[] _values = null;
_headers = new String[(int) (_numberofcolumns)];
java.util.Arrays.fill(_headers,"");
_end = 0;
_start = 0;
_step = 0;
_i = 0;
_i2 = 0;
// header views are added column by column, one per header row, so every (HeadersAmount + 1)th view from 1 is a column title
_start = (int) (1);
_step = (int) (_headersamount+1);
_end = (int) ((_numberofcolumns*(_headersamount+1))-1);
_wtext = new anywheresoftware.b4a.objects.LabelWrapper();
// Starts at -1 so the first increment stores the first title at index 0.
_i = (int) (-1);
// With HeadersAmount 1 and 3 columns the step is 2 and the end is 5, so views 1, 3 and 5 are read.
// These are the column titles.
if (_step > 0 && _start <= _end || _step < 0 && _start >= _end) {for (_i2 = _start;
(_step > 0 && _i2 <= _end) || (_step < 0 && _i2 >= _end);
_i2 = ((int)(0 + _i2 + _step))  ) {
_wtext = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_header.GetView(_i2).getObject()));
_i = (int) (_i+1);
_headers[_i] = _wtext.getText();
 }
};
_list_out = new anywheresoftware.b4a.objects.collections.List();
_list_out.Initialize();
{
final int step24 = 1;
final int limit24 = (int) (_numberofrows()-1);
_i = (int) (0) ;
for (;_i <= limit24 ;_i = _i + step24 ) {
_values = new String[(int) (_numberofcolumns)];
java.util.Arrays.fill(_values,"");
{
final int step26 = 1;
final int limit26 = (int) (_numberofcolumns-1);
_i2 = (int) (0) ;
for (;_i2 <= limit26 ;_i2 = _i2 + step26 ) {
// Each row is rebuilt from the labels through _getcell, so the file gets what the grid currently
// shows.
_values[_i2] = _getcell(_i,_i2);
 }
};
_list_out.Add((Object)(_values));
 }
};
_stringutils1.SaveCSV2(_dir,_filename,BA.ObjectToChar(";"),_list_out,anywheresoftware.b4a.keywords.Common.ArrayToList(_headers));
return "";
}
/**
 * Restores the previous selection to _cellcolor and then toggles. Selecting the selected row again
 * clears the selection. Any other row becomes selected and is painted _selectedrowcolor.
 */
public String  _selectrow(int _row) throws Exception{
int _col = 0;
if (_selectedrow>-1) { 
{
final int step2 = 1;
final int limit2 = (int) (_numberofcolumns-1);
_col = (int) (0) ;
for (;_col <= limit2 ;_col = _col + step2 ) {
_getview(_selectedrow,_col).setColor(_cellcolor);
 }
};
 };
if (_selectedrow==_row) { 
_selectedrow = (int) (-1);
if (true) return "";
 }else {
_selectedrow = _row;
 };
{
final int step15 = 1;
final int limit15 = (int) (_numberofcolumns-1);
_col = (int) (0) ;
for (;_col <= limit15 ;_col = _col + step15 ) {
_getview(_selectedrow,_col).setColor(_selectedrowcolor);
 }
};
return "";
}
/**
 * Changes only the label's text. Nothing is written to the file until _savetabletocsv or the CSV
 * paths run.
 */
public String  _setcell(int _row,int _col,String _value) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _wtext = null;
_wtext = new anywheresoftware.b4a.objects.LabelWrapper();
_wtext = _getview(_row,_col);
_wtext.setText(BA.ObjectToCharSequence(_value));
return "";
}
/**
 * Replaces the header panel above the scroll view. The column titles come from main._langs by
 * column index, and the _headers argument is not read. Each column gets one label per header row,
 * added column by column, which is the order _savetabletocsv relies on.
 */
public String  _setheader(String[] _headers,String _balance) throws Exception{
int _i = 0;
int _i3 = 0;
int _startx = 0;
anywheresoftware.b4a.objects.LabelWrapper _wt = null;
anywheresoftware.b4a.objects.LabelWrapper _wt2 = null;
anywheresoftware.b4a.objects.LabelWrapper _wt3 = null;
anywheresoftware.b4a.objects.LabelWrapper _wt4 = null;
// remove the previously added header panel
try {
// A failed removal is logged and the new header is still built.
if (_headerviewindex!=-1) { 
_mainpaneltable.RemoveViewAt(_headerviewindex);};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("34653063","",0);
 };
// A fresh panel is used each time, so labels from the previous header are not reused.
_header.Initialize(ba,"");
_balance = main._code._x_round3(_balance,(int) (2));
{
final int step12 = 1;
final int limit12 = (int) (_numberofcolumns-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_startx = (int) (0);
if (_list_columns.getSize()>0) { 
if (_i>0) { 
{
final int step16 = 1;
final int limit16 = (int) (_i-1);
_i3 = (int) (0) ;
for (;_i3 <= limit16 ;_i3 = _i3 + step16 ) {
_startx = (int) (_startx+BA.ObjectToNumber(_list_columns.Get(_i3)));
 }
};
 };
 };
// The left edge is rounded through main._code._x_round3 and parsed back. Whole-pixel offsets stay
// unchanged.
_startx = (int) (Double.parseDouble(main._code._x_round3(BA.NumberToString(_startx),(int) (2))));
// first row: caption and balance
_wt = new anywheresoftware.b4a.objects.LabelWrapper();
_wt.Initialize(ba,"");
// The caption row shows a label in column 1 and the balance in column 2. Column 0 and any column
// from 3 on stay blank.
if (_i==0) { 
_wt.setText(BA.ObjectToCharSequence(""));};
if (_i==1) { 
_wt.setText(BA.ObjectToCharSequence(main._langs[(int) (52)]));};
if (_i==2) { 
_wt.setText(BA.ObjectToCharSequence(_balance));};
_wt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_wt.setTextSize(_fontsize);
_wt.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0)));
_wt.setTextColor(_headerfontcolor);
_wt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
if (_list_columns.getSize()==0) { 
_header.AddView((android.view.View)(_wt.getObject()),(int) (_columnwidth*_i),(int) (0),_columnwidth_1,_rowheight_1);
 }else {
_header.AddView((android.view.View)(_wt.getObject()),_startx,(int) (0),(int) (BA.ObjectToNumber(_list_columns.Get(_i))-_collinewidth),_rowheight_1);
 };
// second row: column titles raising the "header" click event
if (_headersamount>0) { 
_wt2 = new anywheresoftware.b4a.objects.LabelWrapper();
_wt2.Initialize(ba,"header");
if (_i==0) { 
_wt2.setText(BA.ObjectToCharSequence(main._langs[(int) (53)]));};
if (_i==1) { 
_wt2.setText(BA.ObjectToCharSequence(main._langs[(int) (54)]));};
if (_i==2) { 
_wt2.setText(BA.ObjectToCharSequence(main._langs[(int) (55)]));};
_wt2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_wt2.setTextSize((float) (_fontsize+2));
_wt2.setColor(_headercolor);
_wt2.setTextColor(_headerfontcolor);
_wt2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The tag is the column index that _header_click returns.
_wt2.setTag((Object)(_i));
_wt2.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_list_columns.getSize()==0) { 
// Each header row is placed one _rowheight_1 plus 1 dip below the one above, matching the grid's
// row spacing.
_header.AddView((android.view.View)(_wt2.getObject()),(int) (_columnwidth*_i),(int) (_rowheight_1*1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_columnwidth_1,_rowheight_1);
 }else {
_header.AddView((android.view.View)(_wt2.getObject()),_startx,(int) (_rowheight_1*1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (BA.ObjectToNumber(_list_columns.Get(_i))-_collinewidth),_rowheight_1);
 };
 };
// The third and fourth header rows are empty green filler rows. More than three extra header rows
// are never drawn.
if (_headersamount>1) { 
_wt3 = new anywheresoftware.b4a.objects.LabelWrapper();
_wt3.Initialize(ba,"");
_wt3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_wt3.setTextSize(_fontsize);
_wt3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0)));
_wt3.setTextColor(_headerfontcolor);
if (_list_columns.getSize()==0) { 
_header.AddView((android.view.View)(_wt3.getObject()),(int) (_columnwidth*_i),(int) (_rowheight_1*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_columnwidth_1,_rowheight_1);
 }else {
_header.AddView((android.view.View)(_wt3.getObject()),_startx,(int) (_rowheight_1*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (BA.ObjectToNumber(_list_columns.Get(_i))-_collinewidth),_rowheight_1);
 };
 };
if (_headersamount>2) { 
_wt4 = new anywheresoftware.b4a.objects.LabelWrapper();
_wt4.Initialize(ba,"");
_wt4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_wt4.setTextSize(_fontsize);
_wt4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0)));
_wt4.setTextColor(_headerfontcolor);
if (_list_columns.getSize()==0) { 
_header.AddView((android.view.View)(_wt4.getObject()),(int) (_columnwidth*_i),(int) (_rowheight_1*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_columnwidth_1,_rowheight_1);
 }else {
_header.AddView((android.view.View)(_wt4.getObject()),_startx,(int) (_rowheight_1*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (BA.ObjectToNumber(_list_columns.Get(_i))-_collinewidth),_rowheight_1);
 };
 };
 }
};
// The header is placed directly above the scroll view, with one row per header row plus the
// caption row. With the view at 62 and a 31 px row and one header row, it starts at 0 and is 62 px
// tall.
_mainpaneltable.AddView((android.view.View)(_header.getObject()),_sv.getLeft(),(int) (_sv.getTop()-_rowheight-(_rowheight*_headersamount)),_sv.getWidth(),(int) (_rowheight*(_headersamount+1)));
// This index stays valid as long as nothing is added to _mainpaneltable after the header.
_headerviewindex = (int) (_mainpaneltable.getNumberOfViews()-1);
return "";
}
/**
 * Maps a lowercase month name, in English or in the other spellings listed, to a two-digit month
 * number. Matching is exact and case-sensitive, so "March" returns "". Unknown names also return
 * "".
 */
public String  _getmonthname2(String _monthname) throws Exception{
if ((_monthname).equals("january") || (_monthname).equals("janu\u00e1r")) { 
if (true) return "01";
 };
if ((_monthname).equals("february") || (_monthname).equals("febru\u00e1r")) { 
if (true) return "02";
 };
if ((_monthname).equals("march") || (_monthname).equals("marec")) { 
if (true) return "03";
 };
if ((_monthname).equals("april") || (_monthname).equals("apr\u00edl")) { 
if (true) return "04";
 };
if ((_monthname).equals("may") || (_monthname).equals("m\u00e1j")) { 
if (true) return "05";
 };
if ((_monthname).equals("june") || (_monthname).equals("j\u00fan")) { 
if (true) return "06";
 };
if ((_monthname).equals("july") || (_monthname).equals("j\u00fal")) { 
if (true) return "07";
 };
if ((_monthname).equals("august")) { 
if (true) return "08";};
if ((_monthname).equals("september")) { 
if (true) return "09";};
if ((_monthname).equals("october") || (_monthname).equals("okt\u00f3ber")) { 
if (true) return "10";
 };
if ((_monthname).equals("november")) { 
if (true) return "11";};
if ((_monthname).equals("december")) { 
if (true) return "12";};
if (true) return "";
return "";
}
/**
 * Stores the sender so Common.Sender can return it inside event subs such as _cell_click. It
 * answers SubNotFound for every name and dispatches nothing itself.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Maps a month number from 1 to 12 to its lowercase English name, and anything else to "".
 * _getmonthname2 reverses it: 3 gives "march", which gives back "03".
 */
public String  _getmonthname1(int _date_month_num) throws Exception{
if (_date_month_num==1) { 
if (true) return "january";};
if (_date_month_num==2) { 
if (true) return "february";};
if (_date_month_num==3) { 
if (true) return "march";};
if (_date_month_num==4) { 
if (true) return "april";};
if (_date_month_num==5) { 
if (true) return "may";};
if (_date_month_num==6) { 
if (true) return "june";};
if (_date_month_num==7) { 
if (true) return "july";};
if (_date_month_num==8) { 
if (true) return "august";};
if (_date_month_num==9) { 
if (true) return "september";};
if (_date_month_num==10) { 
if (true) return "october";};
if (_date_month_num==11) { 
if (true) return "november";};
if (_date_month_num==12) { 
if (true) return "december";};
if (true) return "";
return "";
}
/**
 * Tag object attached to every cell by _addrow. The click handlers read its Row to find the
 * pressed row; Col is stored but not read in these handlers.
 */
public static class _rowcoltable{
public boolean IsInitialized;
public int Row;
public int Col;
public void Initialize() {
IsInitialized = true;
Row = 0;
Col = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
