package com.lanrobex.sdk.view.poi.hssf.util;

/**
 * A palette colour: its palette index and red, green, blue components (0..255).
 */
public class HSSFColor {

    private final short index;
    private final short[] triplet;

    public HSSFColor(short index, short[] triplet) {
        this.index = index;
        this.triplet = triplet;
    }

    public short getIndex() {
        return index;
    }

    public short[] getTriplet() {
        return triplet;
    }

    /** Gnumeric-style text, each component doubled in hex and 0 written as "0": white is "FFFF:FFFF:FFFF". */
    public String getHexString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // & 0xff keeps the component in 0..255.
            int c = triplet[i] & 0xff;
            if (c == 0) {
                sb.append('0');
            } else {
                String h = Integer.toHexString(c).toUpperCase();
                if (h.length() == 1) {
                    h = "0" + h;
                }
                // The two hex digits are written twice: 0x80 gives "8080" and 0x0F gives "0F0F".
                // For example, (255, 0, 0) becomes "FFFF:0:0".
                sb.append(h).append(h);
            }
        }
        return sb.toString();
    }

    /** The colour as an opaque ARGB int. */
    public static int ColorToInt(HSSFColor color) {
        short[] t = color.getTriplet();
        // Alpha is fixed at 0xff. For example, (255, 128, 0) gives 0xFFFF8000.
        return 0xff000000 | (t[0] & 0xff) << 16 | (t[1] & 0xff) << 8 | (t[2] & 0xff);
    }

    public static class BLACK extends HSSFColor {
        public BLACK() {
            super((short) 8, new short[] { 0, 0, 0 });
        }
    }
}
