/*
 * Converts colors between packed ARGB and an integer HLS form in which hue, lightness and
 * saturation each span 0 to 255, packed as h<<16 | l<<8 | s. tintToRGB and getRealXlsChartColor
 * adjust a color by converting to that form and back through hlstoRGB, whose output is always
 * opaque. Rounding along the way can shift a channel by one step.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

/**
 * 颜色计算。 对颜色进行的转化。
 * 
 *
 */
public class ColorMagic {

	/**
	 * 按表格要求对颜色进行转换
	 * @param c 目标颜色
	 * @return 输出颜色
	 */
	public static int getRealXlsChartColor( int c ) {
		int r = ( ( c & 0x00FF0000 ) >> 16 );
		int g = ( ( c & 0x0000FF00 ) >> 8 );
		int b = ( c & 0x000000FF );

		// Green is raised by 30%, capped at 255, only when it lies between blue and red (b <= g <=
		// r).
		g = ( g <= r && g >= b ) ? g * 130 / 100 : g;
		g = ( g > 255 ) ? 255 : g;

		c = c | b | ( r << 16 ) | ( g << 8 ) | 0xFF000000;

		int tmpHLS = rgbtoHLS( c );
		int tmpH = ( tmpHLS & 0x00FF0000 ) >> 16;
		int tmpL = ( tmpHLS & 0x0000FF00 ) >> 8;
		int tmpS = ( tmpHLS & 0x000000FF ) + 1;
		// tmpS is saturation plus one. Above 180, the color is returned after the green step
		// alone; otherwise saturation is multiplied by 80 and capped, so any saturation of 3 or
		// more becomes 255.
		if ( tmpS > 180 ) {
			return c;
		}

		tmpS = ( tmpS * 80 > 255 ) ? 255 : ( tmpS * 80 );
		c = hlstoRGB( tmpH, tmpL, tmpS );
		r = ( ( c & 0x00FF0000 ) >> 16 );
		g = ( ( c & 0x0000FF00 ) >> 8 );
		b = ( c & 0x000000FF );

		tmpHLS = rgbtoHLS( c );
		tmpH = ( 0x00FF0000 & tmpHLS ) >> 16;
		tmpL = ( 0x0000FF00 & tmpHLS ) >> 8;
		tmpS = ( 0x000000FF & tmpHLS );

		// Only the first dominant channel found reshapes hue, lightness and saturation, checked in
		// the order green, red, blue. Each branch also takes 90% of the lightness, and when no
		// channel dominates, the resaturated color is returned.
		if ( isG( r, g, b ) ) {
			tmpH = ( tmpH * 89 / 100 );

			tmpL = ( tmpL * 96 / 100 );

			tmpS = ( tmpS * 40 / 100 );

			c = hlstoRGB( tmpH, tmpL * 90 / 100, tmpS );
		}
		else if ( isR( r, g, b ) ) {
			tmpH = ( tmpH * 118 / 100 );
			tmpH = ( tmpH <= 255 ) ? tmpH : 255;

			tmpL = ( tmpL * 167 / 100 );
			tmpL = ( tmpL <= 230 ) ? tmpL : 230;

			tmpS = ( tmpS * 60 / 100 );

			c = hlstoRGB( tmpH, tmpL * 90 / 100, tmpS );
		}
		else if ( isB( r, g, b ) ) {
			tmpH = ( tmpH * 92 / 100 );

			tmpS = ( tmpS * 42 / 100 );

			c = hlstoRGB( tmpH, tmpL * 90 / 100, tmpS );
		}
		return c;
	}

	protected static boolean isB( int r, int g, int b ) {
		// A channel dominates when it is at least 1.5 times each other channel, after truncation.
		// For r=100, g=40, b=60, isR holds because 100 >= 60 and 100 >= 90.
		int realR = r * 150 / 100;
		int realG = g * 150 / 100;
		if ( b < realR ) {
			return false;
		}
		else if ( b < realG ) {
			return false;
		}
		return true;
	}

	protected static boolean isG( int r, int g, int b ) {
		int realR = r * 150 / 100;
		int realB = b * 150 / 100;
		if ( g < realR ) {
			return false;
		}
		else if ( g < realB ) {
			return false;
		}
		return true;
	}

	protected static boolean isR( int r, int g, int b ) {
		int realG = g * 150 / 100;
		int realB = b * 150 / 100;
		if ( r < realG ) {
			return false;
		}
		else if ( r < realB ) {
			return false;
		}
		return true;
	}

