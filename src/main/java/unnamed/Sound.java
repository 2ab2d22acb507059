/*
 * Base for playable sounds: keeps an id and one optional listener that notifyFinished calls;
 * subclasses supply playback, looping and state.
 */
package unnamed;

public abstract class Sound
{
	private int id;

	private SoundListener listener;

	public Sound(int id)
	{
		this.id = id;
	}

	public abstract void play();

	public void setListener(SoundListener listener)
	{
		this.listener = listener;
	}

	public abstract void setLooping(boolean enabled);

	public abstract void stop();

	public abstract boolean isPlaying();

	public int getId()
	{
		return id;
	}

	protected void notifyFinished()
	{
		if (listener != null)
		{
			listener.onPlayerFinished(this);
		}
	}
}
