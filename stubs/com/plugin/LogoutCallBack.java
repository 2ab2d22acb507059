package com.plugin;

/**
 * Stand-in for the channel SDK (not the SDK itself): told when the SDK logs the player out.
 */
public interface LogoutCallBack {

	void logout();
}
