/*
 * Told by a Sound when its playback has finished.
 */
package unnamed;

public interface SoundListener
{
	public void onPlayerFinished(Sound sound);
}
