/*
 * Base screen that rebuilds a widget tree from a layout file on every size change and lets a
 * subclass fill it through init2. It paints the tree and any quest guide popup, and turns each
 * pointer press and release pair into a selection passed to onSelect. One resources table is
 * shared by the tree, the popup and the subclass: onShow fills it with images, and onDestroy trims
 * the cache against it and drops it. onSizeChanged must run before onUpdate or getComponent,
 * because panel stays null until then.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

public abstract class AbstractTechView extends Screen implements ArmyData {

	private String name;

	private ComponentTree panel;

	private int lastX;

	private int lastY;

	private int currentX;

	private int currentY;

	/**
	 * Object found under the press; pointerReleased compares it with the object under the release
	 * to decide whether the touch was a click.
	 */
	private Object selected;

	private QuestGuideStep popup;

	/**
	 * Image table keyed by image name; it is null after onDestroy, so getResources returns null
	 * from then on.
	 */
	private Hashtable resources = new Hashtable();

	/**
	 * Largest movement allowed on each axis between press and release, exclusive: a press at
	 * (100,100) released at (119,100) is a click, and one released at (120,100) is not.
	 */
	private int tolerance = 20;

	private AbstractTechView self = this;

	public AbstractTechView(String name) {
		this.name = name;
	}

	public Object getObjectAt(int x, int y) {
		return panel.getRoot().findAt(0, 0, x, y);
	}

	/**
	 * Called once per rebuild, after the root has been sized to w by h, so a subclass can bind
	 * text sources, listeners and icons to the new tree.
	 */
	protected abstract void init2(ComponentTree panel, Hashtable resources,
			int w, int h);

	@Override
	protected void render(Graphics g) {
		if (panel != null) {
			panel.getRoot().paint(g, 0, 0);
		}
		if (popup != null) {
			popup.draw(g, this);
		}
	}

	protected abstract void onSelect(Object selected);

	@Override
	protected void pointerPressed(int x, int y) {
		selected = getObjectAt(x, y);
		lastX = x;
		lastY = y;
		showHighlight(selected);
		if (selected instanceof ButtonComponent) {
		} else if (selected instanceof ListItemKey) {
		} else if (selected instanceof GridCellKey) {
		} else if (selected instanceof ButtonListKey) {
		} else if (selected instanceof TabItemKey) {
		}
	}

	protected void showHighlight(Object selected2) {
		if (selected2 instanceof UiComponent) {
			((UiComponent) selected2).select();
		} else if (selected2 instanceof ListItemKey) {
			((ListItemKey) selected2).getList().select();
		} else if (selected2 instanceof ButtonListKey) {
			((ButtonListKey) selected2).getButton().select();
		} else if (selected2 instanceof GridCellKey) {
			((GridCellKey) selected2).getGrid().select();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h) {
		try {
			panel = new ComponentTree(GameMIDlet.getUiPath()
					+ name, resources,
					TechSourceHolder.getSource());
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (usesCenteredLayout()) {
			panel.getRoot().setWidthScaled(w);
			panel.getRoot().setHeightScaled(h);
		} else {
			panel.getRoot().setWidth(w);
			panel.getRoot().setHeight(h);
		}
		init2(panel, resources, w, h);
		QuestGuideManager.getInstance().onViewOpened(this);
	}

	protected boolean usesCenteredLayout() {
		return false;
	}

	@Override
	protected void pointerReleased(int x, int y) {
		currentX = x;
		currentY = y;
		Object _selected = getObjectAt(x, y);
		// a click counts only if released on the pressed object without moving too far
		if (selected != null && selected.equals(_selected)
				&& Math.abs(x - lastX) < tolerance
				&& Math.abs(y - lastY) < tolerance) {
			hideHighlight(selected);
			onSelect(selected);
		} else if (selected instanceof ListItemKey) {
			// Not a click on a list row: a copy of the key with its last two values set to
			// Integer.MIN_VALUE is passed, and hideHighlight reads only the list, so the whole
			// list is deselected.
			ListItemKey key = ((ListItemKey) selected);
			hideHighlight(new ListItemKey(key.getList(), key.getIndex(),
					Integer.MIN_VALUE, Integer.MIN_VALUE));
		} else if (selected instanceof GridCellKey) {
			GridCellKey key = ((GridCellKey) selected);
			hideHighlight(new GridCellKey(key.getGrid(), key.getPage(), key
					.getRow(), key.getColumn(), Integer.MIN_VALUE,
					Integer.MIN_VALUE));
		} else {
			hideHighlight(selected);
		}
	}

	protected void hideHighlight(Object selected2) {
		if (selected2 instanceof UiComponent) {
			((UiComponent) selected2).deselect();
		} else if (selected2 instanceof ListItemKey) {
			((ListItemKey) selected2).getList().deselect();
		} else if (selected2 instanceof ButtonListKey) {
			((ButtonListKey) selected2).getButton().deselect();
		} else if (selected2 instanceof GridCellKey) {
			((GridCellKey) selected2).getGrid().deselect();
		}
	}

	public UiComponent getComponent(String key) {
		return panel.getComponent(key);
	}

	@Override
	protected void onShow() {
		// Only names missing from the table are loaded, so showing the view again after a resize
		// reuses the images already present.
		ResourceLoader.loadComponents(panel, resources);
		if (popup != null) {
			popup.load(resources);
		}
	}

	@Override
	protected void onDestroy() {
		// The cache is trimmed against this view's table before the table is emptied; after this
		// the view must not be shown again.
		ResourceCache.getInstance().trim(resources);
		resources.clear();
		resources = null;
	}

	@Override
	protected void onUpdate() {
		panel.getRoot().refreshAll();
		QuestGuideStep opopup = popup;
		popup = QuestGuideManager.getInstance().findStep(this);
		// Popup images load only when a step appears where there was none; a change from one step
		// straight to another does not reload them.
		if (opopup == null && popup != null) {
			popup.load(resources);
		}
	}

	protected ComponentTree getPanel() {
		return panel;
	}

	protected AbstractTechView getSelf() {
		return self;
	}

	protected Hashtable getResources() {
		return resources;
	}

}
