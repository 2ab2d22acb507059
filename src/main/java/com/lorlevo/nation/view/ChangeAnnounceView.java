/*
 * Lets the player edit the nation announcement through the shared text-input handler and submit
 * it. The text field reads its content from announceText through getText, and pointer events are
 * forwarded to that field only once some text exists. Confirming with null or empty text shows a
 * dialog; otherwise the top view is popped, a loading view is pushed and the text is sent with
 * sendOp241.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AnnounceInputListener;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.ConfigFile;
import unnamed.TextFieldProvider;
import unnamed.ComponentTree;

public class ChangeAnnounceView extends AbstractTechView implements TextFieldProvider
{
	private String emptyAnnounceMessage;
	/**
	 * Kept from init2 so the pointer handlers can forward events to the field.
	 */
	private TextFieldComponent announceField;
	
	/**
	 * Current announcement text; it stays null until setAnnounceText is called.
	 */
	private String announceText;

	private final String closeLabel;
	private final String inputLabel;
	private final String confirmLabel;
	private final String announceLabel;

	public ChangeAnnounceView()
	{
		super("change_nation_announce.bin");
		this.announceLabel = "公告";
		this.closeLabel = "关闭";
		this.inputLabel = "输入框";
		this.confirmLabel = "确定";
	}
	
	/**
	 * Static setter for code outside the class; returns the stored value.
	 */
	public static String setAnnounceText(ChangeAnnounceView theView, String announceText)
	{
		theView.announceText = announceText;
		return announceText;
	}

	@Override
	public String getText(TextFieldComponent component)
	{
		return this.announceText;
	}

	@Override
	protected void init2(ComponentTree document, Hashtable params, int width, int height)
	{
		((TextFieldComponent)document.getComponent(announceLabel)).setTextSource(this);
		// The field is looked up a second time to keep a reference for the pointer handlers.
		this.announceField = (TextFieldComponent)document.getComponent(announceLabel);
		try
		{
			ConfigFile uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties","utf-8");
			// If loading fails, this message stays null and the empty-text dialog is given null.
			this.emptyAnnounceMessage = uiProperties.getValue("change_announce.公告内容为空提示");
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}

	@Override
	protected void onSelect(Object src)
	{
		if (src instanceof ButtonComponent)
		{
			ButtonComponent btn = (ButtonComponent)src;
			if (btn.getName() != null)
			{
				if (btn.getName().equals(closeLabel))
				{
					getManager().pop(this);
				}
				else if(btn.getName().equals(inputLabel))
				{
					// 打开输入框，输入内容经监听器回写到公告文本
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					inputHandler.setListener(new AnnounceInputListener(ChangeAnnounceView.this));
					int type = 0;
					int maxLength = 50;
					// The current text is passed as the starting value, with 50 as the
					// length-limit argument.
					inputHandler.onInput(type, maxLength, this.announceText);
				}
				else if (btn.getName().equals(confirmLabel))
				{
					// Both null and empty text count as empty.
					if(this.announceText == null || "".equals(this.announceText))
					{
						getManager().push(new InfoDialogView(this.emptyAnnounceMessage));
					}
					else
					{
						// Pops whatever view is on top of the stack before showing the loading
						// view, then sends the request.
						getManager().pop(getManager().top());
						getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient().sendOp241(this.announceText);
					}
				}
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y)
	{
		if (this.announceText != null)
		{
			// Forwarded with zero offsets, so the field receives the raw screen coordinates; the
			// base handler runs afterwards in every case.
			this.announceField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y)
	{
		if (this.announceText != null)
		{
			this.announceField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y)
	{
		if (this.announceText != null)
		{
			this.announceField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}
}
