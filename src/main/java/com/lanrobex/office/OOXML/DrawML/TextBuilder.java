/*
 * Collects a shape's text as paragraphs of styled runs and keeps per-level default paragraph
 * properties supplied by list styles. startNewText must run first, since it creates the paragraph
 * list and the ten-slot level table. startNewParagraph then opens a paragraph that addTextRun and
 * setParagraphProperties act on. Alignment, wrapping, font and line scale, theme and placeholder
 * flag travel with it for the owning shape.
 */
package com.lanrobex.office.OOXML.DrawML;

import com.lanrobex.office.OOXML.DrawML.handlers.text.CharProperties;
import com.lanrobex.office.OOXML.DrawML.handlers.text.ListStylesHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.text.ParagraphProperties;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;

import java.util.Vector;

public class TextBuilder implements ListStylesHandler.IListStylesPropertiesConsumer {

	private static final int MAX_LEVELS = 10;

	public static class Paragraph {
		public ParagraphProperties ppr;
		public Vector<TextRun> textRuns;

		public Paragraph() {
			ppr = ParagraphProperties.DEFAULT;
			textRuns = new Vector<TextRun>();
		}
	}

	public static class TextRun {
		public static final String SLIDE_NUMBER = "#";
		public String text;
		public CharProperties props;

		public TextRun(String text, CharProperties props) {
			this.text = text;
			this.props = props;
		}

	}

	protected Vector<Paragraph> _paragraphs;

	protected Paragraph _currentParagraph;

	protected DrawMLTheme _theme;

	protected boolean _wrapText = true;
	protected int _vAlign = -1;
	private int _fontScale;
	private int _lineScale;
	private ParagraphProperties[] _parProps;
	private boolean _nextSlideNum;
	private boolean _isPlaceholder;

	public TextBuilder() {
	}

	public void addTextRun(String text, CharProperties props) {
		String txt = text;
		// A pending slide-number request replaces the next run's text with "#" once. After
		// setNextTextSlideNumber, addTextRun("7", p) stores "#", and the following run keeps its
		// own text.
		if (_nextSlideNum) {
			txt = TextRun.SLIDE_NUMBER;
			_nextSlideNum = false;
		}
		TextRun tr = new TextRun(txt, props);
		_currentParagraph.textRuns.add(tr);
	}

	public int getCurrentParagraphLevel() {
		return _currentParagraph.ppr.level;
	}

	@Override
	public ParagraphProperties getDefaultForLevel(String type, int paragraphLevel) {
		// Falls back from the requested level to level 0 and then to DEFAULT, cloning the result
		// so callers can edit it without touching the stored table. If level 3 is unset but level
		// 0 is set, a copy of level 0 is returned. The type argument is ignored. A level outside 0
		// to 9, or a call before startNewText, throws; the exception is caught and yields a new
		// ParagraphProperties.
		try {
			if (_parProps[paragraphLevel] != null) {
				return (ParagraphProperties) _parProps[paragraphLevel].clone();
			}
			if (paragraphLevel > 0 && _parProps[0] != null) {
				return (ParagraphProperties) _parProps[0].clone();
			}
			return (ParagraphProperties) ParagraphProperties.DEFAULT.clone();
		} catch (Exception e) {
			e.printStackTrace();
			return new ParagraphProperties();
		}
	}

	public ParagraphProperties[] getDefaultProperties() {
		return _parProps;
	}

	public int getFontScale() {
		return _fontScale;
	}

	public int getLineScale() {
		return _lineScale;
	}

	public Vector<Paragraph> getParagraphs() {
		return _paragraphs;
	}

	@Override
	public DrawMLTheme getTheme() {
		return _theme;
	}

	public int getVAlign() {
		return _vAlign;
	}

	public boolean getWrapText() {
		return _wrapText;
	}

	@Override
	public boolean isPlaceholderShape() {
		return _isPlaceholder;
	}

	public void setFontScale(int fontScale) {
		_fontScale = fontScale;
	}

	public void setLineScale(int lineScale) {
		_lineScale = lineScale;
	}

	public void setNextTextSlideNumber() {
		_nextSlideNum = true;
	}
	public void setParagraphProperties(ParagraphProperties props) {
		_currentParagraph.ppr = props;
	}

	@Override
	public void setParagraphPropertiesForLevel(String type, int paragraphLevel, ParagraphProperties props) {
		// Unlike getDefaultForLevel, nothing is caught here, so paragraphLevel must lie in 0 to 9.
		_parProps[paragraphLevel] = props;
	}

	public void setPlaceholder(boolean p) {
		_isPlaceholder = p;
	}

	public void setTheme(DrawMLTheme theme) {
		_theme = theme;
	}

	public void setVAlign(int vAlign) {
		_vAlign = vAlign;
	}

	public void setWrapText(boolean wrap) {
		_wrapText = wrap;
	}

	public void startNewParagraph() {
		_currentParagraph = new Paragraph();
		_paragraphs.add(_currentParagraph);
		// Replaces the shared DEFAULT set by the Paragraph constructor with a copy of the level-0
		// default.
		setParagraphProperties(getDefaultForLevel("", 0));
	}

	public void startNewText() {
		_currentParagraph = null;
		_paragraphs = new Vector<Paragraph>();
		_vAlign = -1;
		_wrapText = true;
		_fontScale = -1;
		_lineScale = -1;
		_parProps = new ParagraphProperties[MAX_LEVELS];
		_nextSlideNum = false;
	}

}
