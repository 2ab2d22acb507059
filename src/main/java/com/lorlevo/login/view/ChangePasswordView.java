/*
 * Drives the change-password form laid out from change_password.bin. Four value labels read their
 * text from this view, and four box buttons open the shared text editor with a callback that
 * stores the entry through the static setters. init2 loads the hint texts and fixes the limits at
 * 4 to 16 for the account and 6 to 16 for passwords. Pressing modify validates every field before
 * showing a loading view and connecting to the gateway, and doLogin then sends the account with
 * the old and new passwords. A reply handler is registered in init2 and removed in onDestroy.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ChangePasswordResponse;
import unnamed.ComponentTree;
import unnamed.ConfirmPasswordCallback;
import unnamed.ConfigFile;
import unnamed.GameListenerManager;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.NetworkEventAdapter;
import unnamed.NewPasswordCallback;
import unnamed.OldPasswordCallback;
import unnamed.PasswordHintCallback;
import unnamed.TextProvider;
import unnamed.TextUtil;

/**
 * <p>
 * 修改密码界面
 * </p>
 */
public class ChangePasswordView extends LoginServerView implements TextProvider {

	// 账号为空提示
	private String accountEmptyHint;
	// 旧密码为空提示
	private String oldPasswordEmptyHint;
	// 新密码为空提示
	private String newPasswordEmptyHint;

	// 新密码确认为空提示
	private String confirmPasswordEmptyHint;

	// 新密码确认失败提示
	private String confirmPasswordFailedHint;

	// 账号名称长度提示
	private String accountLengthHint;
	// 密码长度提示
	private String passwordLengthHint;
	
	/**
	 * Hint shown when the new password equals the old one.
	 */
	private String samePasswordHint;

	private int accountMinLength;
	private int accountMaxLength;
	private int passwordMinLength;
	private int passwordMaxLength;

	private final String accountKey = "账号";
	
	private final String accountBoxKey = "账号框";
	
	private final String oldPasswordKey = "原密码";
	
	private final String oldPasswordBoxKey = "原密码框";
	
	private final String newPasswordKey = "新密码";
	
	private final String newPasswordBoxKey = "新密码框";
	
	private final String confirmPasswordKey = "密码确认";
	
	private final String confirmPasswordBoxKey = "密码确认框";
	
	private final String modifyKey = "修改";
	
	private final String closeKey = "关闭";

	/**
	 * Raw values start empty, so an untouched field fails the modify checks as empty; the fields
	 * ending in Text hold what the labels display.
	 */
	private String account = "";
	private String oldPassword = "";
	private String oldPasswordText = "";
	private String newPassword = "";
	private String newPasswordText = "";
	private String confirmPassword = "";
	private String confirmPasswordText = "";

	/**
	 * Reply handler for the change request, kept so that onDestroy removes the same instance init2
	 * added.
	 */
	private NetworkEventAdapter inputHandler;

	public ChangePasswordView() {
		super("change_password.bin");
		inputHandler = new ChangePasswordResponse(this);
	}

	/**
	 * Static accessors take the view as their first argument; each setter returns the text it
	 * stored.
	 */
	public static String getAccount(ChangePasswordView view) {
		return view.account;
	}

	public static String setAccount(ChangePasswordView view, String text) {
		view.account = text;
		return text;
	}

	public static String getNewPassword(ChangePasswordView view) {
		return view.newPassword;
	}

	public static String setOldPassword(ChangePasswordView view, String text) {
		view.oldPassword = text;
		return text;
	}

	public static String getOldPassword(ChangePasswordView view) {
		return view.oldPassword;
	}

	public static String setOldPasswordText(ChangePasswordView view, String text) {
		view.oldPasswordText = text;
		return text;
	}

	public static String getConfirmPassword(ChangePasswordView view) {
		return view.confirmPassword;
	}

	/**
	 * One asterisk per character, e.g. "pass99" becomes "******", and null becomes an empty
	 * string.
	 */
	public static String toMaskedText(ChangePasswordView view, String text) {
		return view.maskText(text);
	}

	public static String setNewPassword(ChangePasswordView view, String text) {
		view.newPassword = text;
		return text;
	}

	public static String setNewPasswordText(ChangePasswordView view, String text) {
		view.newPasswordText = text;
		return text;
	}

	public static String setConfirmPassword(ChangePasswordView view, String text) {
		view.confirmPassword = text;
		return text;
	}

	public static String setConfirmPasswordText(ChangePasswordView view, String text) {
		view.confirmPasswordText = text;
		return text;
	}

