/*
 * Font description that maps face, style and size codes onto an anti-aliased Android Paint and
 * caches its font metrics and line height. Unknown face or size codes are logged and rejected with
 * IllegalArgumentException. getDefault lazily creates and then reuses a single instance with face
 * 0, style 0 and size 0, which Graphics uses as its starting font.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public class UiFactory {

  private Paint paint;
  private Paint.FontMetricsInt metrics;
  private int lineHeight;
  private int face;
  private int style;
  private int size;
  private static UiFactory defaultFont;

  private UiFactory(int face, int style, int size) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    this.face = face;
    this.style = style;
    this.size = size;
    Typeface typeface;
    switch (face) {
    case 32:
      typeface = Typeface.MONOSPACE;
      break;
    case 0:
      typeface = Typeface.DEFAULT;
      break;
    case 64:
      typeface = Typeface.SANS_SERIF;
      break;
    default:
      String msg = "unknown face " + face;
      Log.e("PipActivity", msg);
      throw new IllegalArgumentException(msg);
    }
    int textStyle = 0;
    // Style bits are 1 for bold, 2 for italic and 4 for underline, and they combine, so 3 gives
    // bold italic.
    if ((style & 1) != 0)
      textStyle |= Typeface.BOLD;
    if ((style & 2) != 0)
      textStyle |= Typeface.ITALIC;
    if ((style & 0) != 0)
      textStyle |= Typeface.NORMAL;
    boolean underlined = (style & 4) != 0;
    int textSize;
    // Size code 8 maps to a text size of 18, code 0 to 20, and code 16 to 24.
    switch (size) {
    case 8:
      textSize = 18;
      break;
    case 0:
      textSize = 20;
      break;
    case 16:
      textSize = 24;
      break;
    default:
      String msg = "unknown size " + size;
      Log.e("PipActivity", msg);
      throw new IllegalArgumentException(msg);
    }

    paint.setTypeface(Typeface.create(typeface, textStyle));
    paint.setTextSize(textSize);
    paint.setUnderlineText(underlined);

    metrics = paint.getFontMetricsInt();
    // getFontMetricsInt fills metrics again and returns the recommended line spacing, which is
    // stored as the height.
    lineHeight = paint.getFontMetricsInt(metrics);
  }

  public static UiFactory create(int face, int style, int size) {
    return new UiFactory(face, style, size);
  }

  public static UiFactory getDefault() {
    if (defaultFont == null)
      defaultFont = new UiFactory(0, 0, 0);
    return defaultFont;
  }

  public int getAscent() {
    return -metrics.ascent;
  }

  public int stringWidth(String s) {
    return (int)paint.measureText(s);
  }

  public int getHeight() {
    return lineHeight;
  }

  // 将Paint取出
  public Paint getPaint() {
    return paint;
  }

  public int hashCode() {
    return face + style + size;
  }

}
