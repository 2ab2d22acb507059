/*
 * Asks for a room's password and checks it locally before letting the room list open that room.
 * The constructor keeps the selected TicketBundle and the PVPRoomListView that opened this dialog.
 * init2 loads the error text and binds the password field. Tapping the input box routes input
 * through PvpEnterRoomPasswordInput, which reaches password and the confirm button through the
 * static methods.
 */
package com.lorlevo.pvp.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.InputHandlerHolder;
import unnamed.PvpEnterRoomPasswordInput;
import unnamed.TextFieldProvider;
import unnamed.TicketBundle;

public class PVPInputRoomPwdView extends AbstractTechView implements TextFieldProvider {
	private final String confirmKey = "确定";
	private final String closeKey = "关闭";
	private final String inputBoxKey = "输入框";
	private final String passwordKey = "密码";
	private String password = "";
	private TicketBundle room;
	private PVPRoomListView roomListView;
	/**
	 * Stays null if ui-pvp.properties fails to load.
	 */
	private String errorMessage;

	public PVPInputRoomPwdView(TicketBundle room, PVPRoomListView roomListView) {
		super("pvp_input_password.bin");
		this.room = room;
		this.roomListView = roomListView;
	}

	// Accessors used by the password input listener
	public static String setPassword(PVPInputRoomPwdView view, String password) {
		view.password = password;
		return password;
	}

	public static void refreshConfirmButton(PVPInputRoomPwdView view) {
		view.updateConfirmButton();
	}

	/**
	 * The button is looked up from getPanel() on every call rather than cached. It is enabled for
	 * any non-null, non-empty password, so a lone space counts.
	 */
	private void updateConfirmButton() {
		((ButtonComponent) getPanel().getComponent(this.confirmKey))
				.setEnabled((this.password != null) && (!"".equals(this.password)));
	}

	@Override
	public String getText(TextFieldComponent component) {
		// Any text field bound to this view shows the same password string.
		return this.password;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable varList, int menuId, int pageId) {
		try {
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-pvp.properties", "utf-8");
			this.errorMessage = configFile.getValue("密码错误");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		((TextFieldComponent) tree.getComponent(this.passwordKey)).setTextSource(this);
		// Runs after binding, so the initial empty password leaves confirm disabled.
		updateConfirmButton();
	}

	@Override
	protected void onSelect(Object source) {
		if ((source instanceof ButtonComponent)) {
			ButtonComponent button = (ButtonComponent) source;
			if (this.confirmKey.equals(button.getName())) {
				if ((this.password != null) && (!"".equals(this.password))) {
					// The entered text must equal room.getAuthor() exactly. On a match this dialog
					// is popped first, and then the list view is asked to show the room.
					if (this.password.equals(this.room.getAuthor())) {
						getManager().pop(this);
						this.roomListView.showRoomInfo(this.room);
					} else {
						getManager().push(new InfoDialogView(this.errorMessage));
						// A wrong entry clears the password and disables confirm again, so the
						// user has to retype before the next try.
						this.password = "";
						updateConfirmButton();
					}
				}
			} else if (this.closeKey.equals(button.getName())) {
				getManager().pop(this);
			} else if (this.inputBoxKey.equals(button.getName())) {
				InputHandlerHolder.getHandler().setListener(new PvpEnterRoomPasswordInput(
						this));
				InputHandlerHolder.getHandler().onInput(0, 6, this.password);
			}
		}
	}
}
