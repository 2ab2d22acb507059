/*
 * Sound listener for VoiceManager. When a sound finishes it drops one-shot sounds from the playing
 * list, starts the replay countdown when the current voice ends, and returns every finished sound
 * to the idle pool.
 */
package unnamed;

 class PlaybackListener implements SoundListener
{
    final VoiceManager owner;
    
     PlaybackListener(final VoiceManager owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onPlayerFinished(final Sound sound)
    {
        // Sounds started by enqueue are tracked in playing and are only removed there; the current
        // voice's countdown is untouched.
        if (this.owner.playing.contains(sound))
        {
            this.owner.playing.removeElement(sound);
        }
        else if (sound == this.owner.current)
        {
            // restart the replay countdown for the current voice
            this.owner.delay = 0;
        }
        // Each finished sound goes back to the pool for its id so obtain can reuse it.
        this.owner.recycle(sound);
    }
}
