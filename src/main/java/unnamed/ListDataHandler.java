/*
 * Game-event listener that keeps the data of its page counter up to date.
 */
package unnamed;

class ListDataHandler extends GameListenerAdapter {
    final ListPageCounter owner;

    ListDataHandler(ListPageCounter lc) {
        owner = lc;
    }

    @Override
    public void handle(StatusHolder statusholder) {
        // totalCount is static, so this updates the value that every counter reads.
        ListPageCounter.totalCount = ToolManager.getInstance().getCurrentTool().getLevel();
        owner.data = statusholder.getStatus();
    }

    @Override
    public void onC(AccountRecordResponse accountrecordresponse) {
        // Both account-record callbacks share the same update rule.
        onD(accountrecordresponse);
    }

    @Override
    public void onD(AccountRecordResponse accountrecordresponse) {
        // Only successful, non-premium responses replace the data and the total count; all other
        // responses leave both unchanged.
        if (accountrecordresponse.get_ok() == 1 && !accountrecordresponse.isPremium()) {
            owner.data = accountrecordresponse.getStatus();
            ListPageCounter.totalCount = accountrecordresponse.getPosition().getLevel();
        }
    }
}
