/*
 * Help screen whose title and body come from the help keys of login.properties in the language
 * path. They are loaded before the inherited init2 runs, and if loading fails both stay null.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;

public class HelpView extends TextView {
	private String helpTitle;
	private String helpContent;

	protected void init2(ComponentTree doc, Hashtable table, int x, int y) {
		try {
			ConfigFile cnProp = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "login.properties", "utf-8");
			helpTitle = cnProp.getValue("帮助.标题");
			helpContent = cnProp.getValue("帮助.内容");
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.init2(doc, table, x, y);
	}

	protected String getTitle() {
		return helpTitle;
	}

	protected String getContent() {
		return helpContent;
	}

}
