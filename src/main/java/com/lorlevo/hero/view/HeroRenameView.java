/*
 * Lets the player edit a hero's nickname. init2 registers the rename result handler, makes this
 * view the source of the name label, seeds inputName with the current nickname and loads the
 * messages. The input box button opens an InputHandler with a HeroRenameListener for this view,
 * and setInputName is the static way for other classes to store a new name. Confirm rejects an
 * unchanged or empty name with an info dialog; otherwise it shows a loading view and sends the
 * rename request with the hero's sight, slot and the new name.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.AbstractTechView;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Hero;
import unnamed.HeroRenameListener;
import unnamed.HeroRenameResultCallback;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.TextProvider;

public class HeroRenameView extends AbstractTechView implements TextProvider {
   private String inputName;
   private String successMessage;
   private String noChangeMessage;
   private String emptyMessage;
   private final String nameKey = "名字";
   private final String inputBoxKey = "输入框";
   private final String closeKey = "关闭";
   private final String confirmKey = "确定";
   private GameListenerAdapter renameHandler = new HeroRenameResultCallback(this);
   private Hero heroData;

   public HeroRenameView(Hero hero) {
      super("hero_rename.bin");
      this.heroData = hero;
   }

   public static String getSuccessMessage(HeroRenameView view) {
      return view.successMessage;
   }

   /**
    * Stores the name and returns it unchanged, so a caller can assign and use it in one
    * expression.
    */
   public static String setInputName(HeroRenameView view, String name) {
      view.inputName = name;
      return name;
   }

   @Override
   public String getText(TextComponent component) {
      // Components other than the name label get null rather than an empty string.
      return component.getName().equals("名字") ? this.inputName : null;
   }

   @Override
   protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
      EventBroadcaster.getInstance().addHandler(this.renameHandler);
      ((TextComponent)tree.getComponent("名字")).setTextSource(this);
      this.inputName = this.heroData.getNickname();

      // On an IOException the messages not yet read stay null and the view still opens.
      try {
         ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
         this.successMessage = config.getValue("hero_rename.成功");
         this.noChangeMessage = config.getValue("hero_rename.没有修改");
         this.emptyMessage = config.getValue("hero_rename.空");
      } catch (IOException ex) {
         ex.printStackTrace();
      }

   }

   @Override
   protected void onSelect(Object source) {
      if (source instanceof ButtonComponent) {
         ButtonComponent button = (ButtonComponent)source;
         if (button.getName() != null) {
            if (button.getName().equals("关闭")) {
               this.getManager().pop(this);
            } else if (button.getName().equals("确定")) {
               // The unchanged check runs before the empty check, so when the nickname itself is
               // empty, an empty input reports no change.
               if (this.heroData.getNickname().equals(this.inputName)) {
                  this.getManager().push(new InfoDialogView(this.noChangeMessage));
               } else if (this.inputName.length() == 0) {
                  this.getManager().push(new InfoDialogView(this.emptyMessage));
               } else {
                  // The loading view goes up before the request is sent.
                  this.getManager().push(new LoadingView());
                  GameMIDlet.getDataStore().getClient().sendOp334(this.heroData.getSight(), this.heroData.getSlot(), this.inputName);
               }
            } else if (button.getName().equals("输入框")) {
               InputHandler input = InputHandlerHolder.getHandler();
               input.setListener(new HeroRenameListener(this));
               // The editor starts from the current inputName, so repeated edits build on the last
               // stored text.
               input.onInput(0, 4, this.inputName);
            }
         }
      }

   }

   @Override
   protected void onDestroy() {
      EventBroadcaster.getInstance().removeHandler(this.renameHandler);
      super.onDestroy();
   }
}
