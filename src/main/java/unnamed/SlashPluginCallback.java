/*
 * Handles the plugin's result for the slash view. Failure sets the view's state to 0. Success
 * registers a logout handler and then starts a version check with a VersionCheckListener, or sets
 * state 0 when version checks are not supported.
 */
package unnamed;

import com.lorlevo.view.SlashView;
import com.plugin.PluginCallBack;
import com.plugin.PluginFactory;

public class SlashPluginCallback implements PluginCallBack {
	public SlashPluginCallback(SlashView slashview)
    {
        this.slashview = slashview;
    }

    @Override
    public void fail(String s)
    {
        SlashView.setState(slashview, 0);
    }

    @Override
    public void success(String s)
    {
        PluginFactory.getPlugin().setLogout(new LogoutHandler(this));
        if(PluginFactory.getPlugin().isSupportVersionCheck())
        {
            PluginFactory.getPlugin().versionCheck(new VersionCheckListener(this));
        } else
        {
            SlashView.setState(slashview, 0);
        }
    }

    final SlashView slashview;
}