	/**
	 * rgb颜色转为hls颜色 0=<H<=255
	 */
	public static int rgbtoHLS( int c ) {
		int R = ( 0x00FF0000 & c ) >> 16;
		int G = ( 0x0000FF00 & c ) >> 8;
		int B = ( 0x000000FF & c );

		int h, l, s;
		int cmax = max( max( R, G ), B );
		int cmin = min( min( R, G ), B );
		l = ( cmax + cmin ) / 2;
		int delta;
		// Returning only the lightness leaves hue and saturation at 0 and avoids dividing by cmax
		// - cmin = 0 below.
		if ( cmax == cmin ) {// 灰色
			return l << 8;
		}
		if ( l <= 127 ) {
			s = ( ( cmax - cmin ) * 255 + l ) / ( cmax + cmin );
		}
		else {
			s = ( ( cmax - cmin ) * 255 + ( 510 - cmax - cmin ) / 2 ) / ( 510 - cmax - cmin );
		}
		// The added half terms round the divisions. Pure red, 0xFFFF0000, yields h=0, l=127 and
		// s=255, packed as 0x7FFF.
		int Rdelta = ( ( cmax - R ) * 42 + ( cmax - cmin ) / 2 ) / ( cmax - cmin );
		int Gdelta = ( ( cmax - G ) * 42 + ( cmax - cmin ) / 2 ) / ( cmax - cmin );
		int Bdelta = ( ( cmax - B ) * 42 + ( cmax - cmin ) / 2 ) / ( cmax - cmin );
		if ( R == cmax ) {
			delta = Bdelta - Gdelta;
		}
		else if ( G == cmax ) {
			delta = Rdelta - Bdelta + 85;
		}
		else {
			delta = Gdelta - Rdelta + 85 + 85;
		}
		delta = ( delta >= 0 ) ? delta : delta + 255;
		h = ( delta <= 255 ) ? delta : delta - 255;

		return ( h << 16 ) | ( l << 8 ) | s;
	}

	/**
	 * hls颜色转为rgb颜色
	 */
	public static int hlstoRGB( int H, int L, int S ) {
		int R, G, B;
		int cmin, cmax;
		// Hue offsets of plus and minus 85, a third of the 0 to 255 circle, give red and blue.
		// H=0, L=127, S=255 yields cmax=254, cmin=0 and 0xFFFE0000.
		if ( S != 0 ) {
			if ( L <= 127 ) {
				cmax = ( L + ( L * S + 127 ) / 255 );
			}
			else {
				cmax = ( L + S - ( L * S + 127 ) / 255 );
			}
			cmin = 2 * L - cmax;
			R = hueToRGB( cmin, cmax, H + 85 );
			G = hueToRGB( cmin, cmax, H );
			B = hueToRGB( cmin, cmax, H - 85 );
		}
		else {
			R = G = B = L;
		}
		return 0xFF000000 | ( R << 16 ) | ( G << 8 ) | B;
	}

	protected static int hueToRGB( int cmin, int cmax, int hue ) {
		int rgb;
		// Wraps hue by one period only, so the input must lie between -255 and 510.
		hue = ( hue >= 0 ) ? hue : hue + 255;
		hue = ( hue <= 255 ) ? hue : hue - 255;
		if ( hue < ( 42 ) ) {
			rgb = cmin + ( ( cmax - cmin ) * hue + 21 ) / 42;
		}
		else if ( hue < ( 127 ) ) {
			rgb = cmax;
		}
		else if ( hue < ( 170 ) ) {
			rgb = cmin + ( ( cmax - cmin ) * ( 170 - hue ) + 21 ) / ( 42 );
		}
		else {
			rgb = cmin;
		}
		return rgb;
	}

	/**
	 * 着色并转换颜色。tint如果为负数表示加深，正数表示减淡。
	 * 
	 */
	public static int tintToRGB( double tint, int color ) {
		// A zero tint returns the input untouched, alpha included.
		if ( 0.0d != tint ) {
			int tmpHLS = rgbtoHLS( color );
			int h = ( 0x00FF0000 & tmpHLS ) >> 16;
			int l = ( 0x0000FF00 & tmpHLS ) >> 8;
			int s = ( 0x000000FF & tmpHLS );
			if ( tint >= 0.0d ) {
				// A positive tint moves lightness toward 255 and a negative one toward 0. With
				// l=100, tint 0.5 gives 177 and tint -0.3 gives 70.
				l = (int) ( l * ( 1 - tint ) + ( 255 - ( 1 - tint ) * 255 ) );
			}
			else {
				l = (int) ( l * ( 1 + tint ) );
			}
			if ( l > 255 ) {
				l = 255;
			}
			l = ( l >= 0 ) ? l : 0;
			color = hlstoRGB( h, l, s );
		}
		return color;
	}

	public static int getMax( int a, int b, int c ) {
		if ( a > b ) {
			if ( a > c ) {
				return a;
			}
			else {
				return c;
			}
		}
		else {// a<=b
			if ( b > c ) {
				return b;
			}
			else {
				return c;
			}
		}
	}

	protected static int max( int a, int b ) {
		if ( a > b ) {
			return a;
		}
		else {
			return b;
		}
	}

	protected static int min( int a, int b ) {
		if ( a < b ) {
			return a;
		}
		else {
			return b;
		}
	}

}
