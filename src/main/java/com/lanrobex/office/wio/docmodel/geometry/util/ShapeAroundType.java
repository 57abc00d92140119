package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * How text flows around a shape. Floating shapes are laid out apart from the text; those in front of or
 * behind the text sit on their own layer, the rest share the text layer.
 */
public enum ShapeAroundType {
	/**
	 * The arguments are (floatable, splitLine, layerLevel). Only Inline and UnKnown are not
	 * floatable, and only TopAndBottom splits lines. LineInTextBelow is the only type behind the
	 * text, and FloatOverText the only one in front of it.
	 */
	Inline(false, false, 1), Square(true, false, 1), Tight(true, false, 1), Through(true, false, 1),
	TopAndBottom(true, true, 1), FloatOverText(true, false, 2), LineInTextBelow(true, false, 0),
	UnKnown(false, false, 1);

	private final boolean floatable;
	private final boolean splitLine;
	private final int layerLevel;

	ShapeAroundType(boolean floatable, boolean splitLine, int layerLevel) {
		this.floatable = floatable;
		this.splitLine = splitLine;
		this.layerLevel = layerLevel;
	}

	public boolean floatable() {
		return floatable;
	}

	/** Whether the shape takes whole lines, leaving text only above and below it. */
	public boolean splitLine() {
		return splitLine;
	}

	public boolean aboveText() {
		// These three tests split layerLevel into exactly one of below, on or above the text
		// layer.
		return layerLevel > 1;
	}

	public boolean belowText() {
		return layerLevel < 1;
	}

	public boolean textLayer() {
		return layerLevel == 1;
	}

	/** Drawing order: 0 behind the text, 1 with it, 2 in front of it. */
	public int layerLevel() {
		return layerLevel;
	}
}
