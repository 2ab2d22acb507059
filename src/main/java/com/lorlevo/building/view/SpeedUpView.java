/*
 * Dialog for speeding up or cancelling a building job in progress. The speedUp flag chooses
 * between the build and demolish variants of every text and of the cost lookup. init2 registers a
 * timer listener with EventBroadcaster, loads texts from ui-building.properties, and binds the
 * description text and the two buttons to this view. onDestroy removes the listener again, so
 * these two calls must stay paired. The static accessors let the handler classes read and write
 * the view's private state. A button press pops the dialog, opens a confirm dialog or the item
 * list, or sends a request to the server behind a loading view.
 */
package com.lorlevo.building.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.SpeedupView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BuildingManager;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.SpeedUpActionHandler;
import unnamed.SpeedUpConfirmHandler;
import unnamed.SpeedUpResponseHandler;
import unnamed.TextProvider;
import unnamed.UiComponent;
import unnamed.UnitStats;

public class SpeedUpView extends AbstractTechView implements ButtonLabelProvider, TextProvider {

    private String descriptionText;
    private String speedupLabel;
    private String successMessage;
    private String goldSuccessMessage;
    private String pendingText;
    private String cancelPrompt;
    private String cancelLabel;
    private String completedText;

    /**
     * Build time taken from a building record and read by the handlers through getSpeedupCost. In
     * build mode it comes from the next star level; otherwise it comes from the current one.
     */
    private int speedupCost;

    private String descriptionLabel = "说明";
    private String speedupButton = "加速建造";
    private String cancelButton = "取消建造";
    private String backLabel = "返回";
    private String closeLabel = "关闭";

    /**
     * Created along with the view and holds a reference to it. It is added to the broadcaster in
     * init2 and removed in onDestroy.
     */
    private GameListenerAdapter timerListener = new SpeedUpResponseHandler(this);

    private boolean speedUp;
    /**
     * Field slot index, sent with the demolish cancel request and exposed to the handlers.
     */
    private int fieldIndex;
    private UnitStats building;

    public SpeedUpView(boolean speedUp, int fieldIndex, UnitStats building) {
        super("building_speedup.bin");
        this.speedUp = speedUp;
        this.fieldIndex = fieldIndex;
        this.building = building;
    }

    // Accessors used by the handler classes
    public static int getFieldIndex(SpeedUpView view) {
        return view.fieldIndex;
    }

    public static String setPendingText(SpeedUpView view, String pendingText) {
        view.pendingText = pendingText;
        return pendingText;
    }

    public static UnitStats setBuilding(SpeedUpView view, UnitStats building) {
        view.building = building;
        return building;
    }

    public static UnitStats getBuilding(SpeedUpView view) {
        return view.building;
    }

    public static String getCancelPrompt(SpeedUpView view) {
        return view.cancelPrompt;
    }

    public static String getCompletedText(SpeedUpView view) {
        return view.completedText;
    }

    public static String getGoldSuccessMessage(SpeedUpView view) {
        return view.goldSuccessMessage;
    }

    public static String getSuccessMessage(SpeedUpView view) {
        return view.successMessage;
    }

    public static int getSpeedupCost(SpeedUpView view) {
        return view.speedupCost;
    }

    // ButtonLabelProvider implementation
    @Override
    public String getLabel(ButtonComponent btn) {
        // Only the cancel and speed-up buttons get a label; any other button gets null.
        if (btn.getName().equals(cancelButton))
            return this.cancelLabel;
        if (btn.getName().equals(speedupButton))
            return this.speedupLabel;
        return null;
    }

    // TextProvider implementation
    @Override
    public String getText(TextComponent tc) {
        if (tc.getName().equals(descriptionLabel))
            return this.descriptionText;
        return null;
    }

