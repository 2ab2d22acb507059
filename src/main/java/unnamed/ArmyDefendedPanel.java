/*
 * Draws one list row for a defending army and turns taps on its buttons into recall or view
 * requests sent to the navigator. load builds the row from a UI layout file and must run before
 * getHeight, render, pickComponent or handleClick, since those use the components it stores. A tap
 * is a press followed by a release: pickComponent remembers and highlights the component under the
 * press, and handleClick acts only if the release lands on that same component, then clears the
 * highlight.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ArmyDefendedPanel extends ArmyCardBase {
   private ComponentTree rowView;
   private UiComponent panelRow;
   private UiComponent garrisonRow;
   /**
    * Component under the last press, compared against the component under the release in
    * handleClick.
    */
   private Object pressedComponent;
   private final String defendRowKey = "驻防行";
   private final String infoKey = "信息";
   private final String statusKey = "状态";
   private final String recallKey = "召回";
   private final String viewKey = "查看";
   private final String faceKey = "面";
   private ArmyActionListener navigator;
   Dungeon army;

   public ArmyDefendedPanel(ArmyActionListener navigator, Dungeon army) {
      this.navigator = navigator;
      this.army = army;
   }

   @Override
   public int getHeight() {
      return this.garrisonRow.getHeight();
   }

   @Override
   public void pickComponent(int x, int y) {
      // Negative row offsets make the hit test relative to the row's own origin, so x and y are
      // row-local coordinates.
      this.pressedComponent = this.garrisonRow.findAt(-this.garrisonRow.getX(), -this.garrisonRow.getY(), x, y);
      if(this.pressedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.pressedComponent).select();
      }

   }

   @Override
   public void render(Graphics g, int x, int y, boolean selected) {
      if(selected) {
         this.panelRow.select();
      } else {
         this.panelRow.deselect();
      }

      // Subtracting the row's offset cancels its position inside the layout, so the row's top-left
      // draws at (x, y).
      this.garrisonRow.paint(g, x - this.garrisonRow.getX(), y - this.garrisonRow.getY());
   }

   @Override
   public void load(Hashtable resources, int width) {
      try {
         this.rowView = new ComponentTree(GameMIDlet.getUiPath() + "army_defended_row.bin", resources, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.rowView, resources);
         ArmyDefendedTextSource textSource = new ArmyDefendedTextSource(this);
         ((TextComponent)this.rowView.getComponent("信息")).setTextSource(textSource);
         ((TextComponent)this.rowView.getComponent("状态")).setTextSource(textSource);
         ButtonComponent recallButton = (ButtonComponent)this.rowView.getComponent("召回");
         // The recall button is hidden for armies whose floor is 4.
         if(this.army.getFloor() == 4) {
            recallButton.setVisible(false);
         }

         this.panelRow = this.rowView.getComponent("面");
         this.garrisonRow = this.rowView.getComponent("驻防行");
         this.garrisonRow.setWidthScaled(width);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void updateCountdown() {
   }

   @Override
   public void handleClick(int x, int y) {
      // A release counts only if it lands on the component that was pressed, so sliding off before
      // releasing cancels the action; the null name check guards the equals calls below.
      if(this.garrisonRow.findAt(-this.garrisonRow.getX(), -this.garrisonRow.getY(), x, y) == this.pressedComponent && this.pressedComponent instanceof ButtonComponent && ((ButtonComponent)this.pressedComponent).getName() != null) {
         if(((ButtonComponent)this.pressedComponent).getName().equals("召回")) {
            System.out.println("召回");
            this.navigator.onRecall(this.army);
         } else if(((ButtonComponent)this.pressedComponent).getName().equals("查看")) {
            System.out.println("查看");
            this.navigator.onView(this.army);
         }
      }

      // Deselect runs whether or not an action fired, so the press highlight is always cleared on
      // release.
      if(this.pressedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.pressedComponent).deselect();
      }

   }
}
