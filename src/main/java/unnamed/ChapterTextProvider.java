/*
 * Feeds two text components of a PractiseChapterRow from its Section, one name mapped to getHint()
 * and the other to getNote(), with null for any other name; row.chapterData is read on every call.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ChapterTextProvider implements TextProvider{
	
	ChapterTextProvider(PractiseChapterRow owner){
		
		row = owner;
		
	}
	
	@Override
	public String getText(TextComponent component){
			
		String name = component.getName();
		
		if ("章节名".equals(name)) {
			
			return row.chapterData.getHint();
			
		}else if ("关卡名".equals(name)) {
			
			return row.chapterData.getNote();
			
		}
		
		return null;
		
	}
	
	final PractiseChapterRow row;
}
