/*
 * Shows the heroes available for recruiting in a paged grid, with the player's hero count and a
 * countdown to the next refresh. setHeroes sorts the candidates by vigor, builds one painted row
 * per hero and works out the page count. The grid then calls back into layoutCell, getSelectedRow
 * and getGridPageCount. Pressing a cell checks the hero cap and opens a confirm dialog priced by
 * Economy.scoreBonus, while the buttons open refresh-item pickers or the famous-hero list. The
 * including handler is registered between init2 and onDestroy, and it and the confirm dialog reach
 * the private state through the static accessors.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.Economy;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.Hero;
import unnamed.HeroIncludingConfirm;
import unnamed.HeroIncludingHandler;
import unnamed.HeroPropertiesRow;
import unnamed.HeroText;
import unnamed.HeroViewRouter;
import unnamed.ItemCategoryManager;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.ComponentTree;

/**
 * 将领招揽界面
 * 以表格显示可招揽将领信息(按 getVigor 降序排列)
 * 显示已有将领数和刷新倒计时
 * 点到某一项，确认后招揽此将领
 */
public class HeroIncludingView extends AbstractTechView implements GridMetrics, TextProvider {

    /**
     * One painted row per candidate, in the same sorted order as heroes, so a single cell index
     * selects both.
     */
    private HeroPropertiesRow[] rows;
    /**
     * Number of grid pages needed to show every row, set by setHeroes.
     */
    private int pageCount;
    private GridComponent grid;

    private String fullMessage;
    private String confirmMessage;
    private String successMessage;
    private String heroCountText;
    /**
     * Together with startTime this defines the countdown: the deadline is startTime plus
     * refreshSeconds seconds.
     */
    private int refreshSeconds;
    private long startTime;
    /**
     * The last whole-second value formatted into timeText, so the text is rebuilt only when the
     * shown value changes.
     */
    private long lastRemaining;

    private Hero selectedHero;

    private final String heroCountKey = "玩家将领数";
    private final String timeKey = "刷新时间";
    private final String gridKey = "网格";
    private final String closeKey = "关闭";
    private final String refreshHeroKey = "刷新将领";
    private final String advancedRefreshKey = "高级刷新";
    private final String famousKey = "群英榜";

    private int selectedRow = -1;
    private int selectedPage = -1;
    private GameListenerAdapter listener = new HeroIncludingHandler(this);
    private GameState state;
    private Hero[] heroes;
    private String timeText;

    public HeroIncludingView(int seconds, GameState state, Hero[] heroes) {
        super("heros_including.bin");
        this.state = state;
        this.heroes = heroes;
        startCountdown(seconds);
    }

    /**
     * Static accessors let the including handler and confirm dialog read and change this view's
     * private state.
     */
    public static void setIndex(HeroIncludingView view, int seconds) {
        // Restarts the countdown from the current time with the given number of seconds.
        view.startCountdown(seconds);
    }

    public static void updateState(HeroIncludingView view) {
        view.updateHeroCount(view.state.getHeroes());
    }

    public static void setBonuses(HeroIncludingView view, Hero[] list) {
        view.setHeroes(list);
    }

    public static GridComponent getBonusList(HeroIncludingView view) {
        return view.grid;
    }

    public static void setCandidates(HeroIncludingView view, Hero[] list) {
        view.updateHeroCount(list);
    }

    public static Hero[] getCandidates(HeroIncludingView view) {
        return view.heroes;
    }

    public static GameState getContext(HeroIncludingView view) {
        return view.state;
    }

    public static String getSuccessText(HeroIncludingView view) {
        return view.successMessage;
    }

    public static Hero getSelectedHero(HeroIncludingView view) {
        return view.selectedHero;
    }

    public static Hero setSelectedHero(HeroIncludingView view, Hero hero) {
        view.selectedHero = hero;
        return hero;
    }

