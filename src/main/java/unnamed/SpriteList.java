/*
 * Holds sprites twice: sprites in insertion order for updateAll and getSprites, and sortedSprites
 * in ascending depth for dragAt. Each added sprite gets this list as its owner, so its depth
 * changes come back through onDepthChanged to keep that order.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class SpriteList implements DepthListener
{
	private Vector sprites = new Vector();

	private Vector sortedSprites = new Vector();

	private void swap(Vector v, int a, int b)
	{
		Object t = v.elementAt(a);
		v.setElementAt(v.elementAt(b), a);
		v.setElementAt(t, b);
	}

	public void updateAll()
	{
		for (int i = 0; i < sprites.size(); ++i)
		{
			Sprite s = (Sprite)sprites.elementAt(i);
			s.update();
		}
	}

	public void add(Sprite s)
	{
		// Duplicates are ignored; the new sprite goes before the first strictly deeper one, so
		// equal depths keep insertion order.
		if (!sprites.contains(s))
		{
			sprites.addElement(s);
			int at = -1;
			for (int i = 0; at == -1 && i < sortedSprites.size(); i++)
			{
				Sprite element = (Sprite)sortedSprites.elementAt(i);
				if (element.getDepth() > s.getDepth())
				{
					at = i;
				}
			}
			if (at != -1)
				sortedSprites.insertElementAt(s, at);
			else
				sortedSprites.addElement(s);
			s.setOwner(this);
		}
	}

	/**
	 * Calls onDrag, in depth order, on each sprite whose box (position plus offset, depth as y)
	 * overlaps the w by h box at (x, y), passing its position shifted by ndx and ndy. Overlap
	 * compares centre distance with half-size sums, so touching edges miss: a sprite at x 10 width
	 * 20 against a box at x 0 width 10 gives 15 < 15, false.
	 */
	public void dragAt(Graphics g, int ndx, int ndy, int x, int y, int w, int h)
	{
		for (int i = 0; i < sortedSprites.size(); i++)
		{
			Sprite s = (Sprite)sortedSprites.elementAt(i);
			int s_x = s.getPosX() + s.getOffsetX();
			int s_y = s.getDepth() + s.getOffsetY();
			int s_w = s.getWidth();
			int s_h = s.getHeight();
			if (Math.abs(s_x + (s_w >> 1) - ((w >> 1) + x)) < (s_w >> 1) + (w >> 1)
					&&
					Math.abs((s_h >> 1) + s_y - ((h >> 1) + y)) < (s_h >> 1) + (h >> 1))
			{
				s.onDrag(g, s.getPosX() + ndx, s.getDepth() + ndy);
			}
		}
	}

	public Enumeration getSprites()
	{
		return sprites.elements();
	}

	public void remove(Sprite s)
	{
		sprites.removeElement(s);
		sortedSprites.removeElement(s);
	}

	/**
	 * Moves the changed sprite to just past the farthest neighbour that is out of order,
	 * looking backward first and forward only if it did not move back.
	 */
	@Override
	public void onDepthChanged(Sprite s)
	{
		if (sprites.contains(s))
		{
			int at = sortedSprites.indexOf(s);
			int newAt = at;
			for (int i = newAt - 1; i >= 0; i--)
			{
				Sprite prev = (Sprite)sortedSprites.elementAt(i);
				if (prev.getDepth() > s.getDepth())
				{
					newAt = i;
				}
				else
				{
					break;
				}
			}
			// Example: depths 1, 5, 7 with the last set to 3 scan back past 5, stop at 1, and move
			// it to index 1.
			if (newAt != at)
			{
				sortedSprites.removeElementAt(at);
				sortedSprites.insertElementAt(s, newAt);
			}
			else
			{
				for (int i = newAt + 1; i < sortedSprites.size(); i++)
				{
					Sprite prev = (Sprite)sortedSprites.elementAt(i);
					if (prev.getDepth() < s.getDepth())
					{
						newAt = i;
					}
					else
					{
						break;
					}
				}
				if (newAt != at)
				{
					sortedSprites.removeElementAt(at);
					sortedSprites.insertElementAt(s, newAt);
				}
			}
		}
	}
}
