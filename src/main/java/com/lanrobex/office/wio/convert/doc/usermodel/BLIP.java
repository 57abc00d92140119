/*
 * Locates and writes OfficeArt picture records. readBlip walks a run of records by their 8-byte
 * headers: version and instance share one unsigned short, followed by the type and the length. A
 * shape container yields the blip index through findPib. A BSE or a bare blip record yields the
 * picture's type, the absolute offset of its bytes and their count, through readBse and
 * readBlipRecord. writeBse does the reverse: it writes a BSE, its blip record and the picture, and
 * records the same offset, size and type. The blip type given to the constructor is used only when
 * writing.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The OfficeArt picture records of an inline picture: the BSE (blip store entry, with the blip
 * type and a 16-byte id) and the blip it embeds (EMF, WMF and PICT with a metafile header,
 * JPEG, PNG, DIB and TIFF with a tag byte), and, in a picture's shape container, the blip index
 * (pib). Reading finds where the picture bytes are; writing stores a picture as a BSE.
 */
public class BLIP {
    private static final int BSE = 0xF007, SP_CONTAINER = 0xF004, OPT = 0xF00B, PIB = 0x0104;
    private static final int BLIP_FIRST = 0xF018, BLIP_LAST = 0xF117, BSE_SIZE = 36, METAFILE_HEADER = 34;

    public boolean hasBSE;
    /**
     * Blip index found in a shape container; stays -1 when none was found.
     */
    public int imageID = -1;

    private final byte blipType;
    private int pictureOffset;
    private int pictureDataSize;
    private Picture.ImageType imageType = Picture.ImageType.eUnknown;
    private boolean compressed;

    public BLIP(byte blipType) {
        this.blipType = blipType;
    }

    public int getPictureOffset() {
        return pictureOffset;
    }

    public int getPictureDataSize() {
        return pictureDataSize;
    }

