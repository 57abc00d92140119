/*
 * Collects font settings for a cell and turns them into a new workbook font attached to a cell
 * style. Each protected setter records a bit in mask. For each property, setToStyle takes the
 * recorded value if its bit is set, otherwise the value from the style's current font, and
 * otherwise the built-in default. The font name has no bit and follows the same order, keyed on
 * whether fontName is null.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFCellStyle;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFFont;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFStyleGetter;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

public class FontStyle {

	/** 字体族 */
	static enum EFontFamily {
		ENotSet, ERoman, ESwiss, EModern, EScript, EDecorative
	}

	private double size;
	private EFontFamily family;
	private String fontName;
	private boolean bold;
	private boolean italic;
	private byte underline;
	private boolean strike;

	/**
	 * The bits are 0x01 size, 0x02 family, 0x04 bold, 0x08 italic, 0x10 underline, 0x20 strike and
	 * 0x40 color.
	 */
	private byte mask;// 表示以上哪些属性已经设置, 哪些没有设置

	private short color;// 颜色

	public FontStyle() {
		size = 11;
		family = EFontFamily.ENotSet;
		fontName = null;
		bold = false;
		italic = false;
		underline = 0;
		strike = false;
		mask = 0;
		color = (short) 0x08;
	}

	protected void setBold( boolean bold ) {
		this.bold = bold;
		mask |= 0x0004;
	}

	protected void setColor( short color ) {
		this.color = color;
		mask |= 0x0040;
	}

	protected void setFamily( EFontFamily family ) {
		this.family = family;
		mask |= 0x0002;
	}

	protected void setItalic( boolean italic ) {
		this.italic = italic;
		mask |= 0x0008;
	}

	/**
	 * Unlike the other setters, this one sets no mask bit; a null name means setToStyle falls back
	 * to the reference font or the default.
	 */
	public void setName( String str ) {
		fontName = null;
		if ( str != null ) {
			fontName = new String( str );
		}
	}

	protected void setSize( double fsize ) {
		size = fsize;
		mask |= 0x0001;
	}

	protected void setStrike( boolean strike ) {
		this.strike = strike;
		mask |= 0x0020;
	}

	protected void setUnderline( byte underline ) {
		this.underline = underline;
		mask |= 0x0010;
	}

	public void setToStyle( HSSFWorkbook wb, HSSFCellStyle cs ) {
		if ( cs == null ) {
			throw new AssertionError();
		}
		if ( wb == null ) {
			throw new AssertionError();
		}

		// Each call adds a new font to the workbook, and the style's existing font, if there is
		// one, serves as the fallback.
		HSSFFont font = wb.createFont();
		// Set the properties using the values in the CELL STYLE
		HSSFFont referenceFont = HSSFStyleGetter.getFont( cs, wb );

		if ( fontName == null ) {
			if ( referenceFont != null ) {
				font.setFontName( referenceFont.getFontName() );
			}
			else {
				font.setFontName( "Arial" );// Set default font Arial
			}
		}
		else {
			font.setFontName( fontName );
		}

		// Size is held in points and converted here, so the default of 11 gives a height of 220.
		short fsize = (short) ( size * 20 );// 以 1/20 磅为单位
		if ( ( mask & 0x0001 ) == 0 ) {// If didn't Change the properties
			if ( referenceFont == null ) {
				font.setFontHeight( fsize );
			}
			else {
				font.setFontHeight( referenceFont.getFontHeight() );
			}
		}
		else {// Changed
			font.setFontHeight( fsize );
		}

		if ( ( mask & 0x0008 ) == 0 ) {
			if ( referenceFont == null ) {
				font.setItalic( italic );
			}
			else {
				font.setItalic( referenceFont.getItalic() );
			}
		}
		else {
			font.setItalic( italic );
		}

		if ( ( mask & 0x0010 ) == 0 ) {
			if ( referenceFont == null ) {
				font.setUnderline( underline );
			}
			else {
				font.setUnderline( referenceFont.getUnderline() );
			}
		}
		else {
			font.setUnderline( underline );
		}

		// Bold maps to weight 700, otherwise 400; when bit 0x04 is unset, the reference font's
		// weight wins.
		int bw = 400;
		if ( bold ) {
			bw = 700;
		}
		if ( ( mask & 0x0004 ) == 0 ) {
			if ( referenceFont == null ) {
				font.setBoldweight( (short) bw );
			}
			else {
				font.setBoldweight( referenceFont.getBoldweight() );
			}
		}
		else {
			font.setBoldweight( (short) bw );
		}

		if ( ( mask & 0x0020 ) == 0 ) {
			if ( referenceFont == null ) {
				font.setStrikeout( strike );
			}
			else {
				font.setStrikeout( referenceFont.getStrikeout() );
			}
		}
		else {
			font.setStrikeout( strike );
		}

		if ( ( mask & 0x0040 ) == 0 ) {
			if ( referenceFont == null ) {
				font.setColor( color );
			}
			else {
				font.setColor( referenceFont.getColor() );
			}
		}
		else {
			font.setColor( color );
		}

		// Replaces the style's font only after every property has been taken from the previous
		// one.
		cs.setFont( font );
	}

}
