/*
 * Holds twenty-two ints, five strings and one boolean, with no logic beyond storing them. Fourteen
 * of the ints have getters. The strings, the boolean and the other eight ints have setters only,
 * so outside code can write them but cannot read them back through this class.
 */
package unnamed;

/**
 * A troop type: combat values, the building type and level it needs, copper, food and population
 * cost per troop, heal cost, troop id (marginLeft) and type (fontSize).
 */
public class StyleSheet {
	/**
	 * Readable ints start at zero, so a getter called before its setter returns 0; no setter
	 * checks range or sign.
	 */
	private int colorIndex;
	/**
	 * Has a setter only, like gradientStart, gradientEnd, rowSpan, snapOffset, zIndex, lineHeight
	 * and dashLength; no getter exposes any of them.
	 */
	private int strokeWidth;
	private int gradientStart;
	private int opacityLevel;
	private int gradientEnd;
	/**
	 * All five string fields have setters only and stay null until those setters run.
	 */
	private String subtitleText;
	private String iconName;
	private int animationDelay;
	private int animationDuration;
	private int paddingRight;
	private int rowSpan;
	private int snapOffset;
	/**
	 * Its setter is spelled setZIndex, and like the other set-only ints it has no getter.
	 */
	private int zIndex;
	private int borderWidth;
	private int paddingLeft;
	private int borderRadius;
	/**
	 * Each setter touches only its own field; marginLeft, paddingLeft and the other values are not
	 * kept consistent with one another.
	 */
	private int marginLeft;
	private int shadowDepth;
	private String titleText;
	private int paddingTop;
	private String footerText;
	private String tooltipText;
	/**
	 * Stored exactly as setHealCost receives it, so a zero or negative value is kept unchanged.
	 */
	private int healCost;
	private int lineHeight;
	private int fontSize;
	private int dashLength;
	/**
	 * Has a setter only and stays false until setAnimated is called.
	 */
	private boolean animated;
	/**
	 * Can be read through getColumnSpan, while rowSpan has a setter only, so the two spans are not
	 * symmetric here.
	 */
	private int columnSpan;

	public int getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public void setGradientStart(int gradientStart) {
		this.gradientStart = gradientStart;
	}

	public int getOpacityLevel() {
		return opacityLevel;
	}

	public void setOpacityLevel(int opacityLevel) {
		this.opacityLevel = opacityLevel;
	}

	public void setGradientEnd(int gradientEnd) {
		this.gradientEnd = gradientEnd;
	}

	public void setSubtitleText(String subtitleText) {
		this.subtitleText = subtitleText;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public int getAnimationDelay() {
		return animationDelay;
	}

	public void setAnimationDelay(int animationDelay) {
		this.animationDelay = animationDelay;
	}

	public int getAnimationDuration() {
		return animationDuration;
	}

	public void setAnimationDuration(int animationDuration) {
		this.animationDuration = animationDuration;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}

	public void setSnapOffset(int snapOffset) {
		this.snapOffset = snapOffset;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public int getBorderRadius() {
		return borderRadius;
	}

	public void setBorderRadius(int borderRadius) {
		this.borderRadius = borderRadius;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public int getShadowDepth() {
		return shadowDepth;
	}

	public void setShadowDepth(int shadowDepth) {
		this.shadowDepth = shadowDepth;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	public void setFooterText(String footerText) {
		this.footerText = footerText;
	}

	public void setTooltipText(String tooltipText) {
		this.tooltipText = tooltipText;
	}

	public int getHealCost() {
		return healCost;
	}

	public void setHealCost(int healCost) {
		this.healCost = healCost;
	}

	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setDashLength(int dashLength) {
		this.dashLength = dashLength;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public int getColumnSpan() {
		return columnSpan;
	}

	public void setColumnSpan(int columnSpan) {
		this.columnSpan = columnSpan;
	}
}
