/*
 * Base for help-style text screens on one fixed layout. Subclasses supply the title and the body
 * through getTitle and getContent. init2 makes this view the source for both fields, and either
 * button closes the screen.
 */
package com.lorlevo.login.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;

public abstract class TextView extends AbstractTechView implements TextFieldProvider, TextProvider
{
    private final String closeLabel = "关闭";
    
    private final String confirmLabel = "确定";
    
    private final String titleLabel = "标题";
    
    private final String textLabel = "文本";

    public TextView()
    {
        super("help.bin");
    }
    
    protected abstract String getTitle();
    
    protected abstract String getContent();
    
    /**
     * Only the title component gets text; any other name gets null.
     */
    public String getText(TextComponent textComponent)
    {
        if (titleLabel.equals(textComponent.getName())) {
            return getTitle();
        } else {
            return null;
        }
    }
    
    /**
     * Only the text field named by textLabel gets the subclass content; others get null.
     */
    public String getText(TextFieldComponent textField)
    {
        if (textLabel.equals(textField.getName())) {
            return getContent();
        } else {
            return null;
        }
    }
    
    protected void init2(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight)
    {
        ((TextComponent) tree.getComponent(titleLabel)).setTextSource(this);
        ((TextFieldComponent) tree.getComponent(textLabel)).setTextSource(this);
    }

    /**
     * Close and confirm both just pop this view; neither takes any further action.
     */
    protected void onSelect(Object item)
    {
        if (item instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent) item;
            if (closeLabel.equals(button.getName()))
            {
                getManager().pop(this);
            }
            else if (confirmLabel.equals(button.getName()))
            {
                getManager().pop(this);
            }
        }
    }
}
