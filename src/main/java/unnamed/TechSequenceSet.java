/*
 * Builds one TechSequence per line of a CRLF-separated text, then advances, draws and loads icons
 * for all of them together.
 */
package unnamed;

import java.util.Hashtable;

public class TechSequenceSet {

	public TechSequenceSet(String specs, PositionMapper mapper,
			AnimationData data, Hashtable resources) {
		String lines[] = TextUtil.split(specs, "\r\n");
		// the first line is skipped
		sequences = new TechSequence[lines.length - 1];
		// A text of three lines gives two sequences, built from the second and third lines.
		for (int i = 0; i < sequences.length; i++)
			sequences[i] = new TechSequence(lines[i + 1], mapper,
					data, resources);

	}

	public void advance() {
		for (int i = 0; i < sequences.length; i++)
			sequences[i].advance();

	}

	public void draw(Graphics g) {
		for (int i = 0; i < sequences.length; i++)
			sequences[i].draw(g);

	}

	// 加载特效的资源文件
	public void loadIcons(Hashtable resources) {
		for (int i = 0; i < sequences.length; i++)
			sequences[i].loadIcons(resources);

	}

	private TechSequence sequences[];
}
