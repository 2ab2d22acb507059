/*
 * Presents an account-management menu laid out from account_manager.bin, whose buttons close it,
 * swap it for the change-password view, or replace it with a long text dialog. The dialog texts
 * are read from ui_login.properties at initialisation. Before that, their ${server} placeholder
 * (and ${number} in two of them) is filled with a server code chosen by comparing the configured
 * ip against two known hosts. Button handling matches the pressed button's name against the fixed
 * label strings.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LongInfoDialogView;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.TextUtil;

/**
 * <p>
 * 账户管理界面
 * </p>
 */
public class AccountManagerView extends AbstractTechView {

	private String bindAccountText;
	private String unbindText;
	private String recoverAccountText;
	private String resetPasswordText;

	private final String resetPasswordLabel = "重置密码";
	private final String changePasswordLabel = "修改密码";
	private final String recoverAccountLabel = "寻回账号";
	private final String bindPhoneLabel = "绑定手机";
	private final String unbindLabel = "解除绑定";
	private final String closeLabel = "关闭";

	/**
	 * Known hosts and the code each one maps to; an ip matching neither leaves the code empty.
	 */
	private String platHost = "plat.server.example";
	private String platServerCode = "#001";
	private String s5Host = "s5.server.example";
	private String s5ServerCode = "#002";

	public AccountManagerView() {
		super("account_manager.bin");
	}

	/**
	 * Pops this view before pushing the dialog, so the dialog takes its place instead of stacking
	 * on top of it.
	 */
	private void showLongInfo(String content) {
		getManager().pop(getSelf());
		getManager().push(new LongInfoDialogView(content));
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable params, int width, int height) {
		try {
			// Stays empty when ip.txt gives no ip, or one matching neither host, so the
			// placeholders are replaced with nothing.
			String serverCode = "";
			ConfigFile ipFile = ConfigFile.loadResource(GameMIDlet.getScriptPath() + "ip.txt", "utf-8");
			String ip = ipFile.getValue("ip");
			
			if (ip != null && !"".equals(ip)) {
				if (platHost.equals(ip)) {
					serverCode = platServerCode;
				} else if (s5Host.equals(ip)) {
					serverCode = s5ServerCode;
				}
			}
			
			/*
			 * ${server} - 游戏服务器编号
			 */
			ConfigFile configFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_login.properties", "utf-8");
			
			bindAccountText = configFile.getValue("account_manager.账号绑定");
			bindAccountText = TextUtil.replaceAll(bindAccountText, "${server}", serverCode);

			unbindText = configFile.getValue("account_manager.解除绑定");
			unbindText = TextUtil.replaceAll(unbindText, "${server}", serverCode);
			unbindText = TextUtil.replaceAll(unbindText, "${number}", serverCode);

			recoverAccountText = configFile.getValue("account_manager.寻回账号");
			recoverAccountText = TextUtil.replaceAll(recoverAccountText, "${server}", serverCode);

			resetPasswordText = configFile.getValue("account_manager.重置密码");
			resetPasswordText = TextUtil.replaceAll(resetPasswordText, "${server}", serverCode);
			resetPasswordText = TextUtil.replaceAll(resetPasswordText, "${number}", serverCode);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSelect(Object component) {
		// Only named buttons are handled; other components and names matching no label are
		// ignored.
		if (component instanceof ButtonComponent) {
			ButtonComponent buttonComponent = (ButtonComponent) component;
			if (buttonComponent.getName() != null) {
				if (buttonComponent.getName().equals(closeLabel)) {
					getManager().pop(this);
				}
				else if (buttonComponent.getName().equals(changePasswordLabel)) {
					getManager().pop(this);
					getManager().push(new ChangePasswordView());
				}
				else if (buttonComponent.getName().equals(recoverAccountLabel)) {
					showLongInfo(recoverAccountText);
				}
				else if (buttonComponent.getName().equals(bindPhoneLabel)) {
					showLongInfo(bindAccountText);
				}
				else if (buttonComponent.getName().equals(unbindLabel)) {
					showLongInfo(unbindText);
				}
				else if (buttonComponent.getName().equals(resetPasswordLabel)) {
					showLongInfo(resetPasswordText);
				}
			}
		}
	}

}
