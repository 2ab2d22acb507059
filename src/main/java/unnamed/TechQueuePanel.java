/*
 * One row in the research queue for a single fief. The constructor reads the strings and works out
 * the status text. init computes the time left, loads the row layout, binds the building sprite
 * and fills the name template. The text provider reads nameText, statusText and timeLeftText on
 * every paint, but paintQueue does not refresh the time, so updateCountdown has to be called for
 * the countdown to move.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class TechQueuePanel
{
  private ComponentTree tree;
  private UiComponent row;
  /**
   * Set by updateCountdown: the formatted time left, or an empty string when no research is
   * running.
   */
  String timeLeftText;
  private int secondsLeft;
  /**
   * The first still-running research slot for this fief. When it is null the countdown stays
   * blank.
   */
  private SweepSlot currentQueueEntry;

  private String noAcademyHint;
  private String noResearchHint;

  private String currentTitle;

  private final String rowText = "行";
  private final String fiefText = "封地";
  private final String techTypeText = "科技类型";
  private final String researchTimeText = "研究时间";
  String nameText = "";
  String statusText = "";
  private GameState role;
  private ConfigFile roleInfo;

  public TechQueuePanel(GameState role, ConfigFile roleInfo)
  {
    this.role = role;
    this.roleInfo = roleInfo;
    initStrings();
    updateTechStatus();
  }

  private void initStrings()
  {
    this.nameText = this.roleInfo.getValue("ui_role.封地名称");
    this.noAcademyHint = this.roleInfo.getValue("role_information.没有书院提示");
    this.noResearchHint = this.roleInfo.getValue("role_information.没有研究科技提示");
    this.currentTitle = this.roleInfo.getValue("role_information.科技正在研究中标题");
  }

  /**
   * Starts from the no-academy hint. Any unit at level exactly 4 switches the text to the
   * no-research hint and then scans the slots. The first slot whose priority equals this fief's
   * rank and whose timestamp is still ahead of server time becomes the current entry. Its name
   * fills ${tech} in the title, and the method returns at once.
   */
  private void updateTechStatus()
  {
    this.statusText = this.noAcademyHint;
    if (this.role.getUnits() != null) {
      for (int i = 0; i < this.role.getUnits().length; i++) {
        if (this.role.getUnits()[i].getLevel() == 4) {
          this.statusText = this.noResearchHint;

          // look for an unfinished research entry belonging to this fief
          if (TechManager.getInstance().getSlots() != null) {
            for (int j = 0; j < TechManager.getInstance().getSlots().length; j++) {
              if ((TechManager.getInstance().getSlots()[j].getState().getPriority() != this.role.getStats().getRank()) || 
                (TechManager.getInstance().getSlots()[j].getState().getTimestamp() - ServerTimeManager.getInstance().getServerTime() <= 0L)) {
                continue;
              }
              this.currentQueueEntry = TechManager.getInstance().getSlots()[j];
              this.statusText = TextUtil.replaceAll(this.currentTitle, "${tech}", this.currentQueueEntry.getInfo().getName());
              return;
            }
          }
        }
      }
    }
  }

  /**
   * Converts the milliseconds left to whole seconds, clamping negatives to zero; 125,900 ms gives
   * 125, which is then formatted as hours, minutes and seconds.
   */
  public void updateCountdown()
  {
    if (this.currentQueueEntry != null) {
      this.secondsLeft = ((int)((this.currentQueueEntry.getState().getTimestamp() - ServerTimeManager.getInstance().getServerTime()) / 1000L));
      this.secondsLeft = Math.max(this.secondsLeft, 0);
      this.timeLeftText = TimeFormat.formatHms(this.secondsLeft);
    } else {
      this.timeLeftText = "";
    }
  }

  /**
   * The row is highlighted when selected and drawn with its own origin subtracted, so that it
   * lands at (x, y).
   */
  public void paintQueue(Graphics graphics, int x, int y, boolean selected) {
    if (selected)
      this.row.select();
    else
      this.row.deselect();
    this.row.paint(graphics, x - this.row.getX(), y - this.row.getY());
  }

  /**
   * Requires init to have set the row.
   */
  public int getPanelHeight()
  {
    return this.row.getHeight();
  }

  /**
   * images is the shared image cache, width scales the row, and player is passed to icon click
   * binding. An IOException is printed, which can leave the row null.
   */
  public void init(Hashtable images, int width, ArmyData player)
  {
    try
    {
      updateCountdown();

      this.tree = new ComponentTree(GameMIDlet.getUiPath() + "tech_queue_row.bin", images, TechSourceHolder.getSource());
      ResourceLoader.loadComponents(this.tree, images);

      // The building sprite is chosen by the fief's points value.
      AnimationSequence seq = BuildingSpriteFactory.getInstance().createSprite(this.role.getStats().getPoints(), images);
      ClickBinder.bindIcon(images, this.tree, seq, player);

      // Fills the ${name} and ${level} placeholders in place, so nickname Oak with 3 points gives
      // Oak and 3 in the template's slots. A later init finds no placeholders left.
      this.nameText = TextUtil.replaceAll(this.nameText, "${name}", this.role.getStats().getNickname());
      this.nameText = TextUtil.replaceAll(this.nameText, "${level}", String.valueOf(this.role.getStats().getPoints()));

      TechQueueTextProvider textProvider = new TechQueueTextProvider(this);
      ((TextComponent)this.tree.getComponent("封地")).setTextSource(textProvider);
      ((TextComponent)this.tree.getComponent("科技类型")).setTextSource(textProvider);
      ((TextComponent)this.tree.getComponent("研究时间")).setTextSource(textProvider);
      this.row = this.tree.getComponent("行");
      this.row.setWidthScaled(width);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
