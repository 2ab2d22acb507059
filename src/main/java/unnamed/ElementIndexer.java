/*
 * Listener that records each named UiComponent in the tree's components table under its name;
 * components with a null name are skipped.
 */
package unnamed;

class ElementIndexer implements ElementListener {
	final ComponentTree index;

	ElementIndexer(ComponentTree paramDocument) {
		this.index = paramDocument;
	}

	public void accept(UiComponent paramUIComponent) {
		if (paramUIComponent.getName() != null)
			this.index.components.put(paramUIComponent.getName(),
					paramUIComponent);
	}
}
