/*
 * Runs the main chat screen: a tabbed list of messages for the viewed channel, an input line, and
 * buttons to pick the sending channel, send and close. Two channel values kept by ChatManager
 * drive it. getChannel is the tab being viewed, which loadChannel changes, and getDefaultChannel
 * is where sends go, which loadChannel, setChannel and switchChannel change. Messages are wrapped
 * in ChatRowView rows kept in messages, and the handler registered in init2 and removed in
 * onDestroy can add new ones through addMessageTo. The channel menu and private-name screens are
 * pushed on the manager and call back through switchChannel and setPrivateTarget.
 */
package com.lorlevo.chat.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ChatManager;
import unnamed.ChatMainViewHandler;
import unnamed.ChatMainSender;
import unnamed.ChatRowView;
import unnamed.ToolManager;
import unnamed.AbstractTechView;
import unnamed.UiComponent;
import unnamed.ComponentTree;
import unnamed.ButtonLabelProvider;
import unnamed.ListMetrics;
import unnamed.TabHandler;
import unnamed.TextFieldProvider;
import unnamed.ListItemKey;
import unnamed.TabItemKey;
import unnamed.ConfigFile;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.TextUtil;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.PanelInfo;
import unnamed.GameListenerAdapter;

public class ChatMainView extends AbstractTechView implements ButtonLabelProvider, ListMetrics, TabHandler, TextFieldProvider {

	/**
	 * Name used for private messages; null or an empty string means none is chosen.
	 */
	public String privateTarget;
	/**
	 * Vertical offset of the list, zero or negative: zero shows the top, and inner height minus
	 * content height shows the bottom.
	 */
	private int scrollOffset;
	private ListComponent messageList;
	private TextFieldComponent inputField;
	private ConfigFile bundle;
	/**
	 * Holds ChatRowView rows; appendMessage keeps the count at no more than 50.
	 */
	private Vector messages;
	private String inputText;
	private String lastMessage;
	private long lastSendTime;
	private long lastWarnTime;
	private String privateTemplate;
	private String enterNamePrompt;
	private String speakTooFastPrompt;
	private String repeatTooFastPrompt;
	private String emptyContentPrompt;
	private String channelErrorPrompt;
	private String noGroupPrompt;
	private final long fastSendIntervalMs = 500;
	private final long repeatIntervalMs = 2000;
	private final long warnIntervalMs = 5000;
	private String composedText;
	private GameListenerAdapter chatHandler;
	private ChatMainView self2;

	private final String tabLabel = "标签";
	private final String contentLabel = "内容";
	private final String inputLabel = "输入框";
	private final String channelLabel = "频道";
	private final String sendLabel = "发送";
	private final String closeLabel = "关闭";
	private String listLabel = "列表";

	public ChatMainView() {
		super("chat_main.bin");
		this.messages = new Vector();
		this.inputText = "";
		this.chatHandler = new ChatMainViewHandler(this);
		this.self2 = this;
	}

	/**
	 * These static accessors give code that holds a ChatMainView reference access to its private
	 * channel mapping, input text and message list.
	 */
	public static int channelTypeOf(final ChatMainView self, final int channel) {
		return self.mapChannelType(channel);
	}

	public static String setInputText(final ChatMainView self,
	    final String inputText) {
		self.inputText = inputText;
		return inputText;
	}

	public static void addMessageTo(final ChatMainView self, final Object message) {
		self.appendMessage(message);
	}

	/**
	 * A null vector keeps the current rows but still re-scrolls; otherwise the rows are rebuilt at
	 * the list's content width, which needs messageList to be set already.
	 */
	private void setMessages(final Vector msg) {
		if (msg != null) {
			this.messages.removeAllElements();
			for (int m = 0; m < msg.size(); m++) {
				final ChatRowView ui = new ChatRowView(msg.elementAt(m));
				ui.load(this.getResources(), this.messageList.getContentWidth());
				this.messages.addElement(ui);
			}
		}
		if (this.messageList != null) {
			if (this.messageList.getContentHeight() > this.messageList
			    .getInnerHeight()) {
				// Example: inner height 200 and content height 500 give offset -300, which shows
				// the newest rows at the bottom.
				this.scrollOffset = this.messageList.getInnerHeight() -
				    this.messageList.getContentHeight();
			} else {
				this.scrollOffset = 0;
			}
			this.messageList.resetScroll();
			this.messageList.scrollTo(this.scrollOffset);
		}
	}

