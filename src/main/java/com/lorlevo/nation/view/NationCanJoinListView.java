/*
 * Lists nations under construction that the player can apply to join, extending the NationListView
 * in this package. init2 runs the base setup, registers a join response handler and reads the
 * title and several prompt messages. refreshData wraps each data entry in a NationJoinRow. onJoin
 * checks level, battle cards and charm before showing either a blocking message or a join
 * confirmation, and onDestroy removes the handler.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.BattleState;
import unnamed.EventBroadcaster;
import unnamed.Dungeon;
import unnamed.GameListenerAdapter;
import unnamed.JoinNationConfirm;
import unnamed.JoinNationResponseHandler;
import unnamed.NationJoinRow;
import unnamed.BookRecord;
import unnamed.ConfigFile;
import unnamed.TaskProgress;
import unnamed.ToolManager;
import unnamed.ComponentTree;

public class NationCanJoinListView extends NationListView
{
	private String titleMessage;
	/**
	 * Set only through setConfirmMessage; init2 does not load it.
	 */
	private String confirmMessage;
	private String joinSuccessMessage;
	private String joinPromptMessage;
	private String armyGroupBlockMessage;
	private String warBlockMessage;
	
	private String levelPromptMessage;

	private GameListenerAdapter handler;
	/**
	 * Index given by the creator and exposed through getNationIndex.
	 */
	private int nationIndex;
	
	public NationCanJoinListView(TaskProgress[] list, int nationIndex)
	{
		super(list);
		this.handler = new JoinNationResponseHandler(this);
		this.nationIndex = nationIndex;
	}
	
	@Override
	protected void init2(ComponentTree document, Hashtable params, int width, int height)
	{
		// The base setup runs before the handler is registered and the messages are read.
		super.init2(document, params, width, height);
		EventBroadcaster.getInstance().addHandler(handler);
		try
		{
			ConfigFile uiProperties = ConfigFile.loadResource(GameMIDlet
					.getCnPath() + "ui-nation.properties", "utf-8");
			this.titleMessage = uiProperties.getValue("nation_create.建国标题");
			this.joinSuccessMessage = uiProperties.getValue("nation_join.申请加入建国成功");
			this.joinPromptMessage = uiProperties.getValue("nation_join.申请加入建国提示");
			this.armyGroupBlockMessage = uiProperties.getValue("nation_join.有军团不能加入建国");
			this.warBlockMessage = uiProperties.getValue("nation_join.有战局不能加入建国");
			this.levelPromptMessage = uiProperties.getValue("nation_join.加入建国等级提示");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public static String getJoinSuccessMessage(NationCanJoinListView theView)
	{
		return theView.joinSuccessMessage;
	}

	public static String setConfirmMessage(NationCanJoinListView theView, String message)
	{
		theView.confirmMessage = message;
		return theView.confirmMessage;
	}
	
	public static String getConfirmMessage(NationCanJoinListView theView)
	{
		return theView.confirmMessage;
	}
	
	public static String getJoinPromptMessage(NationCanJoinListView theView)
	{
		return theView.joinPromptMessage;
	}

	public static int getNationIndex(NationCanJoinListView theView)
	{
		return theView.nationIndex;
	}
	
	@Override
	public void onJoin(BookRecord notice)
	{
		// Order of checks: a level below 50 shows the level prompt; otherwise any battle card
		// blocks; otherwise a charm of at most 1 allows confirmation; and any higher charm shows
		// the army-group message.
		if(ToolManager.getInstance().getCurrentTool().getLevel() >= 50)
		{
			// Counts cards on both sides, treating a null array as zero.
			int hostagesNumber = 0;
			Dungeon[] leftCards = BattleState.getInstance().getLeftCards();
			if(leftCards != null)
			{
				hostagesNumber += leftCards.length;
			}
			Dungeon[] rightCards = BattleState.getInstance().getRightCards();
			if(rightCards != null)
			{
				hostagesNumber += rightCards.length;
			}

			// Example: with 2 left cards and a null right array the count is 2, so the war message
			// is shown even when charm is 0.
			if(hostagesNumber > 0)
			{
				this.getManager().push(new InfoDialogView(this.warBlockMessage));
			}
			else if(ToolManager.getInstance().getCurrentTool().getCharm() <= 1)
			{
				getManager().push(new ConfirmDialogView(new JoinNationConfirm(this, notice)));
			}
			else
			{
				this.getManager().push(new InfoDialogView(this.armyGroupBlockMessage));
			}
		}
		else
		{
			this.getManager().push(new InfoDialogView(this.levelPromptMessage));
		}
	}
	
	@Override
	protected void onDestroy()
	{
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}

	@Override
	protected String getTitle()
	{
		return this.titleMessage;
	}
	
	@Override
	protected void refreshData()
	{
		if (data != null)
		{
			// Each entry of data is cast to TaskProgress, so data must hold only that type; a null
			// data array sets items to null.
			this.items = new NationJoinRow[data.length];
			for (int i = 0; i < this.items.length; ++i)
			{
				this.items[i] = new NationJoinRow((TaskProgress)data[i], this);
				this.items[i].show(this,this.getResources(), listComponent.getContentWidth());
			}
		}
		else
		{
			this.items = null;
		}
	}
}
