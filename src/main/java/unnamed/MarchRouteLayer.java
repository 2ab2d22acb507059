/*
 * Draws marching routes on the map as moving markers with a name label. loadRoutes must run first:
 * it builds five by two animation sequences from map.bin, named in the route properties, plus the
 * label's component tree. For each route, paintRoute chooses a sequence by the route's limit and
 * its vertical direction, then places the marker along the line from start to end according to the
 * time elapsed. The marker and label are drawn only when they overlap the view, and animateRoutes
 * advances every sequence, restarting those that report completion.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class MarchRouteLayer {
    private ComponentTree grid;
    /**
     * Set just before the label is painted, so MarchPlayerNameProvider returns the name of the
     * route being drawn.
     */
    String playerName;
    private final int slotA = 0;
    private final int slotB = 1;
    /**
     * Indexed as [limit - 1][direction], where direction is 1 when the end lies below the start
     * and 0 otherwise.
     */
    private AnimationSequence[][] routes;
    private final String playerNameId;

    public MarchRouteLayer() {
        this.routes = new AnimationSequence[5][2];
        this.playerNameId = "玩家名";
    }

    public void animateRoutes() {
        for (int i = 0; i < this.routes.length; ++i) {
            for (int j = 0; j < this.routes[i].length; ++j) {
                // Every slot must have been filled by loadRoutes; an advance that returns true
                // restarts that sequence.
                if (this.routes[i][j].advance()) {
                    this.routes[i][j].reset();
                }
            }
        }
    }

    public void paintRoute(final Graphics g, final Shop route, final TileGeometry model, final int offsetX, final int offsetY, final int viewX, final int viewY, final int viewWidth, final int viewHeight) {
        // Both endpoints are cell centres: the start comes from price and discount, the end from
        // stock and maxStock, each shifted by half a cell.
        final int startX = model.toScreenX(route.getPrice(), route.getDiscount()) + model.getCellWidth() / 2;
        final int startY = model.toScreenY(route.getPrice(), route.getDiscount()) + model.getCellHeight() / 2;
        final int endX = model.toScreenX(route.getStock(), route.getMaxStock()) + model.getCellWidth() / 2;
        final int endY = model.toScreenY(route.getStock(), route.getMaxStock()) + model.getCellHeight() / 2;
        int frame;
        int direction;
        // Frame 0 is used when the end lies to the right of the start and frame 4 otherwise;
        // direction is 1 when the end is lower on screen. For example, a start of (10,10) and an
        // end of (5,20) give frame 4 and direction 1.
        if (endX > startX) {
            if (endY > startY) {
                final int frameValue = 0;
                final int directionValue = 1;
                frame = frameValue;
                direction = directionValue;
            }
            else {
                final int frameValue = 0;
                final int directionValue = 0;
                frame = frameValue;
                direction = directionValue;
            }
        }
        else if (endY > startY) {
            final int frameValue = 4;
            final int directionValue = 1;
            frame = frameValue;
            direction = directionValue;
        }
        else {
            final int frameValue = 4;
            final int directionValue = 0;
            frame = frameValue;
            direction = directionValue;
        }
        final AnimationSequence sequence = this.routes[route.getLimit() - 1][direction];
        // share of the march time still left
        final double remaining = Math.max(route.getUpdatedAt() - ServerTimeManager.getInstance().getServerTime(), 0L) / (double)(route.getUpdatedAt() - route.getExpiresAt());
        final double angle = MathUtil.angleDegrees(startX, startY, endX, endY);
        // Remaining is clamped at 0 once server time passes updatedAt, so the marker stops at the
        // end. For example, updatedAt 100, expiresAt 40 and server time 70 give 30/60 = 0.5, which
        // places the marker halfway.
        final double travelled = MathUtil.distance(startX, startY, endX, endY) * (1.0 - remaining);
        final double posX = startX + MathUtil.projectX(travelled, angle);
        final double posY = MathUtil.projectY(travelled, angle) + startY;
        final int x = (int)posX;
        final int y = (int)posY;
        // draw only when the marker overlaps the visible area
        if (Math.abs(viewWidth / 2 + viewX - x - sequence.getSpanWidth(frame) / 2) < viewWidth / 2 + sequence.getSpanWidth(frame) / 2 && Math.abs(viewHeight / 2 + viewY - y - sequence.getSpanHeight(frame) / 2) < viewHeight / 2 + sequence.getSpanHeight(frame)) {
            this.playerName = route.getDescription();
            sequence.draw(g, x + offsetX, y + offsetY, frame);
            // The label is drawn at the marker's position, shifted down by the frame's offset
            // value.
            this.grid.getRoot().paint(g, x + offsetX, y + offsetY + sequence.getOffsetX(frame));
        }
    }

    public void loadRoutes(final Hashtable groups) {
        final AnimationData source = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "map.bin");
        try {
            final ConfigFile load = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_map.properties", "utf-8");
            for (int i = 0; i < this.routes.length; ++i) {
                for (int j = 0; j < this.routes[i].length; ++j) {
                    // Keys take the route prefix, the row number counted from 1 and the column
                    // counted from 0, so i = 2, j = 1 gives the suffix 3.1.
                    final String value = load.getValue(new StringBuilder("行军路线.").append(i + 1).append(".").append(j).toString());
                    this.routes[i][j] = new AnimationSequence(source.findAnimIndex(value), source, groups);
                    ResourceLoader.loadIcons(this.routes[i][j], groups);
                }
            }
            this.grid = new ComponentTree(GameMIDlet.getUiPath() + "map_march_name.bin", groups, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.grid, groups);
            ((TextComponent)this.grid.getComponent(this.playerNameId)).setTextSource(new MarchPlayerNameProvider(this));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