    private int cellIndex(GridComponent grid, int page, int row, int column) {
        // Flattens page, row and column into one list index. With 2 columns and 3 rows, page 1,
        // row 2, column 1 gives 2*3*1 + 1 + 2*2 = 11.
        return grid.getColumnCount() * grid.getRowCount() * page + column + row * grid.getColumnCount();
    }

    private void startCountdown(int seconds) {
        refreshSeconds = seconds;
        startTime = System.currentTimeMillis();
    }

    private void setHeroes(Hero[] list) {
        // heroes keeps the same array that is sorted in place below, so heroes[i] and rows[i] stay
        // in step.
        this.heroes = list;
        // Any later hero with higher vigor is swapped forward, so after both loops the array runs
        // from highest to lowest vigor; heroes with equal vigor are never swapped with each other.
        for (int i = 0; i < list.length; ++i) {
            for (int j = i + 1; j < list.length; ++j) {
                if (list[i].getVigor() < list[j].getVigor()) {
                    Hero temp = list[i];
                    list[i] = list[j];
                    list[j] = temp;
                }
            }
        }

        rows = new HeroPropertiesRow[list.length];

        for (int i = 0; i < rows.length; ++i) {
            // Only the first row gets true as its first constructor argument. Each row is laid out
            // for the grid's cell width, so grid must be assigned before this runs.
            rows[i] = new HeroPropertiesRow(i == 0, list[i]);
            rows[i].loadRow(getResources(), grid.getCellWidth(), this);
        }

        int countPerPage = grid.getColumnCount() * grid.getRowCount();
        // Ceiling division: 7 heroes on a 3-by-2 grid give 7/6 = 1 page plus one for the
        // remainder, so 2 pages; an empty list gives 0 pages.
        pageCount = list.length / countPerPage;

        if (list.length % countPerPage != 0) {
            pageCount++;
        }
    }

    private void updateHeroCount(Hero[] list) {
        int num = HeroText.getInstance().countAllUnits();
        // Produces text such as "3/10" from the unit count and the cap held by HeroText.
        heroCountText = num + "/" + HeroText.getInstance().getMaxHeroCount();
    }

    private int countNormalHeroes(Hero[] list) {
        int count = 0;
        for (int i = 0; i < list.length; ++i) {
            // Heroes with rating 5 or 10 are left out of the count that is checked against the
            // cap.
            if (list[i].getRating() != 5 && list[i].getRating() != 10) {
                count++;
            }
        }
        return count;
    }

    private void updateRemaining() {
        // Whole seconds since the countdown started; the remaining time is clamped at 0, so 90
        // seconds with 30 elapsed shows 60, and with 100 elapsed shows 0.
        long elapsed = (System.currentTimeMillis() - startTime) / 1000;
        long remaining = Math.max(0, refreshSeconds - elapsed);
        if (lastRemaining != remaining) {
            timeText = TimeFormat.formatHms(remaining);
            lastRemaining = remaining;
        }
    }

    @Override
    public int getSelectedColumn(GridComponent grid) {
        return selectedPage;
    }

