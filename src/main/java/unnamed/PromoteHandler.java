/*
 * Stores getUrl() from each successful, non-premium account record as the promote code, and
 * reports that code through the plugin on an EmptyResponse2; before any such record, the code
 * reported is null.
 */
package unnamed;

import com.plugin.PluginFactory;

class PromoteHandler extends GameListenerAdapter
{
    final PromoteManager manager;

    PromoteHandler(PromoteManager owner)
    {
        manager = owner;
    }

    @Override
    public void handle(EmptyResponse2 response)
    {
        PluginFactory.getPlugin().doPromoteReport(manager.promoteCode);
    }

    @Override
    public void onC(AccountRecordResponse response)
    {
        onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response)
    {
        if (response.get_ok() == 1 && !response.isPremium())
        {
            manager.promoteCode = response.getUrl();
        }
    }
}
