/*
 * Loads a packed sprite-animation description from a stream and draws its frames. The constructor
 * reads, in fixed order, image names, sprite rectangles, parts that place a sprite at an offset
 * with a transform code, a five-column table read only through getters, frames listing parts, and
 * named animations listing frames. Drawing runs from drawFrame through drawPart and drawPiece to
 * drawPieceClipped, with transformX, transformY and remapLayer adjusting each part for one of
 * eight directions. Images are not stored here; callers pass a Hashtable from image name to Icon
 * on each draw.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class AnimationData
{
	private String[] imageNames;
	
	/**
	 * Sprite table: imageIndices picks an imageNames entry, and offsetX, offsetY, widths and
	 * heights give the source rectangle inside that image.
	 */
	private short[] imageIndices;
	
	private short[] offsetX;
	
	private short[] offsetY;
	
	private short[] widths;
	
	private short[] heights;
	
	/**
	 * Part table: partSprites indexes the sprite table, partX and partY place the piece, and
	 * partFlags is its transform code; codes 1, 3, 5 and 7 swap its width and height.
	 */
	private short[] partSprites;
	
	private short[] partX;
	
	private short[] partY;
	
	private short[] partFlags;
	
	private short[] animSprites;
	
	private short[] animOffsetX;
	
	private short[] animOffsetY;
	
	private short[] animLayers;
	
	private short[] animDelays;
	
	/**
	 * Per frame, the part indices it draws; frameSlots and frameTimes are only read back through
	 * getters.
	 */
	private short[][] frameParts;
	
	private short[][] frameSlots;
	
	private short[] frameTimes;
	
	private String[] animNames;
	
	private short[][] animFrames;
	
	private String[][] animImageNames;
	
	public AnimationData(DataInputStream dis) throws IOException
	{
		// A negative count here or below throws NegativeArraySizeException, and a stream that ends
		// early throws EOFException.
		short volume = dis.readShort();
		imageNames = new String[volume];
		for (int i = 0; i < imageNames.length; ++i)
		{
			imageNames[i] = dis.readUTF();
		}

		short size = dis.readShort();
		imageIndices = new short[size];
		offsetX = new short[size];
		offsetY = new short[size];
		widths = new short[size];
		heights = new short[size];
		for (int i = 0; i < size; ++i)
		{
			imageIndices[i] = dis.readShort();
			offsetX[i] = dis.readShort();
			offsetY[i] = dis.readShort();
			widths[i] = dis.readShort();
			heights[i] = dis.readShort();
		}

		short pcnt = dis.readShort();

		partSprites = new short[pcnt];
		partX = new short[pcnt];
		partY = new short[pcnt];
		partFlags = new short[pcnt];
		for (int i = 0; i < pcnt; i++)
		{
			partSprites[i] = dis.readShort();
			partX[i] = dis.readShort();
			partY[i] = dis.readShort();
			partFlags[i] = dis.readShort();
		}

		short acnt = dis.readShort();
		animSprites = new short[acnt];
		animOffsetX = new short[acnt];
		animOffsetY = new short[acnt];
		animLayers = new short[acnt];
		animDelays = new short[acnt];
		for (int i = 0; i < acnt; i++)
		{
			animSprites[i] = dis.readShort();
			animOffsetX[i] = dis.readShort();
			animOffsetY[i] = dis.readShort();
			animLayers[i] = dis.readShort();
			animDelays[i] = dis.readShort();
		}

		short fcnt = dis.readShort();
		frameParts = new short[fcnt][];
		frameSlots = new short[fcnt][];
		frameTimes = new short[fcnt];
		for (int i = 0; i < frameParts.length; i++)
		{
			frameParts[i] = new short[dis.readShort()];
			for (int j = 0; j < frameParts[i].length; j++)
				frameParts[i][j] = dis.readShort();
			frameSlots[i] = new short[dis.readShort()];
			for (int j = 0; j < frameSlots[i].length; j++)
				frameSlots[i][j] = dis.readShort();
			frameTimes[i] = dis.readShort();
		}

		short animSetVolume = dis.readShort();
		animNames = new String[animSetVolume];
		animFrames = new short[animSetVolume][];
		for (int i = 0; i < animSetVolume; ++i)
		{
			animNames[i] = dis.readUTF();
			animFrames[i] = new short[dis.readShort()];
			for (int j = 0; j < animFrames[i].length; j++)
			{
				animFrames[i][j] = dis.readShort();
			}
		}

		// Follows each animation's frames through frameParts, partSprites and imageIndices to list
		// its image names once each, in order of first use; parts using images A, B, A give {A,
		// B}. An index out of range throws ArrayIndexOutOfBoundsException here.
		animImageNames = new String[animSetVolume][];
		Vector v = new Vector();
		for (int i = 0; i < animFrames.length; i++)
		{
			for (int j = 0; j < animFrames[i].length; j++)
			{
				int frame = animFrames[i][j];
				for (int k = 0; k < frameParts[frame].length; k++)
				{
					String name = imageNames[imageIndices[partSprites[frameParts[frame][k]]]];
					if (!v.contains(name))
					{
						v.addElement(name);
					}
				}
			}
			animImageNames[i] = new String[v.size()];
			v.copyInto(animImageNames[i]);
			v.removeAllElements();
		}
	}

	/**
	 * For directions 0 to 7, using the drawn size: 1 and 5 give -(partY + height), 3 and 7 give
	 * partY, 2 and 4 give -(partX + width), 0 and 6 give partX; any other value gives 0. Example:
	 * partX 4, width 10, direction 2 gives -14.
	 */
	private int transformX(int direction, int part)
	{
		int x = 0;
		switch (direction)
		{
			case 1:
			case 5:
			{
				x = (-partY[part] - this.getPieceHeight(part));
				break;
			}
			case 3:
			case 7:
			{
				x = partY[part];
				break;
			}
			case 2:
			case 4:
			{
				x = (-partX[part] - this.getPieceWidth(part));
				break;
			}
			case 0:
			case 6:
			{
				x = partX[part];
				break;
			}
		}
		return x;
	}

	/**
	 * Counterpart of transformX for y: 3 and 5 give -(partX + width), 1 and 7 give partX, 2 and 6
	 * give -(partY + height), 0 and 4 give partY, and anything else gives 0.
	 */
	private int transformY(int direction, int part)
	{
		int y = 0;
		switch (direction)
		{
			case 3:
			case 5:
			{
				y = (-partX[part] - this.getPieceWidth(part));
				break;
			}
			case 1:
			case 7:
			{
				y = partX[part];
				break;
			}
			case 2:
			case 6:
			{
				y = (-partY[part] - this.getPieceHeight(part));
				break;
			}
			case 0:
			case 4:
			{
				y = partY[part];
				break;
			}
		}
		return y;
	}

	/**
	 * Turns a part's code into the one drawn for the direction. For 0 to 3 the code turns within
	 * its group of four: code 3 at direction 2 gives 5 % 4 = 1, code 5 gives 7 % 4 + 4 = 7. For 4
	 * to 7 it is first reflected as 8 - layer: code 1 at direction 5 gives (7 + 1) % 4 + 4 = 4.
	 * Other directions give -1.
	 */
	private int remapLayer(int direction, int layer)
	{
		int result = -1;
		switch (direction)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			{
				result = (layer < 4) ? ( (layer + direction) % 4) : ( (layer + direction) % 4 + 4);
				break;
			}
			case 4:
			case 5:
			case 6:
			case 7:
			{
				int s = 8 - layer;
				int ss = direction - 4;
				result = s <= 4 ? ( (s + ss) % 4) : ( (s + ss) % 4 + 4);
				break;
			}
		}
		return result;
	}

	/**
	 * Drawn width: transform codes 1, 3, 5 and 7 return the sprite's height, any other code its
	 * width; getPieceHeight mirrors this.
	 */
	private int getPieceWidth(int part)
	{
		short sprite = partSprites[part];
		short w = 0;
		switch (partFlags[part])
		{
			case 7:
			case 5:
			case 3:
			case 1:
			{
				w = heights[sprite];
				break;
			}
			default:
			{
				w = widths[sprite];
				break;
			}
		}
		return w;
	}

	private int  getPieceHeight(int part)
	{
		short sprite = partSprites[part];
		short h = 0;
		switch (partFlags[part])
		{
			case 7:
			case 5:
			case 3:
			case 1:
			{
				h = widths[sprite];
				break;
			}
			default:
			{
				h = heights[sprite];
				break;
			}
		}
		return h;
	}

	/**
	 * For each frame j of the animation, stores the bounding box of its parts from their
	 * untransformed offsets: size in ws and hs, top-left in ox and oy. Parts at x 0 width 10 and x
	 * 5 width 20 give ox 0 and ws 25. Each array needs one entry per frame.
	 */
	void computeBounds(int anim, short[] ws, short[] hs, short[] oy, short[] ox)
	{
		for (int j = 0; j < animFrames[anim].length; j++)
		{
			short frame = animFrames[anim][j];
			int minX = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE;
			int minY = Integer.MAX_VALUE;
			int maxY = Integer.MIN_VALUE;
			boolean first = true;
			for (int k = 0; k < frameParts[frame].length; k++)
			{
				int part = frameParts[frame][k];
				first = false;
				if (minX > partX[part])
				{
					minX = partX[part];
				}
				if (maxX < partX[part] + this.getPieceWidth(part))
				{
					maxX = partX[part] + this.getPieceWidth(part);
				}
				if (minY > partY[part])
				{
					minY = partY[part];
				}
				if (maxY < partY[part] + this.getPieceHeight(part))
				{
					maxY = partY[part] + this.getPieceHeight(part);
				}
			}
			// first stays true only for a frame with no parts, which gets an all-zero box instead
			// of the sentinel extremes.
			if (first)
			{
				ws[j] = hs[j] = ox[j] = oy[j] = 0;
			}
			else
			{
				ws[j] = (short)(maxX - minX);
				hs[j] = (short)(maxY - minY);
				ox[j] = (short)minX;
				oy[j] = (short)minY;
			}
		}
	}

	/**
	 * The clip passed on is the piece's on-screen area, with width and height swapped for codes 1,
	 * 3, 5 and 7.
	 */
	void drawPiece(Graphics g, Icon im, int sx, int sy, int sw, int sh, int x, int y, int tr)
	{
		if (tr == 1 || tr == 3 || tr == 5 || tr == 7)
		{
			drawPieceClipped(g, im, sx, sy, sw, sh, x, y, tr, x, y, sh, sw);
		}
		else
		{
			drawPieceClipped(g, im, sx, sy, sw, sh, x, y, tr, x, y, sw, sh);
		}
	}

	void drawPieceClipped(Graphics g, Icon im, int sx, int sy, int sw, int sh, int x, int y, int tr, int clipx, int clipy, int clipw, int cliph)
	{
		int realsh = sh;
		int realsw = sw;
		if (tr == 1 || tr == 3 || tr == 5 || tr == 7)
		{
			realsh = sw;
			realsw = sh;
		}
		int _sx = 0;
		switch (tr)
		{
			case 1:
			{
				_sx = 5;
				break;
			}
			case 2:
			{
				_sx = 3;
				break;
			}
			case 3:
			{
				_sx = 6;
				break;
			}
			case 4:
			{
				_sx = 2;
				break;
			}
			case 5:
			{
				_sx = 7;
				break;
			}
			case 6:
			{
				_sx = 1;
				break;
			}
			case 7:
			{
				_sx = 4;
				break;
			}
		}
		int clippedx = x;
		int clippedw = realsw;
		if (x < clipx)
		{
			clippedw -= (clipx - x);
			clippedx = clipx;
		}
		int clippedy = y;
		int clippedh = realsh;
		if (y < clipy)
		{
			clippedh -= (clipy - y);
			clippedy = clipy;
		}
		if (clippedx + clippedw > clipx + clipw)
		{
			clippedw = clipx + clipw - clippedx;
		}
		if (clippedy + clippedh > clipy + cliph)
		{
			clippedh = clipy + cliph - clippedy;
		}
		// These four values are passed back to setClip once drawing is done.
		int clx = g.getX();
		int cly = g.getY();
		int clw = g.getWidth();
		int clh = g.getHeight();
		g.intersectClip(clippedx, clippedy, clippedw, clippedh);
		if (g.getWidth() > 0 && g.getHeight() > 0)
		{
			// Code 0 draws the whole image shifted by the source corner, so that corner lands at
			// (x, y) and the clip set above bounds what is shown.
			if (tr == 0)
			{
				g.drawImage(im, x - sx, y - sy, 20);
			}
			else
			{
				g.drawRegion(im, sx, sy, sw, sh, _sx, x, y, 20);
			}
		}
		g.setClip(clx, cly, clw, clh);
	}

	/**
	 * With a null table, or a name the table lacks, nothing is drawn; an exception while drawing
	 * is printed and not rethrown.
	 */
	public void drawPart(Graphics g, Hashtable gResources, int sprite, int x, int y, int tr)
	{
		short type = imageIndices[sprite];
		String name = imageNames[type];
		if (gResources != null && gResources.containsKey(name))
		{
			try
			{
				Icon im = (Icon)gResources.get(name);
				drawPiece(g, im, offsetX[sprite], offsetY[sprite], this.widths[sprite], this.heights[sprite],
						x, y, tr);
			}
			catch (Exception e)
			{
				System.out.println("Error to paint clip in image " + name);
				e.printStackTrace();
			}
		}
	}

	public String[] getImageNames()
	{
		return imageNames;
	}

	/**
	 * -1, which findAnimIndex returns on a miss, gives null; other out-of-range indices throw.
	 */
	public String[] getAnimImageNames(int anim)
	{
		return anim == -1 ? null : animImageNames[anim];
	}

	public String[] getAnimImageNamesByName(String name)
	{
		return this.getAnimImageNames(this.findAnimIndex(name));
	}


	public int findAnimIndex(String name)
	{
		for (int i = 0; i < animNames.length; ++i)
		{
			if (animNames[i].equals(name))
			{
				return i;
			}
		}
		System.out.println("找不到动画" + name);
		return -1;
	}

	/**
	 * Draws each part of the frame at (x, y) plus its offset for direction d, with its code
	 * remapped for d.
	 */
	void drawFrame(Graphics g, Hashtable gResources, int frame, int x, int y, int d)
	{
		for (int k = 0; k < frameParts[frame].length; k++)
		{
			short part = frameParts[frame][k];
			int tx = x + transformX(d, part);
			int ty = y + transformY(d, part);
			int tr = remapLayer(d, partFlags[part]);
			drawPart(g, gResources, partSprites[part], tx, ty, tr);
		}
	}

	short[] getAnimFrames(int anim)
	{
		return animFrames[anim];
	}

	short getFrameTimes(int frame)
	{
		return frameTimes[frame];
	}

	int getWidths(int type)
	{
		return widths[type];
	}

	int	getHeights(int type)
	{
		return heights[type];
	}

	int getAnimSprites(int type)
	{
		return animSprites[type];
	}

	int getAnimOffsetX(int type)
	{
		return animOffsetX[type];
	}

	int getAnimOffsetY(int type)
	{
		return animOffsetY[type];
	}

	int getAnimLayers(int type)
	{
		return animLayers[type];
	}

	int getAnimDelays(int type)
	{
		return animDelays[type];
	}

	short[]	getFrameSlots(int type)
	{
		return frameSlots[type];
	}
}
