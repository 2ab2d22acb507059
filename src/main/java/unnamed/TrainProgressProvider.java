/*
 * Feeds the training progress bar from the panel. The maximum is hours converted to seconds, and
 * the value is that total minus remainingSeconds; 2 hours with 1800 seconds left gives 5400 of
 * 7200.
 */
package unnamed;

import com.brinefen.component.ProgressBarComponent;

class TrainProgressProvider implements ProgressBarMetrics {
   final TrainPanel panel;

   TrainProgressProvider(TrainPanel panel) {
      this.panel = panel;
   }

   // elapsed training time in seconds
   @Override
   public long getValue(ProgressBarComponent progressBarComponent) {
      return this.panel.hours * 60 * 60 - this.panel.remainingSeconds;
   }

   // total training time in seconds
   @Override
   public long getMaximum(ProgressBarComponent progressBarComponent) {
      return this.panel.hours * 60 * 60;
   }
}
