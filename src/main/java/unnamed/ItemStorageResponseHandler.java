/*
 * Reacts to storage replies for an ItemStorageView. A ShopEntry event reloads the view's item list
 * for the current tab, onBb reports the result of discarding the selected item, and onC turns a
 * ModifiedResponse into a "$"-separated list of gains that the view's renderer then plays. Both
 * reply handlers first pop the top screen, and they show the server's error message when ok is not
 * 1.
 */
package unnamed;

import com.lorlevo.item.view.ItemStorageView;
import com.lorlevo.view.InfoDialogView;

public class ItemStorageResponseHandler extends GameListenerAdapter {

    final ItemStorageView view;

    public ItemStorageResponseHandler(ItemStorageView view ) {
        this.view = view;
    }

    @Override
    public void handle(ShopEntry entry) {
        // The list is read again from TreasuryManager, sorted, for whichever tab is selected when
        // the event arrives.
        ItemStorageView.setItems(this.view, TreasuryManager.getInstance().getSortedItems(ItemStorageView.getTabIndex(this.view)));
    }

    @Override
    public void onBb(EmptyResponse response) {
        this.view.getManager().pop(this.view.getManager().top());
        if(response.get_ok() == 1) {
            // If no item is selected, a successful reply shows no dialog at all.
            if(ItemStorageView.getSelectedItem(this.view) != null) {
                // The "${item.name}" placeholder in the discard message is replaced with the
                // selected item's configured name.
                String message = TextUtil.replaceAll(ItemStorageView.getDiscardMessage(this.view), "${item.name}", ItemStorageView.getSelectedItem(this.view).getConfig().getName());
                this.view.getManager().push(new InfoDialogView(message));
            }
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void onC(ModifiedResponse response) {
        this.view.getManager().pop(this.view.getManager().top());
        if(response.get_ok() == 1) {
            // Each gain is written as label, "+", amount and a closing "$". For example, getId 50
            // and getRank 3 with the rest 0 give the copper label followed by "+50$", then the
            // gold label followed by "+3$".
            StringBuffer buffer = new StringBuffer();
            if(response.getId() > 0) {
                buffer.append(ItemStorageView.getCopperLabel(this.view));
                buffer.append("+");
                buffer.append(response.getId());
                buffer.append("$");
            }

            if(response.getLevel() > 0) {
                buffer.append(ItemStorageView.getGrainLabel(this.view));
                buffer.append("+");
                buffer.append(response.getLevel());
                buffer.append("$");
            }

            if(response.getRank() > 0) {
                buffer.append(ItemStorageView.getGoldLabel(this.view));
                buffer.append("+");
                buffer.append(response.getRank());
                buffer.append("$");
            }

            if(response.getSlot() > 0) {
                buffer.append(ItemStorageView.getSilverLabel(this.view));
                buffer.append("+");
                buffer.append(response.getSlot());
                buffer.append("$");
            }

            // The same counter i serves the modifier loop and the effect loop.
            int i;
            if(response.getModifiers() != null) {
                for(i = 0; i < response.getModifiers().length; ++i) {
                    Detail detail = response.getModifiers()[i];
                    ItemData itemData = ItemCategoryManager.getInstance().getItem(detail.getTitle());
                    // A modifier whose title has no item in ItemCategoryManager is left out of the
                    // text.
                    if(itemData != null) {
                        buffer.append(itemData.getName());
                        buffer.append("+");
                        buffer.append(detail.getAmount());
                        buffer.append("$");
                    }

                    // This check runs whether or not the title matched an item, so each
                    // "kuorongka" modifier advances chapter progress once.
                    if(detail.getTitle().equals("kuorongka")) {
                        ChapterDataCache.getInstance().advanceProgress();
                    }
                }
            }

            if(response.getEffects() != null) {
                for(i = 0; i < response.getEffects().length; ++i) {
                    Reward reward = response.getEffects()[i];
                    EquipEntry equip = EquipManager.getInstance().getEquipMapping(reward.getLabel());
                    // An effect whose label has no equip mapping is left out of the text.
                    if(equip != null) {
                        buffer.append(equip.getData().getName());
                        buffer.append("+");
                        buffer.append(reward.getAmount());
                        buffer.append("$");
                    }
                }
            }

            // The source entry has no "+" or amount: it is the general label followed by the
            // source's name.
            if(response.getSource() != null) {
                buffer.append(ItemStorageView.getGeneralLabel(this.view));
                buffer.append(response.getSource().getName());
                buffer.append("$");
            }

            // When nothing was gained the renderer is not started, so a successful but empty reply
            // shows nothing.
            if(buffer.toString().length() > 0) {
                ItemStorageView.getRenderer(this.view).setText(buffer.toString());
                ItemStorageView.getRenderer(this.view).start();
            }
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
