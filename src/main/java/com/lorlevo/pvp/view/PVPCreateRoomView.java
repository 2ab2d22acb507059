/*
 * Lets the player enter a room name and password and sends a create-room request to the server.
 * init2 registers a PvpCreateRoomListener with the EventBroadcaster, loads the mode text from
 * ui-pvp.properties and binds the checkbox and the three text fields to this view, which supplies
 * their state and text. onDestroy removes that listener again, so it only gets events while the
 * view is live. Tapping the name or password field gives the shared InputHandler a listener object
 * that reaches this view's private fields through the static accessors. Confirm pushes a
 * LoadingView and calls sendOp314 with the name and password.
 */
package com.lorlevo.pvp.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.CheckBoxComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.CheckBoxPredicate;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.PvpCreateRoomListener;
import unnamed.PvpRoomNameInput;
import unnamed.PvpRoomPasswordInput;
import unnamed.TextFieldProvider;

public class PVPCreateRoomView extends AbstractTechView implements CheckBoxPredicate, TextFieldProvider {
	/**
	 * These constants are component names, used both to look components up in the layout tree and
	 * to compare against getName() of a selected or drawn component.
	 */
	private final String closeKey = "关闭";
	private final String cancelKey = "取消";
	private final String confirmKey = "确定";
	private final String nameKey = "名称";
	private final String nameFieldKey = "名称框";
	private final String modeKey = "模式";
	private final String modeFieldKey = "模式框";
	private final String passwordKey = "密码";
	private final String passwordFieldKey = "密码框";
	private final String singleKey = "单人战";

	private ButtonComponent confirmButton;
	private String roomName = "";
	private String roomPassword = "";
	/**
	 * Created with the view, but it is only registered with the broadcaster between init2 and
	 * onDestroy.
	 */
	private GameListenerAdapter messageHandler = new PvpCreateRoomListener(this);
	private String modeValue;

	public PVPCreateRoomView() {
		super("pvp_create_room.bin");
	}

	// Accessors used by the listener and input classes
	public static String getRoomName(PVPCreateRoomView view) {
		return view.roomName;
	}

	/**
	 * Each static setter stores the value on the given view and returns that same value.
	 */
	public static String setRoomName(PVPCreateRoomView view, String roomName) {
		view.roomName = roomName;
		return roomName;
	}

	public static ButtonComponent getConfirmButton(PVPCreateRoomView view) {
		return view.confirmButton;
	}

	public static String setRoomPassword(PVPCreateRoomView view, String roomPassword) {
		view.roomPassword = roomPassword;
		return roomPassword;
	}

	@Override
	public String getText(TextFieldComponent component) {
		// Text fields are matched by name. The mode field shows modeValue, which stays null if the
		// properties file failed to load. Any other field gets the empty string.
		return nameKey.equals(component.getName()) ? this.roomName
				: modeKey.equals(component.getName()) ? this.modeValue
						: passwordKey.equals(component.getName()) ? this.roomPassword
								: "";
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable varList, int menuId, int pageId) {
		EventBroadcaster.getInstance().addHandler(this.messageHandler);
		try {
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-pvp.properties", "utf-8");
			this.modeValue = configFile.getValue("单人对战");
		} catch (IOException ex) {
			// A load failure is only printed and setup goes on.
			ex.printStackTrace();
		}
		this.confirmButton = (ButtonComponent) tree.getComponent(this.confirmKey);
		// roomName starts as the empty string, so on a fresh view confirm starts disabled. The
		// getConfirmButton accessor lets other classes change this later.
		this.confirmButton.setEnabled((this.roomName != null) && (!"".equals(this.roomName)));
		((CheckBoxComponent) tree.getComponent(this.singleKey)).setStateChecker(this);
		((TextFieldComponent) tree.getComponent(this.nameKey)).setTextSource(this);
		((TextFieldComponent) tree.getComponent(this.modeKey)).setTextSource(this);
		((TextFieldComponent) tree.getComponent(this.passwordKey)).setTextSource(this);
	}

	@Override
	protected void onSelect(Object source) {
		if ((source instanceof ButtonComponent)) {
			ButtonComponent button = (ButtonComponent) source;
			// Close and cancel both just pop this view.
			if ((this.closeKey.equals(button.getName())) || (this.cancelKey.equals(button.getName()))) {
				getManager().pop(this);
			} else if (this.nameFieldKey.equals(button.getName())) {
				InputHandler inputHandler = InputHandlerHolder.getHandler();

				inputHandler.setListener(new PvpRoomNameInput(this));
				// The current name is passed as the starting text. The listener set just before
				// this call is what gets the user's input.
				inputHandler.onInput(0, 5, this.roomName);
			} else if (button.getName().equals(this.passwordFieldKey)) {
				InputHandler inputHandler = InputHandlerHolder.getHandler();

				inputHandler.setListener(new PvpRoomPasswordInput(this));
				inputHandler.onInput(0, 6, this.roomPassword);
			} else if ((this.confirmKey.equals(button.getName())) && (this.roomName != null) && (!"".equals(this.roomName.trim()))) {
				getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp314(this.roomName, this.roomPassword, 1);
			}
		}
	}

	@Override
	public boolean isChecked(CheckBoxComponent checkBox) {
		// Only the checkbox named singleKey reports checked, so it always shows selected and any
		// other checkbox never does.
		return this.singleKey.equals(checkBox.getName());
	}

	@Override
	protected void onDestroy() {
		// The handler added in init2 is removed before the base teardown, so broadcast events stop
		// reaching this view.
		EventBroadcaster.getInstance().removeHandler(this.messageHandler);
		super.onDestroy();
	}
}