    @Override
    public void render(UiComponent comp, boolean selected, Graphics g, int x, int y, int w, int h) {
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable props, int index, int count) {
        // The listener is added before the try block, so it is registered even if the properties
        // file fails to load.
        EventBroadcaster.getInstance().addHandler(this.timerListener);
        try {
            // getLevel serves as the building-type key for the record lookup, as in the other
            // building views.
            int buildingType = this.building.getLevel();
            ConfigFile cf = ConfigFile
                    .loadResource(GameMIDlet.getCnPath() + "ui-building.properties", "utf-8");
            if (this.speedUp) {
                // For a build, the cost is the next star level's build time: a building at 2 stars
                // reads the record for 3 stars.
                this.speedupCost = BuildingManager.getInstance()
                        .getRecord(buildingType, this.building.getStars() + 1).getBuildTime();
                this.descriptionText = cf.getValue("building_speedup.加速建造.说明");
                this.speedupLabel = cf.getValue("building_speedup.加速建造.加速按钮");
                this.cancelLabel = cf.getValue("building_speedup.加速建造.取消按钮");
            } else {
                // For a demolition, the record for the current star level is used.
                this.speedupCost = BuildingManager.getInstance()
                        .getRecord(buildingType, this.building.getStars()).getBuildTime();
                this.descriptionText = cf.getValue("building_speedup.加速拆除.说明");
                this.speedupLabel = cf.getValue("building_speedup.加速拆除.加速按钮");
                this.cancelLabel = cf.getValue("building_speedup.加速拆除.取消按钮");
            }
            // The completed text and the cancel prompt are the same in both modes.
            this.completedText = cf.getValue("building_speedup.已完成");
            this.cancelPrompt = cf.getValue("building_speedup.取消建造提示");
            if (this.speedUp) {
                this.successMessage = cf.getValue("building_speedup.加速建造成功");
                this.goldSuccessMessage = cf.getValue("building_speedup.金币加速建造成功");
            } else {
                this.successMessage = cf.getValue("building_speedup.加速拆除成功");
                this.goldSuccessMessage = cf.getValue("building_speedup.金币加速拆除成功");
            }
        } catch (IOException e) {
            // On failure the texts stay null, and the components below are still bound.
            e.printStackTrace();
        }
        ((TextComponent) tree.getComponent(this.descriptionLabel)).setTextSource(this);
        ((ButtonComponent) tree.getComponent(this.cancelButton)).setListener(this);
        ((ButtonComponent) tree.getComponent(this.speedupButton)).setListener(this);
    }

    @Override
    protected void onSelect(Object data) {
        if (data instanceof ButtonComponent) {
            ButtonComponent btn = (ButtonComponent) data;
            // A button with no name is ignored, which keeps the equals calls below from seeing
            // null.
            if (btn.getName() == null)
                return;
            if (btn.getName().equals(this.closeLabel) || btn.getName().equals(this.backLabel)) {
                // Close and back both just remove this view.
                getManager().pop(this);
            } else if (btn.getName().equals(this.cancelButton)) {
                // This dialog is popped before the next view is pushed, so the confirm dialog or
                // loading view takes its place instead of stacking over it.
                getManager().pop(this);
                if (this.speedUp) {
                    // In build mode, cancelling first asks for confirmation through
                    // SpeedUpConfirmHandler, which holds this view for the accessors.
                    getManager().push(
                            new ConfirmDialogView(new SpeedUpConfirmHandler(this)));
                } else {
                    // In demolish mode the request goes out at once. The stack unwinds to
                    // FieldView, a loading view is shown, and sendOp1 gets the field index and the
                    // building's getSpeed value.
                    getManager().backTo(FieldView.class);
                    getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient()
                            .sendOp1(this.fieldIndex, this.building.getSpeed());
                }
            } else if (btn.getName().equals(this.speedupButton)) {
                // Opens the list of speed-up items. SpeedUpActionHandler receives this view so it
                // can read the cost and messages through the accessors.
                getManager().push(
                        new SpeedupView(new SpeedUpActionHandler(this),
                                ItemCategoryManager.getInstance().getSpeedUpItems()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in init2, so it stops receiving events once the view is
        // destroyed.
        EventBroadcaster.getInstance().removeHandler(this.timerListener);
    }
}
