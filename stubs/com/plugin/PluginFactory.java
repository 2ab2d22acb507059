package com.plugin;

import android.app.Activity;

/**
 * Stand-in for the channel SDK (not the SDK itself): holds the one plugin, made when the activity
 * is created; getPlugin() never returns null.
 */
public class PluginFactory {

	private static Plugin plugin = new Plugin(null);

	public static void create(Activity activity) {
		plugin = new Plugin(activity);
	}

	public static Plugin getPlugin() {
		return plugin;
	}
}
