/*
 * Base detail view for an owned item. It fills the description field from the item's config and
 * loads the discard prompt with the item name put in place of ${item.name}. It handles the close,
 * cancel and discard buttons. Discard pushes a ConfirmDialogView wrapping an ItemCheckConfirm
 * built on this view. The static getDiscardTip and getSelfView accessors expose the prompt and the
 * view to other classes.
 */
package com.lorlevo.item.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ItemCheckConfirm;
import unnamed.OwnedItem;
import unnamed.TextFieldProvider;
import unnamed.TextUtil;

public class ItemCheckView extends AbstractTechView implements  TextFieldProvider{
    /**
     * Null until init2 loads it, and stays null if the property file fails to load.
     */
    private String discardTip;
	/**
	 * 说明
	 */
	private final String descKey = "说明";
	/**
	 * 关闭
	 */
	private final String closeKey = "关闭";
	/**
	 * 丢弃
	 */
	private final String discardKey = "丢弃";
	/**
	 * 取消
	 */
	private final String cancelKey = "取消";
	/**
	 * 供子类访问
	 */
	public OwnedItem item;
	/**实例本身*/
	private ItemCheckView selfView;

	public ItemCheckView(OwnedItem item) {
		super("item_check.bin");
		this.item = item;
		selfView = this;
	}

	/**
	 * Lets subclasses such as BoxCheckView use a different layout file while keeping the same item
	 * handling.
	 */
	protected ItemCheckView(String configFileName, OwnedItem item) {
		super(configFileName);
		this.item = item;
		selfView = this;
	}

	public static String getDiscardTip(ItemCheckView view) {
		return view.discardTip;
	}

	public static ItemCheckView getSelfView(ItemCheckView view) {
		return view.selfView;
	}
	
	@Override
	public String getText(TextFieldComponent temp) {
		
	    // Returns the description for every text field that uses this view as its source; here
	    // only the descKey field is wired to it.
	    return item.getConfig().getDescription();
	}
	@Override
	protected void init2(ComponentTree tree, Hashtable images, int index, int type) {
	    ((TextFieldComponent)tree.getComponent(descKey)).setTextSource(this);
	    try {
	        ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
	        discardTip = properties.getValue("丢弃道具提示");
	        discardTip = TextUtil.replaceAll(discardTip, "${item.name}" , item.getConfig().getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	@Override
	protected void onSelect(Object sender) {
		if (sender instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) sender;
			if (button.getName() != null) {
				if (button.getName().equals(closeKey) || button.getName().equals(cancelKey)) {
					getManager().pop(this);
				} else if (button.getName().equals(discardKey)) {
					getManager().push(new ConfirmDialogView(new ItemCheckConfirm(this)));
				}
			}
		}
	}
}
