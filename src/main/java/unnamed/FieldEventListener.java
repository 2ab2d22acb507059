/*
 * Listener bound to one FieldView that keeps the field screen in step with server pushes and
 * request results. Building updates for the shown city rebuild the matching widget. A destroyed
 * city moves the player to the last fief. Request results return to the field screen and report
 * errors or success in an info dialog. It reaches the view's state through FieldView's static
 * accessors.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.hero.view.HeroIncludingView;
import com.lorlevo.view.InfoDialogView;

public class FieldEventListener extends GameListenerAdapter {
	final FieldView view;

	public FieldEventListener(FieldView fieldView) {
		this.view = fieldView;
	}

	@Override
	public void handle(IndexedBonusResponse response) {
		// The top screen is removed before the result screen is pushed.
		view.getManager().pop(view.getManager().top());
		if (response.get_ok() == 1) {
			HeroIncludingView gbrv = new HeroIncludingView(response.getIndex(), FieldView.getCityRecord(view),
					response.getBonuses());
			view.getManager().push(gbrv);
		} else {
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}

	@Override
	public void handle(RecipeEntry entry) {
		// Updates for other cities are ignored.
		if (FieldView.getCityInfo(view).getStats().getRank() != entry.getCount()) {
			return;
		}
		for (int i = 0; i < FieldView.getBuildings(view).length; i++) {
			// The widget is matched by the unit's speed value, and only the first match is
			// replaced.
			if (FieldView.getBuildings(view)[i].getBuildingInfo()
					.getSpeed() == entry.getRecipe().getSpeed()) {
				// Voice 3 plays when a building goes from defense 0 to 3. Voice 4 plays when it
				// goes from 3 to 0 with more stars.
				if (FieldView.getBuildings(view)[i].getBuildingInfo().getDefense() == 0
						&& entry.getRecipe().getDefense() == 3) {
					VoiceManager.getInstance().enqueue(3);
				} else if (FieldView.getBuildings(view)[i].getBuildingInfo().getDefense() == 3
						&& entry.getRecipe().getDefense() == 0
						&& FieldView.getBuildings(view)[i].getBuildingInfo()
								.getStars() < entry.getRecipe().getStars()) {
					VoiceManager.getInstance().enqueue(4);
				}
				BuildingConfig bd = BuildingManager.getInstance()
						.getBuilding(entry.getRecipe().getLevel());

				// The old info is passed so the new widget can decide whether to start its
				// completion animation. Its images are then loaded from the view's UI table.
				FieldView.getBuildings(view)[i] = new BarracksBuilding(
						FieldView.getBuildings(view)[i].getBuildingInfo(),
						FieldView.getCityData(view).getStats().getRank(), bd,
						entry.getRecipe(), FieldView.getMapData(view),
						FieldView.getUiParams(view));
				FieldView.getBuildings(view)[i]
						.load(FieldView.getUiTable(view));
				// A rebuilt widget whose level is 1 becomes the view's main building.
				if (FieldView.getBuildings(view)[i].getBuildingInfo()
						.getLevel() == 1) {
					FieldView.setMainBuilding(view, FieldView.getBuildings(view)[i]);
				}
				break;
			}
		}
	}

	@Override
	public void handle(TraitWeight trait) {
		// Weight 3 for the shown city resets the screen stack to a new field view of the last
		// fief, and the message names the lost city.
		if (trait.getWeight() == 3 && trait.getTrait()
				.getStats().getRank() == FieldView.getCityState(view)
						.getStats().getRank()) {
			view.getManager().clear();
			view.getManager().push(new FieldView(BarracksManager.getInstance()
					.getBuildingById(BarracksManager.getInstance().getLastId())));
			String text = FieldView.getDestroyedText(view);
			text = TextUtil.replaceAll(text, "${name}",
					trait.getTrait().getStats().getNickname());
			view.getManager().push(new InfoDialogView(text));
		}
	}

	@Override
	public void handle(PositionHolder position) {
		// The map component is shown only from tool level 10 upward.
		FieldView.getLayout(view).getComponent("地图")
				.setVisible(ToolManager.getInstance().getCurrentTool()
						.getLevel() >= 10);
	}

	@Override
	public void onF(EmptyResponse r) {
		view.getManager().pop(view.getManager().top());
		if (r.get_ok() == 1) {
			view.getManager().push(new InfoDialogView(FieldView.getQueueAddedText(view)));
		} else {
			view.getManager().push(new InfoDialogView(r.get_errorMsg()));
		}
	}

	@Override
	public void onH(EmptyResponse response) {
		// Each of these handlers returns to the field screen first, dropping the screens above it,
		// and only then reports the result.
		view.getManager().backTo(FieldView.class);
		if (response.get_ok() != 1) {
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}

	@Override
	public void onI(EmptyResponse response) {
		view.getManager().backTo(FieldView.class);
		if (response.get_ok() != 1) {
			view.getManager().push(new InfoDialogView(response.get_errorMsg()));
		} else {
			view.getManager().push(new InfoDialogView(FieldView.getDemolishedText(view)));
		}
	}

	@Override
	public void onG(EmptyResponse response) {
		view.getManager().backTo(FieldView.class);
		if (response.get_ok() != 1) {
			// Failed results are passed to the view's own dispatch; a success shows nothing.
			FieldView.dispatchResult(view, response);
		}
	}

	@Override
	public void onL(EmptyResponse response) {
		view.getManager().backTo(FieldView.class);
		if (response.get_ok() != 1) {
			FieldView.dispatchResult(view, response);
		}
	}

	@Override
	public void onJ(EmptyResponse response) {
		view.getManager().backTo(FieldView.class);
		if (response.get_ok() != 1) {
			FieldView.dispatchResult(view, response);
		}
	}
}
