/*
 * Builds and draws one row of a battle result list from a BattleReport. loadUi turns the report's
 * numbers into strings once, picks the attacker or defender label from a UI properties file, and
 * hands all of them to a BattleResultTextSource bound to nine text components. loadUi must run
 * before getRowWidth or onTouchMove, which use the row component it stores.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class BattleResultPanel {
   private UiComponent rowView;
   private final String attackerKey = "攻方";
   private final String playerNameKey = "玩家名";
   private final String generalNameKey = "将领名";
   private final String levelKey = "等级";
   private final String troopTypeKey = "兵种";
   private final String countKey = "数量";
   private final String casualtyKey = "伤亡";
   private final String killKey = "杀敌";
   private final String expKey = "经验";
   private final String rowKey = "行";
   BattleReport report;

   public BattleResultPanel(BattleReport report) {
      this.report = report;
   }

   /**
    * Returns the height of the row component built by loadUi.
    */
   public int getRowWidth() {
      return this.rowView.getHeight();
   }

   public void loadUi(int width, Hashtable resources) {
      try {
         ComponentTree tree = new ComponentTree(GameMIDlet.getUiPath() + "battle_result_row.bin", resources, TechSourceHolder.getSource());
         // Side labels come from this properties file, read as UTF-8, while the row layout comes
         // from the binary layout file above.
         ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-battle.properties", "utf-8");
         ResourceLoader.loadComponents(tree, resources);
         // isAttacker chooses between the attacker and defender label keys.
         String sideText = this.report.isAttacker()?config.getValue("battle_result_row.攻"):config.getValue("battle_result_row.防");
         // Numbers are converted once here so repaints reuse the strings; for example a level of
         // 12 becomes "12".
         String levelText = String.valueOf(this.report.getLevel());
         // Troop info is looked up by the report's troop type, and the text source reads its name
         // on each repaint.
         TroopInfo troop = TroopRegistry.getInstance().getTroopInfo(this.report.getTroopType());
         String countText = String.valueOf(this.report.getCount());
         String casualtyText = String.valueOf(this.report.getCasualties());
         String killText = String.valueOf(this.report.getKills());
         String expText = String.valueOf(this.report.getExperience());
         BattleResultTextSource textSource = new BattleResultTextSource(this, sideText, levelText, troop, countText, casualtyText, killText, expText);
         ((TextComponent)tree.getComponent("攻方")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("玩家名")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("将领名")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("等级")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("兵种")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("数量")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("伤亡")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("杀敌")).setTextSource(textSource);
         ((TextComponent)tree.getComponent("经验")).setTextSource(textSource);
         // The outer row component is kept for sizing and painting; its width is scaled to the
         // list width given by the caller.
         this.rowView = tree.getComponent("行");
         this.rowView.setWidthScaled(width);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public void onTouchMove(Graphics g, int x, int y) {
      // Paints the row with its layout offset cancelled, so it draws with its top-left at (x, y).
      this.rowView.paint(g, x - this.rowView.getX(), y - this.rowView.getY());
   }
}
