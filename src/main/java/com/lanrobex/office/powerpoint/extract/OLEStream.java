/*
 * Presents an OLE stream as a seekable input stream that can decrypt while reading. After cipher
 * info is set at position 0, each read keeps the keystream aligned with the stream position,
 * rebuilding it from the current block start after a seek, and nextBlock starts a new block at the
 * current position. Reads at the end return -1, and a short read from the underlying stream is
 * treated as corruption.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.Crypto;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.olereader.OleInputStream;

import java.io.IOException;

import com.google.common.base.Preconditions;

public class OLEStream extends PositionInputStream {

    private OleInputStream stream;

    private Crypto crypto;
    /**
     * Block start and the position the keystream is aligned to; both -1 while no cipher is set.
     */
    private long cryptoBeginPosition;
    private long cryptoCurrentPosition;

    private byte[] oneByteArray;

    public OLEStream(OleInputStream stream) {
        this.stream = stream;

        this.crypto = null;
        this.cryptoBeginPosition = -1;
        this.cryptoCurrentPosition = -1;

        this.oneByteArray = new byte[1];
    }

    @Override
    public long position() {
        return stream.position();
    }

    @Override
    public void position(long position) throws IOException {
        stream.position(position);
    }

    @Override
    public long size() throws IOException {
        return stream.size();
    }

    /**
     * Allowed only before any reading or seeking, because the keystream starts at offset 0; null
     * info leaves the stream unencrypted.
     */
    public void setCryptionInfo(CryptionInfo info) {
        if (info != null) {
            if (cryptoBeginPosition != -1 || cryptoCurrentPosition != -1
                    || stream.position() != 0) {
                throw new IllegalStateException();
            }

            crypto = info.createCipher();
            crypto.initBlock(0);
            cryptoBeginPosition = cryptoCurrentPosition = 0;
        }
    }

    /**
     * Restarts the keystream here; a later seek back before this point fails with Missing block
     * info.
     */
    public void nextBlock() {
        if (crypto != null) {
            crypto.initBlock(0);
            cryptoBeginPosition = cryptoCurrentPosition = stream.position();
        }
    }

    @Override
    public int read() throws IOException {
        int r = read(oneByteArray, 0, 1);
        // Masking to 0..255 keeps byte 0xFF from being mistaken for end of stream (-1).
        return (r == 1) ? oneByteArray[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buf) throws IOException {
        return this.read(buf, 0, buf.length);
    }

    @Override
    public long skip(long n) throws IOException {
        return stream.skip(n);
    }

    @Override
    public int read(byte[] buf, int offset, int length) throws IOException {
        Preconditions.checkArgument(offset + length <= buf.length);
        Preconditions.checkArgument(offset >= 0 && length >= 0);
        long currentPosition = stream.position();

        // The position moved since the last decrypted byte, e.g. through position() or skip(), so
        // the keystream is out of step.
        if (crypto != null && currentPosition != cryptoCurrentPosition) {
            if (currentPosition < cryptoBeginPosition) {
                throw new IOException("Missing block info");
            } else {
                crypto.initBlock(0);
                // Moves either way restart the block and skip the offset from the block start, e.g.
                // position 300 with block start 100 skips 200 keystream bytes.
                crypto.skip((int)(currentPosition - cryptoBeginPosition));
            }

            cryptoCurrentPosition = currentPosition;
        }

        // With size 1000 at position 990 a 50-byte request returns 10; at position 1000 it returns
        // -1.
        int available = (int) (size() - currentPosition);
        if (available <= 0 && length > 0) {
            return -1;
        }
        int realLength = Math.min(length, available);
        if (stream.read(buf, offset, length) != realLength) {
            throw new FileCorruptedException();
        }

        if (crypto != null) {
            crypto.crypt(buf, offset, length);

            cryptoCurrentPosition += length;
        }

        return realLength;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

}
