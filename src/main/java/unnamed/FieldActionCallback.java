/*
 * Callback pair that PlunderFieldPanel calls on release: onDetail for its view button, onDismiss
 * otherwise.
 */
package unnamed;

public interface FieldActionCallback {
    public void onDetail();

    public void onDismiss();
}
