/*
 * Handles the server's replies to actions started from the hero selection list and moves the
 * screen stack to match. Most replies follow one shape: pop the top screen, then on success pop
 * once more and push a result dialog or a battle view built from the returned strings, while a
 * failure pushes only an error dialog and leaves the screen beneath open. One success reply starts
 * a follow-up request instead of closing anything, and one update message swaps fresh fighter data
 * into matching list items.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.sweep.view.SweepListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class HeroSelectResponseHandler extends GameListenerAdapter {
   final HeroSelectListView view;

   public HeroSelectResponseHandler(HeroSelectListView view) {
      this.view = view;
   }

   /**
    * Success pops twice, the top screen and then the one beneath it, before the city tip dialog;
    * failure pops once, so the screen beneath stays open under the error.
    */
   @Override
   public void onAb(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getCityTip(this.view)));
         // Queues voice entry 10 along with the tip.
         VoiceManager.getInstance().enqueue(10);
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void handle(RecordListResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      // Success pops only once here, so the list stays open.
      if(response.get_ok() == 1) {
         // The cost is refreshed only when at least one record came back; an empty result changes
         // nothing.
         if(response.getRecords().length > 0) {
            HeroSelectListView.refreshCost(this.view);
         }
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onC(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         // Returns to the map view if it is on the stack, otherwise to the field view, then shows
         // the battle label over it.
         Screen mapView = this.view.getManager().find(MapView.class);
         if(mapView != null) {
            this.view.getManager().backToScreen((MapView)mapView);
         } else {
            Screen fieldView = this.view.getManager().find(FieldView.class);
            this.view.getManager().backToScreen((FieldView)fieldView);
         }

         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getBattleLabel(this.view)));
         VoiceManager.getInstance().enqueue(10);
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void handle(GroupIndex update) {
      // Only updates with weight 2 apply; every item whose fighter's sight equals the update's
      // index and whose slot matches gets the new group, so several items or none may change.
      if(update.getWeight() == 2) {
         for(int i = 0; i < this.view.heroItems.length; ++i) {
            if(this.view.heroItems[i].getFighter().getSight() == update.getIndex() && this.view.heroItems[i].getFighter().getSlot() == update.getGroup().getSlot()) {
               this.view.heroItems[i].setFighter(update.getGroup());
            }
         }
      }

   }

   /**
    * Same two-pop shape, but no voice entry is queued on success.
    */
   @Override
   public void onAA(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getBattleLabel(this.view)));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onB(EmptyResponse response) {
      // On success nothing is popped: the top screen stays while the follow-up request goes out
      // with the selected barracks id.
      if(response.get_ok() == 1) {
         // The ids of the heroes the attack was sent with, joined by commas, are the value sent.
         String selection = HeroSelectListView.getBattleInfo(this.view).joinTargetIds(HeroSelectListView.getBattleInfo(this.view).getTargets());
         GameMIDlet.getDataStore().getClient().sendOp311(BarracksManager.getInstance().getSelectedId(), selection);
      } else {
         // Only the failure path pops the top screen here.
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void handleO(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getDispatchSuccessMsg(this.view)));
         VoiceManager.getInstance().enqueue(10);
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onAn(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getBattleLabel(this.view)));
         VoiceManager.getInstance().enqueue(10);
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   /**
    * The returned names are joined with no separator; for example ["A", "B"] gives "AB", which
    * becomes the text of the new battle view.
    */
   @Override
   public void onB(DetailedItemResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         StringBuffer buffer = new StringBuffer();

         for(int i = 0; i < response.getNames().length; ++i) {
            buffer.append(response.getNames()[i]);
         }

         // The battle view takes the place of the two popped screens.
         this.view.getManager().push(new BattleFieldView(buffer.toString(), true));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onB(LabelsResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         StringBuffer buffer = new StringBuffer();

         // Labels are concatenated the same way as names above, with no separator.
         for(int i = 0; i < response.getLabels().length; ++i) {
            buffer.append(response.getLabels()[i]);
         }

         this.view.getManager().push(new BattleFieldView(buffer.toString(), true));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onE(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getBattleLabel(this.view)));
         VoiceManager.getInstance().enqueue(10);
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onB(StatBlockResponse response) {
      // The loading screen is looked up by class rather than assumed to be on top, and removed
      // only if found.
      Screen loadingView = this.view.getManager().find(LoadingView.class);
      if(loadingView != null) {
         this.view.getManager().pop(loadingView);
      }

      if(response.get_ok() == 1) {
         // On success this view itself is removed rather than the top screen.
         this.view.getManager().pop(this.view);
         // With null names the view is closed and no battle view follows.
         if(response.getNames() != null) {
            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < response.getNames().length; ++i) {
               buffer.append(response.getNames()[i]);
            }

            // The compact flag comes from the view here, while the other battle views in this
            // handler get true.
            this.view.getManager().push(new BattleFieldView(buffer.toString(), HeroSelectListView.isCompact(this.view)));
         }
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onC(LabelsResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         // The sweep list is pushed under the battle view, so closing the battle view shows the
         // sweep list.
         this.view.getManager().push(new SweepListView());
         StringBuffer buffer = new StringBuffer();

         for(int i = 0; i < response.getLabels().length; ++i) {
            buffer.append(response.getLabels()[i]);
         }

         this.view.getManager().push(new BattleFieldView(buffer.toString(), true));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   /**
    * Same shape as onE: the top is popped, then one more on success, followed by the label dialog
    * and voice entry 10.
    */
   @Override
   public void handle(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getBattleLabel(this.view)));
         VoiceManager.getInstance().enqueue(10);
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   /**
    * Same two-pop shape, with no voice entry queued on success.
    */
   @Override
   public void onF(DetailedItemResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getBattleLabel(this.view)));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   /**
    * Same shape as handle, including voice entry 10 after the label dialog.
    */
   @Override
   public void handleV(EmptyResponse response) {
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().pop(this.view.getManager().top());
         this.view.getManager().push(new InfoDialogView(HeroSelectListView.getBattleLabel(this.view)));
         VoiceManager.getInstance().enqueue(10);
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }
}
