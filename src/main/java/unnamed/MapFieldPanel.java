/*
 * Draws a map field info panel from the component tree in map_field_info.bin. load must run before
 * show or showNamed, since both use the tree it builds. load also wires FieldIconRenderer and
 * FieldTextProvider2. During painting these read fieldRenderer, selectedIndex and nameText back
 * from this panel. For that reason, each show call stores its values first, then sets component
 * visibility, and only then paints.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 显示野外信息的面板。
 */
public class MapFieldPanel{
	/**
	 * 用于显示的Icon类。
	 */
	AnimationSequence fieldRenderer;
	/**
	 * 界面框架对象。
	 */
	private ComponentTree uiFrame;
	
	/**
	 * 战斗组件。
	 */
	private final String tabBattleKey="\u6218\u6597";
	
	/**
	 * 显示野外图标的组件。
	 */
	private final String tabIconKey="\u56fe\u6807";
	
	/**
	 * 野外名字。
	 */
	private final String tabNameKey="\u540d\u5b57";
	/**
	 * 绘制图标时使用的索引。
	 */
	int selectedIndex=0;
	/**
	 * 野外的名字。
	 */
	String nameText;
	
	
	/**
	 * 绘制面板，不显示战斗组件和名字。
	 * @param renderer 绘制图标使用的对象。
	 */
	public void show(Graphics g,int x,int y,AnimationSequence renderer){
		
		 // Must be set before painting, because the icon renderer reads this field while the root
		 // paints.
		 fieldRenderer=renderer;
		 
		 // Hidden every time, so a battle or name part left visible by an earlier showNamed does
		 // not carry over.
		 uiFrame.getComponent(tabBattleKey).setVisible(false);
		 uiFrame.getComponent(tabNameKey).setVisible(false);
		 uiFrame.getRoot().paint(g,x,y);
	}
	
	/**
	 * 显示野外附带的名字和渲染使用的野外。
	 * @param name 野外的名字。
	 * @param renderer 绘制图标使用的对象。
	 * @param c 是否显示战斗组件。
	 */
	public void showNamed(Graphics g,int x,int y,String name,AnimationSequence renderer,boolean c){
		
		 fieldRenderer=renderer;
		 nameText=name;
		 uiFrame.getComponent(tabBattleKey).setVisible(c);
		 uiFrame.getComponent(tabNameKey).setVisible(true);
		 uiFrame.getRoot().paint(g,x,y);
	}
	
	//加载资源
	public  void load(Hashtable r){
		try{
			
			uiFrame=new ComponentTree(GameMIDlet.getUiPath()+"map_field_info.bin",r,TechSourceHolder.getSource());
			ResourceLoader.loadComponents(uiFrame,r);
			
			FieldTextProvider2 p=new FieldTextProvider2(this);
			FieldIconRenderer iconRenderer=new FieldIconRenderer(this);
			((ClipComponent)uiFrame.getComponent("\u56fe\u6807")).setListener(iconRenderer);
			((TextComponent)uiFrame.getComponent("\u540d\u5b57")).setTextSource(p);
		}catch (IOException e) {
			// An IOException is only printed. The panel keeps whatever was assigned before the
			// failure.
			e.printStackTrace();
		}
	}
	
	
}
