package unnamed;

public class ResourceLackPanel extends StatusTipPanel {
    public ResourceLackPanel(CityFunctionNode cityFunctionNode) {
        super(cityFunctionNode);
    }

    public static boolean hasShortage() {
        Schedule target = PositionTracker.getInstance().getTarget();
        // Gold must be above 30, and either copper (start) is low while its yield (queued) is
        // positive, or food (last) is low while its yield (expires) is positive.
        return target.getGold() > 30 && (target.getStartAt() < 10000L && target.getQueuedAt() > 0L || target.getLastAt() < 10000L && target.getExpiresAt() > 0L);
    }

    public static boolean hasImbalance() {
        Schedule target = PositionTracker.getInstance().getTarget();
        // Imbalance means one of start or last is below 10000 while the other is above 100000.
        return target.getStartAt() < 10000L && target.getLastAt() > 100000L || target.getLastAt() < 10000L && target.getStartAt() > 100000L;
    }

    @Override
    protected boolean canBuyResource() {
        return hasShortage();
    }

    @Override
    protected boolean canConvertResource() {
        return hasImbalance();
    }
}
