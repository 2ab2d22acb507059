/*
 * Dismiss dialog for wounded units. The inherited dialog calls dismiss with the hero index, troop
 * id and amount; this view then shows a loading screen and sends op 262 with those values. The
 * troop name, the amount and the success message are kept in fields so the dismiss handler can
 * read them through the static accessors.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.HeroInjureDismissHandler;
import unnamed.Size2;
import unnamed.TroopRegistry;
import unnamed.ComponentTree;

/**
 * 伤兵遣散对话框
 * 确定后显示加载界面并发送遣散请求
 */
public class HeroInjureDismissDialogView extends HeroDismissDialogView {

    private String successMessage;
    private String troopName;
    private int dismissCount;
    private GameListenerAdapter listener = new HeroInjureDismissHandler(this);

    public HeroInjureDismissDialogView(int num, Size2 size) {
        super(num, size);
    }

    public static String getMessage(HeroInjureDismissDialogView view) {
        return view.successMessage;
    }

    public static String getItemName(HeroInjureDismissDialogView view) {
        return view.troopName;
    }

    public static int getDismissType(HeroInjureDismissDialogView view) {
        return view.dismissCount;
    }

    @Override
    protected void dismiss(int heroIndex, int troopId, int count) {
        getManager().push(new LoadingView());
        troopName = TroopRegistry.getInstance().getTroopInfo(troopId).getName();
        // Kept alongside troopName for the handler; getDismissType returns this amount, not a
        // type.
        dismissCount = count;
        GameMIDlet.getDataStore().getClient().sendOp262(heroIndex, troopId, count);
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable res, int width, int height) {
        // Registered before setup and removed in onDestroy, so handler events reach this dialog
        // only while it is open.
        EventBroadcaster.getInstance().addHandler(listener);
        try {
            ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            // If loading fails, the stack trace is printed and successMessage stays null.
            successMessage = config.getValue("hero_injure_dialog.遣散成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.init2(doc, res, width, height);
    }

    @Override
    protected void onDestroy() {
        EventBroadcaster.getInstance().removeHandler(listener);
        super.onDestroy();
    }
}
