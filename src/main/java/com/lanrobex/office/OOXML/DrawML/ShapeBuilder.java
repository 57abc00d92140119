/*
 * Accumulates what is parsed for one shape: position, size, child coordinate space, flips,
 * rotation, formulas, path, placeholder data, margins, fill, line and default font. It also owns a
 * TextBuilder for the shape's text. Call reset with the theme before each shape; it clears most of
 * this state and hands the theme to the text builder, but leaves guides, path, shape type and
 * placeholder index as they were. Fill and line arrive through the consumer interfaces, where
 * earlier values take priority.
 */
package com.lanrobex.office.OOXML.DrawML;

import com.lanrobex.office.OOXML.DrawML.handlers.ILineChoiceConsumer;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.IFillChoiceConsumer;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.DrawML.theme.LineProperties;
import com.lanrobex.office.awt.Color;

import java.util.Vector;

public class ShapeBuilder implements IFillChoiceConsumer, ILineChoiceConsumer {

	private static final int SCALE_STEP = 2;
	/**
	 * setChildsSize halves the child coordinate space by SCALE_STEP until its right and bottom
	 * edges fit within MAX_CS.
	 */
	private static final int MAX_CS = 20000;
	protected boolean _flipH;
	protected boolean _flipV;
	protected int _shapeType;
	protected int _shapeX;
	protected int _shapeY;
	protected int _shapeW;
	protected int _shapeH;
	protected int _childsCSX;
	protected int _childsCSY;
	protected int _childsCSW;
	protected int _childsCSH;
	protected Vector<String> _adjFormulaNames;
	protected Vector<String> _adjFormulas;
	protected Vector<String> _guideFormulaNames;
	protected Vector<String> _guideFormulas;

	protected PathDescriptor _path;
	protected TextBuilder _textBuilder;

	protected boolean _isPlaceholder;
	protected int _placeHolderType;
	protected int _placeHolderIdx;

	protected int _leftMargin;	
	protected int _rightMargin;
	protected int _topMargin;
	protected int _bottomMargin;

	protected FillProperties _fill;
	protected LineProperties _line;
	protected Color _defaultFontColor;
	protected String _defaultFont;
	protected DrawMLTheme _theme;
	protected int _rotation;
	protected boolean _isTextBox;
	protected boolean _isCell;

	public ShapeBuilder() {
		_textBuilder = new TextBuilder();
	}

	@Override
	public void consumeFill(FillProperties fill) {
		// A fill already set wins unless it is marked unset with fillType -1. For example, fill A
		// with type -1 followed by B keeps B, and a later C is then ignored.
		if (_fill == null || _fill.fillType == -1)
			_fill = fill;
	}

	@Override
	public void consumeLine(LineProperties line) {
		// The first LineProperties is stored by reference, and later ones only fill its fields
		// that are still -1 or null, so the object first passed in is itself modified.
		if (_line == null) {
			_line = line;
		} else {
			if (_line.hasLine == -1)
				_line.hasLine = line.hasLine;
			if (_line.color == null)
				_line.color = line.color;
			if (_line.lineDashStyle == -1)
				_line.lineDashStyle = line.lineDashStyle;
			if (_line.lineWidthEmu == -1)
				_line.lineWidthEmu = line.lineWidthEmu;
		}
	}

	public String getDefaultFont() {
		return _defaultFont;
	}

	public Color getDefaultFontColor() {
		return _defaultFontColor;
	}

	public TextBuilder getTextBuilder() {
		// Pushes the current theme before handing out the text builder.
		_textBuilder.setTheme(_theme);
		return _textBuilder;
	}

	@Override
	public DrawMLTheme getTheme() {
		return _theme;
	}

	public void reset(DrawMLTheme theme) {

		_theme = theme;
		_adjFormulaNames = null;
		_adjFormulas = null;
		_shapeX = 0;
		_shapeY = 0;
		_shapeW = 0;
		_shapeH = 0;
		_childsCSX = 0;
		_childsCSY = 0;
		_childsCSW = 0;
		_childsCSH = 0;
		_rotation = 0;
		_flipH = false;
		_flipV = false;
		_fill = null;
		_line = null;
		_defaultFont = null;
		_defaultFontColor = null;
		_isTextBox = false;
		_isCell = false;
		_textBuilder.setTheme(theme);

		_isPlaceholder = false;
		_textBuilder.setPlaceholder(false);
		_placeHolderType = 0;
		// Margins start at -1 and stay that way until setMargins overwrites all four.
		_leftMargin = -1;
		_rightMargin = -1;
		_topMargin = -1;
		_bottomMargin = -1;
	}

	public void setAdjValues(Vector<String> adjFormulaNames,
			Vector<String> adjFormulas) {
		_adjFormulaNames = adjFormulaNames;
		_adjFormulas = adjFormulas;
	}

	/**
	 * Scaling also halves the top-left point, so setChildsTopLeftPoint must come first. With a
	 * top-left of 0,0 and a size of 50000x10000, two halvings give 12500x2500, since 25000 still
	 * exceeds 20000; integer division drops any remainder.
	 */
	public void setChildsSize(int cx, int cy) {
		_childsCSW = cx;
		_childsCSH = cy;
		// scale values to fit MAX_CS
		while (_childsCSX + _childsCSW > MAX_CS || _childsCSY + _childsCSH > MAX_CS) {
			_childsCSX /= SCALE_STEP;
			_childsCSY /= SCALE_STEP;
			_childsCSW /= SCALE_STEP;
			_childsCSH /= SCALE_STEP;
		}
		if (cx == 0 && cy == 0) {
			return;
		}
	}

	public void setChildsTopLeftPoint(int left, int top) {
		_childsCSX = left;
		_childsCSY = top;
		if (left == 0 && top == 0) {
			return;
		}
	}

	public void setDafultFontColor(Color color) {
		_defaultFontColor = color;
	}

	public void setDefaultFont(String font) {
		_defaultFont = font;
	}

	public void setHFlip(boolean hFlip) {
		_flipH = hFlip;
	}

	public void setMargins(int left, int top, int right, int bottom) {
		_leftMargin = left;
		_topMargin = top;
		_rightMargin = right;
		_bottomMargin = bottom;
	}

	public void setPath(PathDescriptor path) {
		_path = path;
	}

	public void setPlaceHolder(int placeHolderType, int placeHolderIdx) {
		// The placeholder flag is mirrored into the text builder here and cleared in both places
		// by reset, so the two stay in step.
		_isPlaceholder = true;
		_textBuilder.setPlaceholder(true);
		_placeHolderType = placeHolderType;
		_placeHolderIdx = placeHolderIdx;
	}

	public void setRotation(int rotation) {
		_rotation = rotation;
	}

	public void setShapeGuides(Vector<String> guideFormulaNames,
			Vector<String> guideFormulas) {
		_guideFormulaNames = guideFormulaNames;
		_guideFormulas = guideFormulas;
	}

	public void setShapeSize(int width, int height) {

		_shapeW = width;
		_shapeH = height;
	}

	public void setShapeTopLeftPoint(int left, int top) {
		_shapeX = left;
		_shapeY = top;
	}

	public void setShapeType(int shapeType) {
		_shapeType = shapeType;
	}

	public void setTableCell(boolean isCell) {
		_isCell = isCell;
	}

	public void setTextBox(boolean isTextBox) {
		_isTextBox = isTextBox;
	}

	public void setVFlip(boolean vFlip) {
		_flipV = vFlip;
	}

}
