/*
 * Maps an integer index to a glyph font; passed through component and text-style loading.
 */
package unnamed;

public interface ItemProvider {
    public abstract GlyphFont getItem(int i);
}
