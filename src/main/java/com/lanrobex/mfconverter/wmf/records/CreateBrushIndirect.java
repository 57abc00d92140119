/*
 * Reads a WMF brush (style word, colour, hatch word) and stores it as a LogBrushEx. When played
 * back, it puts the brush in the object table, where later SelectObject and DeleteObject records
 * refer to it by index.
 */
package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.enums.BrushStyleEnum;
import com.lanrobex.mfconverter.emf.objects.LogBrushEx;

import java.io.IOException;

/**
 * META_CREATEBRUSHINDIRECT: a brush (style, colour, hatch) put into the first free slot of the
 * object table.
 */
public class CreateBrushIndirect extends EMFRecord {

    private LogBrushEx brush;

    public CreateBrushIndirect() {
        super(0x02FC);
    }

    @Override
    public void draw(PlaybackDevice device) {
        device.saveRecordObject(brush);
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // An unrecognised style code falls back to a solid brush; the hatch is kept either way.
        BrushStyleEnum style = BrushStyleEnum.findByVal(in.readWord());
        int color = in.readColor();
        int hatch = in.readWord();
        brush = new LogBrushEx(style == null ? BrushStyleEnum.BS_SOLID : style, color, hatch);
    }
}
