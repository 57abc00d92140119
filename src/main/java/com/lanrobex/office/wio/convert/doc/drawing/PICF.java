package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * The beginning of a PICF structure contains size information and other information
 */
public class PICF {

	/**
	 * 0x44 is 68 bytes. The constructor rejects any other cbHeader, and write always emits this
	 * value and returns it as the byte count.
	 */
	public static final int RECORD_SIZE = 0x44;

	/**
	 * MUST be set to the number of bytes the picture takes up in the stream.
	 */
	int lcb;

	/**
	 * MUST be set to 0x0044. This value is just the size of the PICF
	 * structure, not including anything in cchPicName or stPicName
	 */
	int cbHeader;

	/**
	 * The MFP.mm member = 102 when the picture is stored in a Word
	 * metafile. The MFP.mm member = 8 when the picture is stored
	 * in another format, such as a bitmap.
	 */
	short mm;

	short xExt;

	short yExt;

	/**
	 * MUST be set to 0x0000.
	 */
	short swHMF;

	/**
	 * ignore
	 */
	int grf;

	/**
	 * ignore
	 */
	int padding1;

	/**
	 * MUST be set to 0x0000
	 */
	short mmPM;

	/**
	 * reserved 1; MUST be 0.
	 */
	int padding2;

	/**
	 * MUST be set to the horizontal size of the picture, in twips.
	 */
	short dxaGoal;

	/**
	 * MUST be set to the vertical size of the picture, in twips.
	 */
	short dyaGoal;

	/**
	 * Horizontal scaling factor, in thousandths.
	 */
	int mx;

	/**
	 * Vertical scaling factor, in thousandths.
	 */
	int my;

	/**
	 * A signed integer that specifies the unscaled horizontal offset of the
	 * picture, in twips, if the picture has been cropped.
	 */
	short dxaReserved1;

	/**
	 * A signed integer that specifies the unscaled vertical offset of the
	 * picture, in twips, if the picture has been cropped.
	 */
	short dyaReserved1;

	/**
	 * A signed integer that specifies the unscaled horizontal size of the
	 * picture, in twips, if the picture has been cropped.
	 */
	short dxaReserved2;

	/**
	 * A signed integer that specifies the unscaled vertical size of the
	 * picture, in twips, if the picture has been cropped.
	 */
	short dyaReserved2;

	byte fReserved;

	/**
	 * Specifies the number of bits per pixel in the image.
	 */
	byte bpp;

	/**
	 * A Brc80 that specifies the border properties for the image.
	 */
	Brc80 brcTop80;

	/**
	 * A Brc80 that specifies the border properties for the image.
	 */
	Brc80 brcLeft80;

	/**
	 * A Brc80 that specifies the border properties for the image.
	 */
	Brc80 brcBottom80;

	/**
	 * A Brc80 that specifies the border properties for the image.
	 */
	Brc80 brcRight80;

	/**
	 * A signed integer that specifies the horizontal offset of the hypertext
	 * anchor, in twips, from the upper left corner of the image. If the image
	 * does not include a hypertext anchor, the dxaReserved3 field MUST = 0.
	 */
	short dxaReserved3;

	/**
	 * A signed integer that specifies the vertical offset of the hypertext
	 * anchor, in twips, from the upper left corner of the image. If the image
	 * does not include a hypertext anchor, the dyaReserved3 field MUST = 0.
	 */
	short dyaReserved3;

	/**
	 * The count of additional size-prefixed properties.
	 */
	short cProps;

	/**
	 * Leaves every field zero and the four borders null, so the borders must be set before write
	 * is called.
	 */
	public PICF() {

	}

	/**
	 * Fields are read in stream order, and write emits them in the same order. Reordering either
	 * one shifts every later field.
	 */
	public PICF(IOLEDataStream stream) throws IOException {
		lcb = stream.getInt();
		cbHeader = stream.getUShort();
		if (cbHeader != RECORD_SIZE) {
			throw new IOException("the PICF size must be 68!");
		}

		mm = stream.getShort();
		xExt = stream.getShort();
		yExt = stream.getShort();
		swHMF = stream.getShort();
		grf = stream.getInt();
		padding1 = stream.getInt();
		mmPM = stream.getShort();
		padding2 = stream.getInt();

		dxaGoal = stream.getShort();
		dyaGoal = stream.getShort();
		// Read unsigned, so the range is 0 to 65535 in thousandths; 1000 means unscaled.
		mx = stream.getUShort();
		my = stream.getUShort();

		dxaReserved1 = stream.getShort();
		dyaReserved1 = stream.getShort();
		dxaReserved2 = stream.getShort();
		dyaReserved2 = stream.getShort();

		fReserved = stream.getByte();
		bpp = stream.getByte();

		brcTop80 = new Brc80(stream);
		brcLeft80 = new Brc80(stream);
		brcBottom80 = new Brc80(stream);
		brcRight80 = new Brc80(stream);

		dxaReserved3 = stream.getShort();
		dyaReserved3 = stream.getShort();

		cProps = stream.getShort();
	}

