/*
 * Drives the registration form laid out from account_register.bin. Its value labels read their
 * text from this view, and its box buttons open a shared text editor with a callback that writes
 * the entry back through the static setters. init2 prepares the hint texts and length limits, and
 * a plugin may override the default limits and hide the phone and promote-code rows. Pressing
 * register validates the fields in a fixed order and, if they all pass, shows a loading view and
 * connects to the gateway; doLogin then sends one of three registration messages. A reply handler
 * is added in init2 and removed in onDestroy.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;
import com.plugin.Plugin;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AccountConfirmCallback;
import unnamed.AccountEmailCallback;
import unnamed.AccountNameCallback;
import unnamed.AccountPasswordCallback;
import unnamed.AccountPhoneCallback;
import unnamed.AccountRegisterResponse;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.GameListenerManager;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.LoginViewFactory;
import unnamed.NetworkEventAdapter;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;

/**
 * <p>
 * 账号注册界面
 * </p>
 */
public class AccountRegisterView extends LoginServerView implements TextFieldProvider, TextProvider {

	// 账号为空提示
	private String accountEmptyHint;
	// 密码为空提示
	private String passwordEmptyHint;
	// 密码确认为空提示
	private String confirmPasswordEmptyHint;

	// 邀请码为空提示
	private String inviteCodeEmptyHint;

	// 密码确认失败提示
	private String passwordMismatchHint;

	// 账号名称非法提示
	private String accountInvalidHint;
	// 账号名称长度提示
	private String accountLengthHint;
	// 密码长度提示
	private String passwordLengthHint;

	// 注册说明
	private String registerDescription;

	/**
	 * Allowed length ranges, inclusive at both ends; init2 sets them to 4 to 16 and 6 to 16 unless
	 * the plugin supplies its own.
	 */
	private int accountMinLength;
	private int accountMaxLength;
	private int passwordMinLength;
	private int passwordMaxLength;

	private final String accountKey = "账号";
	
	private final String accountBoxKey = "账号框";
	
	private final String passwordKey = "密码";
	
	private final String passwordBoxKey = "密码框";
	
	private final String confirmPasswordKey = "密码确认";
	
	private final String confirmPasswordBoxKey = "密码确认框";
	
	private final String phoneKey = "手机号";
	
	private final String phoneNumberKey = "手机号码";
	
	private final String promoteCodeTitleKey = "商家代码标题";
	
	private final String promoteCodeKey = "商家代码";
	
	private final String descriptionKey = "说明";
	
	private final String promoteCodeBoxKey = "商家代码框";
	
	private final String phoneBoxKey = "手机号框";
	
	private final String registerKey = "注册";
	
	private final String closeKey = "关闭";

	/**
	 * Raw entered values start empty rather than null, so the register checks see an empty field
	 * until a callback sets one.
	 */
	private String account = "";
	private String password = "";
	/**
	 * Display texts for the two password labels, kept apart from the raw values; getText returns
	 * these, not the passwords.
	 */
	private String passwordText = "";
	private String confirmPassword = "";
	private String confirmPasswordText = "";
	private String phone = "";
	private String promoteCode = "";

	/**
	 * IMEI存在提示
	 */
	private String imeiExistsHint = "";

	/**
	 * Reply handler for registration, registered with the global listener manager only between
	 * init2 and onDestroy.
	 */
	private NetworkEventAdapter inputHandler;

	public AccountRegisterView() {
		super("account_register.bin");
		inputHandler = new AccountRegisterResponse(this);
	}

	/**
	 * Static accessors for the private fields take the view as their first argument; each setter
	 * returns the text it stored.
	 */
	public static String getAccount(AccountRegisterView view) {
		return view.account;
	}

	public static String setAccount(AccountRegisterView view, String text) {
		view.account = text;
		return text;
	}

	public static String getPassword(AccountRegisterView view) {
		return view.password;
	}

	public static String setPassword(AccountRegisterView view, String text) {
		view.password = text;
		return text;
	}

	public static String getImeiExistsHint(AccountRegisterView view) {
		return view.imeiExistsHint;
	}

	public static String setPasswordText(AccountRegisterView view, String text) {
		view.passwordText = text;
		return text;
	}

	public static String getConfirmPassword(AccountRegisterView view) {
		return view.confirmPassword;
	}

