/*
 * Represents one chapter row of the practise list, built from a Section. load reads the row layout
 * from the UI path and compares the chapter index with the highest chapter reached. It picks
 * either an unlocked view, wired to ChapterTextProvider and ChapterNumberProvider, or a locked
 * view. draw paints whichever was picked, so load must succeed before draw is called.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.NumberComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PractiseChapterRow
{

    public PractiseChapterRow(Section section)
    {
        lockText = "\u672A\u5F00\u542F";
        unlockText = "\u5F00\u542F";
        chapterTextName = "\u7AE0\u8282";
        chapterName = "\u7AE0\u8282\u540D";
        levelName = "\u5173\u5361\u540D";
        chapterData = section;
    }

    public Section getChapterData()
    {
        return chapterData;
    }

    public void load(int maxChapter, int width, int height, Hashtable uiHashies)
    {
        try
        {
            ComponentTree ui = new ComponentTree((new StringBuilder(String.valueOf(GameMIDlet.getUiPath()))).append("practise_info_row.bin").toString(), uiHashies, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(ui, uiHashies);
            // A chapter is open when its index is at most maxChapter: with maxChapter 3, index 3
            // is open and index 4 is locked.
            if(maxChapter >= chapterData.getIndex())
            {
                TextProvider textSource = new ChapterTextProvider(this);
                ((TextComponent)ui.getComponent("\u7AE0\u8282\u540D")).setTextSource(textSource);
                ((TextComponent)ui.getComponent("\u5173\u5361\u540D")).setTextSource(textSource);
                NumberFormatter formater = new ChapterNumberProvider(this);
                ((NumberComponent)ui.getComponent("\u7AE0\u8282")).setTextSource(formater);
                // The component picked here shares its name with unlockText, and the one in the
                // other branch shares its name with lockText.
                rowView = ui.getComponent("\u5F00\u542F");
            } else
            {
                rowView = ui.getComponent("\u672A\u5F00\u542F");
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    public void draw(Graphics g, int drawPosX, int drawPosY, boolean isSelect)
    {
        if(isSelect)
            rowView.select();
        else
            rowView.deselect();
        // The component's own position is subtracted, so drawPosX 100 with getX() 10 passes 90.
        rowView.paint(g, drawPosX - rowView.getX(), drawPosY - rowView.getY());
    }

    private final String lockText;
    private final String unlockText;
    private final String chapterTextName;
    private final String chapterName;
    private final String levelName;
    private UiComponent rowView;
    Section chapterData;






}
