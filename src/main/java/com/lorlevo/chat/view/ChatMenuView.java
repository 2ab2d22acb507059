/*
 * Pops up a menu of chat channels for ChatMainView, with one button for each channel id from 1 to
 * 4 other than the current one, plus a button that keeps the current channel. init2 must run
 * before getLabel or onSelect, since both read channelIds1. Each choice closes the menu and passes
 * the chosen id to ChatMainView.switchChannel, which applies its own checks.
 */
package com.lorlevo.chat.view;

import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.ChatManager;
import unnamed.ToolManager;
import unnamed.AbstractTechView;
import unnamed.UiComponent;
import unnamed.ComponentTree;
import unnamed.ButtonLabelProvider;
import unnamed.ConfigFile;
import unnamed.Graphics;

public class ChatMenuView extends AbstractTechView implements ButtonLabelProvider {
	private String levelMessage;
	private ConfigFile strings;
	private int[] channelIds1;
	private int currentChannel;
	private int selectedChannel;
	private ChatMainView chatView;

	private final String channel1Label = "频道1";
	private final String channel2Label = "频道2";
	private final String channel3Label = "频道3";
	private final String currentChannelLabel = "当前频道";
	private final String cityLabel = "城池";
	private final String masterLabel = "师徒";
	private final String brotherLabel = "结拜";
	/**
	 * Candidate channel ids; their tags label the buttons.
	 */
	private int[] channelIds = { 1, 2, 3, 4};

	public ChatMenuView(final ChatMainView chatView,
	    final int currentChannel, final ConfigFile strings) {
		super("chat_menu.bin");
		this.chatView = chatView;
		this.currentChannel = currentChannel;
		this.strings = strings;
	}

	@Override
	public String getLabel(final ButtonComponent btn) {
		// Each channel button shows the tag of its slot in channelIds1, the current-channel button
		// shows the tag of currentChannel, and other buttons get null.
		return channel1Label.equals(btn.getName()) ? ChatManager.getInstance()
		    .getTags()[this.channelIds1[0]] : channel2Label.equals(btn.getName()) ? ChatManager
		    .getInstance().getTags()[this.channelIds1[1]] : channel3Label
		    .equals(btn.getName()) ? ChatManager.getInstance().getTags()[this.channelIds1[2]]
		    : currentChannelLabel.equals(btn.getName()) ? ChatManager.getInstance()
		        .getTags()[this.currentChannel] : null;
	}

	@Override
	public void render(final UiComponent node, final boolean selected,
	    final Graphics g, final int x, final int y, final int w, final int h) {
	}

	@Override
	protected void init2(final ComponentTree panel, final Hashtable res,
	    final int w, final int h) {
		// Read from the bundle that ChatMainView loaded, so it is null if that load failed.
		this.levelMessage = this.strings.getValue("chat_main.世界聊天等级限制");
		// every channel except the current one gets a button
		this.channelIds1 = new int[this.channelIds.length - 1];
		int count = 0;
		for (int i = 0; i < this.channelIds.length; i++) {
			if (this.channelIds[i] != this.currentChannel) {
				this.channelIds1[count] = this.channelIds[i];
				count++;
			}
		}
		ButtonComponent channel1 = (ButtonComponent) panel
		    .getComponent(channel1Label);
		channel1.setListener(this);
		channel1 = (ButtonComponent) panel.getComponent(channel2Label);
		channel1.setListener(this);
		channel1 = (ButtonComponent) panel.getComponent(channel3Label);
		channel1.setListener(this);
		channel1 = (ButtonComponent) panel.getComponent(currentChannelLabel);
		channel1.setListener(this);
	}

	@Override
	protected void onSelect(final Object target) {
		if (target instanceof ButtonComponent) {
			final ButtonComponent btn = (ButtonComponent) target;
			if (btn.getName() != null) {
				if (btn.getName().equals(channel1Label)) {
					// Channel 1 sits in slot 0 whenever it is not the current channel, and it
					// needs the current tool at level 20 or more; below that, a warning is pushed
					// and the current channel is kept.
					if (this.channelIds1[0] == 1 && ToolManager
					    .getInstance().getCurrentTool().getLevel() < 20) {
						this.getManager().push(
						    new InfoDialogView(this.levelMessage));
						this.selectedChannel = this.currentChannel;
					} else {
						this.selectedChannel = this.channelIds1[0];
					}
				} else if (btn.getName().equals(channel2Label)) {
					this.selectedChannel = this.channelIds1[1];
				} else if (btn.getName().equals(channel3Label)) {
					this.selectedChannel = this.channelIds1[2];
				} else if (btn.getName().equals(currentChannelLabel)) {
					this.selectedChannel = this.currentChannel;
				}
				// The menu is popped before switchChannel runs, so any dialog or screen it pushes
				// lands above the chat view; re-selecting currentChannel, which ChatMainView
				// passed in as its sending channel, is ignored by switchChannel.
				this.getManager().pop(this);
				this.chatView.switchChannel(this.selectedChannel);
			}
		}
	}
}
