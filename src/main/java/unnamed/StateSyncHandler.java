/*
 * Listener that applies server pushes to the building list held by BarracksManager, so its copy of
 * fiefs, units, items, heroes, events, tasks and rewards stays current. Each handler finds the
 * fief whose stats rank matches the id in the event. For items, fiefs and heroes, an operation
 * code chooses the change: 1 appends, 2 replaces in place and 3 removes. Arrays are rebuilt at a
 * new length rather than resized, and a full account record in onD replaces the whole list.
 */
package unnamed;

import com.lorlevo.main.view.MainView;

class StateSyncHandler extends GameListenerAdapter {

	/**
	 * The manager whose buildings array, selected id and last id these handlers rewrite.
	 */
	final BarracksManager gameState;

	StateSyncHandler(BarracksManager barracksManager) {
		this.gameState = barracksManager;
	}

	@Override
	public void handle(RecipeEntry entry) {
		if (entry == null || entry.getRecipe() == null) {
			return;
		}
		// The entry's count holds the fief id.
		GameState __building = gameState.getBuildingById(entry.getCount());
		UnitStats __unit = entry.getRecipe();
		//更新building的units数组
		UnitStats[] __existingUnits = __building.getUnits();
		if (__existingUnits == null || __unit == null) {
			return;
		}
		for (int idx = 0; idx < __existingUnits.length; idx++) {
			// Units are matched by speed value, and only the first match is replaced.
			if (__existingUnits[idx].getSpeed() == __unit.getSpeed()) {
				// A star increase on a unit with defense 0 posts a chat message. When the main
				// view exists, its notice shows that message from the start.
				if (__unit.getStars() > __existingUnits[idx].getStars() && __unit.getDefense() == 0) {
					ChatManager.getInstance().addBuildingMessage(__building, __unit);
					if (MainView.instance != null) {
						MainView.chatText = ChatManager.getInstance().wrapBuildingMessage(__building, __unit);
						MainView.chatIndex = 0;
						MainView.instance.showNotice(true);
					}
				}
				__existingUnits[idx] = __unit;
				break;
			}
		}
	}

	@Override
	public void handle(SkillRank rank) {
		if (rank == null || rank.getSkill() == null) {
			return;
		}
		// The points value is the operation code, and the rank is the fief id.
		int code = rank.getPoints();
		GameState building = gameState.getBuildingById(rank.getRank());

		switch (code) {
		case 2:
			for (int j = 0; j < building.getItems().length; j++) {
				// Items are matched by their count value.
				if (building.getItems()[j].getCount() == rank.getSkill().getCount()) {
					building.getItems()[j] = rank.getSkill();
					break;
				}
			}
			break;
		case 3:
			if (building.getItems().length > 0) {
				// The result keeps every item whose id differs and is trimmed to the number kept.
				TimeRange[] bts = new TimeRange[building.getItems().length];
				int index = 0;
				for (int i = 0; i < building.getItems().length; i++) {
					if (building.getItems()[i].getCount() == rank.getSkill().getCount()) {
					} else {
						bts[index] = building.getItems()[i];
						index++;
					}
				}
				building.setItems(java.util.Arrays.copyOf(bts, index));
			}
			break;
		case 1:
			// Code 1 appends the skill at the end of a copy that is one longer.
			TimeRange[] nbs = new TimeRange[building.getItems().length + 1];
			System.arraycopy(building.getItems(), 0, nbs, 0, building.getItems().length);
			nbs[nbs.length - 1] = rank.getSkill();
			building.setItems(nbs);
			break;
		}
	}

	@Override
	public void handle(TraitWeight trait) {
		if (trait == null || trait.getTrait() == null) {
			return;
		}
		int code = trait.getWeight();
		int id = trait.getTrait().getStats().getRank();

		switch (code) {
		case 1:
			// For example, three fiefs become four, with the new one last.
			GameState[] bbbs = new GameState[gameState.buildings.length + 1];
			System.arraycopy(gameState.buildings, 0, bbbs, 0, gameState.buildings.length);
			bbbs[gameState.buildings.length] = trait.getTrait();
			gameState.buildings = bbbs;
			break;
		case 2:
			for (int i = 0; i < gameState.buildings.length; i++) {
				// Every fief with the id is replaced, not only the first.
				if (gameState.buildings[i].getStats().getRank() == id) {
					gameState.buildings[i] = trait.getTrait();
				}
			}
			break;
		case 3:
			// The copy is one shorter, so exactly one fief is expected to carry the id. After
			// removal, the selection moves to the last id.
			GameState[] nbbs = new GameState[gameState.buildings.length - 1];
			int index = 0;
			for (int i = 0; i < gameState.buildings.length; i++) {
				if (gameState.buildings[i].getStats().getRank() == id) {
				} else {
					nbbs[index] = gameState.buildings[i];
					index++;
				}
			}
			gameState.buildings = nbbs;
			gameState.selectedId = gameState.lastId;
			break;
		}
	}

