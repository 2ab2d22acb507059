/*
 * Receives the version-check result and records it on the view held by the callback. Forced and
 * recommended updates set states 2 and 1 and store the update info and server name; the confirm
 * handlers later read that update info. No update sets state 0 and leaves those two fields
 * untouched.
 */
package unnamed;

import com.lorlevo.view.SlashView;
import com.plugin.VersionCheckCallBack;

class VersionCheckListener implements VersionCheckCallBack {
    final SlashPluginCallback holder;

    VersionCheckListener(SlashPluginCallback holder1) {
        holder = holder1;
    }

    @Override
    public void forceUpdate(String serverName, String updateInfo) {
        System.out.println("\u5F3A\u5236\u66F4\u65B0");
        SlashView.setState(holder.slashview, 2);
        SlashView.setUpdateInfo(holder.slashview, updateInfo);
        SlashView.setServerName(holder.slashview, serverName);
    }

    @Override
    public void noUpdate() {
        System.out.println("\u6CA1\u6709\u66F4\u65B0");
        SlashView.setState(holder.slashview, 0);
    }

    @Override
    public void recommandUpdate(String serverName, String updateInfo) {
        System.out.println("\u5EFA\u8BAE\u66F4\u65B0");
        SlashView.setState(holder.slashview, 1);
        SlashView.setUpdateInfo(holder.slashview, updateInfo);
        SlashView.setServerName(holder.slashview, serverName);
    }
}
