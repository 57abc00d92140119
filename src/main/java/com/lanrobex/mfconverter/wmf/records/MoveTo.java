/*
 * Reads the 16-bit form of a move-to record into the point inherited from MoveToEx, which supplies
 * the rest of the behaviour. It also widens the stream's tracked coordinate bounds to take in that
 * point.
 */
package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.common.InputStreamWrapperImpl;
import com.lanrobex.mfconverter.emf.records.MoveToEx;

import java.io.IOException;

public class MoveTo extends MoveToEx {

    public MoveTo() {
        super(0x0214);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Y precedes x in the record, the reverse of the Point constructor's argument order.
        short y = in.readShort();
        short x = in.readShort();
        ((InputStreamWrapperImpl)in).updateMinMaxValues(x, y);
        point = new Point(x, y);
    }
}
