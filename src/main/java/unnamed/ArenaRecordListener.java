/*
 * Callback through which a record row reports that its view button was tapped on a record.
 */
package unnamed;

public abstract interface ArenaRecordListener
{
  public abstract void onRecordSelected(DialogConfig record);
}
