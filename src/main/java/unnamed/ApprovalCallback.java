/*
 * Notifies a listener when an approval row's accept or reject button is clicked.
 */
package unnamed;

public interface ApprovalCallback {
    public void onAccept();

    public void onReject();
}
