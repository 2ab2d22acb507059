/*
 * Reads the settings once, when the plugin is built, and leaves them empty if the file is absent.
 * A flag is on only for the exact text "true"; a missing number gives 0, and a present one is
 * trimmed and parsed, so other text throws. Init succeeds at once with an empty result, the
 * version check always answers no update, login fails when the account is absent or empty, and the
 * other hooks do nothing.
 */
package com.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the channel SDK (not the SDK itself). Its answers come from the settings file
 * /plugin.properties on the class path; a system property "plugin.KEY" overrides the key KEY.
 * Its own login answers with the account named by "loginAccount".
 */
public class Plugin {

	private final Properties settings = new Properties();

	Plugin(Activity activity) {
		InputStream in = Plugin.class.getResourceAsStream("/plugin.properties");
		if (in != null) {
			try {
				settings.load(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private String get(String key) {
		return System.getProperty("plugin." + key, settings.getProperty(key));
	}

	private boolean is(String key) {
		return "true".equals(get(key));
	}

	private int number(String key) {
		String value = get(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	private InputStream stream(String key) {
		String path = get(key);
		return path == null ? null : Plugin.class.getResourceAsStream(path);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration configuration) {
	}

	public void onDestroy() {
	}

	public void onConstructor() {
	}

	public void init(PluginCallBack callBack) {
		callBack.success("");
	}

	public void login(PluginCallBack callBack) {
		String account = get("loginAccount");
		if (account == null || account.length() == 0)
			callBack.fail("login cancelled");
		else
			callBack.success(account);
	}

	public void logout() {
	}

	/** The stand-in never logs the player out by itself, so the callback is never called. */
	public void setLogout(LogoutCallBack callBack) {
	}

	public void versionCheck(VersionCheckCallBack callBack) {
		callBack.noUpdate();
	}

	public void setReceiveCallBack(ReceiveCallBack callBack) {
	}

	public void setGameSDKDate(String key, String value) {
	}

	public void registerSuccessReport() {
	}

	public void doPromoteReport(String code) {
	}

	public void exit() {
	}

	public boolean haveLogoView() { return is("haveLogoView"); }
	public boolean isSupportVoice() { return is("isSupportVoice"); }
	public boolean haveSoundSettingView() { return is("haveSoundSettingView"); }
	public boolean isShowLogoInSoundSettingView() { return is("isShowLogoInSoundSettingView"); }
	public boolean isNeedReceiveCallBack() { return is("isNeedReceiveCallBack"); }
	public boolean haveQuitView() { return is("haveQuitView"); }
	public boolean isSupportLoginView() { return is("isSupportLoginView"); }
	public boolean isSupportVersionCheck() { return is("isSupportVersionCheck"); }
	public boolean isSupportAccount() { return is("isSupportAccount"); }
	public boolean isSupportSwitchAccount() { return is("isSupportSwitchAccount"); }
	public boolean isNeedPromoteCode() { return is("isNeedPromoteCode"); }
	public boolean isSpecifyServer() { return is("isSpecifyServer"); }
	public boolean haveHelpMenu() { return is("haveHelpMenu"); }
	public boolean haveAboutMenu() { return is("haveAboutMenu"); }
	public boolean haveMoreMenu() { return is("haveMoreMenu"); }
	public boolean haveMobileBind() { return is("haveMobileBind"); }
	public boolean haveExitCallback() { return is("haveExitCallback"); }

	public int getLoginAccountMin() { return number("loginAccountMin"); }
	public int getLoginAccountMax() { return number("loginAccountMax"); }
	public int getLoginPasswordMin() { return number("loginPasswordMin"); }
	public int getLoginPasswordMax() { return number("loginPasswordMax"); }
	public int getRegisterAccountMin() { return number("registerAccountMin"); }
	public int getRegisterAccountMax() { return number("registerAccountMax"); }
	public int getRegisterPasswordMin() { return number("registerPasswordMin"); }
	public int getRegisterPasswordMax() { return number("registerPasswordMax"); }

	public String getIMEI() { return get("imei"); }
	public String getServerIp() { return get("serverIp"); }
	public String getCSInfo() { return get("csInfo"); }
	public String getHelpText() { return get("helpText"); }
	public String getAboutText() { return get("aboutText"); }
	public String getMoreMenuText() { return get("moreMenuText"); }
	public String getGameHelp() { return get("gameHelp"); }
	public String getGameAbout() { return get("gameAbout"); }
	public String getQuitURL() { return get("quitURL"); }
	public String getQuitDes() { return get("quitDes"); }

	public InputStream getSlashLogo() { return stream("slashLogo"); }
	public InputStream getGameLogo() { return stream("gameLogo"); }
	public InputStream getHelpIcon() { return stream("helpIcon"); }
	public InputStream getAboutIcon() { return stream("aboutIcon"); }
	public InputStream getMoreMenuIcon() { return stream("moreMenuIcon"); }
}
