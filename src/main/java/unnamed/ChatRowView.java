/*
 * Draws one chat row for a PanelInfo or PlayerStat entry. load must run before drawAt. It builds
 * the layout from chat_message_row.bin, formats the entry through ChatManager, hands the text to
 * the field via ChatRowTextSource and sizes the row to fit. getHeight reports 0 until then.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ChatRowView {
   private Object data;
   private ComponentTree rowLayout;
   private UiComponent rowPanel;
   private final String rowTitle = "信息行";
   private final String infoKey = "信息";

    public ChatRowView(Object data) {
      this.data = data;
   }

   public Object getData() {
      return this.data;
   }

   public void drawAt(Graphics graphics, int x, int y, boolean selected) {
      if(selected) {
         this.rowPanel.select();
      } else {
         this.rowPanel.deselect();
      }

      // Subtracting the panel's own position puts its top-left corner at x, y.
      this.rowPanel.paint(graphics, x - this.rowPanel.getX(), y - this.rowPanel.getY());
   }

   public void load(Hashtable resources, int width) {
      try {
         this.rowLayout = new ComponentTree(GameMIDlet.getUiPath() + "chat_message_row.bin", resources, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.rowLayout, resources);
         this.rowPanel = this.rowLayout.getComponent("信息行");
         this.rowPanel.setWidthScaled(width);
         // Any other data type leaves the text empty.
         String text = "";
         if(this.data instanceof PanelInfo) {
            PanelInfo message = (PanelInfo)this.data;
            text = ChatManager.getInstance().formatMessage(message);
         } else if(this.data instanceof PlayerStat) {
            text = ChatManager.getInstance().formatSystemMessage((PlayerStat)this.data);
         }

         // With a row height of 40, a field height of 20 and a content height of 50, the row
         // becomes 40 - 20 + 50 = 70.
         ChatRowTextSource textSource = new ChatRowTextSource(this, text);
         TextFieldComponent textField;
         (textField = (TextFieldComponent)this.rowLayout.getComponent("信息")).setTextSource(textSource);
         // Grow the row by the difference between the text's content height and its field height.
         this.rowPanel.setHeightScaled(this.rowPanel.getHeight() - textField.getHeight() + textField.getContentHeight());
      } catch (IOException e) {
         // An IOException stops loading wherever it occurred, so the row may be only partly built.
         e.printStackTrace();
      }

   }

   public int getHeight() {
      return this.rowPanel != null?this.rowPanel.getHeight():0;
   }
}
