package unnamed;

/**
 * Data decoded by MetricListReader: cursor, looping, frames.
 */
public class Animation {
	private int cursor;
	private boolean looping;
	private ProduceRecord[] frames;

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public ProduceRecord[] getFrames() {
		return frames;
	}

	public void setFrames(ProduceRecord[] frames) {
		this.frames = frames;
	}
}
