/*
 * Callback that takes one UiComponent; ElementIndexer implements it to index components by name.
 */
package unnamed;

public abstract interface ElementListener {
	public abstract void accept(UiComponent paramUIComponent);
}