	private void appendMessage(final Object data) {
		final ChatRowView ui = new ChatRowView(data);
		ui.load(this.getResources(), this.messageList.getContentWidth());
		// When the list already holds 50 rows, the oldest is dropped before the new one is added,
		// so the count stays at 50.
		final int limit = 50;
		if (this.messages.size() >= limit) {
			this.messages.removeElementAt(0);
		}
		this.messages.addElement(ui);
		this.scrollToBottom();
	}

	// maps a chat tab index to the channel type sent to the server
	private int mapChannelType(final int viewIndex) {
		// Example: tab 5 maps to type 8, tabs 2 to 4 keep their number, and tab 0, tab 1 or any
		// other index maps to 1.
		switch (viewIndex) {
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 8;
			default:
				return 1;
		}
	}

	private void scrollToBottom() {
		if (this.messageList != null) {
			if (this.messageList.getContentHeight() > this.messageList
			    .getInnerHeight()) {
				// Only follows new messages if the view was already at or past the bottom that the
				// list had before the newest message; a user who has scrolled up stays where they
				// are.
				if (this.scrollOffset <= this.messageList.getInnerHeight() -
				    this.messageList.getContentHeight() + this.getItemHeight(this.messageList,
				    this.messages.size() - 1)) {
					// Example: with inner height 200, content height 500 and a newest row of
					// height 40, the old bottom was -260, so an offset of -260 or less jumps to
					// -300, while -100 is left alone.
					this.scrollOffset = this.messageList
					    .getInnerHeight() - this.messageList.getContentHeight();
					this.messageList.scrollTo(this.scrollOffset);
				}
			} else {
				// Content that fits inside the list is pinned to the top.
				this.scrollOffset = 0;
				this.messageList.scrollTo(this.scrollOffset);
			}
		}
	}

	@Override
	public int getItemCount(final ListComponent l) {
		return this.messages != null ? this.messages.size() : 0;
	}

	@Override
	public int getItemHeight(final ListComponent l, final int row) {
		// Rows past the end and null rows report height zero.
		return this.messages != null && row < this.messages.size() &&
		    this.messages.elementAt(row) != null ? ((ChatRowView) messages
		    .elementAt(row)).getHeight() : 0;
	}

	@Override
	public int getSelectedTab(final TabComponent tab) {
		// The selected tab follows the viewed channel, not the sending channel.
		return ChatManager.getChannel();
	}

	@Override
	public String getLabel(final ButtonComponent btn) {
		// Only the channel button gets a label, which shows the tag of the sending channel; other
		// buttons get null.
		return btn.getName().equals(channelLabel) ? ChatManager.getInstance().getTags()[ChatManager
		    .getDefaultChannel()] : null;
	}

	@Override
	public String getTabTitle(final TabComponent tab, final int index) {
		return ChatManager.getInstance().getTags()[index];
	}

	@Override
	public String getText(final TextFieldComponent text) {
		String str = this.inputText;
		// In private mode the field shows the message wrapped in the private template, with
		// ${player} replaced by the target and ${msg} by the typed text; inputText itself stays
		// unwrapped, and that is what gets sent.
		if (ChatManager.getDefaultChannel() == 4 && this.privateTarget != null &&
		    !"".equals(this.privateTarget)) {
			this.composedText = this.inputText;
			this.composedText = TextUtil
			    .replaceAll(this.privateTemplate, "${player}",
			        this.privateTarget);
			this.composedText = TextUtil.replaceAll(this.composedText,
			    "${msg}", this.inputText);
			str = this.composedText;
		}
		return str;
	}

	@Override
	public void render(final UiComponent node, final boolean selected,
	    final Graphics g, final int x, final int y, final int w, final int h) {
	}

