/*
 * String helpers. replaceAll substitutes literal substrings with no regex. drawOutlined draws text
 * with a one-pixel border. split cuts a string on a literal token.
 */
package unnamed;

import java.util.Vector;

public class TextUtil {

    public static String replaceAll(String str, String oldStr, String newStr) {
        int start = 0;
        int last = 0;
        StringBuffer sb = new StringBuffer();
        // The search resumes after each replaced match, so matches never overlap. For example,
        // "a.b.c" with "." replaced by "-" gives "a-b-c".
        while ((last = str.indexOf(oldStr, start)) != -1) {
            sb.append(str.substring(start, last));
            sb.append(newStr);
            start = last + oldStr.length();
        }
        if (start < str.length()) {
            sb.append(str.substring(start, str.length()));
        }
        // An empty result is replaced by the input itself, so replacing all of "x" with "" returns
        // "x".
        return sb.length() > 0 ? sb.toString() : str;
    }

    public static void drawOutlined(Graphics g, String str, int x, int y, int anchor, int color, int borderColor) {
        if (str != null) {
            // The border is stamped at four offsets (left, right, up, down) and the main color is
            // drawn on top, so diagonal corners are not filled.
            g.setColor(borderColor);
            g.drawString(str, x - 1, y, anchor);
            g.drawString(str, x + 1, y, anchor);
            g.drawString(str, x, y - 1, anchor);
            g.drawString(str, x, y + 1, anchor);
            g.setColor(color);
            g.drawString(str, x, y, anchor);
        }
    }

    /**
     * 将根据分隔符分隔字符串
     * 
     * @param src
     *            String
     * @param token
     *            String
     */
    public static String[] split(String src, String token) {
        // Examples: "a,b,,c" split on "," gives [a, b, "", c], and ",a" gives ["", a]. With no
        // token present, the result is a one-element array holding src.
        Vector list = new Vector();
        int pos, start = 0;
        pos = (src.indexOf(token, 0));
        while (pos != -1) {
            list.addElement(src.substring(start, pos));
            start = pos + token.length();
            pos = (src.indexOf(token, start));
        }


        String[] result = null;
        if (list.isEmpty()) {
            result = new String[1];
            result[0] = src;
        } else {
            // Only text after the last token is added, so a trailing token adds no empty string:
            // "a,b," gives [a, b].
            if (start < src.length()) {
                list.addElement(src.substring(start, src.length()));
            }
            result = new String[list.size()];
            list.copyInto(result);
        }
        return result;
    }
}
