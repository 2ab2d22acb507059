/*
 * Shows an arena opponent's defending team by filling in the hooks of DefenceListView. The
 * opponent's SliderRange supplies the icon, level, name and attack group, and the hero array goes
 * to the base class. init2 loads the challenge and team-info texts from ui-arena.properties.
 */
package com.lorlevo.arena.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.DefenceListView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationSequence;
import unnamed.Attack;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.MessageAttack;
import unnamed.PlayerIconCache;
import unnamed.Product2;
import unnamed.SliderRange;

public class ArenaDefenceListView extends DefenceListView{
	/** 挑战 */
	private String challengeText;
	/** 竞技场部队信息 */
	private String teamInfoText;
	private SliderRange opponent;

	public ArenaDefenceListView(SliderRange opponent, Product2[] heroes) {
		super(heroes);
		this.opponent = opponent;
	}
	
	@Override
	protected AnimationSequence createPanel(Hashtable context) {
		// The panel is the cached player icon, looked up by the opponent's getMinValue().
		return PlayerIconCache.getInstance().getPlayerIcon(opponent.getMinValue(), context);
	}
	
	@Override
	protected void init2(ComponentTree root, Hashtable context, int width, int height) {
		// The texts load after super.init2 returns. challengeText and teamInfoText are null until
		// then, and they stay null if the properties file cannot be read.
		super.init2(root, context, width, height);

		try {
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-arena.properties", "UTF-8");
			challengeText = properties.getValue("挑战");
			teamInfoText = properties.getValue("竞技场部队信息");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected Attack getHeroGroup() {
		// Wraps the opponent with the inherited items array, which holds the heroes given to the
		// constructor.
		return new MessageAttack(opponent, items);
	}
	
	@Override
	protected int getLevel() {
		return opponent.getCooldown();
	}
	
	@Override
	protected String getName() {
		return opponent.getIconName();
	}
	
	@Override
	protected String getDescription() {
		return "";
	}
	
	@Override
	protected String getAttackText() {
		return challengeText;
	}
	
	@Override
	protected String getListTitle() {
		return teamInfoText;
	}
}
