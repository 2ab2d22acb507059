/*
 * Base for one nation list row, which loads a named layout and shows the nation's name and icon.
 * show builds everything: it loads the layout, lets the subclass bind its own parts through
 * buildLayout, then binds the name, picks the row and focus components and sets up the icon
 * drawer. paint and getViewHeight need a successful show first.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Subclasses supply their own touch handling and layout binding.
 */
public abstract class NationRowBase {
	/**
	 * The row component, also used by subclasses to find which part was touched.
	 */
	protected UiComponent view;
	/**
	 * Selected or deselected on each paint to show focus.
	 */
	private UiComponent focusComponent;
	private final String rowKey = "行";
	private final String faceKey = "面";
	private final String nationNameKey = "国家名称";
	private final String iconKey = "图标";
	private String layoutName;
	private int groupId;
	/**
	 * Set from the author argument and shown as the nation name.
	 */
	String nationName;

	public NationRowBase(String layoutName, int groupId,
			String author) {
		super();
		this.layoutName = layoutName;
		this.groupId = groupId;
		this.nationName = author;
	}

	public int getViewHeight() {
		return view.getHeight();
	}

	public abstract void onTouchDown(int x, int y);

	protected abstract void buildLayout(ComponentTree components,
			Hashtable resources, ArmyData armyData);

	/**
	 * Focus is applied before the row is drawn, so the current paint already shows it.
	 */
	public void paint(Graphics g, int x, int y, boolean focused) {
		if (focused) {
			focusComponent.select();
		} else {
			focusComponent.deselect();
		}
		view.paint(g, x - view.getX(),
				y - view.getY());
	}

	public void show(ArmyData armyData, Hashtable resources, int viewWidth) {
		try {
			// The layout is found under the UI path by its layoutName.
			ComponentTree components = new ComponentTree(GameMIDlet.getUiPath()
					+ layoutName, resources, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(components, resources);

			// Runs before the base binds its own parts, so each subclass can set initial values
			// here.
			buildLayout(components, resources, armyData);

			NationRowBaseTextProvider provider = new NationRowBaseTextProvider(this);
			((TextComponent) components.getComponent(nationNameKey))
					.setTextSource(provider);
			// The component named 面 shows focus, and the one named 行 is the row that is drawn.
			focusComponent = components.getComponent(faceKey);
			view = components.getComponent(rowKey);
			view.setWidthScaled(viewWidth);

			// The icon is chosen by groupId.
			AnimationSequence icon = NationInfoProvider.getInstance()
					.createIcon(groupId, resources);
			// Each frame image is stored in resources under its name, loaded through the cache
			// when it is not already there.
			for (int i = 0; i < icon.getNames().length; i++) {
				resources.put(icon.getNames()[i], ResourceCache.getInstance()
						.getImageOrLoad(GameMIDlet.getPngPath() + icon.getNames()[i], armyData));
			}

			RowIconDrawer drawer = new RowIconDrawer(this, icon);
			((ClipComponent) components.getComponent(iconKey)).setListener(drawer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public abstract void onTouchUp(int x, int y);
}
