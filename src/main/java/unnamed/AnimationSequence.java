/*
 * Plays one animation from AnimationData frame by frame and reports the current frame's size and
 * offsets. The constructor pulls the frame id list and per-slot data, then computeBounds fills
 * per-frame widths, heights and offsets and derives extents across all frames. advance moves tick
 * and index using each frame's time, and the draw methods and per-frame getters all read the frame
 * at index. The getters take a code from 0 to 7: even codes keep the stored axes, odd codes swap
 * them, and some codes negate the offset and subtract the size.
 */
package unnamed;

import java.util.Hashtable;

public class AnimationSequence {
	/**
	 * Count of advance calls spent on the current frame; set back to 0 on each frame change and by
	 * reset.
	 */
	private int tick;
	/**
	 * Position in frameIds of the frame being shown; every per-frame getter reads its arrays at
	 * this index.
	 */
	private int index;
	private short spanWidth;
	private short spanHeight;
	private short minOffsetX;
	private short minOffsetY;
	private int id;
	private AnimationData data;
	/**
	 * Table handed to drawFrame by draw; drawWith passes a caller-supplied table instead.
	 */
	private Hashtable cache;
	private short[] frameIds;
	/**
	 * One FrameRect per slot of each frame, indexed [frame][slot], built once in the constructor.
	 */
	private FrameRect[][] rects;
	private short[] widths;
	private short[] heights;
	private short[] offsetX;
	private short[] offsetY;

	public AnimationSequence(int id, AnimationData data, Hashtable hashtable) {
		this.id = id;
		this.data = data;
		this.cache = hashtable;
		this.frameIds = data.getAnimFrames(id);
		this.rects = new FrameRect[this.frameIds.length][];
		for (int i = 0; i < this.frameIds.length; i++) {
			short[] arrayOfShort = data.getFrameSlots(this.frameIds[i]);
			this.rects[i] = new FrameRect[arrayOfShort.length];
			for (int j = 0; j < this.rects[i].length; j++)
				this.rects[i][j] = new FrameRect(data
						.getAnimSprites(arrayOfShort[j]),
						data.getAnimOffsetX(arrayOfShort[j]), data
								.getAnimOffsetY(arrayOfShort[j]), data
								.getAnimLayers(arrayOfShort[j]), data
								.getAnimDelays(arrayOfShort[j]));
		}
		// Sized to the frame count so data.computeBounds can fill one entry per frame; these must
		// exist before computeBounds runs.
		this.widths = new short[this.frameIds.length];
		this.heights = new short[this.frameIds.length];
		this.offsetX = new short[this.frameIds.length];
		this.offsetY = new short[this.frameIds.length];

		computeBounds();
	}

	/**
	 * Even codes return the current frame's width, odd codes its height, and any other code 0;
	 * getAltFrameSize gives the opposite axis.
	 */
	public int getFrameSize(int code) {
		short s = 0;
		switch (code) {
		case 2:
		case 4:
		case 6:
		case 0:
			s = this.widths[this.index];
			break;
		case 3:
		case 5:
		case 7:
		case 1:
			s = this.heights[this.index];
		}
		return s;
	}

	public void computeBounds() {

		this.data.computeBounds(id, this.widths, this.heights, this.offsetX,
				this.offsetY);
		// Starts at the smallest short so any real height wins; with no frames the spans stay
		// -32768 and the minima stay Short.MAX_VALUE.
		this.spanHeight = -32768;
		for (int i = 0; i < this.heights.length; i++) {
			this.spanHeight = (short) Math.max(this.spanHeight, this.heights[i]);
		}
		this.minOffsetX = Short.MAX_VALUE;
		for (int i = 0; i < this.offsetX.length; i++) {
			this.minOffsetX = ((short) Math.min(this.minOffsetX, this.offsetX[i]));

		}

		this.spanWidth = -32768;
		this.minOffsetY = Short.MAX_VALUE;
		short s1 = -32768;

		// spanWidth is the distance from the lowest offsetY to the farthest offsetY + width, e.g.
		// offsetY {2, -3} with widths {10, 4} gives far edge 12, minimum -3, span 15.
		for (int i = 0; i < this.widths.length; i++) {
			this.minOffsetY = ((short) Math
					.min(this.minOffsetY, this.offsetY[i]));
			s1 = (short) Math.max(s1, this.offsetY[i] + this.widths[i]);
		}
		this.spanWidth = ((short) Math.max(this.spanWidth, s1 - this.minOffsetY));
	}

