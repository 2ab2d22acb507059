/*
 * Adds an id, a title, a size and a TicketBundle array to what ControllerResponse carries;
 * setItems keeps the given array reference, and size is stored apart from items.length with
 * nothing keeping the two equal.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: id, title, size, items.
 */
public class TitledItemsResponse extends ControllerResponse {
	private int id;
	private String title;
	private int size;
	private TicketBundle[] items;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public TicketBundle[] getItems() {
		return items;
	}

	public void setItems(TicketBundle[] items) {
		this.items = items;
	}
}
