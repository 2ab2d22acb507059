/*
 * Shows the details of one enemy fief and lets the player close the view or start a plunder. The
 * constructor only stores the id and the Summary. init2 binds the building icon and makes this
 * object the text source for six text components. It also hides the plunder button when the
 * current tool's id equals fiefId, and loads the level and dialog strings. getText answers each
 * text component by its name from those stored values, and onSelect sends the plunder button
 * either to a confirmation dialog or to battle setup.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.BuildingSpriteFactory;
import unnamed.CityConfigManager;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EnemyFiefInfoHandler;
import unnamed.FieldTextManager;
import unnamed.NationInfoProvider;
import unnamed.Summary;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TowerAttack;
import unnamed.ToolManager;

public class EnemyFiefInfoView extends AbstractTechView implements TextProvider {
	private String closeLabel = "关闭";
	private String fiefLabel = "封地";
	private String levelLabel = "等级";
	private String lordLabel = "君主";
	private String stateLabel = "状态";
	private String nationLabel = "国家";
	private String cityLabel = "城市";
	private String plunderLabel = "掠夺";
	private Summary fief;
	private String levelText;
	private String stateText;
	/**
	 * Passed to NationInfoProvider for the nation text; EnemyFiefListView supplies its nationId
	 * here, not a fief id.
	 */
	private int fiefId;
	/**
	 * Loaded in init2 and exposed through getDialogMessage; it stays null if the language file
	 * cannot be read.
	 */
	private String dialogMessage;

	public EnemyFiefInfoView(int fiefId, Summary fief) {
		super("enemy_fief_info.bin");
		this.fiefId = fiefId;
		this.fief = fief;
	}

	// Accessors used by the view's event handlers.
	public static String getDialogMessage(EnemyFiefInfoView view) {
		return view.dialogMessage;
	}

	public static Summary getFief(EnemyFiefInfoView view) {
		return view.fief;
	}

  public String getText(TextComponent text) {
    // Checks the component's name against the label fields in order. The city text passes
    // fief.getScore() to getCityName, and any name not matched returns an empty string.
    return text.getName().equals(this.fiefLabel) ? this.fief.getNickname() : text.getName().equals(this.levelLabel) ? this.levelText : text.getName().equals(this.lordLabel) ? this.fief.getGuildName() : text.getName().equals(this.stateLabel) ? this.stateText : text.getName().equals(this.nationLabel) ? NationInfoProvider.getInstance().getNationLabel(this.fiefId) : text.getName().equals(this.cityLabel) ? CityConfigManager.getInstance().getCityName(this.fief.getScore()) : "";
  }

  protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
    ClickBinder.bindIcon(images, tree,BuildingSpriteFactory.getInstance().createSprite(this.fief.getRank(), images), this);
    ((TextComponent)tree.getComponent(this.fiefLabel)).setTextSource(this);
    ((TextComponent)tree.getComponent(this.levelLabel)).setTextSource(this);
    ((TextComponent)tree.getComponent(this.lordLabel)).setTextSource(this);
    ((TextComponent)tree.getComponent(this.stateLabel)).setTextSource(this);
    ((TextComponent)tree.getComponent(this.nationLabel)).setTextSource(this);
    ((TextComponent)tree.getComponent(this.cityLabel)).setTextSource(this);
    ((ButtonComponent)tree.getComponent(this.plunderLabel)).setVisible(ToolManager.getInstance().getCurrentTool().getId() != this.fiefId);

    // Both strings come from properties files under the CN path. Every ${level} in the template is
    // replaced by fief.getPoints(), so points of 7 put 7 in its place. An IOException leaves the
    // unset string null, and getText then returns null for the level.
    try {
      this.levelText = TextUtil.replaceAll(ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8").getValue("ui_fight.等级"), "${level}", String.valueOf(this.fief.getPoints()));
      this.dialogMessage = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_fight.properties", "utf-8").getValue("免战取消提示");
    } catch (IOException e) {
      e.printStackTrace();
    }

    // Computed outside the try, so the status text is set even when the property files fail to
    // load.
    this.stateText = FieldTextManager.getInstance().getFiefStatus(this.fief.getWins());
  }

  protected void onSelect(Object selected) {
    if (selected instanceof ButtonComponent) {
      ButtonComponent b = (ButtonComponent)selected;

      // Buttons without a name are ignored.
      if (b.getName() == null) return;

      if (b.getName().equals(this.closeLabel)) {
        getManager().pop(this);
      }
      else if (b.getName().equals(this.plunderLabel))
      {
        // When a tool with id 4 is present, the player goes through a ConfirmDialogView first; its
        // handler gets this view so it can reach the fief and the message.
        if (ToolManager.getInstance().findById(4) != null) {
          getManager().push(new ConfirmDialogView(new EnemyFiefInfoHandler(this)));
        } else {
          // Otherwise a TowerAttack for this fief is built. The next screen is hero selection when
          // any barracks unit is available, and BattleAdjustMenuView when none is.
          TowerAttack info = new TowerAttack(this.fief, null);

          if (BarracksManager.getInstance().hasAnyUnitAvailable()) {
            getManager().push(new HeroSelectListView(info));
          } else {
            getManager().push(new BattleAdjustMenuView(info));
          }
        }
      }
    }
  }

  protected void onDestroy() {
    super.onDestroy();
  }
}
