/*
 * Wraps an Android Canvas with anchor-based drawing on integer coordinates. The constructor saves
 * the canvas and copies its clip bounds into clipRect; setClip and intersectClip edit that
 * rectangle and apply it with REPLACE, and getX, getY, getWidth and getHeight report it. A single
 * Paint carries the colour and font for most calls. drawImage, drawString and drawRegion first
 * turn their anchor bits into a top-left or baseline position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

/**
 * 
 * 绘图
 * 
 */
public class Graphics {

	public Canvas canvas;
	private Bitmap bitmap;

	private Paint paint;
	private Rect clipRect;

	private UiFactory font;

	public Graphics(Bitmap bitmap) {
		this(new Canvas(bitmap), bitmap);
	}

	public Graphics(Canvas canvas, Bitmap bitmap) {
		// setFont runs while paint is still null, so this first call creates the Paint as a copy
		// of the default font's Paint.
		setFont(UiFactory.getDefault());
		this.canvas = canvas;
		this.bitmap = bitmap;
		this.canvas.save();
		clipRect = this.canvas.getClipBounds();
	}

	public int getHeight() {
		return clipRect.height();
	}

	public void setColor(int color) {
		int c;
		// A colour whose top byte is zero gets full alpha, so 0x00FF0000 draws as 0xFFFF0000; any
		// other top byte is kept.
		if ((color >> 24) == 0) {
			c = color | 0xff000000;
		} else {
			c = color;
		}
		paint.setColor(c);
	}

	public void intersectClip(int x, int y, int width, int height) {
		// Does nothing if the rectangle equals the clip. Otherwise clipRect shrinks to the
		// overlap, so a clip of 0,0-100,100 intersected with 50,50,100,100 becomes 50,50-100,100.
		if (x != clipRect.left || x + width != clipRect.right || y != clipRect.top
				|| y + height != clipRect.bottom) {
			clipRect.left = Math.max(clipRect.left, x);
			clipRect.right = Math.min(clipRect.right, x + width);
			clipRect.top = Math.max(clipRect.top, y);
			clipRect.bottom = Math.min(clipRect.bottom, y + height);
			canvas.clipRect(clipRect, Region.Op.REPLACE);
		}
	}

	public void setFont(UiFactory font) {
		Paint fontPaint = font.getPaint();
		if (this.paint != null) {
			paint.setTypeface(fontPaint.getTypeface());
			paint.setTextSize(fontPaint.getTextSize());
			paint.setUnderlineText(fontPaint.isUnderlineText());
		} else {
			this.paint = new Paint(fontPaint);
		}
		this.font = font;

	}

	// anchor bits: 1 hcenter, 2 vcenter, 4 left, 8 right, 16 top, 32 bottom, 64 baseline
	public void drawImage(Icon img, int x, int y, int anchor) {
		// Anchor 0 means 20, which is top (16) plus left (4).
		if (anchor == 0)
			anchor = 20;
		// Right wins over hcenter and bottom wins over vcenter, and other bits leave the point
		// alone. A 40x20 image at 100,100 with anchor 1|2 is drawn from 80,90.
		if ((anchor & 8) != 0)
			x -= img.getWidth();
		else if ((anchor & 1) != 0)
			x -= img.getWidth() / 2;
		if ((anchor & 32) != 0)
			y -= img.getHeight();
		else if ((anchor & 2) != 0)
			y -= img.getHeight() / 2;

		canvas.drawBitmap(img.getBitmap(), x, y, paint);
	}

	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	Rect spareRect = new Rect();

