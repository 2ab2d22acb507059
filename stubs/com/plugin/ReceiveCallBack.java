package com.plugin;

/**
 * Stand-in for the channel SDK (not the SDK itself): the push-message receiver the game hands in.
 */
public interface ReceiveCallBack {

	void init();

	void destroy();

	void register(String b64RegisterId);

	void unregister(String registerId);
}
