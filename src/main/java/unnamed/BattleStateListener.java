/*
 * Applies broadcast events to BattleState's fields. In the item, stock and mission events a
 * numeric code chooses an operation: 1 appends, 2 replaces entries with the same id, 3 removes
 * them, and any other code is ignored. Arrays are never resized in place; each add or remove
 * builds a new array and assigns it to the field. Units are matched by Record.getIndex and
 * missions by Dungeon.getDifficulty. A mission belongs to the right list when its floor is 2 and
 * to the left list otherwise. An AccountRecordResponse replaces the whole state with a fresh
 * snapshot.
 */
package unnamed;

import java.util.Vector;

class BattleStateListener extends GameListenerAdapter {
	final BattleState state;

	BattleStateListener(BattleState state) {
		this.state = state;
	}

	@Override
	public void handle(ItemQuantity event) {
		if (event != null && event.getItem() != null) {
			Record[] tempUnits;
			// These cases act on allUnits, and only the first entry that matches is used.
			switch (event.getQuantity()) {
				case 1:
					if (state.allUnits != null) {
						// To append, the list is copied into an array one longer; a null list
						// becomes a one-element array. The new unit also becomes the selection.
						tempUnits = new Record[state.allUnits.length + 1];
						System.arraycopy(state.allUnits, 0, tempUnits, 0, state.allUnits.length);
						tempUnits[state.allUnits.length] = event.getItem();
						state.allUnits = tempUnits;
					} else {
						state.allUnits = new Record[1];
						state.allUnits[0] = event.getItem();
					}
					state.selectedUnit = event.getItem();
					break;
				case 2:
					// Only the first entry with the same index is replaced; with no match the list
					// is unchanged.
					for (int k = 0; state.allUnits != null && k < state.allUnits.length; k++) {
						if (state.allUnits[k].getIndex() == event.getItem().getIndex()) {
							state.allUnits[k] = event.getItem();
							break;
						}
					}
					break;
				case 3:
					int removeIndex = -1;
					for (int k = 0; removeIndex == -1 && state.allUnits != null && k < state.allUnits.length; k++) {
						if (state.allUnits[k].getIndex() == event.getItem().getIndex()) {
							removeIndex = k;
						}
					}
					if (removeIndex != -1) {
						// Removing the last unit leaves an empty array, not null.
						if (state.allUnits.length == 1) {
							state.allUnits = new Record[0];
						} else {
							tempUnits = new Record[state.allUnits.length - 1];
							// The entries before and after the match are copied. For example, with
							// length 5 and removeIndex 2, entries 0-1 stay in place and entries
							// 3-4 move to positions 2-3.
							System.arraycopy(state.allUnits, 0, tempUnits, 0, removeIndex);
							System.arraycopy(state.allUnits, removeIndex + 1, tempUnits, removeIndex, state.allUnits.length - removeIndex - 1);
							state.allUnits = tempUnits;
						}
					}
					// The selection is cleared when it has the removed index, even if the unit was
					// not found in the list.
					if (state.selectedUnit != null && state.selectedUnit.getIndex() == event.getItem().getIndex()) {
						state.selectedUnit = null;
					}
					break;
			}
		}
	}

	@Override
	public void handle(TextHolder event) {
		// A null text is ignored, so it never clears an already pending text.
		if (event != null && event.getText() != null) {
			state.pendingText = event.getText();
		}
	}

	@Override
	public void handle(ItemStock event) {
		int index = 0;
		if (event != null && event.getItem() != null) {
			int geshu = event.getQuantity();
			Record u = event.getItem();
			int index1 = u.getIndex();
			// These cases act on leftUnits. Unlike allUnits, every entry with a matching index is
			// replaced or removed.
			switch (geshu) {
				case 1:
					Record[] temp = state.leftUnits;
					if (state.leftUnits != null) {
						Record[] tmp = new Record[state.leftUnits.length + 1];
						System.arraycopy(state.leftUnits, 0, tmp, 0, state.leftUnits.length);
						tmp[state.leftUnits.length] = u;
						temp = tmp;
					} else {
						temp = new Record[] {u};
					}
					state.leftUnits = temp;
					break;
				case 2:
					if (state.leftUnits == null || state.leftUnits.length <= 0)
						break;
					for (index = 0; index < state.leftUnits.length; index++) {
						if (state.leftUnits[index].getIndex() == index1)
							state.leftUnits[index] = u;
					}
					break;
				case 3:
					if (state.leftUnits == null || state.leftUnits.length <= 0)
						break;
					// Every entry with the index is dropped; the array is cut to the entries kept.
					Record[] temp1 = new Record[state.leftUnits.length];
					for (int index2 = 0; index2 < state.leftUnits.length; index2++) {
						if (state.leftUnits[index2].getIndex() != index1) {
							// index counts the entries kept. For example, ids [5,7,5] with id 5
							// removed keep only [7], and index ends at 1.
							temp1[index] = state.leftUnits[index2];
							index = index + 1;
						}
					}
					state.leftUnits = new Record[index];
					System.arraycopy(temp1, 0, state.leftUnits, 0, index);
					break;
			}
		}
	}

