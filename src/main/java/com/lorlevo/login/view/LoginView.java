/*
 * Runs the account login screen: it shows the account, a masked password and a version string, and
 * checks what the user enters. The account and password sit in static fields, so they carry over
 * from one instance to the next. Input callbacks write these fields back after the input handler
 * is opened. On login the fields are checked, a LoadingView is pushed and connectToGateway is
 * called. Login and one-key registration each set the accountLogin and shouldLogin flags, and
 * doLogin later reads them to choose which request the client sends.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.CheckBoxComponent;
import com.brinefen.component.TextComponent;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.CheckBoxPredicate;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.GameListenerManager;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.InputListener;
import unnamed.LoginNameCallback;
import unnamed.LoginResultHandler;
import unnamed.LoginTokenCallback;
import unnamed.NetworkEventAdapter;
import unnamed.TextProvider;
import unnamed.TextUtil;

/**
 * Acts as the text source for its text fields, the state checker for the save-password box and an
 * input listener. Button and checkbox names are matched against the label fields below.
 */
public class LoginView  extends LoginServerView implements CheckBoxPredicate, TextProvider,InputListener
{
    private final String accountLabel = "账号";
    
    private final String passwordLabel = "密码";
    
    private final String accountBoxLabel = "账号框";
    
    private final String passwordBoxLabel = "密码框";
    
    private final String savePasswordLabel = "保存密码";
    
    private final String oneKeyRegisterLabel = "一键注册";
    
    private final String registerLabel = "注册";
    
    private final String loginLabel = "登陆";
    
    private final String accountManageLabel = "账号管理";
    
    private final String updateLabel = "更新";
    
    private final String versionLabel = "版本号";
    
    private final String settingsLabel = "设置";
    
    /**
     * Cleared when the user leaves for registration or account management, so a later doLogin call
     * sends nothing.
     */
    private boolean shouldLogin = true;
    
    /**
     * True for account login, false for one-key registration; doLogin uses it to choose which
     * request to send.
     */
    private boolean accountLogin = true;
    
    /**
     * Holds one '*' per password character and is shown in place of the real password.
     */
    private String maskedPassword;
    
    private String accountLengthHint;
    
    private String passwordLengthHint;
    
    private String accountSpecialCharHint;
    
    private String emptyBothHint;
    
    private String emptyAccountHint;
    
    private String emptyPasswordHint;
    
    private int accountMin;
    
    private int accountMax;
    
    private int passwordMin;
    
    private int passwordMax;
    
    public static String account = "";
    
    public static String password = "";
    
    public static boolean autoLogin = false;
    
    public static boolean rememberPassword = true;
    
    /**
     * Added to GameListenerManager in init2 and removed in onDestroy; the two calls must stay
     * paired.
     */
    private NetworkEventAdapter eventHandler = new LoginResultHandler(this);

    public LoginView()
    {
        super("login.bin");
    }
    
    /**
     * Writes the shared static password and rebuilds the mask. For example, "abc123" gives
     * "******".
     */
    private void setPassword(String password) {
        this.password = password;
        StringBuffer temp = new StringBuffer();
        for (int i=0; i<this.password.length(); i++) {
            temp.append("*");
        }
        this.maskedPassword = temp.toString();
    }
    
    /**
     * Picks the text by component name. The password field shows only the mask, and any unknown
     * name gets an empty string.
     */
    public String getText(TextComponent text)
    {
        if (text.getName().equals(accountLabel)) {
            return account;
        } else if (text.getName().equals(passwordLabel)) {
            return maskedPassword;
        }else if(text.getName().equals("版本号")){
            return "12.04.00";
        }else {
            return "";
        }
    }

