/*
 * Holds the sound and music on/off switches in one lazily created shared instance; both read false
 * until set.
 */
package unnamed;

// 单例
public class SoundSettings
{
	private boolean soundOn;

	private boolean musicOn;

	private static SoundSettings instance;

	private SoundSettings()
	{

	}

	public static SoundSettings getInstance()
	{
		if (instance == null)
		{
			instance = new SoundSettings();
		}
		return instance;
	}

	public void setSoundOn(boolean val)
	{
		soundOn = val;
	}

	public void setMusicOn(boolean val)
	{
		musicOn = val;
	}

	public boolean isSoundOn()
	{
		return soundOn;
	}

	public boolean isMusicOn()
	{
		return musicOn;
	}
}