	@Override
	public void handle(IntValueHolder event) {
		if (event != null) {
			state.pendingCode = event.getValue();
		}
	}

	@Override
	public void handle(MissionProgress event) {
		int index = 0;
		if (event != null && event.getMission() != null) {
			int geshu = event.getProgress();
			Dungeon gift = event.getMission();
			int huoban = gift.getDifficulty();
			Dungeon[] temp = null;
			Dungeon[] temp1 = null;
			// temp is the mission's own side, and temp1 is the other side.
			if (gift.getFloor() == 2) {
				temp = state.rightCards;
				temp1 = state.leftCards;
			} else {
				temp = state.leftCards;
				temp1 = state.rightCards;
			}
			switch (geshu) {
				case 1: {
					Dungeon[] t = temp;
					if (temp != null) {
						t = new Dungeon[temp.length + 1];
						System.arraycopy(temp, 0, t, 0, temp.length);
						t[temp.length] = gift;
					} else {
						t = new Dungeon[] {gift};
					}
					if (gift.getFloor() == 2) {
						state.rightCards = t;
					} else {
						state.leftCards = t;
					}
					break;
				}
				case 2:
					boolean found = false;
					if (temp != null && temp.length > 0) {
						for (int index2 = 0; index2 < temp.length; index2++) {
							// Every card on the mission's side with the same difficulty is
							// replaced.
							if (temp[index2].getDifficulty() == huoban) {
								temp[index2] = gift;
								found = true;
							}
						}
					}
					// With no match on its own side, the mission is appended there and every card
					// of the same difficulty is removed from the other side, so a card moves
					// between sides.
					if (!found) {
						Dungeon[] t = temp;
						if (temp != null) {
							t = new Dungeon[temp.length + 1];
							System.arraycopy(temp, 0, t, 0, temp.length);
							t[temp.length] = gift;
						} else {
							t = new Dungeon[] {gift};
						}
						if (gift.getFloor() == 2) {
							state.rightCards = t;
						} else {
							state.leftCards = t;
						}
						if (temp1 != null && temp1.length > 0) {
							// As with removal, every match on the other side is dropped.
							t = new Dungeon[temp1.length];
							for (int index3 = 0; index3 < temp1.length; index3++) {
								if (temp1[index3].getDifficulty() != huoban) {
									t[index] = temp1[index3];
									index = index + 1;
								}
							}
							temp1 = t;
							// The array is trimmed to the count kept, because the loop left the
							// unused slots at the end null.
							t = new Dungeon[index];
							System.arraycopy(temp1, 0, t, 0, index);
							if (gift.getFloor() == 2) {
								state.leftCards = t;
							} else {
								state.rightCards = t;
							}
						}
					}
					break;
				case 3:
					// Removal only affects the mission's own side; a null or empty list is left as
					// it is.
					if (temp == null || temp.length <= 0)
						break;
					Dungeon[] t1 = new Dungeon[temp.length];
					for (int index2 = 0; index2 < temp.length; index2++) {
						if (temp[index2].getDifficulty() != huoban) {
							t1[index] = temp[index2];
							index = index + 1;
						}
					}
					temp = t1;
					t1 = new Dungeon[index];
					System.arraycopy(temp, 0, t1, 0, index);
					if (gift.getFloor() == 2) {
						state.rightCards = t1;
					} else
						state.leftCards = t1;
					break;
			}
		}
	}

	@Override
	public void onC(AccountRecordResponse event) {
		// Both response callbacks share the same handling.
		onD(event);
	}

	@Override
	public void onD(AccountRecordResponse event) {
		// Responses are ignored unless get_ok is 1 and isPremium is false.
		if (event == null || event.get_ok() != 1 || event.isPremium())
			return;
		// The selection and pending text are dropped, and both unit lists are assigned straight
		// from the event's getters.
		state.selectedUnit = null;
		state.pendingText = null;
		state.leftUnits = event.getBank();
		state.allUnits = event.getInventory();
		Vector ruon = new Vector();
		Vector luon = new Vector();
		// Missions are split by floor into the two card lists. When there are no missions, both
		// lists become empty arrays rather than null.
		if (event.getMissions() != null) {
			for (int i = 0; i < event.getMissions().length; i++) {
				if (event.getMissions()[i].getFloor() == 2) {
					ruon.addElement(event.getMissions()[i]);
				} else {
					luon.addElement(event.getMissions()[i]);
				}
			}
		}
		state.rightCards = new Dungeon[ruon.size()];
		ruon.copyInto(state.rightCards);
		state.leftCards = new Dungeon[luon.size()];
		luon.copyInto(state.leftCards);
		state.pendingCode = event.getScore();
		state.battleInfo = event.getOwner();
	}
}
