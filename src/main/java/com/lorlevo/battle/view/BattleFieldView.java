/*
 * Plays a scripted battle on a scrollable map. reloadBattle builds the stage and script from the
 * cached battle data; onUpdate advances the script once per update while no result view is on top,
 * and shows the result view when the script finishes. render draws the map, then overlays for each
 * unit taken from a second layout, battle_hp.bin, whose text and bar components pull their values
 * back through getText, getValue and getMaximum. render writes the drawn unit's name, count and
 * health into fields just before painting each overlay, so those fields hold meaning only during
 * that paint. The camera follows the active unit until the first touch; after that, dragging
 * scrolls it, clamped to the map.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ProgressBarComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import unnamed.ResourceCache;
import unnamed.AbstractTechView;
import unnamed.BattleScript;
import unnamed.BattleStage;
import unnamed.BattleUnit;
import unnamed.Graphics;
import unnamed.AnimationData;
import unnamed.TechSourceHolder;
import unnamed.ResourceLoader;
import unnamed.ComponentTree;
import unnamed.UiComponent;
import unnamed.ProgressBarMetrics;
import unnamed.TextProvider;
import unnamed.VoiceManager;

public class BattleFieldView extends AbstractTechView implements
	ProgressBarMetrics, TextProvider
{
    private UiComponent attackerIcon, defenderIcon;
    private UiComponent attackerSoldierBar, defenderSoldierBar;
    private UiComponent generalName, countText;
    private UiComponent singleBlade, doubleBlade, silverShield, goldShield;

    /**
     * attackerSoldierHp holds the drawn unit's current health and defenderSoldierHp its maximum;
     * both soldier bars read these two fields.
     */
    private int attackerSoldierHp, defenderSoldierHp;
    private String currentName, currentCount;
    private boolean showDetails, enabled, resultShown;
    private boolean victory;
    private int offsetX, offsetY, viewWidth, viewHeight;
    private BattleStage battleMap;
    private BattleScript battleState;
    private int lastTouchX, lastTouchY, scrollStartX, scrollStartY;

    private final String attackHpKey = "进攻血量", defenseHpKey = "防守血量",
	    attackCountKey = "攻方数量", defenseCountKey = "守方数量";
    private final String attackCopperKey = "攻击方铜钱",
	    attackFoodKey = "攻击方粮食", defenseCopperKey = "防守方铜钱",
	    defenseFoodKey = "防守方粮食";
    private final String resultKey = "结果", infoKey = "信息";
    private final String generalKey = "名将", attackerKey = "进攻方",
	    defenderKey = "防守方", countKey = "数量";
    private final String attackSoldierHpKey = "进攻士兵血量",
	    defenseSoldierHpKey = "防守士兵血量";
    private final String singleBladeKey = "单剑", doubleBladeKey = "双剑",
	    silverShieldKey = "银盾", goldShieldKey = "金盾";
    /**
     * True until the first touch; nothing in this class sets it back to true.
     */
    private boolean followTarget = true;
    private boolean showResult;
    private String battleKind;

    public BattleFieldView(String battleKind, boolean withResult)
    {
	super("battle.bin");
	showDetails = false;
	enabled = true;
	this.battleKind = battleKind;
	showResult = withResult;
    }

    /**
     * Keeps the horizontal offset inside the map: with a map 800 wide and a view 240 wide, x=700
     * becomes 560 and x=-5 becomes 0.
     */
    private void clampOffsetX(int x)
    {
	if (x < 0)
	{
	    offsetX = 0;
	} else if (viewWidth + x > battleMap.getSpriteWidth())
	{
	    offsetX = battleMap.getSpriteWidth() - viewWidth;
	} else
	{
	    offsetX = x;
	}
    }

    /**
     * The same clamp for the vertical offset, against the map height.
     */
    private void clampOffsetY(int y)
    {
	if (y < 0)
	{
	    offsetY = 0;
	} else if (viewHeight + y > battleMap.getSpriteHeight())
	{
	    offsetY = battleMap.getSpriteHeight() - viewHeight;
	} else
	{
	    offsetY = y;
	}
    }

    /**
     * The main bars take the stage's end and finish times as values, with its start and mid times
     * as maxima in getMaximum. The soldier bars show the health of the unit being painted.
     */
    public long getValue(ProgressBarComponent progressBarComponent)
    {
	return progressBarComponent.getName().equals(attackHpKey)
		? battleMap.getEndTime()
		: progressBarComponent.getName().equals(defenseHpKey)
			? battleMap.getFinishTime()
			: progressBarComponent.getName()
				.equals(attackSoldierHpKey)
				|| progressBarComponent.getName()
					.equals(defenseSoldierHpKey)
						? attackerSoldierHp
						: 0L;
    }

    /**
     * The count fields repeat the main bar values as text, and the copper and food fields show the
     * stage's spent and remain figures. Both unit labels show currentName.
     */
    public String getText(TextComponent component)
    {
	return component.getName().equals(attackCountKey)
		? String.valueOf(battleMap.getEndTime())
		: component.getName().equals(defenseCountKey)
			? String.valueOf(battleMap.getFinishTime())
			: attackCopperKey.equals(component.getName())
				? String.valueOf(battleMap.getSpentX())
				: attackFoodKey.equals(component.getName())
					? String.valueOf(battleMap.getSpentY())
					: defenseCopperKey
						.equals(component.getName())
							? String.valueOf(
								battleMap.getRemainX())
							: defenseFoodKey
								.equals(component
									.getName())
										? String.valueOf(
											battleMap.getRemainY())
										: component
											.getName()
											.equals(attackerKey)
												|| component
													.getName()
													.equals(defenderKey)
														? currentName
														: component
															.getName()
															.equals(countKey)
																? currentCount
																: null;
    }

    protected void init2(ComponentTree panel, Hashtable costs, int width,
	    int height)
    {
	// The resource cache is emptied before loading; onDestroy empties it again.
	ResourceCache.getInstance().clear();
	viewWidth = width;
	viewHeight = height;
	try
	{
	    ComponentTree bar = new ComponentTree(
		    GameMIDlet.getUiPath() + "battle_hp.bin",
		    costs, TechSourceHolder.getSource());
	    ResourceLoader.loadComponents(bar, costs);
	    generalName = bar.getComponent(generalKey);
	    countText = bar.getComponent(countKey);
	    // On low resolution neither the main bars nor the soldier bars get a value source, and
	    // render never paints the soldier bars.
	    if (!GameMIDlet.lowResolution)
	    {
		((ProgressBarComponent) panel.getComponent(attackHpKey))
			.setValueSource(this);
		((ProgressBarComponent) panel.getComponent(defenseHpKey))
			.setValueSource(this);
		attackerSoldierBar = bar
			.getComponent(attackSoldierHpKey);
		defenderSoldierBar = bar
			.getComponent(defenseSoldierHpKey);
	    }
	    attackerIcon = bar.getComponent(attackerKey);
	    defenderIcon = bar.getComponent(defenderKey);
	    singleBlade = bar.getComponent(singleBladeKey);
	    doubleBlade = bar.getComponent(doubleBladeKey);
	    silverShield = bar.getComponent(silverShieldKey);
	    goldShield = bar.getComponent(goldShieldKey);
	    if (!GameMIDlet.lowResolution)
	    {
		((ProgressBarComponent) attackerSoldierBar)
			.setValueSource(this);
		((ProgressBarComponent) defenderSoldierBar)
			.setValueSource(this);
	    }
	    ((TextComponent) attackerIcon).setTextSource(this);
	    ((TextComponent) defenderIcon).setTextSource(this);
	    ((TextComponent) countText).setTextSource(this);
	    reloadBattle();
	    // The result button is visible from the start only when the view was built with
	    // withResult.
	    panel.getComponent(resultKey).setVisible(showResult);
	} catch (IOException e)
	{
	    e.printStackTrace();
	}
	// The view starts centred on the map: a map 960 wide in a view 240 wide gives offsetX 360,
	// with no clamping.
	offsetX = (battleMap.getSpriteWidth() - viewWidth) / 2;
	offsetY = (battleMap.getSpriteHeight() - viewHeight) / 2;
	((TextComponent) panel.getComponent(attackCountKey))
		.setTextSource(this);
	((TextComponent) panel.getComponent(defenseCountKey))
		.setTextSource(this);
	((TextComponent) panel.getComponent(attackCopperKey))
		.setTextSource(this);
	((TextComponent) panel.getComponent(attackFoodKey))
		.setTextSource(this);
	((TextComponent) panel.getComponent(defenseCopperKey))
		.setTextSource(this);
	((TextComponent) panel.getComponent(defenseFoodKey))
		.setTextSource(this);
    }

    protected void render(Graphics g)
    {
	g.setColor(0);
	g.setClip(0, 0, viewWidth, viewHeight);
	battleMap.render(g, offsetX, offsetY, viewWidth, viewHeight);

	Enumeration unitEnum = battleMap.getRenderEnumeration();
	while (unitEnum.hasMoreElements())
	{
	    Object renderObject = unitEnum.nextElement();
	    if (renderObject instanceof BattleUnit)
	    {
		BattleUnit unit = (BattleUnit) renderObject;
		// Screen position is the unit's map position plus the stage offset minus the camera
		// offset; y uses the unit's depth.
		int mapOffsetX = battleMap.getOffsetX();
		int drawX = -offsetX + mapOffsetX;
		int x = unit.getPosX() + drawX;
		int mapOffsetY = battleMap.getOffsetY();
		int drawY = -offsetY + mapOffsetY;
		int y = unit.getDepth() + drawY;

		// without details only units showing a health bar get a label
		if (!showDetails && !unit.isDying())
		{
		    continue;
		}
		// currentName must be set before the icon paints, because the icon's text comes from
		// getText.
		currentName = unit.getName();
		(unit.getGroup().isAttacker() ? attackerIcon : defenderIcon)
			.paint(g, x, y);
		if (unit.getAttackPower() != 1)
		{
		    generalName.paint(g, x, y);
		}
		if (unit.getSpeed() >= 9 && unit.getSpeed() <= 16)
		{
		    silverShield.paint(g, x, y);
		}
		if (showDetails)
		{
		    currentCount = String.valueOf(unit.getHealth());
		    countText.paint(g, x, y);
		} else if (unit.isDying())
		{
		    // These are set just before the bar paints, so getValue and getMaximum return this
		    // unit's figures.
		    attackerSoldierHp = unit.getHealth();
		    defenderSoldierHp = unit.getMaxHealth();
		    if (!GameMIDlet.lowResolution)
		    {
			(unit.getGroup().isAttacker() ? attackerSoldierBar
				: defenderSoldierBar).paint(g, x, y);
		    }
		}
	    }
	}
	super.render(g);
    }

    protected void onSelect(Object selected)
    {
	if (selected instanceof ButtonComponent)
	{
	    ButtonComponent comp = (ButtonComponent) selected;
	    if (comp.getName() != null)
	    {
		if (comp.getName().equals(resultKey))
		{
		    // The result view can be reopened at any time from its button.
		    getManager().push(new BattleResultView(this,
			    battleMap.getInfo(), victory));
		} else if (comp.getName().equals(infoKey))
		{
		    this.showDetails = !this.showDetails;
		}
	    }
	}
    }

    public void setVictory(boolean victory)
    {
	this.victory = victory;
    }

    public long getMaximum(ProgressBarComponent progressBarComponent)
    {
	return progressBarComponent.getName().equals(attackHpKey)
		? battleMap.getStartTime()
		: progressBarComponent.getName().equals(defenseHpKey)
			? battleMap.getMidTime()
			: progressBarComponent.getName()
				.equals(attackSoldierHpKey)
				|| progressBarComponent.getName().equals(
					defenseSoldierHpKey) ? defenderSoldierHp
						: 0L;
    }

    protected void pointerPressed(int x, int y)
    {
	super.pointerPressed(x, y);
	// Drag scrolling measures from where the touch began and from the camera offset at that
	// moment.
	lastTouchX = x;
	lastTouchY = y;
	scrollStartX = offsetX;
	scrollStartY = offsetY;
	followTarget = false;
    }

    protected void pointerReleased(int x, int y)
    {
	super.pointerReleased(x, y);
    }

    protected void pointerDragged(int x, int y)
    {
	super.pointerDragged(x, y);
	// The camera moves opposite to the finger: a start offset of 100, a press at x=200 and a drag
	// to 170 give 130 before clamping.
	clampOffsetX(scrollStartX + (lastTouchX - x));
	clampOffsetY(scrollStartY + (lastTouchY - y));
    }

    public boolean isOpaque()
    {
	return true;
    }

    protected void onDestroy()
    {
	ResourceCache.getInstance().clear();
	VoiceManager.getInstance().play(1);
	super.onDestroy();
    }

    protected void onUpdate()
    {
	// The script does not advance while a result view is on top.
	if (!(getManager().top() instanceof BattleResultView))
	{
	    boolean finished = battleState.tick();
	    // resultShown makes the result view appear only once per battle; reloadBattle clears it.
	    if (finished && !resultShown)
	    {
		resultShown = true;
		showResult = true;
		getPanel().getComponent(resultKey).setVisible(showResult);
		getManager().push(
			new BattleResultView(this, battleMap.getInfo(), victory));
	    }
	    battleMap.clearRenderList();
	}

	// keep the camera centred on the active unit until the user scrolls
	if (followTarget && battleMap.getActiveUnit() != null)
	{
	    BattleUnit unit = battleMap.getActiveUnit();
	    int x = battleMap.getOffsetX() + unit.getPosX();
	    int mapOffsetY = battleMap.getOffsetY();
	    int y = mapOffsetY + unit.getDepth();
	    // Centres on the unit: at map x 500 with a view 240 wide, the offset becomes 380 before
	    // clamping.
	    clampOffsetX(x - viewWidth / 2);
	    clampOffsetY(y - viewHeight / 2);
	}
	super.onUpdate();
    }

    public void reloadBattle()
    {
	// The stage and the script are built from the same data set and resources, and the script is
	// given the stage to act on.
	resultShown = false;
	AnimationData battleField = ResourceCache.getInstance()
		.getDataSet(
			GameMIDlet.getGroupPath() + "battle.bin");
	battleMap = new BattleStage(battleField, getResources());
	battleState = new BattleScript(battleField, getResources(),
		battleKind, battleMap);
	VoiceManager.getInstance().play(2);
    }
}
