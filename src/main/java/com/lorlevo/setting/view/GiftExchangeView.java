/*
 * Shows a gift-card redemption screen with two modes: a flow-pack mode when a session item is
 * passed in, and an ordinary mode when it is null. init2 registers the listener with the event
 * broadcaster, binds the card button label and the name text to this view, and reads the title and
 * info text from the properties file. The card button opens text input, and the exchange button
 * sends the entered number to the server by one of two requests depending on the mode. onDestroy
 * removes the listener that init2 added.
 */
package com.lorlevo.setting.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GiftExchangeCallback;
import unnamed.GiftExchangeListener;
import unnamed.Graphics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.OwnedItem;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.UiComponent;

public class GiftExchangeView extends AbstractTechView implements ButtonLabelProvider, TextProvider {

	private String giftTitle;

	private String infoText;

	private final String exchangeKey = "兑换";
	private final String cardKey = "卡号";
	private final String closeKey = "关闭";

	private final String nameKey = "名称";

	private String cardNumber = "";

	/**
	 * Set to true only in init2, when a session is present; it selects the title key, the input
	 * limits and the exchange request.
	 */
	private boolean flowPack = false;
	private String userId = "";
	/**
	 * Added to the broadcaster in init2 and removed in onDestroy; the two calls must stay paired
	 * so events stop reaching this view once it is gone.
	 */
	private GameListenerAdapter handler;
	/**
	 * SettingView creates this view with null, which gives the ordinary mode.
	 */
	private OwnedItem session;

	public GiftExchangeView(OwnedItem session) {
		super("setting_exchange.bin");
		handler = new GiftExchangeListener(this);
		this.session = session;
	}

	@Override
	public void render(UiComponent component, boolean focused, Graphics g, int x, int y, int width, int height) {

	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable imageLibrary, int windowWidth, int windowHeight) {
		EventBroadcaster.getInstance().addHandler(handler);

		ButtonComponent cardButton = (ButtonComponent)componentTree.getComponent(cardKey);
		cardButton.setListener(this);

		TextComponent name = (TextComponent)componentTree.getComponent(nameKey);
		name.setTextSource(this);

		if (session != null) {
			flowPack = true;
			userId = session.getItem().getTitle();
		}

		// If loading fails, the title and info text stay null, and getText then returns null for
		// the name component.
		try {
			ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-setting.properties", "utf-8");
			if (flowPack) {
				giftTitle = config.getValue("礼包兑换.流量包");
			} else {
				giftTitle = config.getValue("礼包兑换.普通");
			}
			infoText = config.getValue("流量申请");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent)source;

			if (closeKey.equals(button.getName())) {//关闭
				getManager().pop(getSelf());
			} else if (cardKey.equals(button.getName())) {//输入卡号
				// The input handler is shared, so its listener is replaced on every press to route
				// the result back to this view.
				InputHandler handler = InputHandlerHolder.getHandler();
				handler.setListener(new GiftExchangeCallback(this));
				// input mode, maximum length, current text
				if (flowPack) {
					handler.onInput(1, 11, cardNumber);
				} else {
					handler.onInput(0, 8, cardNumber);
				}
			} else if (exchangeKey.equals(button.getName())) {//兑换
				if (flowPack) {
					// Takes the part of the config id before "M", so an id of "12M3" gives "12".
					String serverId = TextUtil.split(session.getConfig().getId(), "M")[0];
					// For example, user "u1", card "123" and server "12" give "u1#123#12".
					String message = userId + "#" + cardNumber + "#" + serverId;
					GameMIDlet.getDataStore().getClient().sendOp44(message);

					// The flow-pack path shows its info dialog and closes at once. The ordinary
					// path instead stays open behind a LoadingView.
					getManager().push(new InfoDialogView(infoText));
					getManager().pop(getSelf());
				} else {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp46(cardNumber);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(handler);

		super.onDestroy();
	}

	@Override
	public String getText(TextComponent component) {
		if (component.getName().equals(nameKey)) {
			return giftTitle;
		}

		return "";
	}

	@Override
	public String getLabel(ButtonComponent button) {
		// The card button shows the entered number, so its label changes whenever setCardNumber
		// stores a new value.
		if (cardKey.equals(button.getName())) {
			return cardNumber;
		}
		return null;
	}

	public static AbstractTechView getContentView(GiftExchangeView view) {
		return view.getSelf();
	}

	/**
	 * Lets code outside the class store the entered number; it returns that same number.
	 */
	public static String setCardNumber(GiftExchangeView view, String number) {
		return view.cardNumber = number;
	}

}
