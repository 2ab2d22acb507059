/*
 * Mini-map overlay that draws a scaled map and a white rectangle marking the part of the world the
 * main map currently shows. init2 converts the controller's view size and scroll position into
 * mini-map pixels; pressing or dragging on the map button recentres that rectangle, clamps it
 * inside the mini-map, scales its centre back to world units and hands it to the controller as the
 * new origin.
 */
package com.lorlevo.map.view;

import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.Graphics;
import unnamed.MiniMapView;
import unnamed.UiComponent;
import unnamed.ViewportController;

//小地图面板
public class TinyMapView extends AbstractTechView implements ButtonLabelProvider {
	// x坐标
	private int viewX;
	// y坐标
	private int viewY;
	// 可视区域
	private int viewWidth;
	/**
	 * Width and height of the rectangle in mini-map pixels are fixed in init2 and stay unchanged
	 * while the player drags.
	 */
	private int viewHeight;
	// 地图对象
	private MiniMapView mapLayer;
	// 地图控制器
	private ViewportController mapController;
	// 关闭按钮名
	private String closeLabel = "关闭";
	// 地图按钮名
	private String mapLabel = "地图";
	// 地图按钮对象
	private ButtonComponent mapButton;

	public TinyMapView(ViewportController mapController) {
		super("tiny_map.bin");
		this.mapController = mapController;
	}

	private void centerViewAt(int x, int y) {
		Object selectedComponent = getObjectAt(x, y);
		if (selectedComponent instanceof UiComponent) {
			UiComponent component = (UiComponent) selectedComponent;
			if (component.getName() != null && component.getName().equals(mapLabel)) {
				// Converts the screen point to coordinates relative to the map button's top-left
				// corner.
				int mapX = x - component.getX();
				int mapY = y - component.getY();
				// Centres the rectangle on the point but keeps it inside the grid: with viewWidth
				// 12 and gridWidth 120, mapX 3 gives viewX 0, mapX 118 gives 108, and mapX 50
				// gives 44; the Y axis below works the same way.
				if (mapX - viewWidth / 2 < 0)
					viewX = 0;
				else if (viewWidth / 2 + mapX > MiniMapView.gridWidth)
					viewX = MiniMapView.gridWidth - viewWidth;
				else
					viewX = mapX - viewWidth / 2;
				if (mapY - viewHeight / 2 < 0)
					viewY = 0;
				else if (viewHeight / 2 + mapY > MiniMapView.gridHeight)
					viewY = MiniMapView.gridHeight - viewHeight;
				else
					viewY = mapY - viewHeight / 2;
				int x2 = viewX + viewWidth / 2;
				int y2 = viewY + viewHeight / 2;
				// The world-to-mini-map ratio is taken with integer division first; with maxX 2400
				// and mapPixelWidth 120 the ratio is 20, so a centre of 50 becomes 1000.
				x2 = x2 * (mapController.getMaxX() / MiniMapView.mapPixelWidth);
				y2 = y2 * (mapController.getMaxY() / MiniMapView.mapPixelHeight);
				mapController.setOrigin(x2, y2);
			}
		}
	}

	@Override
	public String getLabel(ButtonComponent button) {
		return null;
	}

	@Override
	public void render(UiComponent component, boolean isSelected, Graphics graphics, int x, int y, int width, int height) {
		// Paints the mini-map at the component's origin and outlines the view rectangle offset by
		// the same x and y.
		mapLayer.paint(graphics, 0, 0, x, y, width, height);
		graphics.setColor(0xffffff);
		graphics.drawRect(viewX + x, viewY + y, viewWidth, viewHeight);
	}

	@Override
	protected void init2(ComponentTree document, Hashtable attributes, int w, int h) {
		mapButton = (ButtonComponent) document.getComponent(mapLabel);
		mapButton.setListener(this);
		mapLayer = new MiniMapView();
		mapLayer.load(attributes);
		// Multiplies before dividing, e.g. a 240-wide view on a 2400-wide world with a 120-pixel
		// mini-map gives 240*120/2400 = 12; the scroll offsets below are scaled the same way.
		viewWidth = mapController.getViewWidth() * MiniMapView.mapPixelWidth / mapController.getMaxX();
		viewHeight = mapController.getViewHeight() * MiniMapView.mapPixelHeight / mapController.getMaxY();
		viewX = mapController.getScrollX() * MiniMapView.mapPixelWidth / mapController.getMaxX();
		viewY = mapController.getScrollY() * MiniMapView.mapPixelHeight / mapController.getMaxY();
	}

	  // 鼠标选择
	@Override
	protected void onSelect(Object selected) {
		if (selected instanceof UiComponent) {
			UiComponent component = (UiComponent) selected;
			if (component.getName() != null && component.getName().equals(closeLabel))
				getManager().pop(this);
		}
	}

	  // 鼠标按下
	@Override
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// Lets the base class handle the press first, then moves the view only if the press landed
		// on the map button.
		centerViewAt(x, y);
	}

	@Override
	protected boolean usesCenteredLayout() {
		return false;
	}

	 // 鼠标拖动
	@Override
	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		centerViewAt(x, y);
	}

	@Override
	public boolean drawsBackground() {
		return false;
	}

	@Override
	public boolean isPaintWhenBusy() {
		return true;
	}
}
