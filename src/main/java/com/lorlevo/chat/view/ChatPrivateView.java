/*
 * Asks for the name of a player to message privately on behalf of ChatMainView. The input button
 * opens a text input whose result goes to ChatPrivateSender, which is given this view. The static
 * accessors let such code read and set targetName and reach the confirm button, which starts
 * disabled. Confirming hands the name to ChatMainView.setPrivateTarget and closes the screen.
 */
package com.lorlevo.chat.view;

import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.ChatPrivateSender;
import unnamed.ToolManager;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextProvider;
import unnamed.ConfigFile;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;

public class ChatPrivateView extends AbstractTechView implements TextProvider {
	private String targetName;
	private ConfigFile strings;
	/**
	 * Title of the current tool, taken once at construction and used to stop messages to oneself.
	 */
	private String ownName;
	private String nameInputTitle;
	private String nameInputLabel;
	private String selfNameWarning;
	private ChatMainView chatView;

	private final String playerNameLabel = "玩家名字";
	private final String inputLabel = "输入框";
	private final String confirmLabel = "确定";
	private final String closeLabel = "关闭";
	private ButtonComponent confirmButton;

	public ChatPrivateView(final ChatMainView chatView, final ConfigFile strings) {
		super("chat_private.bin");
		this.targetName = "";
		this.chatView = chatView;
		this.strings = strings;
		this.ownName = ToolManager.getInstance().getCurrentTool()
		    .getTitle();
	}

	public static String getTargetName(final ChatPrivateView self) {
		return self.targetName;
	}

	public static String setTargetName(final ChatPrivateView self,
	    final String targetName) {
		self.targetName = targetName;
		return targetName;
	}

	public static ButtonComponent getConfirmButton(final ChatPrivateView self) {
		return self.confirmButton;
	}

	@Override
	public String getText(final TextComponent tc) {
		// A null name shows as an empty string.
		return this.targetName != null ? this.targetName : "";
	}

	@Override
	protected void init2(final ComponentTree panel, final Hashtable res,
	    final int w, final int h) {
		final TextComponent content = (TextComponent) panel
		    .getComponent(playerNameLabel);
		content.setTextSource(this);
		this.nameInputTitle = this.strings.getValue("chat_private.私聊名称输入标题");
		this.nameInputLabel = this.strings.getValue("chat_private.私聊名称输入标签");
		this.selfNameWarning = this.strings.getValue("chat_private.不能给自身发私聊");
		this.confirmButton = (ButtonComponent) panel
		    .getComponent(confirmLabel);
		// Starts disabled; getConfirmButton is how other code can reach it to enable it.
		this.confirmButton.setEnabled(false);
	}

	@Override
	protected void onSelect(final Object target) {
		if (target instanceof ButtonComponent) {
			final ButtonComponent btn = (ButtonComponent) target;
			if (btn.getName() != null) {
				if (btn.getName().equals(closeLabel)) {
					this.getManager().pop(this);
				} else if (btn.getName().equals(inputLabel)) {
					final InputHandler handler = InputHandlerHolder.getHandler();
					handler.setListener(new ChatPrivateSender(this));
					// The current name is passed in as the starting text.
					handler.onInput(0, 14, this.targetName);
				} else if (btn.getName().equals(confirmLabel) &&
				    this.targetName != null) {
					// The name is compared exactly with the current tool's title; a match pushes a
					// warning and keeps this screen open.
					if (this.targetName.equals(this.ownName)) {
						this.getManager().push(
						    new InfoDialogView(this.selfNameWarning));
					} else {
						// setPrivateTarget also switches sending to channel 4, and it ignores an
						// empty name.
						this.chatView.setPrivateTarget(this.targetName);
						this.getManager().pop(this);
					}
				}
			}
		}
	}
}