	public void draw(Graphics paramGraphics, int paramInt1, int paramInt2,
			int paramInt3) {
		this.data.drawFrame(paramGraphics, this.cache, this.frameIds[index],
				paramInt1, paramInt2, paramInt3);
	}

	public void drawWith(Graphics paramGraphics, int paramInt1, int paramInt2,
			int paramInt3, Hashtable paramHashtable) {
		this.data.drawFrame(paramGraphics, paramHashtable, this.frameIds[index],
				paramInt1, paramInt2, paramInt3);
	}

	public int getAltFrameSize(int paramInt) {
		int i = 0;
		switch (paramInt) {
		case 3:
		case 5:
		case 7:
		case 1:
			i = this.widths[this.index];
			break;
		case 2:
		case 4:
		case 6:
		case 0:
			i = this.heights[this.index];
		}
		return i;
	}

	public void reset() {
		this.tick = 0;
		this.index = 0;
	}

	/**
	 * Example: with offsetX 5 and height 20, code 2 gives -5 - 20 = -25; codes outside 0 to 7 give
	 * 0.
	 */
	public int getOffsetX(int paramInt) {
		int i = 0;
		switch (paramInt) {
		case 1:
		case 7:
			i = this.offsetY[this.index];
			break;
		case 4:
		case 0:
			i = this.offsetX[this.index];
			break;
		case 3:
		case 5:
			i = -this.offsetY[this.index] - this.widths[this.index];
			break;
		case 2:
		case 6:
			i = -this.offsetX[this.index] - this.heights[this.index];
		}
		return i;
	}

	/**
	 * The tick is not cleared on the last frame, so once its time is reached true comes back on
	 * every later call until reset. With a frame time of 3, the third call moves to the next
	 * frame.
	 */
	public boolean advance() {
		boolean flag = false;
		short s = this.frameIds[this.index];
		if (++this.tick >= this.data.getFrameTimes(s))
			if (this.index >= this.frameIds.length - 1) {
				flag = true;
			} else {
				this.tick = 0;
				this.index += 1;
			}
		return flag;
	}

	public int getOffsetY(int paramInt) {
		int i = 0;
		switch (paramInt) {
		case 0:
		case 6:
			i = this.offsetY[this.index];
			break;
		case 3:
		case 7:
			i = this.offsetX[this.index];
			break;
		case 1:
		case 5:
			i = -this.offsetX[this.index] - this.heights[this.index];
			break;
		case 2:
		case 4:
			i = -this.offsetY[this.index] - this.widths[this.index];
		}
		return i;
	}

	public String[] getNames() {
		return this.data.getAnimImageNames(id);
	}

	public int getSpanWidth(int paramInt) {
		int i = 0;
		switch (paramInt) {
		case 0:
		case 2:
		case 4:
		case 6:
			i = this.spanWidth;
			break;
		case 3:
		case 5:
		case 7:
		case 1:
			i = this.spanHeight;
		}
		return i;
	}

	public int getSpanHeight(int paramInt) {
		int i = 0;
		switch (paramInt) {
		case 0:
		case 2:
		case 4:
		case 6:
			i = this.spanHeight;
			break;
		case 3:
		case 5:
		case 7:
		case 1:
			i = this.spanWidth;
		}
		return i;
	}

	/**
	 * Same code mapping as getOffsetX, but on the minima and spans over all frames, so the result
	 * does not depend on index.
	 */
	public int getMinX(int paramInt) {
		int i = 0;
		switch (paramInt) {
		case 0:
		case 4:
			i = this.minOffsetX;
			break;
		case 1:
		case 7:
			i = this.minOffsetY;
			break;
		case 3:
		case 5:
			i = -this.minOffsetY - this.spanWidth;
			break;
		case 2:
		case 6:
			i = -this.minOffsetX - this.spanHeight;
		}
		return i;
	}

	public int getMinY(int paramInt) {
		int i = 0;
		switch (paramInt) {
		case 0:
		case 6:
			i = this.minOffsetY;
			break;
		case 3:
		case 7:
			i = this.minOffsetX;
			break;
		case 2:
		case 4:
			i = -this.minOffsetY - this.spanWidth;
			break;
		case 1:
		case 5:
			i = -this.minOffsetX - this.spanHeight;
		}
		return i;
	}

}
