/*
 * Shows a scrollable list of nations the player can found and asks for confirmation before
 * founding one. init2 registers a response handler, makes this object the list's metrics source,
 * builds one NationCreateRow for each entry of the nations array and reads two messages from
 * ui-nation.properties. Rows call back onBuildNation, which pushes a confirmation dialog. Pointer
 * events go to the list component, highlight events press or release the matching row, and
 * onDestroy removes the handler.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.BuildNationListener;
import unnamed.Graphics;
import unnamed.CreateNationConfirm;
import unnamed.CreateNationResponseHandler;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridLayout;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.NationCreateRow;
import unnamed.ConfigFile;
import unnamed.ComponentTree;

public class NationCanCreateListView extends AbstractTechView implements
		BuildNationListener, ListMetrics
{
	private ListComponent listComponent;
	private String createSuccessMessage;
	private String createConfirmMessage;
	private final String closeLabel;
	private final String listLabel;
	/**
	 * Rows built by populateList, indexed in the same way as the list component's items.
	 */
	private Vector items;
	private GameListenerAdapter handler;
	/**
	 * Source entries; when this is null the list stays empty.
	 */
	private GridLayout[] nations;

	public NationCanCreateListView(GridLayout[] nations)
	{
		super("nation_create_list.bin");
		this.closeLabel = "关闭";
		this.listLabel = "列表";
		this.items = new Vector();
		this.handler = new CreateNationResponseHandler(this);
		this.nations = nations;
	}

	/**
	 * Needs listComponent to be set first, because each row is initialised with its content width;
	 * existing rows are discarded on every call.
	 */
	private void populateList()
	{
		items.removeAllElements();
		if (nations != null)
		{
			for (int i = 0; i < nations.length; i++)
			{
				NationCreateRow row = new NationCreateRow(nations[i], this);
				row.init(this.getResources(), this.listComponent.getContentWidth(), this);
				items.addElement(row);
			}
			// The scroll position is reset only when rows were rebuilt from a non-null array.
			listComponent.resetScroll();
		}
	}

	@Override
	public int getItemCount(ListComponent component)
	{
		return items.size();
	}

	@Override
	public int getItemHeight(ListComponent component, int itemIndex)
	{
		// Item height is taken from the row's getWidth value; an index outside the row list gives
		// 0.
		return itemIndex < items.size() ? ((NationCreateRow)items.elementAt(itemIndex)).getWidth() : 0;
	}

	@Override
	protected void init2(ComponentTree document, Hashtable params, int width,
			int height)
	{
		try
		{
			// Handler registration and list setup share the try block with the property load, so a
			// read failure after populateList leaves the list built but both messages null.
			EventBroadcaster.getInstance().addHandler(this.handler);
			((ListComponent)document.getComponent(this.listLabel)).setLayout(this);
			this.listComponent = ((ListComponent)document.getComponent(this.listLabel));
			// Called after listComponent is assigned, which populateList depends on.
			populateList();
			ConfigFile uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			this.createSuccessMessage = uiProperties.getValue("nation_create.申请建国成功");
			this.createConfirmMessage = uiProperties.getValue("nation_create.申请建国确认");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void renderItem(ListComponent component, Graphics g,
			int itemIndex, boolean selected, int x, int y, int width, int height)
	{
		// Indices beyond the row list draw nothing.
		if (itemIndex < items.size())
		{
			((NationCreateRow)items.elementAt(itemIndex)).paint(g, x, y,
					selected);
		}
	}

	@Override
	protected void onSelect(Object src)
	{
		if (src instanceof ButtonComponent)
		{
			ButtonComponent button = (ButtonComponent)src;
			if (button.getName() != null && this.closeLabel.equals(button.getName()))
			{
				getManager().pop(this);
			}
		}
	}

	@Override
	public void onBuildNation(GridLayout nation)
	{
		// Called back by rows that were created with this object as their listener.
		getManager().push(new ConfirmDialogView(new CreateNationConfirm(this, nation)));
	}

	@Override
	protected void pointerPressed(int x, int y)
	{
		// Zero offsets pass raw screen coordinates to the list before the base handler runs.
		this.listComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object src)
	{
		if (src instanceof ListItemKey)
		{
			ListItemKey key = (ListItemKey)src;
			// Keys whose index falls outside the row list are ignored, but the base handler still
			// runs.
			if (items != null && key.getIndex() < items.size())
			{
				((NationCreateRow)items.elementAt(key.getIndex())).pressAt(
						key.getOffset(), key.getCount());
			}
		}
		super.showHighlight(src);
	}

	@Override
	protected void pointerReleased(int x, int y)
	{
		listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void hideHighlight(Object src)
	{
		if (src instanceof ListItemKey)
		{
			ListItemKey key = (ListItemKey)src;
			if (items != null && key.getIndex() < items.size())
			{
				((NationCreateRow)items.elementAt(key.getIndex())).releaseAt(
						key.getOffset(), key.getCount());
			}
		}
		super.hideHighlight(src);
	}

	@Override
	protected void pointerDragged(int x, int y)
	{
		listComponent.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	/**
	 * Static getters expose the messages loaded in init2; both are null before init2 runs or after
	 * a failed read.
	 */
	public static String getCreateSuccessMessage(
			NationCanCreateListView theView)
	{
		return theView.createSuccessMessage;
	}

	public static String getCreateConfirmMessage(
			NationCanCreateListView theView)
	{
		return theView.createConfirmMessage;
	}

	@Override
	protected void onDestroy()
	{
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}

}
