/*
 * Reads a text-output record: a signed length, that many string bytes, a pad byte when the length
 * is odd, then y and x. On playback the raw bytes are drawn at that point as a TextA through the
 * PlaybackDevice.
 */
package com.lanrobex.mfconverter.wmf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.objects.TextA;

import java.io.IOException;

public class TextOut extends EMFRecord {

    private int sLen;
    private byte[] string;
    private int yStart;
    private int xStart;

    public TextOut() {
        super(1313);
    }

    @Override
    public void draw(PlaybackDevice device) {
        // The TextA is built from fields that read fills, so read must run before draw.
        TextA text = new TextA();
        text.setPos(new Point(xStart, yStart));
        text.setStringBytes(string);

        device.drawText(text, 2, 1.0F, 1.0F);
    }

    @Override
    public void read(InputStreamWrapper stream, int length) throws IOException {
        // Length of string
        sLen = stream.readSignedShort();
        // String
        if (sLen <= 0) {
            // A non-positive length is used by magnitude. If it reaches the record length minus
            // the 6 bytes of the three shorts, the string is left empty; for length 12 and sLen
            // -10, 10 >= 6 gives an empty string.
            sLen = Math.abs(sLen);
            if (sLen >= length - 6) {
                string = new byte[0];
            } else {
                string = stream.readByte_(sLen);
            }
        } else {
            string = stream.readByte_(sLen);
        }
        // Align to 2 byte boundary
        if (sLen % 2 == 1)
            stream.readByte();
        // y
        yStart = stream.readSignedShort();
        // x
        xStart = stream.readSignedShort();
    }

    public String toString() {
        // new String decodes the bytes with the platform default charset.
        return super.toString() + " text: " + new String(string) + " x: " + xStart + " y: " + yStart;
    }
}
