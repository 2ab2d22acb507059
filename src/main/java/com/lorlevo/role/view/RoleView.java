/*
 * Serves as the abstract base of the role tabs. Its init2 binds the role icon and name, sets this
 * view as the tab model, and loads ui_role.properties for the tab names and title template.
 * Subclasses call super.init2 before using uiProperties. The close button pops the view, and a tab
 * other than the current one is opened through RoleViewSwitcher. Names other than roleNameKey get
 * an empty string from getText, which subclasses fall back to.
 */
package com.lorlevo.role.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.PlayerIconCache;
import unnamed.Profile3;
import unnamed.RoleViewSwitcher;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;

public abstract class RoleView extends AbstractTechView implements
		TabHandler,TextProvider {
	private final String tabKey = "标签";
	public final String roleNameKey = "角色名";
	private final String closeKey = "关闭";
	public String[] tabNames;
	private String roleTitle;
	/**
	 * Null until init2 loads the file, and left null if loading fails.
	 */
	public ConfigFile uiProperties;
	private Profile3 role;
	private int tabIndex;
	public RoleView(String fileName,int tabIndex) {
		super(fileName);
		role = ToolManager.getInstance().getCurrentTool();
		this.tabIndex = tabIndex;
	}

	protected void init2(ComponentTree tree, Hashtable properties, int w, int h) {
		// In low resolution only the information view binds the icon; otherwise every tab except
		// the status view does.
		if(GameMIDlet.lowResolution){
			if(this instanceof RoleInformationView){
				bindRoleIcon(tree,properties);
			}
		}else{
			if(!(this instanceof RoleStatusView)){
				bindRoleIcon(tree,properties);
			}
		}
		((TabComponent) tree.getComponent(tabKey)).setModel(this);
		try {
			uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath()+"ui_role.properties", "utf-8");
			// Tab names come from a comma-separated value, and getTabCount returns how many there
			// are.
			tabNames = TextUtil.split(uiProperties.getValue("ui_role.标签"),",");
			roleTitle = uiProperties.getValue("ui_role.角色名称");
			// Replaces the placeholders; a template of "${name} Lv${level}" with the title "A" and
			// level 12 gives "A Lv12".
			roleTitle = TextUtil.replaceAll(roleTitle,"${name}",role.getTitle());
			roleTitle = TextUtil.replaceAll(roleTitle,"${level}",String.valueOf(role.getLevel()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void bindRoleIcon(ComponentTree componentTree,Hashtable properties){
		ClickBinder.bindIcon(properties, componentTree, PlayerIconCache.getInstance().getPlayerIcon(ToolManager.getInstance().getCurrentTool().getKarma(),properties), this);
		((TextComponent) (componentTree.getComponent(roleNameKey))).setTextSource(this);
	}

	protected void onSelect(Object source){
		if(source instanceof ButtonComponent){
			ButtonComponent button = (ButtonComponent)source;
			if (button.getName() != null) {
				if(button.getName().equals(closeKey)){
					getManager().pop(this);
				}
			}
		}else if(source instanceof TabItemKey){
			TabItemKey item = (TabItemKey)source;
			// A tap on the current tab is ignored.
			if(item.getIndex()!=tabIndex){
				RoleViewSwitcher.getInstance().openTabWithListener(getManager(), this, item.getIndex());
			}
		}
	}
	
	/**
	 * Left empty on purpose.
	 */
	public void renderTab(TabComponent component, Graphics graphics, int x,
			int y, int w, int h, int index) {
		
	}

	public int getSelectedTab(TabComponent component) {
		return tabIndex;
	}

	public int getTabCount(TabComponent component) {
		return tabNames.length;
	}

	public String getTabTitle(TabComponent component, int index) {
		return tabNames[index];
	}
	
	public boolean isEnabled() {
		return true;
	}
	public String getText(TextComponent view) {
		return view.getName().equals(roleNameKey)?roleTitle:"";
	}
}
