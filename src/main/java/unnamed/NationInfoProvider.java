/*
 * Lazily created singleton that gives display data for a nation by id. It builds nation icons from
 * a shared animation data set, and reads names and other text from the records NationViewManager
 * keeps, falling back to "?" when no record exists.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class NationInfoProvider
{
    private static NationInfoProvider instance;
    private String                    unknownText;
    private AnimationData             iconFile;
    
    private NationInfoProvider()
    {
        this.unknownText = "?";
        // The icon data set is loaded once, when the singleton is first requested.
        this.iconFile = ResourceCache.getInstance().getDataSet(String.valueOf(GameMIDlet.getGroupPath()) + "icon.bin");
    }
    
    public static NationInfoProvider getInstance()
    {
        if (NationInfoProvider.instance == null)
        {
            NationInfoProvider.instance = new NationInfoProvider();
        }
        return NationInfoProvider.instance;
    }
    
    /**
     * Looks up the animation named by the nation prefix plus the id, so id 3 gives the prefix
     * followed by "3". If that name is missing (index -1), it falls back to the default nation
     * animation.
     */
    public AnimationSequence createIcon(final int n, final Hashtable hashtable)
    {
        int animIndex = this.iconFile.findAnimIndex("国家_" + n);
        if (animIndex == -1)
        {
            animIndex = this.iconFile.findAnimIndex("国家默认");
        }
        return new AnimationSequence(animIndex, this.iconFile, hashtable);
    }
    
    public String getNationName(final int n)
    {
        // Results depend on NationViewManager's table, which is filled from the account record
        // replies NationResponseHandler handles. An id not yet received gives "?".
        final BookRecord nation = NationViewManager.getInstance().getNation(n);
        if (nation != null)
        {
            return nation.getIsbn();
        }
        return this.unknownText;
    }
    
    public String getNationLabel(final int n)
    {
        // Returns the record's author field, which the create and join dialogs use as the nation's
        // displayed name.
        final BookRecord nation = NationViewManager.getInstance().getNation(n);
        if (nation != null)
        {
            return nation.getAuthor();
        }
        return this.unknownText;
    }
    
    public String getNationMotto(final int n)
    {
        // Returns the record's publisher field, or "?" when there is no record.
        final BookRecord nation = NationViewManager.getInstance().getNation(n);
        if (nation != null)
        {
            return nation.getPublisher();
        }
        return this.unknownText;
    }
}
