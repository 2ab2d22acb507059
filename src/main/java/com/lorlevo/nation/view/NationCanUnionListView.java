/*
 * Lists nations the player can ask to ally with. init2 registers a response handler and reads the
 * button label, title and messages before running the base setup. refreshData builds a
 * NationUnionRow for each entry, with the apply label on its button. onJoin asks for confirmation
 * with the chosen record's author filled into the message, and onDestroy removes the handler.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.NationUnionRow;
import unnamed.BookRecord;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.ComponentTree;
import unnamed.UnionConfirm;
import unnamed.UnionListResponseHandler;

public class NationCanUnionListView extends NationListView
{
	private GameListenerAdapter handler;
	
	private String applyButtonLabel;
	private String unionTitle;
	private String unionSuccessMessage;
	private String unionConfirmMessage;
	
	public NationCanUnionListView(BookRecord[] list)
	{
		super(list);
		this.handler = new UnionListResponseHandler(this);
	}

	@Override
	protected void init2(ComponentTree document, Hashtable params, int width, int height)
	{
		// Properties are read before super.init2, the reverse of the order in
		// NationCanJoinListView.
		EventBroadcaster.getInstance().addHandler(this.handler);
		try
		{
			ConfigFile uiProperties = ConfigFile.loadResource(GameMIDlet
					.getCnPath() + "ui-nation.properties", "utf-8");
			this.applyButtonLabel = uiProperties.getValue("nation_list.申请结盟.按钮");
			this.unionTitle = uiProperties.getValue("nation_list.申请结盟.标题");
			this.unionSuccessMessage = uiProperties.getValue("nation_list.申请结盟.成功");
			this.unionConfirmMessage = uiProperties.getValue("nation_list.申请结盟.确认");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		super.init2(document, params, width, height);
	}
	
	public static String getUnionSuccessMessage(NationCanUnionListView theView)
	{
		return theView.unionSuccessMessage;
	}
	
	@Override
	public void onJoin(BookRecord notice)
	{
		// Replaces "${name}" in the template with the record's author; for the template "Ally with
		// ${name}?" and author "North" the message becomes "Ally with North?".
		String confirmMessage = 
			TextUtil.replaceAll(unionConfirmMessage, "${name}", notice.getAuthor());
		this.getManager().push(new ConfirmDialogView(new UnionConfirm(this, confirmMessage, notice)));
	}
	
	@Override
	protected void onDestroy()
	{
		EventBroadcaster.getInstance().removeHandler(this.handler);
		super.onDestroy();
	}

	@Override
	public String getTitle()
	{
		return this.unionTitle;
	}
	
	@Override
	protected void refreshData()
	{
		if (data != null)
		{
			this.items = new NationUnionRow[data.length];
			for (int i = 0; i < this.items.length; ++i)
			{
				// Each data entry is cast to BookRecord; a null data array sets items to null.
				this.items[i] = new NationUnionRow((BookRecord)data[i], this);
				// After show, the row's button text is set to the label loaded in init2.
				this.items[i].show(this,this.getResources(), listComponent.getContentWidth());
				((NationUnionRow)this.items[i]).setButtonText(this.applyButtonLabel);
			}
		}
		else
		{
			this.items = null;
		}
	}
}
