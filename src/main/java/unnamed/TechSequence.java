/*
 * Plays a list of TechAnimators one after another, with a random pause between whole runs. The
 * spec is min,max seconds for the pause, then +, then animator specs separated by |. Positions go
 * through the PositionMapper before drawing.
 */
package unnamed;

import java.util.Hashtable;

public class TechSequence {

	private static String frameSeparator = "|";

	private static String sectionSeparator = "+";

	private static String valueSeparator = ",";

	private TechAnimator frames[];

	private RandomTimer interval;

	private int index;

	private PositionMapper mapper;

	public TechSequence(String spec, PositionMapper mapper,
			AnimationData data, Hashtable resources) {
		String sections[] = TextUtil.split(spec, sectionSeparator);
		for (int i = 0; i < sections.length; i++) {
			switch (i) {
			case 0:
				String values[] = TextUtil.split(sections[i],
						valueSeparator);
				interval = new RandomTimer(Integer.parseInt(values[0]),
						Integer.parseInt(values[1]));
				break;

			case 1:
				String highlights[] = TextUtil.split(sections[i],
						frameSeparator);
				frames = new TechAnimator[highlights.length];
				for (int j = 0; j < frames.length; j++)
					frames[j] = new TechAnimator(highlights[j],
							data, resources);

				break;
			}
		}

		this.mapper = mapper;
	}

	public void advance() {
		// While the pause counts down nothing moves. After it ends, the current animator advances
		// and the next one is reset when it finishes; after the last one the index wraps to 0 and
		// a new pause is rolled.
		if (interval.tick()) {
			boolean finished = frames[index].advance();
			if (finished && index == frames.length - 1) {
				index = 0;
				frames[index].reset();
				interval.roll();
			} else if (finished) {
				index++;
				frames[index].reset();
			}
		}
	}

	public void draw(Graphics g) {
		// Drawing happens only when the pause counter equals its target, so nothing is shown
		// during a pause.
		if (interval.isDone()) {
			int x = mapper.mapX(frames[index].getX());
			int y = mapper.mapY(frames[index].getY());
			frames[index].draw(g, x, y);
		}
	}

	// 加载特效的资源文件
	public void loadIcons(Hashtable resources) {
		for (int i = 0; i < frames.length; i++)
			frames[i].loadIcons(resources);

	}
}
