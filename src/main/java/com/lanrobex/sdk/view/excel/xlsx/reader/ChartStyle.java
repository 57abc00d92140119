/*
 * Holds the colors for drawing a chart: background, grid, line and text, plus a six-entry series
 * palette. The defaults apply until init is called with a style number from 1 to 48 and a theme.
 * For those styles, init overwrites every color from named theme slots, often lightened or
 * darkened through ColorMagic.tintToRGB. getColor cycles through the palette for any series index
 * and shifts the channels by the cycle count for indexes past the sixth.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

public class ChartStyle {
	/** 默认颜色 */
	public int chartColor = 0xFFFFFFFF;
	public int gridColor = 0xFFE7E7E7;
	public int lineColor = 0xFF000000;
	public int textColor = 0xFF000000;

	/** 默认颜色表 */
	protected int[] arrCol = { 0xFF4F81BD, 0xFFC0504D, 0xFF9BBB59, 0xFF71588F, 0xFF4198AF, 0xFFDB843D, };

	public int getColor( int i ) {
		// Index i picks entry i % 6 and adds i / 6 to each channel. For example, i = 7 gives entry
		// 1 shifted by 1, while i = 0..5 return their entries unchanged.
		if ( i >= 0 ) {
			int tmp = i % arrCol.length;
			int col = arrCol[tmp];
			tmp = i / arrCol.length;
			if ( tmp != 0 ) {
				col = shiftColor( col, tmp );
			}
			return col;
		}
		// Negative indexes fall back to the first entry.
		return arrCol[0];
	}

	public void init( int style, XlsxThemeParser theme ) {
		// An out-of-range style or a null theme leaves every color at its default.
		if ( style < 1 || style > 48 ) {
			return;
		}
		if ( theme == null ) {
			return;
		}
		setChartColor( style, theme );
		setGridColor( style, theme );
		setLineColor( style, theme );
		setTextColor( style, theme );
		setPointColor( style, theme );
	}

	protected void setChartColor( int style, XlsxThemeParser theme ) {
		// Styles 41 and up use slot dk1 and lower ones use lt1; OR-ing with 0xFF000000 forces an
		// opaque alpha byte.
		if ( style >= 41 ) {
			this.chartColor = theme.getColor( "dk1" ) | 0xFF000000;
		}
		else {
			this.chartColor = theme.getColor( "lt1" ) | 0xFF000000;
		}
	}

	protected void setGridColor( int style, XlsxThemeParser theme ) {
		// There are four bands. Below 33, lt1 is used unchanged; 33 to 34 lighten dk1 by 0.88; 35
		// to 40 lighten accent1 to accent6 by 0.93, where the slot number is style minus 34 (style
		// 37 gives accent3); 41 and up lighten dk1 by 0.3.
		if ( style >= 33 ) {
			if ( style >= 35 ) {
				if ( style >= 35 && style < 41 ) {
					String str = "accent" + ( style - 34 );
					this.gridColor = theme.getColor( str );
					this.gridColor = ColorMagic.tintToRGB( 0.93d, gridColor );
					this.gridColor |= 0xFF000000;
				}
				else {
					this.gridColor = theme.getColor( "dk1" ) | 0xFF000000;
					this.gridColor = ColorMagic.tintToRGB( 0.3d, gridColor );
				}
			}
			else {
				this.gridColor = theme.getColor( "dk1" ) | 0xFF000000;
				this.gridColor = ColorMagic.tintToRGB( 0.88d, gridColor );
			}
		}
		else {
			this.gridColor = theme.getColor( "lt1" ) | 0xFF000000;
		}
	}

	protected void setLineColor( int style, XlsxThemeParser theme ) {
		// Both branches darken tx1, because a negative tint scales lightness down: by 30% for
		// styles 41 and up, and by 50% otherwise.
		if ( style >= 41 ) {
			this.lineColor = theme.getColor( "tx1" ) | 0xFF000000;
			this.lineColor = ColorMagic.tintToRGB( -0.3d, this.lineColor );
		}
		else {
			this.lineColor = theme.getColor( "tx1" ) | 0xFF000000;
			this.lineColor = ColorMagic.tintToRGB( -0.5d, this.lineColor );
		}
	}

	protected void setPointColor( int style, XlsxThemeParser theme ) {
		// The style's position within each group of eight picks the palette. Remainder 1 gives six
		// tints of dk1, 2 gives the six accents as they are, and 3 through 7 and then 0 build
		// shades of accent1 through accent6 (style 11, with remainder 3, uses accent1).
		switch ( style % 8 ) {
		case 1: {
			int base = theme.getColor( "dk1" ) | 0xFF000000;
			this.arrCol[0] = ColorMagic.tintToRGB( 0.93d, base );
			this.arrCol[1] = ColorMagic.tintToRGB( 0.78d, base );
			this.arrCol[2] = ColorMagic.tintToRGB( 0.55d, base );
			this.arrCol[3] = ColorMagic.tintToRGB( 0.88d, base );
			this.arrCol[4] = ColorMagic.tintToRGB( 0.7d, base );
			this.arrCol[5] = ColorMagic.tintToRGB( 0.3d, base );
			break;
		}
		case 2:
			this.arrCol[0] = theme.getColor( "accent1" ) | 0xFF000000;
			this.arrCol[1] = theme.getColor( "accent2" ) | 0xFF000000;
			this.arrCol[2] = theme.getColor( "accent3" ) | 0xFF000000;
			this.arrCol[3] = theme.getColor( "accent4" ) | 0xFF000000;
			this.arrCol[4] = theme.getColor( "accent5" ) | 0xFF000000;
			this.arrCol[5] = theme.getColor( "accent6" ) | 0xFF000000;
			break;
		case 3:
			// Entries 1 to 5 are tints of the raw accent, so they must be computed before entry 0
			// is darkened by 30% on the last line of each case.
			this.arrCol[0] = theme.getColor( "accent1" ) | 0xFF000000;
			this.arrCol[1] = ColorMagic.tintToRGB( 0.05d, arrCol[0] );
			this.arrCol[2] = ColorMagic.tintToRGB( 0.3d, arrCol[0] );
			this.arrCol[3] = ColorMagic.tintToRGB( 0.55d, arrCol[0] );
			this.arrCol[4] = ColorMagic.tintToRGB( 0.73d, arrCol[0] );
			this.arrCol[5] = ColorMagic.tintToRGB( 0.88d, arrCol[0] );
			this.arrCol[0] = ColorMagic.tintToRGB( -0.3d, arrCol[0] );
			break;
		case 4:
			this.arrCol[0] = theme.getColor( "accent2" ) | 0xFF000000;
			this.arrCol[1] = ColorMagic.tintToRGB( 0.05d, arrCol[0] );
			this.arrCol[2] = ColorMagic.tintToRGB( 0.3d, arrCol[0] );
			this.arrCol[3] = ColorMagic.tintToRGB( 0.55d, arrCol[0] );
			this.arrCol[4] = ColorMagic.tintToRGB( 0.73d, arrCol[0] );
			this.arrCol[5] = ColorMagic.tintToRGB( 0.88d, arrCol[0] );
			this.arrCol[0] = ColorMagic.tintToRGB( -0.3d, arrCol[0] );
			break;
		case 5:
			this.arrCol[0] = theme.getColor( "accent3" ) | 0xFF000000;
			this.arrCol[1] = ColorMagic.tintToRGB( 0.05d, arrCol[0] );
			this.arrCol[2] = ColorMagic.tintToRGB( 0.3d, arrCol[0] );
			this.arrCol[3] = ColorMagic.tintToRGB( 0.55d, arrCol[0] );
			this.arrCol[4] = ColorMagic.tintToRGB( 0.73d, arrCol[0] );
			this.arrCol[5] = ColorMagic.tintToRGB( 0.88d, arrCol[0] );
			this.arrCol[0] = ColorMagic.tintToRGB( -0.3d, arrCol[0] );
			break;
		case 6:
			this.arrCol[0] = theme.getColor( "accent4" ) | 0xFF000000;
			this.arrCol[1] = ColorMagic.tintToRGB( 0.05d, arrCol[0] );
			this.arrCol[2] = ColorMagic.tintToRGB( 0.3d, arrCol[0] );
			this.arrCol[3] = ColorMagic.tintToRGB( 0.55d, arrCol[0] );
			this.arrCol[4] = ColorMagic.tintToRGB( 0.73d, arrCol[0] );
			this.arrCol[5] = ColorMagic.tintToRGB( 0.88d, arrCol[0] );
			this.arrCol[0] = ColorMagic.tintToRGB( -0.3d, arrCol[0] );
			break;
		case 7:
			this.arrCol[0] = theme.getColor( "accent5" ) | 0xFF000000;
			this.arrCol[1] = ColorMagic.tintToRGB( 0.05d, arrCol[0] );
			this.arrCol[2] = ColorMagic.tintToRGB( 0.3d, arrCol[0] );
			this.arrCol[3] = ColorMagic.tintToRGB( 0.55d, arrCol[0] );
			this.arrCol[4] = ColorMagic.tintToRGB( 0.73d, arrCol[0] );
			this.arrCol[5] = ColorMagic.tintToRGB( 0.88d, arrCol[0] );
			this.arrCol[0] = ColorMagic.tintToRGB( -0.3d, arrCol[0] );
			break;
		case 0:
			this.arrCol[0] = theme.getColor( "accent6" ) | 0xFF000000;
			this.arrCol[1] = ColorMagic.tintToRGB( 0.05d, arrCol[0] );
			this.arrCol[2] = ColorMagic.tintToRGB( 0.3d, arrCol[0] );
			this.arrCol[3] = ColorMagic.tintToRGB( 0.55d, arrCol[0] );
			this.arrCol[4] = ColorMagic.tintToRGB( 0.73d, arrCol[0] );
			this.arrCol[5] = ColorMagic.tintToRGB( 0.88d, arrCol[0] );
			this.arrCol[0] = ColorMagic.tintToRGB( -0.3d, arrCol[0] );
			break;
		default:
			break;
		}
	}

	protected void setTextColor( int style, XlsxThemeParser theme ) {
		// Styles 41 and up use slot tx1 for text, and lower ones use dk1.
		if ( style >= 41 ) {
			this.textColor = theme.getColor( "tx1" ) | 0xFF000000;
		}
		else {
			this.textColor = theme.getColor( "dk1" ) | 0xFF000000;
		}
	}

	protected int shiftColor( int c, int d ) {
		// Adds d to each of the blue, red and green bytes with wrap-around modulo 256. For
		// example, 0x12345678 with d = 1 gives 0xFF355779.
		int a = c & 0x000000FF;
		a += d;
		a &= 0x000000FF;

		int r = ( c & 0x00FF0000 ) >> 0x10;
		r += d;
		r &= 0x00FF;
		r |= 0x0000FF00;// 移位后成为不透明的 alpha

		int g = ( c & 0x0000FF00 ) >> 0x8;
		g += d;
		g &= 0x000000FF;

		// The two left shifts push the input alpha off the top, so the result's alpha byte always
		// comes from r.
		int ans = c & 0xFF000000;
		ans |= r;
		ans <<= 0x8;
		ans |= g;
		ans <<= 0x8;
		ans |= a;
		return ans;
	}

}
