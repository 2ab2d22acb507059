/*
 * Lazily created singleton that plays voice sounds by id. One current voice replays after a fixed
 * number of ticks once it finishes, and extra one-shot sounds run alongside it. Finished or
 * stopped sounds return to a per-id pool of idle sounds, which obtain reuses before creating new
 * ones. tick must be called once per frame for the replay countdown to advance, and
 * PlaybackListener restarts that countdown when the current voice ends.
 */
package unnamed;

import com.plugin.PluginFactory;

import java.util.Hashtable;
import java.util.Vector;

public class VoiceManager
{
    private static VoiceManager instance;
    /**
     * The voice that play chose; it stays set after it finishes so tick can replay its id.
     */
    Sound           current;
    private boolean voiceEnabled = true;
    // idle sounds, keyed by sound id
    private Hashtable    pool        = new Hashtable();
    /**
     * One-shot sounds started by enqueue and still running; PlaybackListener removes each as it
     * finishes.
     */
    Vector          playing     = new Vector();
    // ticks to wait after the current voice ends before it is played again
    private int     maxDelay    = 30000 / GameView.frameIntervalMs;
    /**
     * The countdown counts up to maxDelay. A value equal to maxDelay means no countdown is
     * running.
     */
    int             delay       = this.maxDelay;
    private SoundListener listener    = new PlaybackListener(this);
    
    public static VoiceManager getInstance()
    {
        if (VoiceManager.instance == null)
        {
            VoiceManager.instance = new VoiceManager();
        }
        return VoiceManager.instance;
    }
    
    /**
     * Adds the sound to its id's pool, creating the pool entry if needed. The sound is not added
     * if it is already there, so release and the finish callback can both recycle one sound
     * without making a duplicate entry.
     */
    void recycle(final Sound sound)
    {
        final String key = String.valueOf(sound.getId());
        Vector vector;
        if (this.pool.containsKey(key))
        {
            vector = (Vector)this.pool.get(key);
        }
        else
        {
            vector = new Vector();
            this.pool.put(key, vector);
        }
        if (!vector.contains(sound))
        {
            vector.addElement(sound);
        }
    }
    
    private void release(final Sound sound)
    {
        // Only a playing sound is stopped, and an exception from stop is ignored so the sound
        // still returns to the pool.
        if (sound.isPlaying())
        {
            try
            {
                sound.stop();
            }
            catch (Exception ex) {}
        }
        this.recycle(sound);
    }
    
    private Sound obtain(final int id)
    {
        // -1 means no sound, and returns null without touching the pool.
        if (id == -1)
        {
            return null;
        }
        final String string = String.valueOf(id);
        Vector vector;
        if (this.pool.containsKey(string))
        {
            vector = (Vector)this.pool.get(string);
        }
        else
        {
            vector = new Vector();
            this.pool.put(string, vector);
        }
        // An empty pool creates a new sound and attaches the shared listener, so every sound from
        // here reports its finish. SoundManager may return null, and that is passed on.
        if (vector.isEmpty())
        {
            final Sound sound = SoundManager.createSound(id);
            if (sound != null)
            {
                sound.setListener(this.listener);
                return sound;
            }
            else
            {
                return null;
            }
        }
        else
        {
            // A pooled sound is reused, the oldest first, and taken out of the pool so two callers
            // never share it.
            final Sound sound = (Sound)vector.firstElement();
            vector.removeElementAt(0);
            return sound;
        }
    }
    
    public void play(final int n)
    {
        // Setting delay to maxDelay stops any running replay countdown, because tick only counts
        // while delay is below it.
        this.delay = this.maxDelay;
        if (this.current == null)
        {
            this.current = this.obtain(n);
        }
        if (this.voiceEnabled)
        {
            // A new sound is started when there is no current voice, the id changed or the voice
            // has stopped. Calling play again with the id already playing does nothing more.
            if (this.current == null || this.current.getId() != n || !this.current.isPlaying())
            {
                // A different voice still playing is stopped and pooled before the new one
                // replaces it.
                if (this.current != null && this.current.isPlaying() && this.current.getId() != n)
                {
                    this.release(this.current);
                }
                this.current = this.obtain(n);
                // obtain can return null here, so an id with no sound plays
                // nothing.
                if (this.current == null)
                {
                    return;
                }
                // Voices never loop; repetition comes only from the tick countdown.
                this.current.setLooping(false);
                try
                {
                    this.current.play();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        else
        {
            // While voice is disabled the id is only remembered: a current sound with the same id
            // is kept, and otherwise a fresh sound is prepared without playing, so enabling later
            // can play it.
            if (this.current != null && this.current.getId() == n)
            {
                return;
            }
            if (this.current != null && this.current.getId() != n)
            {
                this.release(this.current);
            }
            this.current = this.obtain(n);
            if (this.current != null)
            {
                this.current.setLooping(false);
            }
        }
    }
    
    public void setEnabled(final boolean voiceEnabled)
    {
        // Voice is forced off when the device has no sound support, or when a plugin exists that
        // reports no voice support. The caller's value is ignored in either case.
        if (!SoundManager.isSupported())
        {
            this.voiceEnabled = false;
        }
        else if (PluginFactory.getPlugin() != null && !PluginFactory.getPlugin().isSupportVoice())
        {
            this.voiceEnabled = false;
        }
        else
        {
            this.voiceEnabled = voiceEnabled;
            // Changing the setting also cancels any pending replay countdown.
            this.delay = this.maxDelay;
            if (voiceEnabled)
            {
                if (this.current != null)
                {
                    // On enable the current voice's id is played from a freshly obtained sound.
                    this.current = this.obtain(this.current.getId());
                    try
                    {
                        this.current.play();
                    }
                    catch (Exception ex2)
                    {
                        ex2.printStackTrace();
                    }
                }
            }
            else
            {
                // On disable the current voice and every running one-shot sound are stopped and
                // pooled.
                try
                {
                    if (this.current != null && this.current.isPlaying())
                    {
                        this.release(this.current);
                    }
                    // The loop runs over a copy, so it is unaffected if the listener removes
                    // entries from playing meanwhile.
                    final Sound[] array = new Sound[this.playing.size()];
                    this.playing.copyInto(array);
                    for (int i = 0; i < array.length; ++i)
                    {
                        final Sound sound = array[i];
                        if (sound.isPlaying())
                        {
                            this.release(sound);
                        }
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Advances the replay countdown by one tick. When it reaches maxDelay the current voice is
     * played again. For example, with maxDelay 300, the voice replays 300 ticks after
     * PlaybackListener set delay to 0.
     */
    public void tick()
    {
        if (this.delay < this.maxDelay)
        {
            ++this.delay;
            // play resets delay to maxDelay, so the countdown stops until the voice finishes
            // again.
            if (this.delay == this.maxDelay && this.current != null)
            {
                this.play(this.current.getId());
            }
        }
    }
    
    /**
     * Starts a one-shot sound that does not replace the current voice and is never replayed.
     * Nothing happens while voice is disabled or when no sound exists for the id.
     */
    public void enqueue(final int n)
    {
        if (this.voiceEnabled)
        {
            final Sound obtain = this.obtain(n);
            if (obtain != null)
            {
                this.playing.addElement(obtain);
                obtain.setLooping(false);
                try
                {
                    obtain.play();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }
    
    public boolean isEnabled()
    {
        return this.voiceEnabled;
    }
}
