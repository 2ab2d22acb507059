/*
 * Response carrying an array of SliderRange items, stored by reference as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class ItemListResponse extends ControllerResponse {
	private SliderRange[] items;

	public void setItems(SliderRange[] itemSlots) {
		this.items = itemSlots;
	}

	public SliderRange[] getItems() {
		return items;
	}
}
