/*
 * Callback LegionBattleResultPanel calls with its mail when its report button is tapped.
 */
package unnamed;

public interface SelectCallback {
    public void onSelect(Mail p_Mail);
}
