/*
 * Holds a group's id, expiry time, an array of Detail members and a size value. size is stored on
 * its own and is not computed from members.length.
 */
package unnamed;

public class Group {
    private int groupId;
    private long expiry;
    private Detail[] members;
    private int size;

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setMembers(Detail[] members) {
        this.members = members;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Detail[] getMembers() {
        return this.members;
    }
}
