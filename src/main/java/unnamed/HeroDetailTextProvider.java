/*
 * Supplies the text for the row's troop, level and crew components by component name, reading the
 * panel's fields at each call so it always shows what load last stored; any other name gets an
 * empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

// 将领信息提供器，负责将领信息的格式化输出
class HeroDetailTextProvider implements TextProvider {
	final HeroDetailPanel owner;

	HeroDetailTextProvider(HeroDetailPanel panel) {
		this.owner = panel;
	}

	/*
	 * 功能: 匹配绑定信息
	 */
	@Override
	public String getText(TextComponent txtComp) {
		if (txtComp.getName().equals("兵种")) {
			return this.owner.hero2.getNickname();
		}else if (txtComp.getName().equals("等级")) {
				return this.owner.heroInfo;
			}else if (txtComp.getName().equals("配兵")){
				return this.owner.troopText;
			}

		return "";
	}

}