    public Picture.ImageType getImageType() {
        return imageType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /** The image type of a blip type (msoblip: 2 EMF, 3 WMF, 4 PICT, 5 JPEG, 6 PNG, 7 DIB, 17 TIFF). */
    public static Picture.ImageType convertImageType(int type) {
        switch (type) {
        case 2: return Picture.ImageType.eEmf;
        case 3: return Picture.ImageType.eWmf;
        case 4: return Picture.ImageType.ePict;
        case 5: case 18: return Picture.ImageType.eJpg;
        case 6: return Picture.ImageType.ePng;
        case 7: return Picture.ImageType.eDib;
        case 17: return Picture.ImageType.eTiff;
        default: return Picture.ImageType.eUnknown;
        }
    }

    /**
     * Reads the records in [offset, offset + size): a shape container gives the blip index, a
     * BSE the picture. Null when neither is there.
     */
    public static BLIP readBlip(IOLEDataStream stream, int offset, int size, ImageSource.PictureAnchorType anchorType)
            throws IOException {
        BLIP blip = null;
        int pos = offset, end = offset + size;
        // The loop needs a whole 8-byte header to continue. A shape container does not end the
        // walk, so a BSE that follows it is still read into the same object.
        while (pos + 8 <= end) {
            stream.seek(OLEOutputStream2.SeekType.begin, pos);
            int verInst = stream.getUShort();
            int type = stream.getUShort();
            int len = stream.getInt();
            if (type == SP_CONTAINER) {
                int pib = findPib(stream, pos + 8, Math.min(end, pos + 8 + len));
                if (pib > 0) {
                    if (blip == null)
                        blip = new BLIP((byte) 0);
                    blip.imageID = pib;
                }
            } else if (type == BSE) {
                if (blip == null)
                    blip = new BLIP((byte) 0);
                blip.readBse(stream, pos + 8, verInst >> 4);
                break;
            } else if (type >= BLIP_FIRST && type <= BLIP_LAST) {
                if (blip == null)
                    blip = new BLIP((byte) 0);
                blip.readBlipRecord(stream, pos, verInst >> 4, type, len);
                // A blip record met without a BSE still sets hasBSE.
                blip.hasBSE = true;
                break;
            }
            // A negative length counts as 0, so each step moves on by at least the header and the
            // loop ends.
            pos += 8 + Math.max(0, len);
        }
        return blip;
    }

    private static int findPib(IOLEDataStream stream, int pos, int end) throws IOException {
        while (pos + 8 <= end) {
            stream.seek(OLEOutputStream2.SeekType.begin, pos);
            int verInst = stream.getUShort();
            int type = stream.getUShort();
            int len = stream.getInt();
            if (type == OPT) {
                // The OPT instance is its property count. Each property is 6 bytes, a 16-bit id
                // and a 32-bit value, and the id's top two bits are masked off before the
                // comparison.
                int count = verInst >> 4;
                for (int i = 0; i < count; i++) {
                    int id = stream.getUShort();
                    int value = stream.getInt();
                    if ((id & 0x3FFF) == PIB)
                        return value;
                }
            }
            pos += 8 + Math.max(0, len);
        }
        return -1;
    }

    private void readBse(IOLEDataStream stream, int pos, int inst) throws IOException {
        hasBSE = true;
        stream.seek(OLEOutputStream2.SeekType.begin, pos);
        // The first body byte gives the blip type, and when it is 0 the record's instance is used
        // instead; the embedded blip record starts BSE_SIZE bytes after the body's start.
        int win32 = stream.getUByte();
        imageType = convertImageType(win32 != 0 ? win32 : inst);
        stream.seek(OLEOutputStream2.SeekType.begin, pos + BSE_SIZE);
        int verInst = stream.getUShort();
        int type = stream.getUShort();
        int len = stream.getInt();
        if (type >= BLIP_FIRST && type <= BLIP_LAST)
            readBlipRecord(stream, pos + BSE_SIZE, verInst >> 4, type, len);
    }

    private void readBlipRecord(IOLEDataStream stream, int recordPos, int inst, int type, int len) throws IOException {
        boolean twoUids;
        int header;
        // Each case fixes the image type, whether this instance carries a second 16-byte uid, and
        // the header before the picture bytes: 34 bytes for metafiles, a 1-byte tag otherwise. Any
        // type in readBlip's range that is not listed here is taken as TIFF.
        switch (type) {
        case 0xF01A: imageType = Picture.ImageType.eEmf; twoUids = inst == 0x3D5; header = METAFILE_HEADER; break;
        case 0xF01B: imageType = Picture.ImageType.eWmf; twoUids = inst == 0x217; header = METAFILE_HEADER; break;
        case 0xF01C: imageType = Picture.ImageType.ePict; twoUids = inst == 0x543; header = METAFILE_HEADER; break;
        case 0xF01D: case 0xF02A: imageType = Picture.ImageType.eJpg; twoUids = inst == 0x46B || inst == 0x6E3; header = 1; break;
        case 0xF01E: imageType = Picture.ImageType.ePng; twoUids = inst == 0x6E1; header = 1; break;
        case 0xF01F: imageType = Picture.ImageType.eDib; twoUids = inst == 0x7A9; header = 1; break;
        default: imageType = Picture.ImageType.eTiff; twoUids = inst == 0x6E5; header = 1; break;
        }
        int dataStart = recordPos + 8 + (twoUids ? 32 : 16);
        compressed = false;
        if (header == METAFILE_HEADER) {
            // For metafiles, the byte 32 bytes into the header decides compression: 0 means
            // compressed.
            stream.seek(OLEOutputStream2.SeekType.begin, dataStart + 32);
            compressed = stream.getUByte() == 0;
        }
        pictureOffset = dataStart + header;
        // Example: a PNG record at 100 with len 1017 and one uid has its data at 124 and the
        // picture at 125, and the size is 100 + 8 + 1017 - 125 = 1000.
        pictureDataSize = recordPos + 8 + len - pictureOffset;
    }

    /** Writes the picture as a BSE with its blip; returns the bytes written. */
    public int writeTo(OLEOutputStream2 out, ImageSource source) throws IOException {
        return writeBse(out, readAll(source.getStream()));
    }

    /** Writes the converted picture as a BSE with its blip; returns the bytes written. */
    public int writeTo2(OLEOutputStream2 out, ImageSource source, OliveArtPicture picture, int dataSize) throws IOException {
        return writeBse(out, picture.getRawData());
    }

    private int writeBse(OLEOutputStream2 out, byte[] data) throws IOException {
        boolean metafile = blipType == 2 || blipType == 3 || blipType == 4;
        // The blip body is a 16-byte uid, the 34-byte metafile header or a 1-byte tag, then the
        // picture; for 1000 PNG bytes that is 16 + 1 + 1000 = 1017.
        int blipLen = 16 + (metafile ? METAFILE_HEADER : 1) + data.length;
        byte[] uid = uid(data);
        out.putUShort(0x2 | (blipType << 4));
        out.putUShort(BSE);
        out.putInt(BSE_SIZE + 8 + blipLen);
        // The BSE body adds up to BSE_SIZE: two type bytes, the 16-byte uid, a 2-byte tag, then
        // four ints (the blip record's size with its header, a count of 1, and two zeros).
        out.putUByte(blipType);
        out.putUByte(blipType);
        out.write(uid);
        out.putUShort(0xFF);
        out.putInt(8 + blipLen);
        out.putInt(1);
        out.putInt(0);
        out.putInt(0);
        int inst, type;
        switch (blipType) {
        case 2: inst = ImageSource.INSTANCE_EMF; type = 0xF01A; break;
        case 3: inst = ImageSource.INSTANCE_WMF; type = 0xF01B; break;
        case 4: inst = ImageSource.INSTANCE_PICT; type = 0xF01C; break;
        case 5: inst = ImageSource.INSTANCE_JPEG; type = 0xF01D; break;
        case 7: inst = ImageSource.INSTANCE_DIB; type = 0xF01F; break;
        // Any blip type without its own case, 6 included, is written as a PNG record.
        default: inst = ImageSource.INSTANCE_PNG; type = 0xF01E; break;
        }
        out.putUShort(inst << 4);
        out.putUShort(type);
        out.putInt(blipLen);
        out.write(uid);
        if (metafile) {
            out.putInt(data.length);
            for (int i = 0; i < 4; i++)
                out.putInt(0);
            out.putInt(0);
            out.putInt(0);
            out.putInt(data.length);
            // The header's byte at offset 32 is 0xFE, not 0, so readBlipRecord reports such a
            // picture as uncompressed.
            out.putUByte((short) 0xFE);
            out.putUByte((short) 0xFE);
        } else {
            out.putUByte((short) 0xFF);
        }
        // The offset is the absolute stream position just before the picture bytes are written.
        pictureOffset = (int) out.position();
        pictureDataSize = data.length;
        compressed = false;
        imageType = convertImageType(blipType);
        out.write(data);
        // Two record headers, the BSE body and the blip body: for the 1000-byte PNG this is 8 + 36
        // + 8 + 1017 = 1069.
        return 8 + BSE_SIZE + 8 + blipLen;
    }

    private static byte[] uid(byte[] data) {
        try {
            // The uid is the picture's MD5 digest; if that algorithm is unavailable, 16 zero bytes
            // keep every record size unchanged.
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            return new byte[16];
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
