/*
 * Shows the usage-rights and user-agreement texts, each with a checkbox, and enables the next-step
 * button only when both boxes are ticked. The two acceptance flags are static, so every instance
 * shares them and they keep their values after this view is destroyed and built again. init2 loads
 * both texts from resource files and binds this view as the fields' text source and the
 * checkboxes' state checker. onSelect then toggles the flags and, on next, swaps this view for the
 * login view, while pointer events reach both text fields before the base class.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.CheckBoxComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.CheckBoxPredicate;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.LoginViewFactory;
import unnamed.TextFieldProvider;

public class UserAgreementView extends AbstractTechView implements CheckBoxPredicate, TextFieldProvider {

    /**
     * Names of components in the layout file; every lookup in init2 and every comparison in the
     * callbacks must match these exact strings.
     */
    private final String nextKey = "下一步";
    private final String rightsKey = "使用权益";
    private final String rightsCheckKey = "权益选框";
    private final String agreementKey = "用户协议";
    private final String agreementCheckKey = "协议选框";
    private String rightsText;
    private String agreementText;

    /**
     * Static, so a second instance starts with the ticks a user already gave; nothing in this view
     * resets them.
     */
    public static boolean rightsAccepted = false;
    public static boolean agreementAccepted = false;
    private ButtonComponent nextButton;
    private TextFieldComponent rightsField;
    private TextFieldComponent agreementField;

    public UserAgreementView() {
        super("user_agreement.bin");
    }

    /**
     * Does nothing until init2 has fetched the button, so it is safe to call at any time.
     */
    private void refreshNextButton() {
        if (nextButton != null) {
            nextButton.setEnabled(rightsAccepted && agreementAccepted);
        }
    }

    @Override
    public boolean isChecked(CheckBoxComponent cbox) {
        String name = cbox.getName();
        // Any checkbox other than the two known ones reports itself as checked.
        if (rightsCheckKey.equals(name)) {
            return rightsAccepted;
        } else if (agreementCheckKey.equals(name)) {
            return agreementAccepted;
        }
        return true;
    }

    @Override
    public String getText(TextFieldComponent tf) {
        String name = tf.getName();
        
        if (rightsKey.equals(name)) {
            return rightsText;
        } else if (agreementKey.equals(name)) {
            return agreementText;
        }
        // Fields other than the two text fields get an empty string, never null.
        return "";
    }

    @Override
    protected void init2(ComponentTree ct, Hashtable parameters, int width, int height) {
        // If either read fails, the trace is printed and that text stays null, but the components
        // are still bound below.
        try {
            rightsText = ConfigFile.readResource(GameMIDlet.getCnPath() + "use_rights.txt", "utf-8");
            agreementText = ConfigFile.readResource(GameMIDlet.getCnPath() + "user_agreement.txt", "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        rightsField = (TextFieldComponent) ct.getComponent(rightsKey);
        rightsField.setTextSource(this);
        agreementField = (TextFieldComponent) ct.getComponent(agreementKey);
        agreementField.setTextSource(this);

        ((CheckBoxComponent)ct.getComponent(rightsCheckKey)).setStateChecker(this);
        ((CheckBoxComponent)ct.getComponent(agreementCheckKey)).setStateChecker(this);

        nextButton = (ButtonComponent) ct.getComponent(nextKey);
        // Applies the current static flags at once, so a user who already accepted both sees the
        // button enabled.
        this.refreshNextButton();
    }

    @Override
    protected void onSelect(Object key) {
        if (key instanceof ButtonComponent) {
            ButtonComponent me = (ButtonComponent) key;
            if (me.getName() != null && me.getName().equals(nextKey)) {
                // Pops itself before pushing the login view, so the agreement screen is not left
                // on the stack beneath it.
                this.getManager().pop(this);
                this.getManager().push(LoginViewFactory.createLoginView());
            }
        } else if (key instanceof CheckBoxComponent) {
            CheckBoxComponent cb = (CheckBoxComponent) key;
            if (cb.getName().equals(rightsCheckKey)) {
                // The checkbox is not told its new state; it reads it back through isChecked, and
                // the button is refreshed here.
                rightsAccepted = !rightsAccepted;
                refreshNextButton();
            } else if (cb.getName().equals(agreementCheckKey)) {
                agreementAccepted = !agreementAccepted;
                refreshNextButton();
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // Every press goes to both fields with a (0, 0) offset before the base class sees it;
        // release and drag below follow the same order.
        rightsField.handlePress(0, 0, x, y);
        agreementField.handlePress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        rightsField.handleRelease(0, 0, x, y);
        agreementField.handleRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        rightsField.handleDrag(0, 0, x, y);
        agreementField.handleDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        // Drops the loaded texts; init2 reads them again if the view is built anew.
        rightsText = null;
        agreementText = null;
        super.onDestroy();
    }
}