	@Override
	protected void init2(final ComponentTree panel, final Hashtable res,
	    final int w, final int h) {
		// Registered here and removed in onDestroy, so the handler is attached only while the view
		// is alive.
		EventBroadcaster.getInstance().addHandler(this.chatHandler);
		final ButtonComponent channel = (ButtonComponent) panel
		    .getComponent(channelLabel);
		channel.setListener(this);
		final TextFieldComponent content = (TextFieldComponent) panel
		    .getComponent(contentLabel);
		content.setTextSource(this);
		final TabComponent tab = (TabComponent) panel.getComponent(tabLabel);
		tab.setModel(this);
		final ListComponent list = (ListComponent) panel.getComponent(listLabel);
		list.setLayout(this);

		this.messageList = (ListComponent) panel.getComponent(listLabel);

		this.inputField = (TextFieldComponent) panel
		    .getComponent(contentLabel);
		this.inputField.setCaretEnabled(true);

		// Runs after messageList is assigned, because setMessages reads the list's width and
		// scroll values.
		this.loadChannel(ChatManager.getChannel());

		try {
			// If the properties file cannot be read, the trace is printed and the bundle and every
			// prompt stay null.
			final ConfigFile res2 = ConfigFile.loadResource(GameMIDlet.getCnPath() +
			    "ui_chat.properties", "utf-8");
			this.bundle = res2;
			this.privateTemplate = res2
			    .getValue("chat_private.私聊消息内容");
			this.speakTooFastPrompt = res2
			    .getValue("chat_main.发言太快提示");
			this.repeatTooFastPrompt = res2
			    .getValue("chat_main.重复发言太快提示");
			this.emptyContentPrompt = res2
			    .getValue("chat_main.内容不能为空提示");
			this.channelErrorPrompt = res2
			    .getValue("chat_main.发言频道错误提示");
			this.enterNamePrompt = res2
			    .getValue("chat_private.输入私聊名称");
			this.noGroupPrompt = res2
			    .getValue("chat_main.没有加入军团提示");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void renderItem(final ListComponent list, final Graphics g,
	    final int row, final boolean selected, final int x, final int y,
	    final int w, final int h) {
		if (this.messages != null && row < this.messages.size() &&
		    this.messages.elementAt(row) != null) {
			final ChatRowView ui = (ChatRowView) messages.elementAt(row);
			ui.drawAt(g, x, y, selected);
		}
	}

	@Override
	public void renderTab(final TabComponent list, final Graphics g,
	    final int index, final int x, final int y, final int w,
	    final int h) {
	}

	@Override
	protected void onSelect(final Object target) {
		if (target instanceof ButtonComponent) {
			final ButtonComponent btn = (ButtonComponent) target;
			if (btn.getName() != null) {
				if (btn.getName().equals(closeLabel)) {
					// A ChatMenuView opened from this screen sits on top, so it is popped before
					// this view.
					if (this.getManager().top() instanceof ChatMenuView) {
						this.getManager().pop(
						    this.getManager().top());
					}
					this.getManager().pop(this);
				} else if (btn.getName().equals(inputLabel)) {
					final InputHandler handler2 = InputHandlerHolder.getHandler();
					// Typed text comes back through ChatMainSender, which is given this view.
					handler2.setListener(new ChatMainSender(this));
					handler2.onInput(0, 100, this.inputText);
				} else if (btn.getName().equals(channelLabel)) {
					// The channel button toggles the menu, so a second press closes it.
					if (this.getManager().top() instanceof ChatMenuView) {
						this.getManager().pop(
						    this.getManager().top());
					} else {
						this.getManager().push(
						    new ChatMenuView(this.self2, ChatManager
						        .getDefaultChannel(), this.bundle));
					}
				} else if (btn.getName().equals(sendLabel)) {
					final int type = this
					    .mapChannelType(ChatManager.getDefaultChannel());
					// Private sends need a target, so an empty one brings up a prompt for a name
					// instead.
					if (type == 4 && (this.privateTarget == null ||
					    "".equals(this.privateTarget))) {
						this.getManager().push(
						    new InfoDialogView(this.enterNamePrompt));
					} else {
						if (this.inputText == null ||
						    this.inputText.length() <= 0) {
							// warn about empty input at most once per 5 seconds
							final long now = System.currentTimeMillis();
							if (now - this.lastWarnTime > 5000) {
								this.lastWarnTime = now;
								this.getManager().push(
								    new InfoDialogView(
								        this.emptyContentPrompt));
							}
						} else {
							// throttle: 500 ms between sends, 2 s before repeating the same text
							final long now1 = System.currentTimeMillis();
							if (now1 - this.lastSendTime > 500) {
								// Example: after sending hi at 0 ms, hi again at 1000 ms is
								// refused as a repeat, yo at 1000 ms is sent, and anything at 300
								// ms gets the too-fast prompt.
								if (now1 - this.lastSendTime < 2000 &&
								    this.lastMessage != null &&
								    this.lastMessage
								        .equals(this.inputText)) {
									this.getManager().push(
									    new InfoDialogView(
									        this.repeatTooFastPrompt));
								} else {
									this.lastSendTime = now1;
									// Clearing the warn time lets the next empty send warn at
									// once.
									this.lastWarnTime = 0L;
									if (type == 4) {
										GameMIDlet.getDataStore()
										    .getClient()
										    .sendOp111(
										        this.privateTarget,
										        this.inputText);
									} else {
										GameMIDlet.getDataStore()
										    .getClient()
										    .sendOp110(type,
										        this.inputText);
									}
									// Recorded only on a successful send, so the repeat check
									// compares against the last text actually sent.
									this.lastMessage = this.inputText;
									this.inputText = "";
								}
							} else {
								this.getManager().push(
								    new InfoDialogView(
								        this.speakTooFastPrompt));
							}
						}
					}
				}
			}
		} else if (target instanceof TabItemKey) {
			final TabItemKey tab = (TabItemKey) target;
			// Picking the tab already being viewed does not reload its rows.
			if (tab.getIndex() != ChatManager.getChannel()) {
				this.loadChannel(tab.getIndex());
			}
		} else if (target instanceof ListItemKey) {
			final ListItemKey i = (ListItemKey) target;
			if (this.messages != null && i.getIndex() < this.messages.size()) {
				final ChatRowView ui = (ChatRowView) messages.elementAt(i.getIndex());
				final Object data = ui.getData();
				// Only rows whose data is a PanelInfo with a title other than the current tool's
				// title trigger a request; a LoadingView is pushed before op 267 is sent with that
				// title.
				if (data != null && data instanceof PanelInfo &&
				    !((PanelInfo) data).getTitle().equals(
				        ToolManager.getInstance().getCurrentTool().getTitle())) {
					this.getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
					    .sendOp267(((PanelInfo) data).getTitle());
				}
			}
		}
	}

	/**
	 * Null or empty names are ignored; a valid name also switches sending to channel 4.
	 */
	public void setPrivateTarget(final String name) {
		if (name != null && !"".equals(name)) {
			this.privateTarget = name;
			this.setChannel(4);
		}
	}

	@Override
	public int getTabCount(final TabComponent tab) {
		return ChatManager.getInstance().getTags().length;
	}

	@Override
	protected void pointerPressed(final int x, final int y) {
		this.messageList.onPress(0, 0, x, y);
		this.inputField.handlePress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected boolean usesCenteredLayout() {
		return true;
	}

	public void loadChannel(final int channel) {
		ChatManager.setChannel(channel);
		Vector msg;
		// Tabs 1 and 2 also become the sending channel, and tab 3 does so only when the current
		// tool's charm is at least 1; tabs 0, 4 and 5 leave the sending channel unchanged.
		switch (channel) {
			case 0:
				msg = ChatManager.getInstance().getAllMessages();
				break;
			case 1:
				msg = ChatManager.getInstance().getWorldMessages();
				ChatManager.setDefaultChannel(channel);
				break;
			case 2:
				msg = ChatManager.getInstance().getNationMessages();
				ChatManager.setDefaultChannel(channel);
				break;
			case 3:
				msg = ChatManager.getInstance().getCorpsMessages();
				if (ToolManager.getInstance().getCurrentTool()
				    .getCharm() >= 1) {
					ChatManager.setDefaultChannel(channel);
				}
				break;
			case 4:
				msg = ChatManager.getInstance().getPrivateMessages();
				break;
			case 5:
				msg = ChatManager.getInstance().getSystemMessages();
				break;
			default:
				msg = ChatManager.getInstance().getAllMessages();
				break;
		}
		this.setMessages(msg);
	}

	@Override
	protected void pointerReleased(final int x, final int y) {
		this.messageList.onRelease(0, 0, x, y);
		this.inputField.handleRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	public void setChannel(final int channel) {
		ChatManager.setDefaultChannel(channel);
	}

	@Override
	protected void pointerDragged(final int x, final int y) {
		this.messageList.onDrag(0, 0, x, y);
		// Saving the offset after a drag lets scrollToBottom tell whether the user has scrolled
		// away from the bottom.
		this.scrollOffset = this.messageList.getScrollOffset();
		this.inputField.handleDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	public void switchChannel(final int channel) {
		// Choosing the sending channel that is already set does nothing.
		if (ChatManager.getDefaultChannel() != channel) {
			// Channel 4 is not set here; the private screen sets it through setPrivateTarget once
			// a name is confirmed.
			if (channel == 4) {
				this.getManager().push(
				    new ChatPrivateView(this.self2, this.bundle));
			} else if (channel == 3 && ToolManager.getInstance()
			    .getCurrentTool().getCharm() < 1) {
				this.getManager().push(
				    new InfoDialogView(this.noGroupPrompt));
			} else {
				ChatManager.setDefaultChannel(channel);
				// Leaving private mode clears the target.
				this.privateTarget = "";
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(this.chatHandler);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