	@Override
	public void handle(SessionHolder session) {
		if (session == null || session.getSession() == null) {
			return;
		}
		GameState building = gameState.getBuildingById(session.getSession().getRank());
		if (building != null) {
			building.setStats(session.getSession());
		}
	}

	@Override
	public void handle(GroupIndex group) {
		if (group == null || group.getGroup() == null) {
			return;
		}
		int code = group.getWeight();
		// The index carries the fief id and the weight the operation code, as the hero screens read it.
		int id = group.getIndex();

		GameState building = null;
		int bi = 0;

		if (gameState.buildings != null) {
			for (int i = 0; i < gameState.buildings.length; i++) {
				// The scan keeps the last fief that has the id.
				if (gameState.buildings[i].getStats().getRank() == id) {
					building = gameState.buildings[i];
					bi = i;
				}
			}
		}

		if (building == null) {
			return;
		}
		Hero[] heroes = building.getHeroes();
		switch (code) {
		case 1:
			// Code 1 appends the hero in a copy that is one longer.
			Hero[] ns = new Hero[heroes.length + 1];
			System.arraycopy(heroes, 0, ns, 0, heroes.length);
			ns[heroes.length] = group.getGroup();

			gameState.buildings[bi].setHeroes(ns);
			break;
		case 3:
			// Heroes are matched by slot. The copy is one shorter, so exactly one hero is expected
			// to match.
			Hero[] ts = new Hero[heroes.length - 1];
			int index = 0;
			for (int i = 0; i < heroes.length; i++) {
				if (heroes[i].getSlot() == group.getGroup().getSlot()) {
				} else {
					ts[index] = heroes[i];
					index++;
				}

			}
			gameState.buildings[bi].setHeroes(ts);
			break;
		case 2:
			for (int i = 0; i < heroes.length; i++) {
				// The array is changed in place and then set back on the fief.
				if (heroes[i].getSlot() == group.getGroup().getSlot()) {
					heroes[i] = group.getGroup();
				}
			}
			gameState.buildings[bi].setHeroes(heroes);
			break;
		default:
			break;
		}
	}

	@Override
	public void handle(ItemBatch batch) {
		if (batch == null || batch.getItems() == null) {
			return;
		}
		// The batch count is the fief id, and the events of the first matching fief are replaced
		// whole.
		int id = batch.getCount();
		if (gameState.buildings != null) {
			for (int i = 0; i < gameState.buildings.length; i++) {
				if (gameState.buildings[i].getStats().getRank() == id) {
					gameState.buildings[i].setEvents(batch.getItems());
					break;
				}
			}
		}
	}

	@Override
	public void handle(EntryBatch batch) {
		if (batch == null || batch.getEntries() == null) {
			return;
		}
		// Works the same as for events, with the total as the fief id and the tasks replaced.
		int id = batch.getTotal();
		if (gameState.buildings != null) {
			for (int i = 0; i < gameState.buildings.length; i++) {
				if (gameState.buildings[i].getStats().getRank() == id) {
					gameState.buildings[i].setTasks(batch.getEntries());
					break;
				}
			}
		}
	}

	@Override
	public void handle(KindDetail event) {
		if (event == null || event.getDetail() == null) {
			return;
		}
		GameState building = gameState.getBuildingById(event.getKind());
		if (building == null) {
			return;
		}
		// Rewards are matched by cursor. A match is replaced; otherwise the detail is appended, so
		// two rewards become three.
		boolean have = false;
		for (int i = 0; i < building.getRewards().length; i++) {
			if (building.getRewards()[i].getCursor() == event.getDetail().getCursor()) {
				building.getRewards()[i] = event.getDetail();
				have = true;
				break;
			}
		}
		if (have == false) {
			Animation[] items = new Animation[building.getRewards().length + 1];
			System.arraycopy(building.getRewards(), 0, items, 0, building.getRewards().length);
			items[building.getRewards().length] = event.getDetail();
			building.setRewards(items);
		}
	}

	@Override
	public void onC(AccountRecordResponse response) {
		// Both record kinds are applied the same way.
		onD(response);
	}

	@Override
	public void onD(AccountRecordResponse response) {
		// Only a successful, non-premium record replaces the selection, the full fief list and the
		// last id.
		if (response != null && response.get_ok() == 1) {
			if (response.isPremium()) {
				return;
			}
			gameState.selectedId = response.getTotal();
			gameState.buildings = response.getTraits();
			gameState.lastId = response.getCount();
			// The six static category values change only when the record has a config.
			if (response.getConfig() != null) {
				BarracksManager.categoryOne = response.getConfig().getDeaths();
				BarracksManager.categoryTwo = response.getConfig().getKills();
				BarracksManager.categoryThree = response.getConfig().getAssists();
				BarracksManager.categoryFour = response.getConfig().getWins();
				BarracksManager.categoryFive = response.getConfig().getCaptures();
				BarracksManager.categorySix = response.getConfig().getLosses();
			}
		}
	}
}
