/*
 * Shows the account and password created by quick registration and offers to log in with them.
 * init2 reads the cp and phoneType values from ip.txt, and the login button sends them to the
 * client with the credentials.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.TextProvider;

public class QuickRegisterSuccessView extends AbstractTechView implements TextProvider
{
    private final String loginLabel = "登陆";
    
    private final String closeLabel = "关闭";
    
    private final String accountLabel = "账号";
    
    private final String passwordLabel = "密码";
    
    private String accountName;
    
    private String passwordValue;
    
    /**
     * Stays 0, as does phoneType, if ip.txt cannot be loaded.
     */
    protected int cpId;
    
    protected int phoneType;

    public QuickRegisterSuccessView(String accountName, String passwordValue)
    {
        super("quick_register_success.bin");
        this.accountName = accountName;
        this.passwordValue = passwordValue;
    }
    
    public String getText(TextComponent text)
    {
        if (accountLabel.equals(text.getName())) {
            return accountName;
        } else if (passwordLabel.equals(text.getName())) {
            return passwordValue;
        } else {
            return "";
        }
    }
    
    protected void init2(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight)
    {
        ((TextComponent) tree.getComponent(accountLabel)).setTextSource(this);
        ((TextComponent) tree.getComponent(passwordLabel)).setTextSource(this);
        
        try
        {
            ConfigFile ipProperties = ConfigFile.loadResource(GameMIDlet.getScriptPath() + "ip.txt", "utf-8");
            // A missing or non-numeric value makes parseInt throw, and only IOException is caught
            // here.
            cpId = Integer.parseInt(ipProperties.getValue("cp"));
            phoneType = Integer.parseInt(ipProperties.getValue("phoneType"));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    protected void onSelect(Object item)
    {
        if (item instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent) item;
            if (button.getName() == null)
            {
                return;
            }
            if (button.getName().equals(closeLabel))
            {
                getManager().pop(this);
            }
            else if (button.getName().equals(loginLabel))
            {
                System.out.println("请求登录");
                // Sets the shared autoLogin flag before the login request is sent; LoginView
                // clears it on its own manual login.
                LoginView.autoLogin = true;
                GameMIDlet.getImageStore().getClient().sendTripleEntry(accountName, passwordValue, GameMIDlet.version, cpId, phoneType);
            }
        }
    }
}
