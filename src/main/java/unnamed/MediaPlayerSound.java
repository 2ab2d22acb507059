/*
 * Plays one sound through an Android MediaPlayer, tracking playback in its own flag, and registers
 * itself for the player's completion, error and prepared callbacks.
 */
package unnamed;

import android.media.MediaPlayer;

public class MediaPlayerSound extends Sound implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{
	private MediaPlayer player;

	private boolean prepared;

	private boolean playing;

	public MediaPlayerSound(int id, MediaPlayer player)
	{
		super(id);
		this.player = player;
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		this.player.setOnPreparedListener(this);
	}

	@Override
	public void play()
	{
		player.start();
		playing = true;
	}

	@Override
	public void setLooping(boolean enabled)
	{
		player.setLooping(enabled);
	}

	@Override
	public void stop()
	{
		// Pausing then seeking to 0 makes the next play start from the beginning.
		player.pause();
		player.seekTo(0);
		playing = false;
	}

	@Override
	public boolean isPlaying()
	{
		return playing;
	}

	@Override
	public void onCompletion(MediaPlayer player)
	{
		// Callbacks from a player already replaced in onError are ignored; the listener runs
		// before playing is cleared, so isPlaying still returns true inside it.
		if (this.player == player)
		{
			notifyFinished();
			playing = false;
		}
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra)
	{
		System.out.println("recover");
		this.player = SoundManager.createPlayer(getId());
		this.player.setOnCompletionListener(this);
		this.player.setOnErrorListener(this);
		this.player.setOnPreparedListener(this);
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		if (this.player == mp)
		{
			prepared = true;
		}
	}
}