    /**
     * Sets up the screen after the superclass: it registers the result handler, loads the hint
     * texts and works out the length limits. It then makes this view the text source for the
     * account, password and version fields and the checker for the save-password box.
     */
    protected void init2(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight)
    {
    	super.init2(tree, idToCompMap, screenWidth, screenHeight);
    	GameListenerManager.getInstance().addHandler(eventHandler);
    	
    	// Rebuilds maskedPassword from a password left by an earlier instance, so the field does
    	// not show null.
    	setPassword(password);
        try
        {
            // If loading throws, the hints stay null and the four limits keep their int default of
            // zero, because they are only set later inside this try block.
            ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_login.properties", "utf-8");

            emptyBothHint = properties.getValue("login.账号密码均为空提示");
            emptyAccountHint = properties.getValue("login.账号为空提示");
            emptyPasswordHint = properties.getValue("login.密码为空提示");
        	accountSpecialCharHint = properties.getValue("login.账户名含有特殊字符");
        	
        	// These defaults are used when the plugin has no account support; then only the two
        	// max values matter, as input limits.
        	accountMin = 4;
        	accountMax = 16;
        	passwordMin = 6;
        	passwordMax = 16;
        	com.plugin.Plugin plugin = PluginFactory.getPlugin();
        	if (plugin.isSupportAccount()) {
        		// When the plugin has account support, the account-management button is hidden and
        		// the plugin's own length limits replace the defaults.
        		tree.getComponent("账号管理").setVisible(false);
        		
        		accountMin = plugin.getLoginAccountMin();
            	accountMax = plugin.getLoginAccountMax();
            	passwordMin = plugin.getLoginPasswordMin();
            	passwordMax = plugin.getLoginPasswordMax();
        	}
        	
        	accountLengthHint = properties.getValue("login.账号长度提示");
        	// Fills the ${min} and ${max} placeholders. For example, a min of 4 turns "${min}"
        	// into "4".
        	accountLengthHint = TextUtil.replaceAll(accountLengthHint, "${min}", String.valueOf(accountMin));
        	accountLengthHint = TextUtil.replaceAll(accountLengthHint, "${max}", String.valueOf(accountMax));
        	
        	passwordLengthHint = properties.getValue("login.密码长度提示");
        	passwordLengthHint = TextUtil.replaceAll(passwordLengthHint, "${min}", String.valueOf(passwordMin));
        	passwordLengthHint = TextUtil.replaceAll(passwordLengthHint, "${max}", String.valueOf(passwordMax));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        ((TextComponent) tree.getComponent(accountLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(passwordLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(versionLabel)).setTextSource(this);
        ((CheckBoxComponent) tree.getComponent(savePasswordLabel)).setStateChecker(this);
    }

    /**
     * Sends each named button or checkbox to its action. Buttons with no name are ignored.
     */
    protected void onSelect(Object item)
    {
        if (item instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent) item;
            if (button.getName() == null)
            {
                return;
            }
            if (button.getName().equals(accountBoxLabel))
            {
            	InputHandler inputHandler = InputHandlerHolder.getHandler();
            	inputHandler.setListener(new LoginNameCallback(LoginView.this));
            	// Opens input with the current account as the starting text and accountMax as the
            	// length limit. The result comes back through the LoginNameCallback.
            	inputHandler.onInput(0, accountMax, account);
            }
            else if (button.getName().equals(passwordBoxLabel))
            {
            	InputHandler inputHandler = InputHandlerHolder.getHandler();
            	inputHandler.setListener(new LoginTokenCallback(LoginView.this));
            	inputHandler.onInput(0, passwordMax, password);
            }
            else if (button.getName().equals(loginLabel))
            {
                // Checks empty fields first; whitespace-only values count as empty here. For
                // example, account "abc" with an empty password reaches the emptyPasswordHint
                // dialog, while both empty reaches emptyBothHint.
                if ((account == null || "".equals(account.trim())) || (password == null || "".equals(password.trim())))
                {
                    if ((account != null && !"".equals(account)) || (password != null && !"".equals(password)))
                    {
                        if (account != null && !"".equals(account))
                        {
                            if (password == null || "".equals(password))
                            {
                                getManager().push(new InfoDialogView(emptyPasswordHint));
                            }
                        }
                        else
                        {
                            getManager().push(new InfoDialogView(emptyAccountHint));
                        }
                    }
                    else
                    {
                        getManager().push(new InfoDialogView(emptyBothHint));
                    }
                }
                else
                {
                	// Length and character checks run only under plugin account support. For
                	// example, with a min of 4, the account "abc" (length 3) shows
                	// accountLengthHint and returns before any connection is made.
                	if (PluginFactory.getPlugin().isSupportAccount()){
                		if (account.length() < accountMin || account.length() > accountMax) {
                			getManager().push(new InfoDialogView(accountLengthHint));
                			return;
                		}
                		if (password.length() < passwordMin || password.length() > passwordMax) {
                			getManager().push(new InfoDialogView(passwordLengthHint));
                			return;
                		}
                		if (hasSpecialChar(account)) {
                			getManager().push(new InfoDialogView(accountSpecialCharHint));
                			return;
                		}
                	}
                    
                    // The flags are set after connectToGateway so that doLogin sends the account
                    // login request with the typed credentials.
                    getManager().push(new LoadingView());
                    connectToGateway();
                    accountLogin = true;
                    shouldLogin = true;
                    autoLogin = false;
                }
            }
            else if (button.getName().equals(registerLabel))
            {
                // Clears shouldLogin before this view is replaced by the registration view.
                shouldLogin = false;
                getManager().pop(this);
                getManager().push(new AccountRegisterView());
            }
            else if (button.getName().equals(oneKeyRegisterLabel))
            {
                oneKeyRegister();
            }
            else if (button.getName().equals(accountManageLabel))
            {
                shouldLogin = false;
                getManager().push(new AccountManagerView());
            }
            else if (button.getName().equals(updateLabel))
            {
            	
            }
            else if (settingsLabel.equals(button.getName()))
            {
            	
            }
        }
        else if (item instanceof CheckBoxComponent)
        {
            CheckBoxComponent checkBox = (CheckBoxComponent) item;
            if (checkBox.getName().equals(savePasswordLabel))
            {
                // Flips the shared rememberPassword flag, which isChecked reports back to the
                // checkbox.
                rememberPassword = rememberPassword ? false : true;
            }
        }
    }
    
    /**
     * Returns true as soon as the username contains any character of the string below, both ASCII
     * and full-width punctuation; otherwise it returns false.
     */
    private boolean hasSpecialChar(String username) {
        boolean ret = false;
        String temp = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]";
        char[] tempArray = temp.toCharArray();
        for (int i=0; i<tempArray.length; i++) {
            if (username.indexOf(tempArray[i]) != -1) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    
    /**
     * Input callback that stores the entered text as the shared account.
     */
    public void onText(String text)
    {
    	account = text;
    }

    /**
     * Reports rememberPassword for the save-password box and true for any other checkbox.
     */
    public boolean isChecked(CheckBoxComponent checkBox)
    {
        if (savePasswordLabel.equals(checkBox.getName()))
        {
            return rememberPassword;
        }
        return true;
    }
    
    protected void onDestroy()
    {
    	GameListenerManager.getInstance().removeHandler(eventHandler);
    	super.onDestroy();
    }

    /**
     * Does nothing unless shouldLogin is set. Otherwise it sends either the credentials with
     * version, cp and phoneType, or only the version, cp and phoneType for one-key registration.
     */
    public void doLogin() {
    	if (shouldLogin)
        {
            if (accountLogin)
            {
                GameMIDlet.getImageStore().getClient().sendTripleEntry(account, password, GameMIDlet.version, cp, phoneType);
            }
            else
            {
                GameMIDlet.getImageStore().getClient().sendNamedRange(GameMIDlet.version, cp, phoneType);
            }
        }
    }
    
    /**
     * Uses the same connection path as login, but with accountLogin false, so doLogin sends the
     * registration request.
     */
    protected void oneKeyRegister()
    {
        getManager().push(new LoadingView());
        connectToGateway();
        accountLogin = false;
        shouldLogin = true;
    }
    
	/**
	 * Gives code outside the class a way to set the password and rebuild its mask.
	 */
	public static void setPasswordOf(LoginView view, String password) {
		view.setPassword(password);
	}
}