    @Override
    public String getText(TextComponent text) {
        // Returns null for any text component other than the hero count and the timer.
        String textStr = null;
        if (text.getName().equals(heroCountKey)) {
            textStr = heroCountText;
        } else if (text.getName().equals(timeKey)) {
            textStr = timeText;
        }
        return textStr;
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable res, int width, int height) {
        // Registered before setup, so handler events reach this view from now until onDestroy
        // removes it.
        EventBroadcaster.getInstance().addHandler(listener);
        ((TextComponent) doc.getComponent(heroCountKey)).setTextSource(this);
        ((TextComponent) doc.getComponent(timeKey)).setTextSource(this);
        ((GridComponent) doc.getComponent(gridKey)).setListener(this);
        updateHeroCount(state.getHeroes());
        updateRemaining();
        // grid must be assigned before setHeroes, which reads its cell width, column count and row
        // count.
        grid = (GridComponent) doc.getComponent(gridKey);
        setHeroes(heroes);
        try {
            // If loading fails, the stack trace is printed and the three messages stay null.
            ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            fullMessage = config.getValue("hero_including.\u6570\u91cf\u6ee1");
            confirmMessage = config.getValue("hero_including.\u786e\u8ba4");
            successMessage = config.getValue("hero_including.\u6210\u529f");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean selected, int x, int y, int width, int height) {
        int i = cellIndex(grid, page, row, column);
        // Cells past the last candidate on the final page are left blank.
        if (i < rows.length) {
            rows[i].paintRow(g, x, y, selected);
        }
    }

    @Override
    protected void onSelect(Object obj) {
        if (obj instanceof ButtonComponent) {
            ButtonComponent c = (ButtonComponent) obj;
            if (c.getName() != null) {
                if (c.getName().equals(closeKey)) {
                    getManager().pop(this);
                } else if (c.getName().equals(refreshHeroKey)) {
                    getManager().push(new HeroIncludingItemView(ItemCategoryManager.getInstance().getGeneralRecruitItems()));
                } else if (c.getName().equals(advancedRefreshKey)) {
                    getManager().push(new HeroIncludingItemView(ItemCategoryManager.getInstance().getAdvancedGeneralRecruitItems()));
                } else if (c.getName().equals(famousKey)) {
                    getManager().push(new HeroFamousView());
                }
            }
        } else if (obj instanceof GridCellKey) {
            GridCellKey cell = (GridCellKey) obj;
            int i = cellIndex(cell.getGrid(), cell.getPage(), cell.getRow(), cell.getColumn());
            if (i < rows.length) {
                // The cap is checked against the player's current heroes, not the candidates; at
                // the cap an info dialog shows fullMessage instead of the confirm dialog.
                int number = countNormalHeroes(state.getHeroes());
                if (number < HeroText.getInstance().getMaxHeroCount()) {
                    int price = Economy.scoreBonus(heroes[i]);
                    // Fills the ${name} and ${price} placeholders; the confirm object also
                    // receives the candidate index i.
                    String msg = TextUtil.replaceAll(confirmMessage, "${name}", heroes[i].getNickname());
                    msg = TextUtil.replaceAll(msg, "${price}", String.valueOf(price));
                    getManager().push(new ConfirmDialogView(new HeroIncludingConfirm(this, msg, i)));
                } else {
                    getManager().push(new InfoDialogView(fullMessage));
                }
            }
        } else if (obj instanceof TabItemKey) {
            TabItemKey item = (TabItemKey) obj;
            // Switches to the hero view for the chosen tab, routed through the building found by
            // the player's rank.
            HeroViewRouter.getInstance().open(BarracksManager.getInstance().getBuildingById(state.getStats().getRank()), getManager(), this, item.getIndex());
        }
    }

    @Override
    public int getSelectedRow(GridComponent grid) {
        return selectedRow;
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // Presses, releases and drags go to the grid first, with a zero offset, before the
        // inherited handling.
        grid.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void showHighlight(Object obj) {
        super.showHighlight(obj);
        if (obj instanceof GridCellKey) {
            GridCellKey cell = (GridCellKey) obj;
            // Records the highlighted cell so the grid can draw it as selected through
            // getSelectedRow and getSelectedColumn.
            selectedRow = cell.getRow();
            selectedPage = cell.getColumn();
        }
    }

    @Override
    public int getGridPageCount(GridComponent grid) {
        return pageCount;
    }

    @Override
    protected void pointerReleased(int x, int y) {
        grid.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        grid.handleDrag(true, 0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        EventBroadcaster.getInstance().removeHandler(listener);
        super.onDestroy();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        updateRemaining();
        // Recomputed without the clamp used in updateRemaining, so it turns negative only after
        // the deadline has passed. From then on, every update sends op 30 until the countdown is
        // restarted.
        long remaining = refreshSeconds - (System.currentTimeMillis() - startTime) / 1000;
        if (remaining < 0) {
            GameMIDlet.getDataStore().getClient().sendOp30();
        }
    }
}
