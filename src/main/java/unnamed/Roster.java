/*
 * Holds two arrays, TimedRecord records and Achievement banners, and returns the same references
 * the caller passed in.
 */
package unnamed;

public class Roster {
    private TimedRecord[] records;
    private Achievement[] banners;

    public void setBanners(Achievement[] banners) {
        this.banners = banners;
    }

    public void setRecords(TimedRecord[] records) {
        this.records = records;
    }

    public TimedRecord[] getRecords() {
        return this.records;
    }

    public Achievement[] getBanners() {
        return this.banners;
    }
}
