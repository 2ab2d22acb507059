/*
 * Shows exactly one of four clip components, keyed 普通, 第一, 第二 and 第三, in a component tree. init or
 * initAndSelect must run first to store the tree, because selectTab and selectNormal read it and
 * fail on null before that. Each of the four components must exist and be a ClipComponent, or the
 * casts throw.
 */
package unnamed;

import com.brinefen.component.ClipComponent;

public class TabSelector {

	/**
	 * Hides all four, then shows one: 0 shows normal, 1 first, 2 second and 3 third; any other
	 * value, such as -1 or 7, shows normal.
	 */
	protected void selectTab(int i) {
		((ClipComponent) container.getComponent(normalKey)).setVisible(false);
		((ClipComponent) container.getComponent(firstKey)).setVisible(false);
		((ClipComponent) container.getComponent(secondKey)).setVisible(false);
		((ClipComponent) container.getComponent(thirdKey)).setVisible(false);
		switch (i) {
		case 0: {
			((ClipComponent) container.getComponent(normalKey)).setVisible(true);
		}
			break;
		case 1: {
			((ClipComponent) container.getComponent(firstKey)).setVisible(true);
		}
			break;
		case 2: {
			((ClipComponent) container.getComponent(secondKey)).setVisible(true);
		}
			break;
		case 3: {
			((ClipComponent) container.getComponent(thirdKey)).setVisible(true);
		}
			break;
		default: {
			((ClipComponent) container.getComponent(normalKey)).setVisible(true);
		}
			break;
		}
	}

	/**
	 * Stores the tree and hides all four, so no tab is shown until a select call.
	 */
	protected void init(ComponentTree panel) {
		container = panel;
		((ClipComponent) container.getComponent(normalKey)).setVisible(false);
		((ClipComponent) container.getComponent(firstKey)).setVisible(false);
		((ClipComponent) container.getComponent(secondKey)).setVisible(false);
		((ClipComponent) container.getComponent(thirdKey)).setVisible(false);
	}
	
	
	/**
	 * Same as init followed by selectTab(i).
	 */
	protected void initAndSelect(ComponentTree panel ,int i) {
		container = panel;
		((ClipComponent) container.getComponent(normalKey)).setVisible(false);
		((ClipComponent) container.getComponent(firstKey)).setVisible(false);
		((ClipComponent) container.getComponent(secondKey)).setVisible(false);
		((ClipComponent) container.getComponent(thirdKey)).setVisible(false);
		switch (i) {
		case 0: {
			((ClipComponent) container.getComponent(normalKey)).setVisible(true);
		}
			break;
		case 1: {
			((ClipComponent) container.getComponent(firstKey)).setVisible(true);
		}
			break;
		case 2: {
			((ClipComponent) container.getComponent(secondKey)).setVisible(true);
		}
			break;
		case 3: {
			((ClipComponent) container.getComponent(thirdKey)).setVisible(true);
		}
			break;
		default: {
			((ClipComponent) container.getComponent(normalKey)).setVisible(true);
		}
			break;
		}
	}

	/**
	 * Makes normal visible without hiding the others, so after selectTab(2) both normal and second
	 * are shown.
	 */
	protected void selectNormal() {
		((ClipComponent) container.getComponent(normalKey)).setVisible(true);
	}

	private ComponentTree container;

	private String normalKey = "普通";

	private String firstKey = "第一";

	private String secondKey = "第二";

	private String thirdKey = "第三";

}
