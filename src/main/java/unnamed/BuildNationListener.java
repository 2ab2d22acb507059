package unnamed;

/**
 * Callback a NationCreateRow fires when its build button is released.
 */
public interface BuildNationListener
{
    void onBuildNation(final GridLayout p0);
}
