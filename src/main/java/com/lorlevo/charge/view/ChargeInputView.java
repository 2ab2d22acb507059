/*
 * Form for paying for one charge option with a card number and password. init2 loads texts from
 * ui-charge.properties, registers a response listener with EventBroadcaster, and binds the card
 * and password buttons and the description texts to this view; onDestroy unregisters the listener.
 * The card and password buttons open the shared input handler, whose listeners store the typed
 * values back through the static setters, and the buttons then show those values as their labels.
 * Confirm checks that both values are non-empty and sends the charge request behind a loading
 * view, while cancel returns to ChargeChooseView.
 */
package com.lorlevo.charge.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ChargeInputResponseHandler;
import unnamed.EventBroadcaster;
import unnamed.GameCoinInputListener;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.MenuItem;
import unnamed.RmbInputListener;
import unnamed.TextFieldProvider;
import unnamed.TextUtil;
import unnamed.UiComponent;
import unnamed.FormField;

public class ChargeInputView extends ChargeView implements ButtonLabelProvider, TextFieldProvider {

    private String descriptionText;
    private String successMessage;
    private String cardPrompt;
    private String passwordPrompt;
    private String chargeDescription;

    private final String descriptionKey = "说明";
    private final String cardKey = "卡号";
    private final String passwordKey = "密码";
    private final String confirmKey = "确认";
    private final String cancelKey = "取消";
    private final String inputDescriptionKey = "输入说明";

    /**
     * Both start empty, so the length checks in onSelect and the first input prompt work before
     * anything is typed.
     */
    private String cardNumber = "";
    private String password = "";
    /**
     * Registered in init2 and removed in onDestroy; it holds a reference to this view.
     */
    private GameListenerAdapter inputHandler = new ChargeInputResponseHandler(this);
    /**
     * The chosen charge option. Its getIndex value fills ${rmb} in the description and is sent
     * with the request.
     */
    private MenuItem chargeItem;

    public ChargeInputView(int itemId, MenuItem chargeItem) {
        super("charge_input.bin", itemId);
        this.chargeItem = chargeItem;
    }

    // Accessors used by the handler classes
    public static AbstractTechView getSelfView(ChargeInputView view) {
        return view.getSelf();
    }

    public static String setCardNumber(ChargeInputView view, String cardNumber) {
        view.cardNumber = cardNumber;
        return cardNumber;
    }

    public static String getSuccessMessage(ChargeInputView view) {
        return view.successMessage;
    }

    public static String setPassword(ChargeInputView view, String password) {
        view.password = password;
        return password;
    }

    // ButtonLabelProvider implementation
    @Override
    public String getLabel(ButtonComponent btn) {
        // The card and password buttons show the entered values as labels. Comparing from the
        // constant side means a button with a null name simply gets null.
        if (cardKey.equals(btn.getName()))
            return this.cardNumber;
        return passwordKey.equals(btn.getName()) ? this.password : null;
    }

    @Override
    public String getText(TextComponent tc) {
        if (descriptionKey.equals(tc.getName()))
            return this.descriptionText;
        // Any other text component is served by the parent view.
        return super.getText(tc);
    }

    // TextFieldProvider implementation
    @Override
    public String getText(TextFieldComponent tfc) {
        if (tfc.getName().equals(inputDescriptionKey))
            return this.chargeDescription;
        return null;
    }

    @Override
    protected void showItem(int itemId, FormField team) {
        // Showing another entry replaces this form with a ChargeChooseView for that entry.
        getManager().pop(getSelf());
        getManager().push(new ChargeChooseView(itemId));
    }

    @Override
    public void render(UiComponent comp, boolean selected, Graphics g, int x, int y, int w, int h) {
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable props, int index, int count) {
        // Here the parent is set up before the listener is registered, the opposite order to
        // SpeedUpView.
        super.init2(tree, props, index, count);
        EventBroadcaster.getInstance().addHandler(this.inputHandler);
        try {
            ConfigFile cf = ConfigFile
                    .loadResource(GameMIDlet.getCnPath() + "ui-charge.properties", "utf-8");
            // Fills ${rmb} in the template with the option's index, so an index of 30 turns
            // "${rmb}" into "30".
            this.descriptionText = TextUtil.replaceAll(cf.getValue("输入说明"), "${rmb}",
                    String.valueOf(this.chargeItem.getIndex()));
            this.successMessage = cf.getValue("充值成功");
            this.cardPrompt = cf.getValue("卡号提示");
            this.passwordPrompt = cf.getValue("密码提示");
            this.chargeDescription = cf.getValue("充值说明");
            // When the plugin reports customer-service info, it is appended to the charge
            // description after a "$".
            if (PluginFactory.getPlugin().getCSInfo() != null) {
                this.chargeDescription = this.chargeDescription + "$"
                        + PluginFactory.getPlugin().getCSInfo();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((ButtonComponent) tree.getComponent(this.cardKey)).setListener(this);
        ((ButtonComponent) tree.getComponent(this.passwordKey)).setListener(this);
        ((TextComponent) tree.getComponent(this.descriptionKey)).setTextSource(this);
        // The input description field is optional in the layout and is bound only when it exists.
        if (tree.getComponent(this.inputDescriptionKey) != null)
            ((TextFieldComponent) tree.getComponent(this.inputDescriptionKey))
                    .setTextSource(this);
    }

    @Override
    protected void onSelect(Object data) {
        if (data instanceof ButtonComponent) {
            ButtonComponent btn = (ButtonComponent) data;
            if (this.confirmKey.equals(btn.getName())) {
                // The card number is checked before the password, so when both are empty only the
                // card prompt is shown.
                if (this.cardNumber.length() == 0) {
                    getManager().push(new InfoDialogView(this.cardPrompt));
                } else if (this.password.length() == 0) {
                    getManager().push(new InfoDialogView(this.passwordPrompt));
                } else {
                    getManager().push(new LoadingView());
                    // sendOp228 gets the card number, the password, the size of the entry at
                    // selectedIndex and the option's index.
                    GameMIDlet.getDataStore().getClient()
                            .sendOp228(this.cardNumber, this.password,
                                    this.items[this.selectedIndex].getSize(),
                                    this.chargeItem.getIndex());
                }
            } else if (this.cancelKey.equals(btn.getName())) {
                // Cancel goes back to the choice grid for the same entry.
                getManager().pop(getSelf());
                getManager().push(new ChargeChooseView(this.selectedIndex));
            } else if (this.cardKey.equals(btn.getName())) {
                InputHandler handler = InputHandlerHolder.getHandler();
                handler.setListener(new GameCoinInputListener(this));
                // The current card number is passed as the starting text, and
                // GameCoinInputListener receives what the user types.
                handler.onInput(0, 30, this.cardNumber);
            } else if (this.passwordKey.equals(btn.getName())) {
                InputHandler handler = InputHandlerHolder.getHandler();
                handler.setListener(new RmbInputListener(this));
                handler.onInput(0, 30, this.password);
            }
        }
        // The parent also receives every selection.
        super.onSelect(data);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the parent is torn down, the reverse of the order in
        // init2.
        EventBroadcaster.getInstance().removeHandler(this.inputHandler);
        super.onDestroy();
    }
}
