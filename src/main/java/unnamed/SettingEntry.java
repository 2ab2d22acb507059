/*
 * Holds one settings list entry: a title, a description and two optional animations. All four are
 * read through static getters that take the entry. The three-argument constructor leaves both
 * images null, so callers of the image getters must allow for null.
 */
package unnamed;

import com.lorlevo.setting.view.SettingView;

public class SettingEntry {
	
	final SettingView view;
	private String title;
	private String description;
	private AnimationSequence firstImage;
	private AnimationSequence secondImage;
	
	public SettingEntry(SettingView view, String title, String description) {
		this.view = view;
		this.title = title;
		this.description = description;
	}
	
	public SettingEntry(SettingView view, String title, String description, AnimationSequence first, AnimationSequence second) {
		this.view = view;
		this.title = title;
		this.description = description;
		this.firstImage = first;
		this.secondImage = second;
	}

    public static String getTitle(SettingEntry entity)
  {
    return entity.title;
  }

  public static String getDescription(SettingEntry configEntry) {
    return configEntry.description;
  }

  public static AnimationSequence getFirstImage(SettingEntry configEntry) {
    return configEntry.firstImage;
  }

  public static AnimationSequence getSecondImage(SettingEntry configEntry) {
    return configEntry.secondImage;
  }
	
}
