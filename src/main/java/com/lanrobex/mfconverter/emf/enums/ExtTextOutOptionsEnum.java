/*
 * Names single-bit text output option flags and maps one flag value back to its constant.
 */
package com.lanrobex.mfconverter.emf.enums;

public enum ExtTextOutOptionsEnum
{
    ETO_OPAQUE(0x00000002),
    ETO_CLIPPED(0x00000004),
    ETO_GLYPH_INDEX(0x00000010),
    ETO_RTLREADING(0x00000080),
    ETO_NO_RECT(0x00000100),
    ETO_SMALL_CHARS(0x00000200),
    ETO_NUMERICSLOCAL(0x00000400),
    ETO_NUMERICSLATIN(0x00000800),
    ETO_IGNORELANGUAGE(0x00001000),
    ETO_PDY(0x00002000),
    ETO_REVERSE_INDEX_MAP(0x00010000);
    /**
     * Compares the whole value, so only a single flag can match; 0x00000006, which sets both 0x2
     * and 0x4, matches no constant and returns null.
     */
    public static ExtTextOutOptionsEnum findByVal(int val)
    {
        for (ExtTextOutOptionsEnum eto : ExtTextOutOptionsEnum.values())
        {
            if (eto.getVal() == val)
            {
                return eto;
            }
        }
        return null;
    }

    private int val;

    private ExtTextOutOptionsEnum(int val)
    {
        this.val = val;
    }


    public int getVal()
    {
        return val;
    }

}
