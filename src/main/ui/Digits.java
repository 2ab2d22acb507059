/*
 * Command-line tool that renders the ten digit glyphs of a TrueType font into one transparent PNG
 * strip, in this order: it sizes the font to the strip height, draws each digit centred in its
 * tenth of the width, creates the output folder and writes the image.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Draws the digit strip that NumberComponent reads: the digits 0-9 of a font, white on clear, each
 * centred in one tenth of the strip.
 *
 *     java Digits.java FONT.ttf OUTPUT.png WIDTH HEIGHT
 */
public class Digits {
	public static void main(String[] args) throws Exception {
		int width = Integer.parseInt(args[2]), height = Integer.parseInt(args[3]);
		BufferedImage strip = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = strip.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The point size equals the strip height in pixels, so a strip 40 high uses a 40-point
		// font.
		g.setFont(Font.createFont(Font.TRUETYPE_FONT, new File(args[0])).deriveFont((float) height));
		g.setColor(Color.WHITE);
		FontMetrics metrics = g.getFontMetrics();
		// The baseline centres the glyph box vertically: height 40, ascent 30 and descent 8 give
		// (40+30-8)/2 = 31. Integer division makes each cell width/10, so a width of 205 gives
		// cells of 20 and leaves the last 5 columns transparent.
		int cell = width / 10, baseline = (height + metrics.getAscent() - metrics.getDescent()) / 2;
		// Each digit is drawn at its cell start plus half the spare room: with cells of 20, a '3'
		// that is 12 wide is drawn at 3*20 + (20-12)/2 = 64.
		for (char digit = '0'; digit <= '9'; digit++)
			g.drawString(String.valueOf(digit), (digit - '0') * cell + (cell - metrics.charWidth(digit)) / 2, baseline);
		// getAbsoluteFile is needed because a bare file name has no parent, and getParentFile
		// would then return null; mkdirs returns false without failing when the folder already
		// exists.
		new File(args[1]).getAbsoluteFile().getParentFile().mkdirs();
		ImageIO.write(strip, "png", new File(args[1]));
	}
}
