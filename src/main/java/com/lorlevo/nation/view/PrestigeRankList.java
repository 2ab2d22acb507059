/*
 * Lists either military-merit or prestige rankings from one response, chosen by the militaryMode
 * flag given to the constructor. init2 loads the title and label strings and then picks entries:
 * getRules, read as MenuItem2 items, in military mode, or getTiers, read as Member items,
 * otherwise. It also picks the matching title and type text. renderItem casts each entry by the
 * same flag and passes rank, name and value to a PrestigeRankView renderer. Pointer events go to
 * the list before the base class.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.DetailedOfferResponse;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.Member;
import unnamed.MenuItem2;
import unnamed.PrestigeRankView;
import unnamed.TextProvider;

public class PrestigeRankList extends AbstractTechView implements ListMetrics,
		TextProvider {

	private ListComponent rankList;

	private PrestigeRankView rankRenderer;

	private String titleValue;

	private String typeValue;

	private String militaryRankTitle;

	private String militaryRankLabel;

	private String prestigeRankTitle;

	private String prestigeRankLabel;

	private Object[] entries;

	private final String titleKey = "标题";

	private final String typeKey = "类型";

	private final String listKey = "列表";

	private final String closeKey = "关闭";

	// ListMetrics requires getItemCount, getItemHeight, renderItem

	private DetailedOfferResponse ranks;

	private boolean militaryMode;

	public PrestigeRankList(DetailedOfferResponse ranks, boolean militaryMode) {
		super("prestige_rank_list.bin");

		this.ranks = ranks;
		this.militaryMode = militaryMode;
	}

	@Override
	public int getItemCount(ListComponent list) {
		// Reports zero items until init2 has set entries.
		return this.entries != null ? this.entries.length : 0;
	}

	@Override
	public int getItemHeight(ListComponent list, int index) {
		// All rows share the renderer's fixed height.
		return this.entries != null ? this.rankRenderer.getItemHeight() : 0;
	}

	@Override
	public String getText(TextComponent text) {
		// Only the title and type components get text; every other name yields null.
		return "标题".equals(text.getName()) ? this.titleValue : "类型".equals(text.getName()) ? this.typeValue : null;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int width,
			int height) {
		((TextComponent) tree.getComponent("标题")).setTextSource(this);
		((TextComponent) tree.getComponent("类型")).setTextSource(this);
		this.rankList = ((ListComponent) tree.getComponent("列表"));

		try {
			ConfigFile cnFile = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-nation.properties", "utf-8");
			this.militaryRankTitle = cnFile
					.getValue("nation_position.军功排名");
			this.militaryRankLabel = cnFile
					.getValue("nation_position.军功");
			this.prestigeRankTitle = cnFile
					.getValue("nation_position.声望排名");
			this.prestigeRankLabel = cnFile
					.getValue("nation_position.声望");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The flag decides both the data source and the cast that renderItem uses later, so the
		// two must agree.
		if (this.militaryMode) {
			this.entries = this.ranks.getRules();
			this.titleValue = this.militaryRankTitle;
			this.typeValue = this.militaryRankLabel;
		} else {
			this.entries = this.ranks.getTiers();
			this.titleValue = this.prestigeRankTitle;
			this.typeValue = this.prestigeRankLabel;
		}

		this.rankRenderer = new PrestigeRankView();
		this.rankRenderer.load(this.rankList.getContentWidth(), resources);
		// The layout is set last, after entries and rankRenderer exist, because getItemHeight and
		// renderItem use both.
		this.rankList.setLayout(this);
	}

	@Override
	public void renderItem(ListComponent list, Graphics g, int index,
			boolean selected, int left, int top, int width, int height) {
		if ((this.entries != null) && (index < this.entries.length)) {
			int rank;
			String name;
			int value;
			if (this.militaryMode) {
				rank = ((MenuItem2) this.entries[index]).getIndex();
				name = ((MenuItem2) this.entries[index]).getLabel();
				value = ((MenuItem2) this.entries[index]).getSortOrder();
			} else {
				// For prestige entries, the rank shown is the Member's getAge value and the value
				// shown is its score.
				rank = ((Member) this.entries[index]).getAge();
				name = ((Member) this.entries[index]).getName();
				value = ((Member) this.entries[index]).getScore();
			}
			this.rankRenderer.render(g, rank, name, value, left, top);
		}
	}

	@Override
	protected void onSelect(Object value) {
		if ((value instanceof ButtonComponent)
				&& ((ButtonComponent) value).getName().equals("关闭")) {
			// Only the close button has an effect here.
			getManager().pop(this);
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		this.rankList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.rankList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.rankList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
