/*
 * Draws one row for an ongoing battle with a countdown and a join button, and reports joins and
 * expiry to a BattleStationListener. updateCountdown turns the battle's time minus server time
 * into whole seconds and caches a formatted string that BattleSituationTextSource reads; load
 * calls it before building the row from its layout file. Taps follow a press-then-release rule:
 * pickComponent highlights the component under the press, and handleClick calls onJoin only when
 * the release hits that same join button.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class BattleSituationPanel extends ArmyCardBase {
   private ComponentTree rowView;
   private UiComponent faceRow;
   private UiComponent battleRow;
   private Object pressedComponent;
   /**
    * Formatted countdown; it stays null until remainingSeconds first changes, and the text source
    * shows a zero time in that case.
    */
   String remainingText;
   /**
    * Starts at 0, so the countdown text is first built when the computed value differs from 0.
    */
   private long remainingSeconds;
   private final String battleRowKey = "战局行";
   private final String infoKey = "信息";
   private final String remainingKey = "剩余时间";
   private final String joinKey = "加入";
   private final String faceKey = "面";
   Record battle;
   private BattleStationListener listener;

   public BattleSituationPanel(Record battle, BattleStationListener listener) {
      this.battle = battle;
      this.listener = listener;
   }

   @Override
   public int getHeight() {
      return this.battleRow.getHeight();
   }

   @Override
   public void pickComponent(int x, int y) {
      // Negative row offsets make the hit test use row-local coordinates, as in the other list
      // rows.
      this.pressedComponent = this.battleRow.findAt(-this.battleRow.getX(), -this.battleRow.getY(), x, y);
      if(this.pressedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.pressedComponent).select();
      }

   }

   @Override
   public void render(Graphics g, int x, int y, boolean selected) {
      if(selected) {
         this.faceRow.select();
      } else {
         this.faceRow.deselect();
      }

      // The row's layout offset is subtracted so it draws with its top-left at (x, y).
      this.battleRow.paint(g, x - this.battleRow.getX(), y - this.battleRow.getY());
   }

   @Override
   public void load(Hashtable resources, int width) {
      this.updateCountdown();

      try {
         this.rowView = new ComponentTree(GameMIDlet.getUiPath() + "battle_situation_row.bin", resources, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.rowView, resources);
         BattleSituationTextSource textSource = new BattleSituationTextSource(this);
         ((TextComponent)this.rowView.getComponent("信息")).setTextSource(textSource);
         ((TextComponent)this.rowView.getComponent("剩余时间")).setTextSource(textSource);
         this.faceRow = this.rowView.getComponent("面");
         this.battleRow = this.rowView.getComponent("战局行");
         this.battleRow.setWidthScaled(width);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void updateCountdown() {
      // remaining whole seconds, never below zero; text is only rebuilt when the value changes
      long seconds = Math.max((this.battle.getCreatedAt() - ServerTimeManager.getInstance().getServerTime()) / 1000L, 0L);
      // For example, a battle time 60,500 ms ahead of server time gives 60 seconds because integer
      // division truncates, and one 2,500 ms behind gives -2, clamped to 0.
      if(this.remainingSeconds != seconds) {
         this.remainingSeconds = seconds;
         // Because the value is only updated when it changes, onTimeout fires once, on the call
         // where the count first reaches 0; a battle already at 0 on the first call does not fire
         // it.
         if(this.remainingSeconds <= 0L) {
            this.listener.onTimeout(this.battle);
         }

         // Rebuilt only on a change, so repeated calls within the same second skip the formatting.
         this.remainingText = TimeFormat.formatHms(this.remainingSeconds);
      }

   }

   @Override
   public void handleClick(int x, int y) {
      // A release counts only if it lands on the same button that was pressed and that button
      // carries the join key as its name.
      if(this.battleRow.findAt(-this.battleRow.getX(), -this.battleRow.getY(), x, y) == this.pressedComponent && this.pressedComponent instanceof ButtonComponent && ((ButtonComponent)this.pressedComponent).getName() != null && ((ButtonComponent)this.pressedComponent).getName().equals("加入")) {
         this.listener.onJoin(this.battle);
      }

      // Clears the press highlight whether or not the join fired.
      if(this.pressedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.pressedComponent).deselect();
      }

   }
}
