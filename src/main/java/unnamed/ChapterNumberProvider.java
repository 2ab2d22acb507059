/*
 * Supplies the number for a PractiseChapterRow's number component: the one name it matches gets
 * the chapter's index through String.valueOf, so index 3 shows "3", and any other name gets null.
 */
package unnamed;

import com.brinefen.component.NumberComponent;

class ChapterNumberProvider implements NumberFormatter{
	
	ChapterNumberProvider(PractiseChapterRow owner){
		
		row = owner;
		
	}

	@Override
	public String formatNumber(NumberComponent component){
			
		String name = component.getName();
		
		if ("章节".equals(name)) {
			
			return String.valueOf(row.chapterData.getIndex());
			
		}
		
		return null;
		
	}

	
	final PractiseChapterRow row;
}
