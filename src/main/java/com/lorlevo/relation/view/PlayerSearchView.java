/*
 * Collects a player name and sends it to the server. init2 makes this object the text source of
 * the name label and disables the confirm button. Tapping the input box hands a
 * PlayerSearchInputListener to the shared input handler. The static accessors expose inputName and
 * the confirm button to other classes. Confirming with a name closes the view, pushes a
 * LoadingView and calls sendOp222 with that name.
 */
package com.lorlevo.relation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.PlayerSearchInputListener;
import unnamed.TextProvider;

public class PlayerSearchView extends AbstractTechView implements TextProvider
{

    private final String nameKey = "\u73A9\u5BB6\u540D\u5B57";
    private final String inputKey = "\u8F93\u5165\u6846";
    private final String confirmKey = "\u786E\u5B9A";
    private final String closeKey = "\u5173\u95ED";
    /**
     * Name entered so far; null until one is set.
     */
    private String inputName;
    /**
     * Kept after init2 so other classes can reach it through getConfirmButton.
     */
    private ButtonComponent confirmButton;

    public PlayerSearchView ()
    {
        super ("player_search.bin");
    }

    public static String getInputName (PlayerSearchView view)
    {
        return view.inputName;
    }

    public static String setInputName (PlayerSearchView view, String inputName)
    {
        return view.inputName = inputName;
    }

    public static ButtonComponent getConfirmButton (PlayerSearchView view)
    {
        return view.confirmButton;
    }

    public String getText (TextComponent component)
    {
        // A null name shows as an empty string; every component asking gets the same text.
        return inputName == null ? "" : inputName;
    }

    protected void init2 (ComponentTree tree, Hashtable descriptor, int screenWidth, int screenHeight)
    {
        ((TextComponent)tree.getComponent ("\u73A9\u5BB6\u540D\u5B57")).setTextSource (this);
        confirmButton = (ButtonComponent)tree.getComponent ("\u786E\u5B9A");
        // Confirm starts disabled, before any name exists.
        confirmButton.setEnabled (false);
    }

    protected void onSelect (Object action)
    {
        if (action instanceof ButtonComponent)
        {
            ButtonComponent button = (ButtonComponent)action;
            if (button.getName () != null)
            {
                if (button.getName ().equals ("\u5173\u95ED"))
                {
                    getManager ().pop (this);
                }
                else
                if (button.getName ().equals ("\u8F93\u5165\u6846"))
                {
                    InputHandler handler = InputHandlerHolder.getHandler ();
                    handler.setListener (new PlayerSearchInputListener (this));
                    // The current name, possibly null, is passed as the starting text.
                    handler.onInput (0, 14, inputName);
                }
                else
                if (button.getName ().equals ("\u786E\u5B9A") && inputName != null)
                {
                    // This view pops itself before the LoadingView is pushed, so the loading
                    // screen takes its place; without a name, confirm does nothing.
                    getManager ().pop (this);
                    getManager ().push (new LoadingView ());
                    GameMIDlet.getDataStore ().getClient ().sendOp222 (inputName, 1);
                }
            }
        }
    }
}
