/*
 * Supplies the type-specific parts of a donation-amount screen: name, owned and maximum amounts,
 * conversion and sending.
 */
package unnamed;

import com.lorlevo.nation.view.NationDonateNumView;

public interface DonateNumDelegate
{
    long convertAmount(final NationDonateNumView p0, final long p1);
    
    String getTypeName(final NationDonateNumView p0);
    
    long getOwnedAmount(final NationDonateNumView p0);
    
    void donate(final NationDonateNumView p0, final long p1);
    
    long getMaxAmount(final NationDonateNumView p0);
}
