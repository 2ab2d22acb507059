/*
 * Listens to game events for the quest guide manager. A level reward reloads the guide steps
 * unless the screen is low-resolution, and a group holder stores a quest to start later. Account
 * records replace the map from view class name to quest.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

class QuestGuideHandler extends GameListenerAdapter {

    final QuestGuideManager owner;

    QuestGuideHandler(QuestGuideManager owner) {
        this.owner = owner;
    }

    @Override
    public void handle(LevelReward reward) {
        if (reward != null && !GameMIDlet.lowResolution) {
            this.owner.loadSteps(reward.getReward());
        }
    }

    @Override
    public void handle(GroupHolder holder) {
        this.owner.pendingQuest = holder.getGroup();
    }

    @Override
    public void onC(AccountRecordResponse response) {
        this.onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response) {
        // Both record callbacks rebuild the map only for a successful, non-premium response that
        // has groups. The old entries are cleared first, and a later group with the same name
        // replaces an earlier one.
        if (response.get_ok() == 1 && !response.isPremium() && response.getGroups() != null) {
            this.owner.questByClass.clear();

            for(int i = 0; i < response.getGroups().length; ++i) {
                this.owner.questByClass.put(response.getGroups()[i].getName(), response.getGroups()[i]);
            }
        }

    }
}
