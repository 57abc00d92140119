/*
 * value turns each constant into a number with one switch over the enum, using w, h and their
 * minimum ss; the angle constants ignore both sizes.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

/**
 * The named constants a DrawingML guide formula may use: fixed angles (in 60000ths of a degree),
 * shape edges and fractions of the width, height and shorter/longer side.
 */
public enum Const07Enum {
    /**
     * Each name carries a leading underscore because a Java identifier cannot begin with a digit,
     * as 3cd4 does.
     */
    _3cd4, _3cd8, _5cd8, _7cd8, _b, _cd2, _cd4, _cd8, _h, _hc, _hd2, _hd4, _hd5, _hd6, _hd8, _l, _ls, _r,
    _ss, _ssd2, _ssd4, _ssd6, _ssd8, _t, _vc, _w, _wd10, _wd2, _wd4, _wd5, _wd6, _wd8;

    /**
     * Example with w=200 and h=100: ss=100, so ssd4 gives 25, hc gives 100 and ls gives 200, while
     * cd4 gives 5400000, a quarter turn.
     */
    public double value(double w, double h) {
        double ss = Math.min(w, h);
        switch (this) {
            case _3cd4: return 16200000;
            case _3cd8: return 8100000;
            case _5cd8: return 13500000;
            case _7cd8: return 18900000;
            case _cd2: return 10800000;
            case _cd4: return 5400000;
            case _cd8: return 2700000;
            case _b: case _h: return h;
            case _r: case _w: return w;
            case _l: case _t: return 0;
            case _hc: case _wd2: return w / 2;
            case _vc: case _hd2: return h / 2;
            case _hd4: return h / 4;
            case _hd5: return h / 5;
            case _hd6: return h / 6;
            case _hd8: return h / 8;
            case _ls: return Math.max(w, h);
            case _ss: return ss;
            case _ssd2: return ss / 2;
            case _ssd4: return ss / 4;
            case _ssd6: return ss / 6;
            case _ssd8: return ss / 8;
            case _wd4: return w / 4;
            case _wd5: return w / 5;
            case _wd6: return w / 6;
            case _wd8: return w / 8;
            case _wd10: return w / 10;
            // Every constant has its own case, so this line is reached only if a constant is added
            // to the enum without one.
            default: throw new IllegalStateException(name());
        }
    }
}
