package evvetix.shifter;

import anywheresoftware.b4a.BA;

/**
 * The app's code module of shared helpers.
 */
public class code {
public String  _x_round3(String _number,int _decimals) throws Exception{
// a text that is not a number is returned as it is
try {
// NumberToString drops a trailing ".0", so "10" gives "10", not "10.0".
if (true) return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_number),_decimals));
 } 
       catch (NumberFormatException e) {
 };
return _number;
}
/**
 * A text as long as or longer than _length comes back unchanged: "123" with 2 stays "123".
 */
public String  _dopcis(String _text,int _length) throws Exception{
// left-pads the text with zeros to the given length: "3" gives "03"
while (_text.length()<_length) {
_text = "0"+_text;
 }
;
return _text;
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resizebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _resized = null;
_resized = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Filtering is on, for smoother scaling.
_resized.setObject(android.graphics.Bitmap.createScaledBitmap(_bmp.getObject(),_width,_height,true));
if (true) return _resized;
return null;
}
}
