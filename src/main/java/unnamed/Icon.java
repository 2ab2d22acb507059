/*
 * Wrapper around an Android Bitmap that caches its width and height at construction. fromResource
 * opens a classpath resource, decodes it through fromStream with purgeable, input-shareable
 * options, and closes the stream afterwards. getRGB copies pixels out through Bitmap.getPixels.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Icon {

	private int height;
	private int width;
	private Bitmap bitmap;
	public Icon(Bitmap bm){
		this.bitmap = bm;
		width = this.bitmap.getWidth();
		height = this.bitmap.getHeight();

	}
	public static Icon fromStream(InputStream is) throws IOException {
		if (is == null)
			throw new IOException("stream is null!");
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPurgeable = true;
		o.inInputShareable = true;
		Bitmap bm = BitmapFactory.decodeStream(is, null, o);
		return new Icon(bm);
	}
	public static Icon fromResource(String resource) throws IOException {
		InputStream is = Icon.class.getResourceAsStream(resource);
		// A missing resource throws with its name before fromStream's null check is reached.
		if(is==null){
			throw new IOException("Not found "+resource);
		}
		try {
			return fromStream(is);
		} finally {
			is.close();
		}
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void getRGB(int[] buf, int offset, int scanLength, int x, int y,
			int width, int height) {
		bitmap.getPixels(buf, offset, scanLength, x, y, width, height);

	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
	
}
