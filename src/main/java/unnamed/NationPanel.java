/*
 * Draws the nation flag panel from the component tree in flag.bin and decides which of its buttons
 * show. load must run first. It fetches the thirteen power flags, the flag sprite and both
 * buttons, and wires NationTextProvider3 and FlagRenderer. Those two read nationName, powerName,
 * corpsName and flagIndex from this panel. update copies those values from a Player, sets button
 * visibility, then paints.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class NationPanel{
	
	/**
	 * 旗帜组件。
	 */
	private UiComponent flagSprite;
	
	/**
	 * 当前所处的国家名字。
	 */
	String nationName;
	
	/**
	 * 当前的势力名字。
	 */
	String powerName;
	
	/**
	 * 当前的军团名字。
	 */
	String corpsName;
	
	/**
	 * 当前旗帜的索引。
	 */
	int flagIndex;
	
	/**
	 * 开辟封地按钮。
	 */
	private UiComponent claimButton;
	
	
	/**
	 * 军团信息按钮。
	 */
	private UiComponent corpsButton;
	
	/**
	 * 旗帜。
	 */
	private final String flagKey="\u65d7";
	
	/**
	 * 绘制旗帜的组件。
	 */
	private final String flagPalaceKey="\u65d7\u5e1c";

	/**
	 * 国家名字。
	 */
	private final String nationKey="\u56fd\u5bb6\u540d";
	
	/**
	 * 势力名字。
	 */
	private final String powerKey="\u52bf\u529b\u540d";
	
	/**
	 * 开辟封地按钮。
	 */
	private final String claimLandKey="\u5f00\u8f9f\u5c01\u5730";
	
	/**
	 * 军团按钮。
	 */
	private final String corpsKey="\u519b\u56e2";
	
	/**
	 * 军团名字。
	 */
	private final String corpsNameKey="\u519b\u56e2\u540d";
	
	/**
	 * 各势力的旗帜组件。
	 */
	UiComponent[] powerFlags=new UiComponent[13];
	
	/**
	 * 更新面板信息。
	 * @param player 玩家对象。
	 * @param nationName 国家名字。
	 */
	public void update(Graphics g,Player player,String nationName,int x,int y){
		powerName=player.getCountry();
		
		this.nationName=nationName;
		
		// flagIndex indexes powerFlags, so FlagRenderer needs the player's level to be in 0 to 12.
		flagIndex=player.getLevel();
		corpsName=player.getAvatarUrl();
		
		Profile3 tool=ToolManager.getInstance().getCurrentTool();
		//四个条件都要计算，全部满足时才能开辟封地。
		boolean canClaim= 
				(tool.getLevel()<40)
				& (player.getLevel()==tool.getVitality())
				& (Pricing.rankFor(tool.getLevel())>BarracksManager.getInstance().getBuildings().length)
				& (BarracksManager.getInstance().getBuildingByType(player.getHp())==null);
		// Example: tool level 39, player level equal to the tool's vitality, rankFor(39) above the
		// building count, and no building of the player's hp type together show the button. Tool
		// level 40 alone hides it.
		claimButton.setVisible(canClaim);
		// Needs a non-null avatar URL, which is the same value shown as the corps name, and a
		// death count other than 3.
		corpsButton.setVisible((player.getAvatarUrl()!=null)
				&&(player.getDeaths() != 3));
		// Shifted by the sprite's own offset and raised by its height, so y marks where the
		// sprite's bottom edge lands.
		flagSprite.paint(g, x-flagSprite.getX(),y-flagSprite.getY()-flagSprite.getHeight());
	}

	/**
	 * 加载资源。
	 */
	public  void load(Hashtable r){
		try{
			
			ComponentTree dialogFrame=new ComponentTree(GameMIDlet.getUiPath()+"flag.bin",r,TechSourceHolder.getSource());
			ResourceLoader.loadComponents(dialogFrame,r);
			for(int i=0;i<powerFlags.length;i++){
				powerFlags[i] = dialogFrame.getComponent("\u52bf\u529b"+i);
			}
			flagSprite = dialogFrame.getComponent(flagKey);
			corpsButton = dialogFrame.getComponent(corpsKey);
			
			
			NationTextProvider3 textProvider=new NationTextProvider3(this);
			((TextComponent)dialogFrame.getComponent(nationKey)).setTextSource(textProvider);
			((TextComponent)dialogFrame.getComponent(powerKey)).setTextSource(textProvider);
			((TextComponent)dialogFrame.getComponent(corpsNameKey)).setTextSource(textProvider);
			
			FlagRenderer renderer=new FlagRenderer(this);
			((ClipComponent)dialogFrame.getComponent(flagPalaceKey)).setListener(renderer);
			
			claimButton = dialogFrame.getComponent(claimLandKey);
			
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
}
