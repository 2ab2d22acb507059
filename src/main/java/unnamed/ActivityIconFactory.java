/*
 * Lazily creates one shared factory that loads the icon animation set once from the group path and
 * builds an animation sequence for each activity.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class ActivityIconFactory {

    private ActivityIconFactory() {
        this.iconSet = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
    }

    public static ActivityIconFactory getInstance() {
        if (instance == null) {
            instance = new ActivityIconFactory();
        }

        return instance;
    }

    public AnimationSequence createIcon(int activityId, Hashtable resources) {
        int index = this.iconSet.findAnimIndex("活动_" + activityId);
        // A result of -1 means the set has no animation under this activity's name, so the default
        // entry is used instead; an activity without its own icon draws the default one.
        if (index == -1) {
            index = this.iconSet.findAnimIndex("活动_默认");
        }

        return new AnimationSequence(index, this.iconSet, resources);
    }

    private static ActivityIconFactory instance;
    private AnimationData iconSet;
}
