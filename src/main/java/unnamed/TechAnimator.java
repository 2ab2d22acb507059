/*
 * Moves one animation in a straight line from a start point to an end point over a random number
 * of frames, then reports that it has finished. The spec has up to five segments separated by _:
 * start x,y; end x,y; min,max seconds; animation name; and true to loop, for example
 * 0,0_100,50_1,3_name_true. Missing trailing segments leave their fields at their defaults. reset
 * must be called before each run.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class TechAnimator {

	private static String segmentSeparator = "_";

	private static String valueSeparator = ",";

	private static String pairSeparator = ",";

	private static String trueText = "true";

	private double x;

	private double y;

	private double stepX;

	private double stepY;

	private AnimationSequence icon;

	private int frame = 0;

	private double startX;

	private double startY;

	private double endX;

	private double endY;

	private RandomTimer interval;

	private boolean loop;

	public TechAnimator(String spec, AnimationData data,
			Hashtable resources) {
		String segments[] = TextUtil.split(spec, segmentSeparator);
		for (int i = 0; i < segments.length; i++) {
			switch (i) {
			case 0:
				String values1[] = TextUtil.split(segments[i],
						valueSeparator);
				startX = Double.parseDouble(values1[0]);
				startY = Double.parseDouble(values1[1]);
				break;

			case 1:
				String values2[] = TextUtil.split(segments[i],
						valueSeparator);
				endX = Double.parseDouble(values2[0]);
				endY = Double.parseDouble(values2[1]);
				break;

			case 2:
				String values3[] = TextUtil.split(segments[i],
						pairSeparator);
				interval = new RandomTimer(Integer.parseInt(values3[0]),
						Integer.parseInt(values3[1]));
				break;

			case 3:
				icon = new AnimationSequence(data.findAnimIndex(segments[i]),
						data, resources);
				break;

			case 4:
				loop = trueText.equals(segments[i]);
				break;
			}
		}

	}

	public void reset() {
		int steps = interval.roll();
		x = startX;
		y = startY;
		// Per-frame step: start 0, end 100 and 20 rolled frames give stepX 5, so x reaches 100
		// after 20 advances.
		stepX = (endX - startX) / steps;
		stepY = (endY - startY) / steps;
	}

	public void draw(Graphics g, int ox, int oy) {
		icon.draw(g, ox, oy, frame);
	}

	// 加载特效的资源文件;
	public void loadIcons(Hashtable resources) {
		for (int i = 0; i < icon.getNames().length; i++) {
			resources.put(icon.getNames()[i],
			ResourceCache.getInstance()
					.getImage(
							GameMIDlet.getPngPath()
									+ icon.getNames()[i]));
		}
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	/**
	 * Returns true once the rolled frame count is used up. Until then each call moves the
	 * animation on one frame, restarts it at its end when loop is set, and moves the point by one
	 * step.
	 */
	public boolean advance() {
		if (interval.tick())
			return true;
		if (icon.advance() && loop)
			icon.reset();
		x += stepX;
		y += stepY;
		return false;
	}
}
