package unnamed;

class QuestCountdownListener extends GameListenerAdapter {
    /** 外部类引用 */
    final QuestCountdown owner;

    QuestCountdownListener(QuestCountdown owner) {
        this.owner = owner;
    }

    @Override
    public void handle(LocationHolder holder) {
        // A null holder or location is ignored, and the current countdown keeps running.
        if (holder != null && holder.getLocation() != null) {
            this.owner.quest = holder.getLocation();
            this.owner.refresh();
        }

    }

    @Override
    public void onC(AccountRecordResponse response) {
        this.onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response) {
        if (response != null && response.get_ok() == 1 && !response.isPremium()) {
            this.owner.quest = response.getLocation();
            this.owner.refresh();
        }

    }
}
