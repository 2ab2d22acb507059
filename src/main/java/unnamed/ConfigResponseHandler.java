/*
 * Copies the name from a CatalogEntryResponse into ChargeManager.catalogName when onRoomClosed
 * fires; PayResponseHandler later passes that name to Mo9pay.
 */
package unnamed;

class ConfigResponseHandler extends NetworkEventAdapter
{

    final ChargeManager owner;

    ConfigResponseHandler(ChargeManager chargemanager)
    {
        owner = chargemanager;
    }

    @Override
    public void onRoomClosed(CatalogEntryResponse catalogentryresponse)
    {
        owner.catalogName = catalogentryresponse.getName();
    }
}
