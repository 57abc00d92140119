/*
 * Decodes a packed integer pen style into Android Paint settings: the bits under 0x0F00 pick the
 * end cap, the bits under 0xF000 pick the join, and the low four bits pick the dash pattern. Each
 * static method masks out its own field, compares it with the constant values, and falls back to a
 * default when nothing matches; the cap, join and dash methods also log a warning. Several
 * constants share the value 0 because each one names the zero of a different field.
 */
package com.lanrobex.mfconverter.emf.enums;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.Log;

public enum PenStyleEnum {
        PS_COSMETIC(0x00000000),
        PS_GEOMETRIC(0x00010000),

        PS_ENDCAP_ROUND(0x00000000),
        PS_ENDCAP_SQUARE(0x00000100),
        PS_ENDCAP_FLAT(0x00000200),

        PS_JOIN_ROUND(0x00000000),
        PS_JOIN_BEVEL(0x00001000),
        PS_JOIN_MITER(0x00002000),

        PS_SOLID(0x00000000),
        PS_DASH(0x00000001),
        PS_DOT(0x00000002),
        PS_DASHDOT(0x00000003),
        PS_DASHDOTDOT(0x00000004),
        PS_NULL(0x00000005),
        PS_INSIDEFRAME(0x00000006),
        PS_USERSTYLE(0x00000007),
        PS_ALTERNATE(0x00000008);

    /**
     * Log tag for the warnings on unknown cap, join and dash values.
     */
    private static final String tag = "RENDER";

    /**
     * Example: style 0x00012201 masks to 0x200, giving BUTT; an unlisted cap such as 0x300 logs a
     * warning and falls back to ROUND.
     */
    public static Paint.Cap getCap(final int style) {
        Paint.Cap ret;
        int cap = style & 0x00000f00;
        if (cap == PS_ENDCAP_ROUND.val) {
            ret = Paint.Cap.ROUND;
        }
        else if (cap == PS_ENDCAP_SQUARE.val) {
            ret = Paint.Cap.SQUARE;
        }
        else if (cap == PS_ENDCAP_FLAT.val) {
            ret = Paint.Cap.BUTT;
        }
        else {
            Log.w(tag, "no such pen cap: " + cap); //$NON-NLS-1$
            ret = Paint.Cap.ROUND;
        }
        return ret;
    }

    /**
     * Passes no intervals, so a user style here gets the gapless {1, 0} pattern.
     */
    public static DashPathEffect getDash(final int style) {
        return getDash(style, null);
    }

    /**
     * Builds the dash effect for the dash style held in the low 4 bits of the
     * pen style. Returns null for solid, null and inside-frame pens. For
     * user styles, intervals gives the alternating dash and gap lengths; an
     * odd count is padded with a zero-length gap.
     */
    public static DashPathEffect getDash(final int style, final float[] intervals) {
        int dashStyle = style & 0x0000000f; // low 4 bits hold the dash style
        DashPathEffect ret = null;
        if (dashStyle == PS_SOLID.getVal()) {
            // do nothing
        } else if (dashStyle == PS_DASH.getVal()) {
            // Intervals alternate drawn and skipped lengths: a dash is 4 on and 4 off, and a dot
            // below is 1 on and 3 off.
            ret = new DashPathEffect(new float[]{4f, 4f}, 0f);
        } else if (dashStyle == PS_DOT.getVal()) {
            ret = new DashPathEffect(new float[]{1f, 3f}, 0f);
        } else if (dashStyle == PS_DASHDOT.getVal()) {
            ret = new DashPathEffect(new float[]{4f, 2f, 1f, 2f}, 0f);
        } else if (dashStyle == PS_DASHDOTDOT.getVal()) {
            // Dash-dot-dot is the dash-dot pattern with one more pair of 1 on and 2 off.
            ret = new DashPathEffect(new float[]{4f, 2f, 1f, 2f, 1f, 2f}, 0f);
        } else if (dashStyle == PS_INSIDEFRAME.getVal() || dashStyle == PS_NULL.getVal()) {
            // do nothing
        } else if (dashStyle == PS_USERSTYLE.getVal()) {
            if (intervals != null && intervals.length != 0) {
                if (intervals.length % 2 == 1) {
                    // Example: intervals {3, 2, 1} become {3, 2, 1, 0}, so the last dash is
                    // followed by no gap.
                    final float[] fixedIntervals = new float[intervals.length + 1];
                    for (int i = 0; i < intervals.length; i++) {
                        fixedIntervals[i] = intervals[i];
                    }
                    fixedIntervals[fixedIntervals.length - 1] = 0f;
                    ret = new DashPathEffect(fixedIntervals, 0f);
                } else {
                    ret = new DashPathEffect(intervals, 0f);
                }
            } else {
                // A pattern of 1 on and 0 off leaves no gaps, so an empty or null array draws a
                // continuous line.
                ret = new DashPathEffect(new float[]{1f, 0f}, 0f);
            }
        } else {
            // Dash codes 9 through 15 reach here and get the same gapless pattern as an empty user
            // style.
            Log.w(tag, "no such dash: " + dashStyle); //$NON-NLS-1$
            ret = new DashPathEffect(new float[]{1f, 0f}, 0f);
        }
        return ret;
    }

    /**
     * Returns the first constant, in declaration order, whose value equals the low four bits;
     * codes 9 through 15 match none and yield PS_NULL.
     */
    public static PenStyleEnum getDashPathStyle(final int style) {
        int dashStyle = style & 0x0000000f;

        for (PenStyleEnum p: PenStyleEnum.values()) {
            if (dashStyle == p.getVal()) {
                return p;
            }
        }
        return PS_NULL;
    }

        /**
         * Maps the join bits of a pen style to a Paint join; unknown values
         * fall back to round joins.
         */
        public static Paint.Join getJoin(int loPenStyle) {
            Paint.Join ret = null;
            // Example: 0x00012201 masks to 0x2000, giving MITER; a join value such as 0x3000 logs
            // a warning and yields ROUND.
            int join = loPenStyle & 0x0000f000;

            if (join == PS_JOIN_BEVEL.val) {
                ret = Paint.Join.BEVEL;
            }
            else if (join == PS_JOIN_ROUND.val) {
                ret = Paint.Join.ROUND;
            }
            else if (join == PS_JOIN_MITER.val) {
                ret = Paint.Join.MITER;
            }
            else {
                Log.w(tag, "no such pen cap: " + join); //$NON-NLS-1$
                ret = Paint.Join.ROUND;
            }

            return ret;
        }

    /**
     * Several constants share a value, and the static methods compare these values, never constant
     * identity.
     */
    private int val;

    private PenStyleEnum(final int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

}
