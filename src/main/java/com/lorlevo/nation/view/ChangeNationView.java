/*
 * Lists nations from a ConfigResponse so the player can pick one to change to, reusing the login
 * nation list view with its own layout file. buildLayout registers a response handler, loads the
 * success message and builds item views from the response entries; onDestroy removes the handler.
 * Tapping a grid cell opens a join prompt for the matching entry.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.login.view.JoinNationPromptView;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ChangeNationResponseHandler;
import unnamed.ConfigResponse;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.ConfigFile;
import unnamed.ComponentTree;

public class ChangeNationView extends com.lorlevo.login.view.NationListView
{
	private String changeSuccessMessage;

	private GameListenerAdapter handler;
	private final String closeLabel;
	/**
	 * Source of the entries shown; it is also passed on to each join prompt.
	 */
	private ConfigResponse nationList;

	public ChangeNationView(ConfigResponse nationList)
	{
		super("change_nation_list.bin");
		this.closeLabel = "关闭";
		this.handler = new ChangeNationResponseHandler(this);
		this.nationList = nationList;
	}

	public static String getChangeSuccessMessage(ChangeNationView theView)
	{
		return theView.changeSuccessMessage;
	}

	@Override
	protected void onSelect(Object src)
	{
		if (src instanceof ButtonComponent)
		{
			ButtonComponent btn = (ButtonComponent)src;
			if (closeLabel.equals(btn.getName()))
			{
				getManager().pop(this);
			}
		}
		else if (src instanceof GridCellKey)
		{
			GridCellKey cellKey = (GridCellKey)src;
			// Converts the grid, column, row and page into a flat index into items.
			int index = itemIndex(cellKey.getGrid(), cellKey.getColumn(),
					cellKey.getRow(), cellKey.getPage());
			// A null items array, or an index at or beyond its length, pushes nothing.
			if (items != null && index < items.length)
			{
				getManager().push(new JoinNationPromptView(nationList, items[index]));
			}
		}
		// The base class also handles every selection, including the ones handled above.
		super.onSelect(src);
	}

	@Override
	public void buildLayout(ComponentTree document, Hashtable params, int width,
			int height)
	{
		EventBroadcaster.getInstance().addHandler(handler);
		try
		{
			ConfigFile uiProperties = ConfigFile.loadResource(GameMIDlet
					.getCnPath() + "ui-nation.properties", "utf-8");
			this.changeSuccessMessage = uiProperties.getValue("nation_change.换国成功");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// items must be set before createItemViews builds the views from it.
		items = this.nationList.getEntries();
		createItemViews();
	}

	@Override
	protected void onDestroy()
	{
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}
}