	private String maskText(String text) {
		if (text != null) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < text.length(); i++) {
				buffer.append("*");
			}
			return buffer.toString();
		} else {
			return "";
		}
	}
	
	@Override
	protected void init2(ComponentTree componentTree, Hashtable params, int width, int height) {
		// The parent initialises first, then the reply handler is added, so replies can be
		// received once modify starts a connection.
		super.init2(componentTree, params, width, height);
		GameListenerManager.getInstance().addHandler(inputHandler);
		((TextComponent) componentTree.getComponent(accountKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(oldPasswordKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(newPasswordKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(confirmPasswordKey)).setTextSource(this);
		try {
			/* 获取提示文本 */
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_login.properties", "utf-8");
			accountEmptyHint = configFile.getValue("login.账号为空提示");
			oldPasswordEmptyHint = configFile.getValue("change_password.旧密码为空提示");
			newPasswordEmptyHint = configFile.getValue("change_password.新密码为空提示");
			confirmPasswordEmptyHint = configFile.getValue("change_password.新密码确认为空提示");
			confirmPasswordFailedHint = configFile.getValue("change_password.新密码确认失败");
			samePasswordHint = configFile.getValue("change_password.新旧密码相同提示");
			// Limits are fixed here, with no plugin override; if the file fails to load they
			// remain 0.
			accountMinLength = 4;
			accountMaxLength = 16;
			passwordMinLength = 6;
			passwordMaxLength = 16;
			accountLengthHint = configFile.getValue("login.账号长度提示");
			// Fills ${min} and ${max}, giving 4 and 16 in the account hint and 6 and 16 in the
			// password hint.
			accountLengthHint = TextUtil.replaceAll(accountLengthHint, "${min}", String.valueOf(accountMinLength));
			accountLengthHint = TextUtil.replaceAll(accountLengthHint, "${max}", String.valueOf(accountMaxLength));
			passwordLengthHint = configFile.getValue("login.密码长度提示");
			passwordLengthHint = TextUtil.replaceAll(passwordLengthHint, "${min}", String.valueOf(passwordMinLength));
			passwordLengthHint = TextUtil.replaceAll(passwordLengthHint, "${max}", String.valueOf(passwordMaxLength));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSelect(Object component) {
		if (component instanceof ButtonComponent) {
			ButtonComponent buttonComponent = (ButtonComponent) component;
			if (buttonComponent.getName() != null) {
				if (buttonComponent.getName().equals(closeKey)) {
					getManager().pop(this);
				} else if (buttonComponent.getName().equals(accountBoxKey)) {
					// Each box sets its listener before opening the shared editor with a mode, the
					// maximum length and the current value; the two new-password boxes pass mode
					// 2, the others mode 0.
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new OldPasswordCallback(this));
					inputHandler.onInput(0, accountMaxLength, account);
				} else if (buttonComponent.getName().equals(oldPasswordBoxKey)) {
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new NewPasswordCallback(this));
					inputHandler.onInput(0, passwordMaxLength, oldPassword);
				} else if (buttonComponent.getName().equals(newPasswordBoxKey)) {
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new ConfirmPasswordCallback(this));
					inputHandler.onInput(2, passwordMaxLength, newPassword);
				} else if (buttonComponent.getName().equals(confirmPasswordBoxKey)) {
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new PasswordHintCallback(this));
					inputHandler.onInput(2, passwordMaxLength, confirmPassword);
				} else if (buttonComponent.getName().equals(modifyKey)) {
					// The first failing check shows its hint. The order is: empty account, old,
					// new and confirmation; then account length, old and new password length, and
					// the confirmation match; last, a new password equal to the old one. For
					// example, old, new and confirmation all "abc123" pass every check up to the
					// last and get the same-password hint.
					if (account != null && !"".equals(account)) {
						if (oldPassword != null && !"".equals(oldPassword)) {
							if (newPassword != null && !"".equals(newPassword)) {
								if (confirmPassword != null && !"".equals(confirmPassword)) {
									if (account.length() < accountMinLength || account.length() > accountMaxLength) {
										getManager().push(new InfoDialogView(accountLengthHint));
									} else if (oldPassword.length() < passwordMinLength || oldPassword.length() > passwordMaxLength) {
										// Old and new passwords share one length hint.
										getManager().push(new InfoDialogView(passwordLengthHint));
									} else if (newPassword.length() < passwordMinLength || newPassword.length() > passwordMaxLength) {
										getManager().push(new InfoDialogView(passwordLengthHint));
									} else if (!confirmPassword.equals(newPassword)) {
										getManager().push(new InfoDialogView(confirmPasswordFailedHint));
                                    } else if (newPassword.equals(oldPassword)) {
                                    	getManager().push(new InfoDialogView(samePasswordHint));
									} else {
										// Reached only when every check passes; the request itself
										// goes out in doLogin.
										getManager().push(new LoadingView());
										connectToGateway();
									}
								} else {
									getManager().push(new InfoDialogView(confirmPasswordEmptyHint));
								}
							} else {
								getManager().push(new InfoDialogView(newPasswordEmptyHint));
							}
						} else {
							getManager().push(new InfoDialogView(oldPasswordEmptyHint));
						}
					} else {
						getManager().push(new InfoDialogView(accountEmptyHint));
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the handler registered in init2.
		GameListenerManager.getInstance().removeHandler(inputHandler);
		super.onDestroy();
	}

	@Override
	public String getText(TextComponent component) {
		if (component.getName().equals(accountKey)) {
			return account;
		} else if (component.getName().equals(oldPasswordKey)) {
			return oldPasswordText;
		} else if (component.getName().equals(newPasswordKey)) {
			return newPasswordText;
		} else if (component.getName().equals(confirmPasswordKey)) {
			return confirmPasswordText;
		}
		return "";
	}

	@Override
	public void doLogin() {
		// Sends the account, the old password and the new password, in that order.
		GameMIDlet.getImageStore().getClient().sendThreeNames(account, oldPassword, newPassword);
	}

}