	public void drawRegion(Icon src, int x_src, int y_src, int width, int height, int transform, int x_dest,
			int y_dest, int anchor) {

		// test for validity of the calling parameters
		if (x_src + width > src.getWidth() || y_src + height > src.getHeight() || width < 0 || height < 0 || x_src < 0
				|| y_src < 0)
			throw new IllegalArgumentException(
					"Area out of Image");

		Bitmap bitmap = src.getBitmap();

		// Calculate x_dest and y_dest
		boolean invalid = false;
		if (anchor == 0)
			anchor = 20;

		// Bits above 64 and the baseline bit are rejected. Exactly one of top, bottom and vcenter,
		// and exactly one of left, right and hcenter, must be set, otherwise the call throws.
		if ((anchor & 0x7f) != anchor || (anchor & 64) != 0)
			invalid = true;

		if ((anchor & 16) != 0) {
			if ((anchor & (32 | 2)) != 0)
				invalid = true;
		} else if ((anchor & 32) != 0) {
			if ((anchor & 2) != 0)
				invalid = true;
			else
				y_dest -= (height - 1);

		} else if ((anchor & 2) != 0)
			y_dest -= (height - 1) >>> 1;
		else
			invalid = true;

		if ((anchor & 4) != 0) {
			if ((anchor & (1 | 8)) != 0)
				invalid = true;
		} else if ((anchor & 8) != 0) {
			if ((anchor & 1) != 0)
				invalid = true;
			else
				x_dest -= (width - 1);

		} else if ((anchor & 1) != 0)
			x_dest -= (width - 1) >>> 1;
		else
			invalid = true;

		if (invalid == true)
			throw new IllegalArgumentException("Bad Anchor");

		// Take care of transformations

		int desiredWidth = width;
		int desiredHeight = height;

		canvas.save();
		// Codes 1 to 7 translate, then flip and/or rotate around the destination. The 90 and 270
		// degree cases translate by height on x and width on y because the sides swap. Code 0 only
		// translates, and other codes throw.
		switch (transform) {
		case 0:
			canvas.translate(x_dest, y_dest);
			break;
		case 1:
			canvas.translate(x_dest, y_dest + height);
			canvas.scale(-1, 1);
			canvas.rotate(180);
			break;
		case 2:
			canvas.translate(x_dest + width, y_dest);
			canvas.scale(-1, 1);

			break;
		case 3:
			canvas.translate(x_dest + width, y_dest + height);
			canvas.rotate(180);
			break;
		case 4:
			canvas.translate(x_dest, y_dest);
			canvas.scale(-1, 1);
			canvas.rotate(90);
			break;
		case 5:
			canvas.translate(x_dest + height, y_dest);
			canvas.rotate(90);
			break;
		case 6:
			canvas.translate(x_dest, y_dest + width);
			canvas.rotate(270);
			break;
		case 7:
			canvas.translate(x_dest + height, y_dest + width);
			canvas.scale(-1, 1);
			canvas.rotate(270);
			break;
		default:
			throw new IllegalArgumentException("Bad transform");
		}
		// Finally start drawing

		if (x_src == 0 && y_src == 0 && width == src.getWidth() && height == src.getHeight()) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		} else {
			srcRect.set(x_src, y_src, x_src + width, y_src + height);

			dstRect.set(0, 0, desiredWidth, desiredHeight);

			canvas.drawBitmap(bitmap, srcRect, dstRect, null);

		}
		canvas.restore();
	}

	public void drawString(String str, int x, int y, int anchor) {
		if (anchor == 0)
			anchor = 20;

		// Only left (4), hcenter (1) and right (8) count here, and a mix of them leaves x
		// unchanged. A 60-pixel-wide string hcentered at x 100 starts at 70.
		switch (anchor & 0x0d) {
		case 1:
			x -= paint.measureText(str) / 2;
			break;
		case 8:
			x -= paint.measureText(str);
			break;
		default:
			break;
		}
		if (font == null)
			font = UiFactory.getDefault();
		// Canvas text is positioned by its baseline, so top moves y down by the ascent and bottom
		// moves it up by height minus ascent. Other bits, and mixes of bits, leave y alone.
		switch (anchor & 0x72) {
		case 16:
			y += font.getAscent();
			break;
		case 32:
			y -= font.getHeight() - font.getAscent();
			break;
		default:
			break;
		}

		canvas.drawText(str, x, y, paint);

	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height,
			boolean processAlpha) {
		/* scanlength zero means that it equals the width */
		if (scanlength == 0)
			scanlength = width;

		Paint usePaint;
		usePaint = paint;
		canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, usePaint);
	}

	public int getWidth() {
		return clipRect.width();
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		// The end with the larger coordinate moves out by one, or the second end on a tie, so a
		// line from 0,0 to 10,0 is drawn as 0,0 to 11,1.
		if(x1>x2){
			x1++;
		}else{
			x2++;
		}
		if(y1>y2){
			y1++;
		}else{
			y2++;
		}
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public int getX() {
		return clipRect.left;
	}

	public void drawRect(int x, int y, int width, int height) {
		// A stroke copy leaves the shared fill paint untouched. The outline spans width + 1 by
		// height + 1, one more each way than fillRect.
		Paint strokePaint = new Paint(paint);
		strokePaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width + 1, y + height + 1, strokePaint);
	}

	public int getY() {
		return clipRect.top;
	}

	public void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void setClip(int x, int y, int width, int height) {
		// Replaces the clip outright, unlike intersectClip, even with an area outside the old
		// clip.
		if (x != clipRect.left || x + width != clipRect.right || y != clipRect.top
				|| y + height != clipRect.bottom) {
			clipRect.left = x;
			clipRect.top = y;
			clipRect.right = x + width;
			clipRect.bottom = y + height;
			canvas.clipRect(clipRect, Region.Op.REPLACE);
		}
	}

	private static final Integer ONE = Integer.valueOf(1);
	private static final Integer TWO = Integer.valueOf(2);
	private static final Integer THREE = Integer.valueOf(3);
	private static final Integer FOUR = Integer.valueOf(4);
	private static final Integer FIVE = Integer.valueOf(5);
	private static final Integer SIX = Integer.valueOf(6);
	private static final Integer SEVEN = Integer.valueOf(7);
}
