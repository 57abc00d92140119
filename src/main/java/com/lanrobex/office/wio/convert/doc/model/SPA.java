/*
 * Holds one shape anchor's 26-byte record: the shape id, the four edges of its rectangle, a 16-bit
 * flag word and a trailing count, read and written field by field in the same order. The flag word
 * has bx and by starting at bits 1 and 3, wr in bits 5 to 8, wrk in bits 9 to 12, and the
 * below-text and anchor-lock bits at 14 and 15. The getters read those bits, and the wrapping
 * setters rewrite only wr, wrk and the two flags.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.OLEStream;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A file shape address (FSPA, 26 bytes): the shape id, its rectangle in twips relative to the
 * anchor, and flags: bx/by (what the position is relative to), wr (wrapping kind), wrk (wrapping
 * sides), fBelowText and fAnchorLock.
 */
public class SPA {
	public static final int SIZE = 26;

	private static final int BX_SHIFT = 1, BY_SHIFT = 3, WR_SHIFT = 5, WRK_SHIFT = 9;
	private static final int F_BELOW_TEXT = 0x4000, F_ANCHOR_LOCK = 0x8000;

	private int spid;
	private int xaLeft, yaTop, xaRight, yaBottom;
	/**
	 * A new record starts with bx and by both 1 and every wrapping bit 0.
	 */
	private int flags = (1 << BX_SHIFT) | (1 << BY_SHIFT);
	private int cTxbx;

	public SPA() {
	}

	SPA(OLEStream stream) throws IOException {
		spid = stream.getInt();
		xaLeft = stream.getInt();
		yaTop = stream.getInt();
		xaRight = stream.getInt();
		yaBottom = stream.getInt();
		flags = stream.getUShort();
		cTxbx = stream.getInt();
	}

	/**
	 * The SIZE returned matches the bytes put here: five ints, one unsigned short and one int, 4 *
	 * 5 + 2 + 4 = 26.
	 */
	int write(OLEOutputStream2 stream) throws IOException {
		stream.putInt(spid);
		stream.putInt(xaLeft);
		stream.putInt(yaTop);
		stream.putInt(xaRight);
		stream.putInt(yaBottom);
		stream.putUShort(flags);
		stream.putInt(cTxbx);
		return SIZE;
	}

	public int getSpid() {
		return spid;
	}

	/**
	 * A null id is stored as 0, which SPATable.addCP_SPA treats as no id and replaces with the
	 * next free one.
	 */
	public void setSpid(Integer spid) {
		this.spid = spid == null ? 0 : spid;
	}

	public int getXaLeft() {
		return xaLeft;
	}

	public void setXaLeft(int xaLeft) {
		this.xaLeft = xaLeft;
	}

	public int getYaTop() {
		return yaTop;
	}

	public void setYaTop(int yaTop) {
		this.yaTop = yaTop;
	}

	public int getXaRight() {
		return xaRight;
	}

	public void setXaRight(int xaRight) {
		this.xaRight = xaRight;
	}

	public int getYaBottom() {
		return yaBottom;
	}

	public void setYaBottom(int yaBottom) {
		this.yaBottom = yaBottom;
	}

	/** 0 inline-like (wrap around the top and bottom of the line), 1 top and bottom, 2 square, 3 none, 4 tight, 5 through. */
	public short getWr() {
		return (short) ((flags >> WR_SHIFT) & 0xF);
	}

	public int getWrk() {
		return (flags >> WRK_SHIFT) & 0xF;
	}

	public boolean isFBelowText() {
		return (flags & F_BELOW_TEXT) != 0;
	}

	public boolean isFAnchorLock() {
		return (flags & F_ANCHOR_LOCK) != 0;
	}

	private void set(int wr, int wrk, boolean belowText, boolean anchorLock) {
		// Clears the wr and wrk nibbles and both flags before OR-ing in the new values, so bx, by
		// and the remaining bits keep their values; wr and wrk are not masked here, so they must
		// fit in 4 bits.
		flags &= ~((0xF << WR_SHIFT) | (0xF << WRK_SHIFT) | F_BELOW_TEXT | F_ANCHOR_LOCK);
		flags |= (wr << WR_SHIFT) | (wrk << WRK_SHIFT) | (belowText ? F_BELOW_TEXT : 0) | (anchorLock ? F_ANCHOR_LOCK : 0);
	}

	/** The wr/wrk flags for a shape wrapped as the property says. */
	public void setOptionsByWrap(WrapProperty wrap) {
		TextWrappingSide side = wrap.getTextWrappingSide();
		int wrk = side == null ? 0 : Math.max(0, side.flag());
		ShapeAroundType type = wrap.getAroundType() == null ? null : wrap.getAroundType().getValue();
		// setOptionsByAroundType resets wrk to 0, so the side must be written after it; a negative
		// side flag becomes 0, and a flag of 2 adds 2 << 9 = 0x400 to the flags.
		setOptionsByAroundType(type);
		flags = (flags & ~(0xF << WRK_SHIFT)) | ((wrk & 0xF) << WRK_SHIFT);
	}

	public void setOptionsByAroundType(ShapeAroundType type) {
		// With no type, as with any type not listed below, the shape gets wr 3 and no flags;
		// Inline differs from that only by the anchor lock, and LineInTextBelow only by the
		// below-text flag.
		if (type == null) {
			set(3, 0, false, false);
			return;
		}
		switch (type) {
		case Inline:
			set(3, 0, false, true);
			break;
		case TopAndBottom:
			set(1, 0, false, false);
			break;
		case Square:
			set(2, 0, false, false);
			break;
		case Tight:
			set(4, 0, false, false);
			break;
		case Through:
			set(5, 0, false, false);
			break;
		case LineInTextBelow:
			set(3, 0, true, false);
			break;
		default:
			set(3, 0, false, false);
			break;
		}
	}

	@Override
	public String toString() {
		return "SPA[spid=" + spid + ", " + xaLeft + "," + yaTop + "," + xaRight + "," + yaBottom + ", wr=" + getWr() + "]";
	}
}
