/*
 * Builds one status row for a nation event. The constructor reads text templates from the config
 * file and fills in statusMessage once. load() later builds the row's component tree and attaches
 * a text provider and a button label provider, which read statusMessage and buttonText back from
 * this object. render centres the row in the given box, and the pointer handlers pass the envelope
 * to the listener on a press and release of the "查看" button. load must run before getHeight,
 * render or the pointer handlers, since they all use the panel it sets.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class NationStatusPanel {
   private ComponentTree loader;
   private UiComponent panel;   // 状态行组件
   private Object selectedComponent;
   private String viewLabel;
   private String joinLabel;
   private String occupiedLabel;
   private String siegeFailedLabel;
   private String startSiegeLabel;
   String buttonText;
   private String statusRowName = "状态行";
   String statusInfoName = "状态信息";
   private final String viewButtonName = "查看";
   private Envelope nationInfo;
   private ConfigFile resources;
   private NationStatusListener listener;
   String statusMessage;

   public NationStatusPanel(Envelope nationInfo, ConfigFile resources, NationStatusListener listener) {
      this.nationInfo = nationInfo;
      this.resources = resources;
      this.listener = listener;
      // Labels must be loaded before the message is built, because buildStatusMessage fills
      // placeholders in occupiedLabel, siegeFailedLabel and startSiegeLabel.
      this.loadLabels();
      this.statusMessage = this.buildStatusMessage();
   }

   /**
    * Each key is the "nation_status." prefix plus a name; for example, the view label comes from
    * "nation_status.查看".
    */
   private void loadLabels() {
      this.viewLabel = this.resources.getValue("nation_status." + this.viewButtonName);
      this.joinLabel = this.resources.getValue("nation_status." + "加入");
      this.occupiedLabel = this.resources.getValue("nation_status." + "城池被攻占");
      this.siegeFailedLabel = this.resources.getValue("nation_status." + "攻城战守城失败");
      this.startSiegeLabel = this.resources.getValue("nation_status." + "发起攻城战");
   }

   /**
    * Returns an empty string when there is no envelope, when neither body nor usable header meta
    * is present, or when the body slot is neither 1 nor 2.
    */
   private String buildStatusMessage() {
      String message = "";
      if (this.nationInfo != null) {
         if (this.nationInfo.getBody() != null) {
            Ticket ticket = this.nationInfo.getBody();
            // Both slots replace ${city} with the city name for the ticket's amount, ${nation}
            // with the nation label for its limit, and ${player.name} with its name; only the
            // template differs.
            switch(ticket.getSlot()) {
            case 1:
               message = TextUtil.replaceAll(TextUtil.replaceAll(TextUtil.replaceAll(this.occupiedLabel, "${city}", CityConfigManager.getInstance().getCityName(ticket.getAmount())), "${nation}", NationInfoProvider.getInstance().getNationLabel(ticket.getLimit())), "${player.name}", ticket.getName());
               break;
            case 2:
               message = TextUtil.replaceAll(TextUtil.replaceAll(TextUtil.replaceAll(this.siegeFailedLabel, "${city}", CityConfigManager.getInstance().getCityName(ticket.getAmount())), "${nation}", NationInfoProvider.getInstance().getNationLabel(ticket.getLimit())), "${player.name}", ticket.getName());
            }
         } else if (this.nationInfo.getHeader() != null) {
            // The header is used only when there is no body, and only if its settings carry meta.
            Record unit = this.nationInfo.getHeader();
            if (unit.getSettings().getMeta() != null) {
               GridLayout layout = unit.getSettings().getMeta();
               // Here the player name comes from the source's title, and the nation and city come
               // from the layout's flags and row index.
               message = TextUtil.replaceAll(TextUtil.replaceAll(TextUtil.replaceAll(this.startSiegeLabel, "${player.name}", unit.getSource().getTitle()), "${nation}", NationInfoProvider.getInstance().getNationLabel(layout.getFlags())), "${city}", CityConfigManager.getInstance().getCityName(layout.getRowIndex()));
            }
         }
      }

      return message;
   }

   public int getHeight() {
      return this.panel.getHeight();
   }

   public void render(Graphics g, int x, int y, int width, int height, boolean focused) {
      if (focused) {
         this.panel.select();
      } else {
         this.panel.deselect();
      }

      // Centres the panel in the box; for example, width 240, panel width 200 and panel x 4 give x
      // + 20 - 4, where subtracting getX/getY cancels the panel's own offset in its tree.
      this.panel.paint(g, x + (width - this.panel.getWidth()) / 2 - this.panel.getX(), y + (height - this.panel.getHeight()) / 2 - this.panel.getY());
   }

   /**
    * If the envelope has neither body nor header, buttonText stays null. An IOException is only
    * printed and leaves panel unassigned.
    */
   public void load(Hashtable table, int maxWidth) {
      try {
         this.loader = new ComponentTree(GameMIDlet.getUiPath() + "nation_status_row.bin", table, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.loader, table);
         this.panel = this.loader.getComponent(this.statusRowName);
         this.panel.setWidthScaled(maxWidth);
         // A body shows the view label and a header shows the join label, both on the same button
         // named "查看".
         if (this.nationInfo.getBody() != null) {
            this.buttonText = this.viewLabel;
         } else if (this.nationInfo.getHeader() != null) {
            this.buttonText = this.joinLabel;
         }

         // The providers hold this panel rather than copies of its strings, so each paint reads
         // the current statusMessage and buttonText.
         NationStatusTextProvider textProvider = new NationStatusTextProvider(this);
         ((TextComponent)this.loader.getComponent(this.statusInfoName)).setTextSource(textProvider);
         NationStatusButtonListener buttonListener = new NationStatusButtonListener(this);
         ((ButtonComponent)this.loader.getComponent("查看")).setListener(buttonListener);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public void onPointerPressed(int pointerX, int pointerY) {
      // Hit testing uses the negated panel offset as its origin, matching render, and the hit is
      // kept so release can compare against it.
      this.selectedComponent = this.panel.findAt(-this.panel.getX(), -this.panel.getY(), pointerX, pointerY);
      if (this.selectedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.selectedComponent).select();
      }

   }

   public void onPointerReleased(int pointerX, int pointerY) {
      // Fires only when release hits the same component as the press and that component is the
      // button named "查看"; releasing elsewhere cancels.
      if (this.panel.findAt(-this.panel.getX(), -this.panel.getY(), pointerX, pointerY) == this.selectedComponent && this.selectedComponent instanceof ButtonComponent && ((ButtonComponent)this.selectedComponent).getName() != null && ((ButtonComponent)this.selectedComponent).getName().equals("查看")) {
         this.listener.onNationSelected(this.nationInfo);
      }

      // Deselects the pressed button whether or not the listener fired, so its highlight does not
      // stay on.
      if (this.selectedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.selectedComponent).deselect();
      }

   }
}