	/**
	 * Returns one asterisk per character, e.g. "abc123" gives "******", and an empty string for
	 * null.
	 */
	public static String toMaskedText(AccountRegisterView view, String text) {
		return view.maskText(text);
	}

	public static String setConfirmPassword(AccountRegisterView view, String text) {
		view.confirmPassword = text;
		return text;
	}

	public static String setConfirmPasswordText(AccountRegisterView view, String text) {
		view.confirmPasswordText = text;
		return text;
	}

	public static String setPhone(AccountRegisterView view, String text) {
		view.phone = text;
		return text;
	}

	public static String setPromoteCode(AccountRegisterView view, String text) {
		view.promoteCode = text;
		return text;
	}

	/**
	 * True as soon as any character of the set below occurs in the text; the set is scanned one
	 * character at a time, so repeated characters in it only cost extra scans.
	 */
	private boolean containsSpecialChar(String text) {
		boolean contains = false;
		char[] chars = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (text.indexOf(chars[i]) != -1) {
				contains = true;
				break;
			}
		}
		return contains;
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
		// The parent initialises first, then the reply handler is added, so it is active before
		// the register button can start a connection.
		super.init2(componentTree, params, width, height);
		GameListenerManager.getInstance().addHandler(inputHandler);
		((TextComponent) componentTree.getComponent(accountKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(passwordKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(confirmPasswordKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(phoneKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(promoteCodeKey)).setTextSource(this);
		((TextFieldComponent) componentTree.getComponent(descriptionKey)).setTextSource(this);
		try {
			/* 获取提示文本 */
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_login.properties", "utf-8");
			accountEmptyHint = configFile.getValue("login.账号为空提示");
			passwordEmptyHint = configFile.getValue("login.密码为空提示");
			confirmPasswordEmptyHint = configFile.getValue("login.密码确认为空提示");
			inviteCodeEmptyHint = configFile.getValue("login.邀请码为空提示");
			passwordMismatchHint = configFile.getValue("login.密码确认失败");
			accountInvalidHint = configFile.getValue("login.账户名含有特殊字符");
			imeiExistsHint = configFile.getValue("IMEI已存在");
			// Defaults are assigned only after the properties file loads; if loading throws, all
			// four limits stay 0.
			accountMinLength = 4;
			accountMaxLength = 16;
			passwordMinLength = 6;
			passwordMaxLength = 16;
			/* 获取插件的账号和密码长度限制 */
			Plugin plugin = PluginFactory.getPlugin();
			// A plugin with its own account support hides the phone-number row, if present, and
			// supplies all four limits.
			if (plugin.isSupportAccount()) {
				if (componentTree.getComponent("手机号码") != null) {
					componentTree.getComponent("手机号码").setVisible(false);
				}
				accountMinLength = plugin.getRegisterAccountMin();
				accountMaxLength = plugin.getRegisterAccountMax();
				passwordMinLength = plugin.getRegisterPasswordMin();
				passwordMaxLength = plugin.getRegisterPasswordMax();
			}
			// The promote-code title is hidden when the plugin does not require a code and the
			// layout contains it.
			if (!plugin.isNeedPromoteCode() && componentTree.getComponent(promoteCodeTitleKey) != null) {
				componentTree.getComponent(promoteCodeTitleKey).setVisible(false);
			}
			accountLengthHint = configFile.getValue("login.账号长度提示");
			// With the default limits, the placeholders become 4 and 16 in the account hint and 6
			// and 16 in the password hint; the description receives all four.
			accountLengthHint = TextUtil.replaceAll(accountLengthHint, "${min}", String.valueOf(accountMinLength));
			accountLengthHint = TextUtil.replaceAll(accountLengthHint, "${max}", String.valueOf(accountMaxLength));
			passwordLengthHint = configFile.getValue("login.密码长度提示");
			passwordLengthHint = TextUtil.replaceAll(passwordLengthHint, "${min}", String.valueOf(passwordMinLength));
			passwordLengthHint = TextUtil.replaceAll(passwordLengthHint, "${max}", String.valueOf(passwordMaxLength));
			registerDescription = configFile.getValue("注册说明");
			registerDescription = TextUtil.replaceAll(registerDescription, "${account_min}", String.valueOf(accountMinLength));
			registerDescription = TextUtil.replaceAll(registerDescription, "${account_max}", String.valueOf(accountMaxLength));
			registerDescription = TextUtil.replaceAll(registerDescription, "${password_min}", String.valueOf(passwordMinLength));
			registerDescription = TextUtil.replaceAll(registerDescription, "${password_max}", String.valueOf(passwordMaxLength));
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
					// Closing returns to a freshly created login view rather than to whatever was
					// below this one.
					getManager().push(LoginViewFactory.createLoginView());
				} else if (buttonComponent.getName().equals(accountBoxKey)) {
					// Each box button reuses the shared editor. It sets the listener first, then
					// opens the editor with a mode, a maximum length and the current value; the
					// phone and promote-code boxes use a fixed maximum of 15.
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new AccountNameCallback(this));
					inputHandler.onInput(0, accountMaxLength, account);
				} else if (buttonComponent.getName().equals(passwordBoxKey)) {
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new AccountPasswordCallback(this));
					inputHandler.onInput(0, passwordMaxLength, password);
				} else if (buttonComponent.getName().equals(confirmPasswordBoxKey)) {
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new AccountConfirmCallback(this));
					inputHandler.onInput(0, passwordMaxLength, confirmPassword);
				} else if (buttonComponent.getName().equals(phoneBoxKey)) {
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new AccountEmailCallback(this));
					inputHandler.onInput(1, 15, phone);
				} else if (promoteCodeBoxKey.equals(buttonComponent.getName())) {
					InputHandler inputHandler = InputHandlerHolder.getHandler();
					/* 设置一个确定响应，当文字编辑窗确定时，触发该响应 */
					inputHandler.setListener(new AccountPhoneCallback(this));
					inputHandler.onInput(0, 15, promoteCode);
				} else if (buttonComponent.getName().equals(registerKey)) {
					// Checks run in this order, and only the first failure shows its hint in a
					// dialog: empty account, password and confirmation, then account length,
					// password length, special characters and mismatch. For example, account "abc"
					// with password "secret1" fails on length against the default minimum of 4.
					if (account != null && !"".equals(account)) {
						if (password != null && !"".equals(password)) {
							if (confirmPassword != null && !"".equals(confirmPassword)) {
								if (account.length() < accountMinLength || account.length() > accountMaxLength) {
									getManager().push(new InfoDialogView(accountLengthHint));
								} else if (password.length() < passwordMinLength || password.length() > passwordMaxLength) {
									getManager().push(new InfoDialogView(passwordLengthHint));
								} else if (containsSpecialChar(account)) {
									getManager().push(new InfoDialogView(accountInvalidHint));
								} else if (!password.equals(confirmPassword)) {
									getManager().push(new InfoDialogView(passwordMismatchHint));
								} else {
									// Reached only by a fully valid form; the request itself is
									// sent in doLogin, not here.
									getManager().push(new LoadingView());
									connectToGateway();
								}
							} else {
								getManager().push(new InfoDialogView(confirmPasswordEmptyHint));
							}
						} else {
							getManager().push(new InfoDialogView(passwordEmptyHint));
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
		// Removes the handler added in init2, so replies no longer reach this view.
		GameListenerManager.getInstance().removeHandler(inputHandler);
		super.onDestroy();
	}

	@Override
	public String getText(TextComponent component) {
		if (component.getName().equals(accountKey)) {
			return account;
		} else if (component.getName().equals(passwordKey)) {
			return passwordText;
		} else if (component.getName().equals(confirmPasswordKey)) {
			return confirmPasswordText;
		} else if (component.getName().equals(phoneKey)) {
			return phone;
		} else if (promoteCodeKey.equals(component.getName())) {
			return promoteCode;
		}
		return "";
	}

	@Override
	public String getText(TextFieldComponent component) {
		if (descriptionKey.equals(component.getName())) {
			return registerDescription;
		}
		return null;
	}

	@Override
	public void doLogin() {
		Plugin plugin = PluginFactory.getPlugin();
		if (plugin.isNeedPromoteCode()) {
			GameMIDlet.getImageStore().getClient().sendFullEntry(account, password, "", GameMIDlet.version, cp, phoneType, phone, promoteCode, PluginFactory.getPlugin().getIMEI());
		} else if (phone != null && !"".equals(phone)) {
			GameMIDlet.getImageStore().getClient().sendExtendedEntry(account, password, "", GameMIDlet.version, cp, phoneType, phone);
		} else {
			GameMIDlet.getImageStore().getClient().sendQuadEntry(account, password, "", GameMIDlet.version, cp, phoneType);
		}
	}

}
