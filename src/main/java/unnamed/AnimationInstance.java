/*
 * Binds one sprite-table index of an AnimationData to an image table and draws that sprite with
 * transform code dir. getExtent and getCrossExtent give its width and height as seen under that
 * code, swapped for 1, 3, 5 and 7; codes outside 0 to 7 give 0.
 */
package unnamed;

import java.util.Hashtable;

public class AnimationInstance
{
	private int animIndex;

	private AnimationData anim;

	private Hashtable images;

	public AnimationInstance(int animIndex, AnimationData data, Hashtable images)
	{
		this.animIndex = animIndex;
		this.anim = data;
		this.images = images;
	}

	public int getExtent(int dir)
	{
		int w = 0;
		switch (dir)
		{
			case 7:
			case 5:
			case 3:
			case 1:
			{
				w = anim.getHeights(animIndex);
				break;
			}
			case 6:
			case 4:
			case 2:
			case 0:
			{
				w = anim.getWidths(animIndex);
				break;
			}
		}
		return w;
	}

	public void draw(Graphics g, int x, int y, int dir)
	{
		if (anim != null && images != null)
		{
			anim.drawPart(g, images, animIndex, x, y, dir);
		}
	}

	public int getCrossExtent(int dir)
	{
		int w = 0;
		switch (dir)
		{
			case 7:
			case 5:
			case 3:
			case 1:
			{
				w = anim.getWidths(animIndex);
				break;
			}
			case 6:
			case 4:
			case 2:
			case 0:
			{
				w = anim.getHeights(animIndex);
				break;
			}
		}
		return w;
	}
}
