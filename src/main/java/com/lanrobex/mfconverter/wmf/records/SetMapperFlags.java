package com.lanrobex.mfconverter.wmf.records;

import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;

import java.io.IOException;

/**
 * The SetMapperFlags record sets the font mapping flags for the playback device context. The font mapper uses these
 * flags when selecting a font, when there is more than one font with similar characteristics.
 */
public class SetMapperFlags extends EMFRecord {

    /**
     * A 32-bit unsigned integer that defines the font mapper values. Bit 0 in the DWORD indicates whether to select a
     * font such that its height, in device units, matches the height in the font mapper requested font. The rest of the
     * bits in the DWORD are reserved
     */
    private int mapperValues;

    public SetMapperFlags() {
        super(0x0231);
    }

    /**
     * Bit 0 selects height matching; the other bits are kept as given.
     */
    public SetMapperFlags(int mapperValues) {
        this();
        this.mapperValues = mapperValues;
    }

    @Override
    public void read(InputStreamWrapper in, int size) throws IOException {
        // Reads the whole 32-bit value at once; no bits are masked off.
        mapperValues = in.readDWord();
    }
}