	/**
	 * Only lcb, the goal sizes, the scales and the borders come from this object. Every other
	 * field is written as a constant, and cbHeader is written as RECORD_SIZE whatever the field
	 * holds.
	 */
	public int write(OLEOutputStream2 out) throws IOException {
		out.putInt(lcb);
		out.putUShort(RECORD_SIZE);
		out.putShort((short) 100);	// mm
		out.putShort((short) 0);	// xExt
		out.putShort((short) 0);	// yExt
		out.putShort((short) 0);	// swHMF
		out.putInt(0);				// grf
		out.putInt(0);				// padding1
		out.putShort((short) 0);	// mmPM
		out.putInt(0);				// padding2

		out.putUShort(dxaGoal);
		out.putUShort(dyaGoal);
		out.putUShort(mx);
		out.putUShort(my);

		out.putShort((short) 0);	// dxaReserved1
		out.putShort((short) 0);	// dyaReserved1
		out.putShort((short) 0);	// dxaReserved2
		out.putShort((short) 0);	// dyaReserved2

		out.putByte((byte) 0);		// fReserved
		out.putByte((byte) 0);		// bpp

		// The fixed fields written here total 52 bytes, so the four borders together must write 16
		// bytes for the returned RECORD_SIZE to be true.
		brcTop80.write(out);
		brcLeft80.write(out);
		brcBottom80.write(out);
		brcRight80.write(out);

		out.putShort((short) 0);	// dxaReserved3
		out.putShort((short) 0);	// dyaReserved3
		out.putShort((short) 0);	// cProps

		return RECORD_SIZE;
	}

	public int getLcb() {
		return lcb;
	}

	public void setLcb(int lcb) {
		this.lcb = lcb;
	}

	public int getCbHeader() {
		return cbHeader;
	}

	public void setCbHeader(int cbHeader) {
		this.cbHeader = cbHeader;
	}

	public short getMm() {
		return mm;
	}

	public void setMm(short mm) {
		this.mm = mm;
	}

	public short getDxaGoal() {
		return dxaGoal;
	}

	public void setDxaGoal(short dxaGoal) {
		this.dxaGoal = dxaGoal;
	}

	public short getDyaGoal() {
		return dyaGoal;
	}

	public void setDyaGoal(short dyaGoal) {
		this.dyaGoal = dyaGoal;
	}

	public int getMx() {
		return mx;
	}

	public void setMx(int mx) {
		this.mx = mx;
	}

	public int getMy() {
		return my;
	}

	public void setMy(int my) {
		this.my = my;
	}

	/**
	 * Computed in double so the scale is not truncated; dxaGoal 1440 with mx 500 gives 720 twips.
	 */
	public double getWidthInTwips() {
		return (double) dxaGoal * mx / 1000d;
	}

	public double getHeightInTwips() {
		return (double) dyaGoal * my / 1000d;
	}

	public Brc80 getBrcTop80() {
		return brcTop80;
	}

	public void setBrcTop80(Brc80 brcTop80) {
		this.brcTop80 = brcTop80;
	}

	public Brc80 getBrcLeft80() {
		return brcLeft80;
	}

	public void setBrcLeft80(Brc80 brcLeft80) {
		this.brcLeft80 = brcLeft80;
	}

	public Brc80 getBrcBottom80() {
		return brcBottom80;
	}

	public void setBrcBottom80(Brc80 brcBottom80) {
		this.brcBottom80 = brcBottom80;
	}

	public Brc80 getBrcRight80() {
		return brcRight80;
	}

	public void setBrcRight80(Brc80 brcRight80) {
		this.brcRight80 = brcRight80;
	}
}
