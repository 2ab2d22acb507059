/*
 * Shows an about screen whose title and body are read from login.properties under the Chinese text
 * path when the view initialises, then handed out through the title and content getters.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;

/**
 * <p>
 * 关于界面
 * </p>
 */
public class AboutView extends TextView {

	private String aboutTitle;
	private String aboutContent;

	@Override
	protected void init2(ComponentTree componentTree, Hashtable params, int width, int height) {
		try {
			// Loaded before super.init2 runs, so both strings are already set when initialisation
			// continues; if loading fails they stay null.
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "login.properties", "utf-8");
			aboutTitle = configFile.getValue("关于.标题");
			aboutContent = configFile.getValue("关于.内容");
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.init2(componentTree, params, width, height);
	}

	@Override
	protected String getTitle() {
		return aboutTitle;
	}

	@Override
	protected String getContent() {
		return aboutContent;
	}

}
