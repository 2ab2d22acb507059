/*
 * Builds and draws one training row for a hero, in one of two layouts chosen in load. When the
 * hero's attack value equals the range's start frame, the hero counts as training. The row then
 * shows a countdown, a progress bar and a "更多" button; otherwise it shows the duration in hours
 * and a copper or gold cost. render calls refreshRemaining every frame so the providers read
 * current values, and taps work in two steps through select and handleClick. load must run first,
 * since trainRow is set only there.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroExpListView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ProgressBarComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class TrainPanel {
   /**
    * Set in load from the hero and the range. It picks the layout and gates refreshRemaining.
    */
   private boolean isTraining;
   /**
    * Refers to this panel so the HeroExpListView opened in handleClick receives it.
    */
   private TrainPanel self;
   private ScreenManager navigator;
   private Hero hero;
   private FrameRange range;
   /**
    * Cost shown in the idle layout; package-visible for TrainCostTextProvider.
    */
   int costGold;
   private int progress;
   private boolean useGold;
   private UiComponent trainRow;
   private ComponentTree view;
   private Object selectedComponent;
   /**
    * Taken from the range's end frame. The progress bar and the duration text treat it as hours.
    */
   int hours;
   String moreText;
   /**
    * Seconds left, never negative once computed; after it reaches 0, refreshRemaining stops
    * changing it.
    */
   int remainingSeconds;
   String remainingText;
   private final String trainedKey = "未训练";
   private final String timeKey = "时间";
   private final String copperKey = "铜钱";
   private final String goldKey = "黄金";
   private final String costKey = "花费";
   private final String inTrainingKey = "训练中";
   private final String remainingKey = "剩余时间";
   private final String progressKey = "进度条";
   private final String moreKey = "更多";

   public TrainPanel(ScreenManager navigator, Hero hero, FrameRange range, int costGold, boolean useGold) {
      this.remainingText = "";
      this.self = this;
      this.navigator = navigator;
      this.hero = hero;
      this.range = range;
      this.costGold = costGold;
      this.useGold = useGold;
   }

   /**
    * Builds the "更多" button label. With stage data, the first stage whose column equals the hero's
    * defense fills ${multiple} in the configured template. With no match moreText keeps its
    * previous value, and with no stage data the plain configured text is used.
    */
   private void updateMoreText(Hero hero, ConfigFile props) {
      GridPosition[] stages = MapDataCache.getInstance().getStages();
      if (stages != null) {
         int column = hero.getDefense();

         for(int i = 0; i < stages.length; ++i) {
            if (column == stages[i].getColumn()) {
               // ${multiple} gets the stage's column, which equals the hero's defense here; a
               // defense of 3 yields the template with "3" in place.
               this.moreText = TextUtil.replaceAll(props.getValue("hero_train.经验倍数"), "${multiple}", String.valueOf(stages[i].getColumn()));
               return;
            }
         }

      } else {
         this.moreText = props.getValue("hero_train.更多经验");
      }
   }

   public int getRowHeight() {
      return this.trainRow.getHeight();
   }

   public void select(int x, int y) {
      // Records the component under the press, in the row's own coordinates, for handleClick to
      // compare against.
      this.selectedComponent = this.trainRow.findAt(-this.trainRow.getX(), -this.trainRow.getY(), x, y);
      if (this.selectedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.selectedComponent).select();
      }

   }

   public void render(Graphics g, int screenWidth, int y, boolean highlighted) {
      // Refreshing before painting keeps the countdown text and the progress bar current on every
      // frame.
      this.refreshRemaining();
      if (highlighted) {
         this.trainRow.select();
      } else {
         this.trainRow.deselect();
      }

      // The row's own layout position is subtracted, so the row is placed at screenWidth, y.
      this.trainRow.paint(g, screenWidth - this.trainRow.getX(), y - this.trainRow.getY());
   }

   public void load(Hashtable images, int maxWidth, ConfigFile props) {
      try {
         this.view = new ComponentTree(GameMIDlet.getUiPath() + "hero_train_choose_row.bin", images, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.view, images);
         // Training is detected only by the hero's attack value matching the range's start frame.
         this.isTraining = this.hero.getAttack() == this.range.getStartFrame();
         this.hours = this.range.getEndFrame();
         if (this.isTraining) {
            this.progress = 0;
            // getTotalExp is used as an end time in milliseconds. An end 90,000 ms after the
            // server time gives 90 seconds, which formatHms then formats.
            this.remainingSeconds = (int)((hero.getTotalExp() - ServerTimeManager.getInstance().getServerTime()) / 1000L);
            // Clamped at 0, so a finished training shows zero rather than a negative time.
            this.remainingSeconds = Math.max(remainingSeconds, 0);
            this.remainingText = TimeFormat.formatHms(remainingSeconds);
            this.updateMoreText(hero, props);
            TrainRemainingTextProvider remainingProvider = new TrainRemainingTextProvider(this);
            ((TextComponent)this.view.getComponent("剩余时间")).setTextSource(remainingProvider);
            TrainProgressProvider progressProvider = new TrainProgressProvider(this);
            ((ProgressBarComponent)this.view.getComponent("进度条")).setValueSource(progressProvider);
            TrainMoreButtonProvider moreProvider = new TrainMoreButtonProvider(this);
            ((ButtonComponent)this.view.getComponent("更多")).setListener(moreProvider);
            ((ButtonComponent)this.view.getComponent("更多")).setEnabled(hero.getDefense() > 100 ? false : true);
            this.trainRow = this.view.getComponent("训练中");
         } else {
            // Exactly one currency icon shows: gold when useGold is set, copper otherwise.
            this.view.getComponent("铜钱").setVisible(!this.useGold);
            this.view.getComponent("黄金").setVisible(this.useGold);
            // With hours equal to 8, the ${hour} placeholder becomes "8".
            this.remainingText = TextUtil.replaceAll(props.getValue("hero_train.时长"), "${hour}", String.valueOf(this.hours));
            TrainCostTextProvider costProvider = new TrainCostTextProvider(this);
            ((TextComponent)this.view.getComponent("时间")).setTextSource(costProvider);
            ((TextComponent)this.view.getComponent("花费")).setTextSource(costProvider);
            this.trainRow = this.view.getComponent("未训练");
         }

         // Width scaling applies to whichever of the two layouts was chosen.
         this.trainRow.setWidthScaled(maxWidth);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public void refreshRemaining() {
      // Runs only while training and while time remains. Once the countdown reaches 0 it stays
      // there even if the server time changes.
      if (this.isTraining && this.remainingSeconds > 0) {
         this.remainingSeconds = (int)((this.hero.getTotalExp() - ServerTimeManager.getInstance().getServerTime()) / 1000L);
         this.remainingSeconds = Math.max(this.remainingSeconds, 0);
         this.remainingText = TimeFormat.formatHms(this.remainingSeconds);
      }

   }

   public void handleClick(int screenX, int screenY) {
      Object target = this.trainRow.findAt(-this.trainRow.getX(), -this.trainRow.getY(), screenX, screenY);
      // Fires only when press and release hit the same "更多" button. It then opens the experience
      // list for this hero on the navigator.
      if (this.selectedComponent != null && this.selectedComponent.equals(target) && this.selectedComponent instanceof ButtonComponent && "更多".equals(((ButtonComponent)this.selectedComponent).getName())) {
         this.navigator.push(new HeroExpListView(this.self, this.hero));
      }

      // The pressed button is deselected whether or not the list was opened.
      if (this.selectedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.selectedComponent).deselect();
      }

   }
}
