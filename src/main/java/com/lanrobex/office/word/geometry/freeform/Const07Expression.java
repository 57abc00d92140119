/*
 * Resolves a fixed name to a number: size names are derived from the "w" and "h" entries of the
 * variable map, while angle names are constants in 60000ths of a degree. Cloning reuses the same
 * enum constant.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class Const07Expression extends FunctionExpression {
    private Const07Enum name;

    /**
     * 3cd4,3cd8,5cd8,7cd8,b,cd2,cd4,cd8,h,hc,hd2,hd4,hd5,hd6,hd8,l,ls,r,ss,ssd2,ssd4,ssd6,ssd8,t,vc,w,wd2,wd4,wd5,wd6,wd8,wd10
     * 
     * @param name
     */
    public Const07Expression(Const07Enum name) {
        this.name = name;
    }

    @Override
    public double compute(Map<String, Double> map) {
        // Both entries must be present even for the angle names, because unboxing a missing key
        // throws NullPointerException before the switch runs.
        double w = map.get("w"), h = map.get("h");

        switch (name) {
        case _b:
            return h;
        case _h:
            return h;
        case _hc:
            return w / 2;
        case _hd2:
            return h / 2;
        case _hd4:
            return h / 4;
        case _hd5:
            return h / 5;
        case _hd6:
            return h / 6;
        case _hd8:
            return h / 8;
        // Left and top sit at 0, which is why right and bottom return w and h.
        case _l:
            return 0;
        // The longer and shorter side; for example w=400, h=300 gives 400 and 300, and _ssd4 then
        // gives 75.
        case _ls:
            return Math.max(w, h);
        case _r:
            return w;
        case _ss:
            return Math.min(w, h);
        case _ssd2:
            return Math.min(w, h) / 2;
        case _ssd4:
            return Math.min(w, h) / 4;
        case _ssd6:
            return Math.min(w, h) / 6;
        case _ssd8:
            return Math.min(w, h) / 8;
        case _t:
            return 0;
        case _vc:
            return h / 2;
        case _w:
            return w;
        case _wd2:
            return w / 2;
        case _wd4:
            return w / 4;
        case _wd5:
            return w / 5;
        case _wd6:
            return w / 6;
        case _wd8:
            return w / 8;
        case _wd10:
            return w / 10;
        // 10800000 is 180 times 60000, so these three are 180, 90 and 45 degrees in the unit
        // CosineExpression divides out.
        case _cd2:
            return 10800000;
        case _cd4:
            return 5400000;
        case _cd8:
            return 2700000;
        // Likewise 270, 135, 225 and 315 degrees.
        case _3cd4:
            return 16200000;
        case _3cd8:
            return 8100000;
        case _5cd8:
            return 13500000;
        case _7cd8:
            return 18900000;
        // Every current constant has a case above, so this is reached only by a constant added
        // without one.
        default:
            throw new IllegalStateException("ERROR : " + name);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }

    @Override
    public Const07Expression clone() throws CloneNotSupportedException {
        return new Const07Expression(name);
    }
}
