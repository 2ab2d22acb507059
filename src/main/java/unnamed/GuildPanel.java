/*
 * Shows the exchange tip whenever the exchange manager reports itself available. Every other tip
 * keeps the base class's false.
 */
package unnamed;

public class GuildPanel extends StatusTipPanel {
    public GuildPanel(CityFunctionNode cityFunctionNode) {
        super(cityFunctionNode);
    }

    @Override
    protected boolean canExchange() {
        return ExchangeManager.getInstance().isAvailable();
    }
}
