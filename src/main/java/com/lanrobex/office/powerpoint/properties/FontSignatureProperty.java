/*
 * Wraps a FontSignature, which holds two public int arrays of four and two entries, as a Property.
 * Its equals compares both arrays element by element with Arrays.equals.
 */
package com.lanrobex.office.powerpoint.properties;

import java.io.Serializable;
import java.util.Arrays;

public class FontSignatureProperty implements Property
{
    private static final long serialVersionUID = 6456109157165957484L;

    public static class FontSignature implements Serializable
    {
        private static final long serialVersionUID = 5405516314340304979L;

        public int[] fsUsb = new int[4];
        public int[] fsCsb = new int[2];

        public FontSignature()
        {
        }

        public FontSignature(int[] input_fsUsb, int[] input_fsCsb)
        {
            // The given arrays are stored as they are, not copied, so later writes by the caller
            // show through.
            this.fsUsb = input_fsUsb;
            this.fsCsb = input_fsCsb;
        }

    }

    private FontSignature value;

    public FontSignatureProperty(FontSignature value)
    {
        this.value = value;
    }

    public FontSignature getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Property object)
    {
        if (object instanceof FontSignatureProperty)
        {
            // Both this value and the argument's value must be non-null. Arrays that are both null
            // count as equal.
            FontSignature obj2 = ((FontSignatureProperty) object).value;
            return Arrays.equals(obj2.fsCsb, this.value.fsCsb) && Arrays.equals(obj2.fsUsb, this.value.fsUsb);
        }
        return false;
    }
}
