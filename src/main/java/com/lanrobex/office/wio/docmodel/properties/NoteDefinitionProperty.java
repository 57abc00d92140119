/*
 * Holds footnote or endnote settings: position, numbering format, start number and restart rule.
 * The constructor sets these and the getters only read them. Equality compares all four fields,
 * and two shared instances give the defaults for each note kind.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class NoteDefinitionProperty extends Property {

	private static final long serialVersionUID = -8506604741086634422L;
	public static final int POS_PAGEBOTTOM = 0;
	public static final int POS_BENEATHTEXT = 1;
	public static final int POS_SECTEND = 2;
	public static final int POS_DOCEND = 3;

	public static final int RESTART_CONTINUOUS = 0;
	public static final int RESTART_EACH_SECT = 1;
	public static final int RESTART_EACH_PAGE = 2;

	/**
	 * Endnotes default to POS_DOCEND (3) and footnotes to POS_PAGEBOTTOM (0).
	 */
	public static final int DEFAULT_POS_ENDNOTE = POS_DOCEND;
	public static final int DEFAULT_POS_FOOTNOTE = POS_PAGEBOTTOM;
	public static final int DEFAULT_RESTART = RESTART_CONTINUOUS;
	public static final int DEFAULT_START = 1;

	public static final int DEFAULT_NUMBERING_ENDNOTE = 3;
	/**
	 * Footnote numbering defaults to NumberingFormatProperty.DECIMAL (0).
	 */
	public static final int DEFAULT_NUMBERING_FOOTNOTE = NumberingFormatProperty.DECIMAL;
	

	protected int _pos;
	protected int _numberingFormat;
	protected int _startNumber;
	protected int _restartType;

	public NoteDefinitionProperty(int pos, int numberingFormat, int startNumber, int restartType) {
		_pos = pos;
		_numberingFormat = numberingFormat;
		_startNumber = startNumber;
		_restartType = restartType;
	}
	
	@Override
	public boolean equals(Property other) {
		return (other instanceof NoteDefinitionProperty)
				&& _pos == ((NoteDefinitionProperty) other)._pos 
				&& _numberingFormat == ((NoteDefinitionProperty) other)._numberingFormat 
				&& _startNumber == ((NoteDefinitionProperty) other)._startNumber
				&& _restartType == ((NoteDefinitionProperty) other)._restartType;
	}

	public int getNumberingFormat() {
		return _numberingFormat;
	}

	public int getPosition() {
		return _pos;
	}

	public int getRestartType() {
		return _restartType;
	}

	public int getStartNumber() {
		return _startNumber;
	}
	
	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("NoteProps(");
		b.append(_pos);
		b.append(", ");
		b.append(_numberingFormat);
		b.append(", ");
		b.append(_startNumber);
		b.append(", ");
		b.append(_restartType);
		b.append(")");
		return b.toString();
	}
	
	/**
	 * The constants used here are compile-time constants, so declaring these instances last does
	 * not change their values.
	 */
	public static final NoteDefinitionProperty ENDNOTE_DEFAULTS = new NoteDefinitionProperty(
			DEFAULT_POS_ENDNOTE, DEFAULT_NUMBERING_ENDNOTE, DEFAULT_START, DEFAULT_RESTART);
	public static final NoteDefinitionProperty FOOTNOTE_DEFAULTS = new NoteDefinitionProperty(
			DEFAULT_POS_FOOTNOTE, DEFAULT_NUMBERING_FOOTNOTE, DEFAULT_START, DEFAULT_RESTART);
	
}
