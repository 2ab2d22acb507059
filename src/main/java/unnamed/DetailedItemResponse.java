/*
 * Data holder for one detailed item message: a name, a start and an end time, count, level, code,
 * one SliderRange item, and arrays of ids, names and SliderRange items. Readers fill it through
 * the setters and consumers read it back through the getters; no method checks or relates the
 * values, so for example endTime may be earlier than startTime.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class DetailedItemResponse extends ControllerResponse {
    private String name;
    private long startTime;
    private long endTime;
    private int count;
    private int level;
    private SliderRange item;
    private int code;
    private int[] ids;
    private String[] names;
    private SliderRange[] items;

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItem(SliderRange itemSlot){
        this.item = itemSlot;
    }

    /**
     * Array setters keep the caller's array itself, so later changes made through that reference
     * show up here.
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setItems(SliderRange[] itemSlots) {
        this.items = itemSlots;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public SliderRange getItem() {
        return item;
    }

    public int getCode() {
        return code;
    }

    public String[] getNames() {
        return names;
    }

    public SliderRange[] getItems() {
        return items;
    }
}
