// Stand-in for B4A's runtime: CSV loading and saving of the StringUtils library.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.util.ArrayList;

public class StringUtils {
	/** Every non-empty line as a String[] of its fields. */
	public List LoadCSV(String dir, String fileName, char separator) throws IOException {
		return LoadCSV2(dir, fileName, separator, null);
	}

	/** As LoadCSV; the first line's fields go to headers (initialized here) and not to the rows. */
	public List LoadCSV2(String dir, String fileName, char separator, List headers) throws IOException {
		File.TextReaderWrapper tr = new File.TextReaderWrapper();
		tr.Initialize(File.OpenInput(dir, fileName).getObject());
		String text = tr.ReadAll();
		tr.Close();
		List rows = new List();
		rows.Initialize();
		ArrayList<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : '\n';
			if (quoted) {
				if (c != '"')
					field.append(c);
				else if (i + 1 < text.length() && text.charAt(i + 1) == '"')
					field.append(text.charAt(++i));
				else
					quoted = false;
			} else if (c == '"') {
				quoted = true;
			} else if (c == separator) {
				fields.add(field.toString());
				field.setLength(0);
			} else if (c == '\n' || c == '\r') {
				fields.add(field.toString());
				field.setLength(0);
				if (fields.size() > 1 || fields.get(0).length() > 0)
					rows.Add(fields.toArray(new String[0]));
				fields.clear();
			} else {
				field.append(c);
			}
		}
		if (headers != null) {
			headers.Initialize();
			if (rows.getSize() > 0)
				for (String h : (String[]) rows.getObject().remove(0))
					headers.Add(h);
		}
		return rows;
	}

	/** Writes the headers line and then each row (a String[]); every line ends with a line break. */
	public void SaveCSV2(String dir, String fileName, char separator, List table, List headers) throws IOException {
		StringBuilder sb = new StringBuilder();
		appendLine(sb, headers.getObject().toArray(), separator);
		for (Object row : table.getObject())
			appendLine(sb, (Object[]) row, separator);
		File.WriteString(dir, fileName, sb.toString());
	}

	private static void appendLine(StringBuilder sb, Object[] fields, char separator) {
		for (int i = 0; i < fields.length; i++) {
			String f = String.valueOf(fields[i]);
			if (i > 0)
				sb.append(separator);
			if (f.indexOf(separator) >= 0 || f.indexOf('"') >= 0 || f.indexOf('\n') >= 0 || f.indexOf('\r') >= 0)
				sb.append('"').append(f.replace("\"", "\"\"")).append('"');
			else
				sb.append(f);
		}
		sb.append('\n');
	}
}
