package com.plugin;

/**
 * Stand-in for the channel SDK (not the SDK itself): the outcome of the SDK's version check.
 */
public interface VersionCheckCallBack {

	void forceUpdate(String serverName, String updateInfo);

	void noUpdate();

	void recommandUpdate(String serverName, String updateInfo);
}
