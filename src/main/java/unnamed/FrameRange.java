/*
 * Start and end frame numbers; both start at 0, and nothing keeps startFrame at or below endFrame.
 */
package unnamed;

/**
 * Data decoded by RankRecordReader: endFrame, startFrame.
 */
public class FrameRange {
	private int endFrame;
	private int startFrame;

	public int getEndFrame() {
		return endFrame;
	}

	public void setEndFrame(int endFrame) {
		this.endFrame = endFrame;
	}

	public int getStartFrame() {
		return startFrame;
	}

	public void setStartFrame(int startFrame) {
		this.startFrame = startFrame;
	}
}
