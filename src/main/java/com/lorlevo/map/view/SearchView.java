/*
 * Search panel over the map, built from the "map_search.bin" layout, that lets the player look up
 * a city by name or jump the map to typed X/Y coordinates. Tapping a field button opens the shared
 * text input with a listener that writes the typed value back through the static setters, and
 * getLabel then shows the stored value on that button. A name search pushes a loading view and
 * sends the name to the server, while a coordinate search closes the panel and moves the map
 * controller directly. The response handler is registered in init2 and removed in onDestroy, so it
 * only hears events while the panel exists.
 */
package com.lorlevo.map.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.SearchAltNumberListener;
import unnamed.SearchKeywordListener;
import unnamed.SearchNumberListener;
import unnamed.SearchResponseHandler;
import unnamed.UiComponent;
import unnamed.ViewportController;

//搜索面板
public class SearchView extends AbstractTechView implements ButtonLabelProvider {
	// 城池名称
	private String cityName;
	// x坐标
	private int posX;
	// y坐标
	private int posY;
	// 未搜到城池消息
	private String notFoundMessage;
	// 城池名称按钮名
	private final String cityNameLabel = "城池名";
	// x坐标按钮名
	private final String xLabel = "X坐标";
	// y坐标按钮名
	private final String yLabel = "Y坐标";
	// 按名字搜索按钮名
	private final String searchByNameLabel = "按名字搜索";
	// 按坐标搜索按钮名
	private final String searchByCoordLabel = "按坐标搜索";
	// 关闭按钮名
	private final String closeLabel = "关闭";
	// 消息处理器
	private GameListenerAdapter messageHandler = new SearchResponseHandler(this);
	// 地图控制器
	private ViewportController mapController;

	/**
	 * The controller is kept so a coordinate search can still move the map after this panel has
	 * been popped.
	 */
	public SearchView(ViewportController mapController) {
		super("map_search.bin");
		this.mapController = mapController;
	}

	// 供监听器访问字段的辅助方法
	public static int setPosX(SearchView view, int posX) {
		// Returns the value it stores, so a caller can assign and use it in one expression; the
		// other setters below do the same.
		view.posX = posX;
		return posX;
	}

	public static ViewportController getMapController(SearchView view) {
		return view.mapController;
	}

	public static String setCityName(SearchView view, String cityName) {
		view.cityName = cityName;
		return cityName;
	}

	public static int setPosY(SearchView view, int posY) {
		view.posY = posY;
		return posY;
	}

	public static String getNotFoundMessage(SearchView view) {
		return view.notFoundMessage;
	}

	public static String getCityName(SearchView view) {
		return view.cityName;
	}

	@Override
	public String getLabel(ButtonComponent button) {
		// Matches the button name against the X, Y and city labels in that order; X and Y show
		// their integers (0 until set), the city button shows the stored name, which is null until
		// a name is entered, and any other button gets an empty string.
		return xLabel.equals(button.getName()) ? String.valueOf(posX) : yLabel.equals(button.getName()) ? String.valueOf(posY) : cityNameLabel.equals(button.getName()) ? cityName : "";
	}

	@Override
	public void render(UiComponent component, boolean isSelected, Graphics graphics, int x, int y, int width, int height) {
	}

	  // 初始化界面
	@Override
	protected void init2(ComponentTree document, Hashtable attributes, int w, int h) {
		// Registered before anything else so replies to a search reach this panel; onDestroy
		// removes the same handler instance.
		EventBroadcaster.getInstance().addHandler(messageHandler);
		try {
			ConfigFile conf = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-map.properties", "UTF-8");
			// If the properties file fails to load, the stack trace is printed and this message
			// stays null.
			notFoundMessage = conf.getValue("找不到城池");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only these three buttons are given this panel as their label source.
		ButtonComponent btn = (ButtonComponent) document.getComponent(xLabel);
		btn.setListener(this);
		btn = (ButtonComponent) document.getComponent(yLabel);
		btn.setListener(this);
		btn = (ButtonComponent) document.getComponent(cityNameLabel);
		btn.setListener(this);
	}
	  // 鼠标选中
	@Override
	protected void onSelect(Object selected) {
		if (selected instanceof UiComponent) {
			UiComponent component = (UiComponent) selected;
			String btnName = component.getName();
			if (closeLabel.equals(btnName))
				getManager().pop(this);
			else if (cityNameLabel.equals(btnName)) {
				// Setting a new listener before each onInput call ties the entry to the field just
				// tapped, since all three fields share the one handler from the holder.
				InputHandler inputHandler = InputHandlerHolder.getHandler();
				inputHandler.setListener(new SearchKeywordListener(this));
				// Name entry passes 0 as the first argument while the coordinate fields below pass
				// 1, all pass 4, and each pre-fills the field's current value.
				inputHandler.onInput(0, 4, cityName);
			} else if (xLabel.equals(btnName)) {
				InputHandler inputHandler = InputHandlerHolder.getHandler();
				inputHandler.setListener(new SearchNumberListener(this));
				inputHandler.onInput(1, 4, String.valueOf(posX));
			} else if (yLabel.equals(btnName)) {
				InputHandler inputHandler = InputHandlerHolder.getHandler();
				inputHandler.setListener(new SearchAltNumberListener(this));
				inputHandler.onInput(1, 4, String.valueOf(posY));
			} else if (searchByNameLabel.equals(btnName)) {
				// The loading view goes on top before the request is sent; the outcome is left to
				// the registered response handler.
				getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp256(cityName);
			} else if (searchByCoordLabel.equals(btnName)) {
				// The panel is popped first and the map is then moved to the stored coordinates;
				// posX and posY are passed as entered.
				getManager().pop(this);
				mapController.setExtent(posX, posY);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the handler added in init2 before the base class tears the view down.
		EventBroadcaster.getInstance().removeHandler(messageHandler);
		super.onDestroy();
	}
}
