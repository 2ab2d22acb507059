package com.plugin;

/**
 * Stand-in for the channel SDK (not the SDK itself): the result of the SDK's start and login.
 */
public interface PluginCallBack {

	void success(String result);

	void fail(String message);
}
