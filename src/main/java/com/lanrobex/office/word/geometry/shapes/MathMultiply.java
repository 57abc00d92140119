/*
 * Describes a multiplication sign as a 12-point X outline built from FormulaGeometry strings:
 * defaults, guide formulas, path and text box. adj1 is pinned to 0..51965 and scaled by the
 * shorter side into the stroke thickness th. The arms follow the angle at2 w h of the box
 * diagonal.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Mathematical multiplication sign (an X); adj1 is the stroke thickness.
 */
public class MathMultiply extends FormulaGeometry {

	public MathMultiply() {
		this(null);
	}

	public MathMultiply(Map<String, Double> adjusts) {
		super("adj1 23520",
				"a1 pin 0 adj1 51965;th */ ss a1 100000;a at2 w h;sa sin 1 a;ca cos 1 a;ta tan 1 a;dl mod w h 0;rw */ dl 51965 100000;lM +- dl 0 rw;xM */ ca lM 2;yM */ sa lM 2;dxAM */ sa th 2;dyAM */ ca th 2;xA +- xM 0 dxAM;yA +- yM dyAM 0;xB +- xM dxAM 0;yB +- yM 0 dyAM;xBC +- hc 0 xB;yBC */ xBC ta 1;yC +- yBC yB 0;xD +- r 0 xB;xE +- r 0 xA;yFE +- vc 0 yA;xFE */ yFE 1 ta;xF +- xE 0 xFE;xL +- xA xFE 0;yG +- b 0 yA;yH +- b 0 yB;yI +- b 0 yC",
				"M xA yA L xB yB L hc yC L xD yB L xE yA L xF vc L xE yG L xD yH L hc yI L xB yH L xA yG L xL vc Z",
				"xA yB xE yH", adjusts);
	}
}
