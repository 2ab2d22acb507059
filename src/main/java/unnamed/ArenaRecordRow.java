/*
 * Builds one row of an arena record list. The constructor fills a message template from the config
 * once. init loads the row layout and hooks a text provider that shows that message. press and
 * release track a tap, and a tap completed on the same button named 查看 hands the record to the
 * listener. paint centres the row in the box it is given and sets its selected state from the
 * focus flag. init must run before press, paint or release, because they use the row component it
 * loads.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ArenaRecordRow
{
  private ComponentTree tree;
  private UiComponent row;
  /**
   * Holds the component hit at press time. release compares against it, so a drag that ends on
   * another component fires nothing.
   */
  private Object pressed;
  private String rowKey = "行";
  String infoKey = "信息";
  private final String viewKey = "查看";
  private DialogConfig dialog;
  private ConfigFile props;
  private ArenaRecordListener listener;
  String message;

  public ArenaRecordRow(DialogConfig dialog, ConfigFile props, ArenaRecordListener listener)
  {
    this.dialog = dialog;
    this.props = props;
    this.listener = listener;
    // The message is computed only once, here, so later changes to the record don't reach the
    // displayed text.
    this.message = buildMessage();
  }

  // Picks the record text by side (attack or defence), result and rank change.
  private String buildMessage() {
    // A larger old rank than new rank takes the 上升 key. For example, width 12 and height 9 give
    // the 上升 template with ${rank} set to 9. Equal values take the 不变 key, whose template only
    // gets ${player}.
    int oldRank = this.dialog.getWidth();
    int newRank = this.dialog.getHeight();
    String text = "";
    // isVisible splits the first six templates from the last six, and isEnabled then chooses
    // between the two groups inside each half.
    if (this.dialog.isVisible())
    {
      if (this.dialog.isEnabled())
      {
        if (oldRank > newRank) {
          text = TextUtil.replaceAll(this.props.getValue("挑战成功排名上升"), "${player}", this.dialog.getTitle());
          text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
        }
        else if (oldRank == newRank)
          text = TextUtil.replaceAll(this.props.getValue("挑战成功排名不变"), "${player}", this.dialog.getTitle());
        else {
          text = TextUtil.replaceAll(this.props.getValue("挑战成功排名下降"), "${player}", this.dialog.getTitle());
          text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
        }
      }
      else if (oldRank > newRank) {
        text = TextUtil.replaceAll(this.props.getValue("挑战失败排名上升"), "${player}", this.dialog.getTitle());
        text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
      }
      else if (oldRank == newRank)
        text = TextUtil.replaceAll(this.props.getValue("挑战失败排名不变"), "${player}", this.dialog.getTitle());
      else {
        text = TextUtil.replaceAll(this.props.getValue("挑战失败排名下降"), "${player}", this.dialog.getTitle());
        text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
      }

    }
    else if (this.dialog.isEnabled())
    {
      if (oldRank > newRank) {
        text = TextUtil.replaceAll(this.props.getValue("被击败排名上升"), "${player}", this.dialog.getTitle());
        text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
      }
      else if (oldRank == newRank)
        text = TextUtil.replaceAll(this.props.getValue("被击败排名不变"), "${player}", this.dialog.getTitle());
      else {
        text = TextUtil.replaceAll(this.props.getValue("被击败排名下降"), "${player}", this.dialog.getTitle());
        text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
      }

    }
    else if (oldRank > newRank) {
      text = TextUtil.replaceAll(this.props.getValue("防守成功排名上升"), "${player}", this.dialog.getTitle());
      text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
    }
    else if (oldRank == newRank)
      text = TextUtil.replaceAll(this.props.getValue("防守成功排名不变"), "${player}", this.dialog.getTitle());
    else {
      text = TextUtil.replaceAll(this.props.getValue("防守成功排名下降"), "${player}", this.dialog.getTitle());
      text = TextUtil.replaceAll(text, "${rank}", String.valueOf(this.dialog.getHeight()));
    }

    return text;
  }

  public int getHeight()
  {
    // Reports 0 until init has loaded the row.
    return this.row != null ? this.row.getHeight() : 0;
  }

  public void press(int x, int y) {
    // Passes the negated row origin as the offset, as release does, so the two lookups compare
    // like for like.
    this.pressed = this.row.findAt(-this.row.getX(), -this.row.getY(), x, y);
    if ((this.pressed instanceof ButtonComponent))
      ((ButtonComponent)this.pressed).select();
  }

  public void paint(Graphics g, int extX, int extY, int width, int height, boolean focused)
  {
    if (focused)
      this.row.select();
    else {
      this.row.deselect();
    }
    // Centres the row. With extX 0, width 240, row width 200 and row x 0, offsetX is 20.
    // Subtracting getX cancels the row's own position.
    int offsetX = extX + (width - this.row.getWidth()) / 2 - this.row.getX();
    int offsetY = extY + (height - this.row.getHeight()) / 2 - this.row.getY();
    this.row.paint(g, offsetX, offsetY);
  }

  public void init(Hashtable map, int widthScale) {
    try {
      // The layout is read from arena_record_row.bin under the UI path. On IOException the trace
      // is printed and row stays null.
      this.tree = new ComponentTree(GameMIDlet.getUiPath() + "arena_record_row.bin", map, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.tree, map);
      this.row = this.tree.getComponent(this.rowKey);
      this.row.setWidthScaled(widthScale);
      ArenaRecordTextProvider provider = new ArenaRecordTextProvider(this);
      ((TextComponent)this.tree.getComponent(this.infoKey)).setTextSource(provider);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public void release(int x, int y) {
    Object now = this.row.findAt(-this.row.getX(), -this.row.getY(), x, y);
    // Only a release over the same component that was pressed notifies the listener, and that
    // component must be a button named 查看, the value held in viewKey.
    if ((now == this.pressed) && ((this.pressed instanceof ButtonComponent)) && 
      (((ButtonComponent)this.pressed).getName() != null) && (((ButtonComponent)this.pressed).getName().equals("查看")))
    {
      this.listener.onRecordSelected(this.dialog);
    }
    // The pressed button is deselected whether or not the tap counted, which undoes the highlight
    // set in press.
    if ((this.pressed instanceof ButtonComponent))
      ((ButtonComponent)this.pressed).deselect();
  }
}
