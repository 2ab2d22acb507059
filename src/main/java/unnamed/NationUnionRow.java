/*
 * One row of the union list, built from a BookRecord. The base class is given "nation_row.bin",
 * and buildLayout attaches text for "城池数" and "国王名" plus a label provider for the "解除" button. A
 * touch selects the button under the finger, and lifting on that same "解除" button calls onJoin on
 * the callback with this row's record.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

public class NationUnionRow extends NationRowBase {
   private Object pressedComponent;
   String buttonText;
   private final String kingNameLabel = "国王名";
   private final String cityCountLabel = "城池数";
   private final String dismissLabel = "解除";
   BookRecord nation;
   private JoinCallback unionPanel;

   public NationUnionRow(BookRecord info, JoinCallback unionPanel) {
      // Sequence and author go to the base class, while the full record stays here for the text
      // provider.
      super("nation_row.bin", info.getSequence(), info.getAuthor());
      this.nation = info;
      this.unionPanel = unionPanel;
   }

   @Override
   public void onTouchDown(int x, int y) {
      this.pressedComponent = this.view.findAt(-this.view.getX(), -this.view.getY(), x, y);
      if (this.pressedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.pressedComponent).select();
      }

   }

   @Override
   protected void buildLayout(ComponentTree loader, Hashtable uiTable, ArmyData resources) {
      NationUnionRowTextProvider textProvider = new NationUnionRowTextProvider(this);
      ((TextComponent)loader.getComponent("城池数")).setTextSource(textProvider);
      ((TextComponent)loader.getComponent("国王名")).setTextSource(textProvider);
      NationUnionRowButtonListener buttonListener = new NationUnionRowButtonListener(this);
      ((ButtonComponent)loader.getComponent("解除")).setListener(buttonListener);
   }

   /**
    * buttonText starts as null; the label provider reads it each time the button asks for its
    * label.
    */
   public void setButtonText(String text) {
      this.buttonText = text;
   }

   @Override
   public void onTouchUp(int x, int y) {
      // Requires the release to hit the same component as the press, that component to be named
      // "解除", and a non-null callback.
      if (this.view.findAt(-this.view.getX(), -this.view.getY(), x, y) == this.pressedComponent && this.pressedComponent instanceof ButtonComponent && ((ButtonComponent)this.pressedComponent).getName().equals("解除") && this.unionPanel != null) {
         this.unionPanel.onJoin(this.nation);
      }

      if (this.pressedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.pressedComponent).deselect();
      }

   }
}
