/*
 * Reads and writes a fixed 32-byte animation record body made of a bit mask, three x/y integer
 * pairs, a one-byte zoom setting and three trailing bytes, all little-endian. The byte-array
 * constructor decodes each field at a fixed offset after the 8-byte header, and writeOut emits the
 * header and then the same fields in the same order, so the two must change together. The four
 * is/set flag accessors all go through getFlag and setFlag, which read and rewrite m_masks.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeScaleBehaviorAtom extends RecordAtom {
  /**
   * Bit mask tested with the f...Used constants; the by, from, to and zoom values are stored and
   * written whether or not their bits are set.
   */
  private int m_masks;
  private int m_xBy;
  private int m_yBy;
  private int m_xFrom;
  private int m_yFrom;
  private int m_xTo;
  private int m_yTo;
  private byte m_zoomContents;
  private byte[] m_unused;

  public final static int TYPE = 61753;

  public final static int TIMESCALEBEHAVIORATOM = 0;

  /**
   * Each flag is a single bit, so flags combine: a mask of 5 (1 | 4) marks the by and to
   * properties as used, but not from or zoom.
   */
  public final static int fByPropertyUsed = 1;

  public final static int fFromPropertyUsed = 2;

  public final static int fToPropertyUsed = 4;

  public final static int fZoomContentsUsed = 8;

  public TimeScaleBehaviorAtom() {
    super();
    setOptions((short) TIMESCALEBEHAVIORATOM);
    setType((short) TYPE);
    // Seven 4-byte integers (28) plus the zoom byte plus three trailing bytes give 32, the body
    // size writeOut produces.
    setLength(32);
    m_unused = new byte[3];
    for (int i = 0; i != m_unused.length; i++)
      m_unused[i] = 0;
  }

  /**
   * start points at the record header and every field sits at a fixed offset from start + 8; len
   * is not consulted, so a full 32-byte body is assumed.
   */
  public TimeScaleBehaviorAtom(byte[] source, int start, int len) {
    readHeader(source, start);
    m_masks = LittleEndian.getInt(source, start + 8 + 0);
    m_xBy = LittleEndian.getInt(source, start + 8 + 4);
    m_yBy = LittleEndian.getInt(source, start + 8 + 8);
    m_xFrom = LittleEndian.getInt(source, start + 8 + 12);
    m_yFrom = LittleEndian.getInt(source, start + 8 + 16);
    m_xTo = LittleEndian.getInt(source, start + 8 + 20);
    m_yTo = LittleEndian.getInt(source, start + 8 + 24);
    // Offset 28 comes right after the seven integers (7 × 4).
    m_zoomContents = source[start + 8 + 28];
    m_unused = new byte[3];
    System.arraycopy(source, start + 8 + 29, m_unused, 0,
      m_unused.length);
  }

  public int getMasks() {
    return m_masks;
  }

  public void setMasks(int masks) {
    m_masks = masks;
  }

  public boolean isByPropertyUsed() {
    return getFlag(fByPropertyUsed);
  }

  public void setByPropertyUsed(boolean setting) {
    setFlag(fByPropertyUsed, setting);
  }

  public boolean isFromPropertyUsed() {
    return getFlag(fFromPropertyUsed);
  }

  public void setFromPropertyUsed(boolean setting) {
    setFlag(fFromPropertyUsed, setting);
  }

  public boolean isToPropertyUsed() {
    return getFlag(fToPropertyUsed);
  }

  public void setToPropertyUsed(boolean setting) {
    setFlag(fToPropertyUsed, setting);
  }

  public boolean isZoomContentsUsed() {
    return getFlag(fZoomContentsUsed);
  }

  public void setZoomContentsUsed(boolean setting) {
    setFlag(fZoomContentsUsed, setting);
  }

  /**
   * True when any bit of flag is set: with m_masks = 6, the from test gives 2 & 6 = 2 (true) and
   * the by test gives 1 & 6 = 0 (false).
   */
  public boolean getFlag(int flag) {
    int masks = getMasks();

    return (flag & masks) == 0 ? false : true;
  }

  /**
   * Only the bits in flag change: clearing fToPropertyUsed on a mask of 6 gives 6 & ~4 = 2, so the
   * from bit stays set.
   */
  public void setFlag(int flag, boolean setting) {
    int masks = getMasks();
    if (setting)
      masks |= flag;
    else
      masks &= ~flag;
    setMasks(masks);
  }

  public int getXBy() {
    return m_xBy;
  }

  public void setXBy(int by) {
    m_xBy = by;
  }

  public int getYBy() {
    return m_yBy;
  }

  public void setYBy(int by) {
    m_yBy = by;
  }

  public int getXFrom() {
    return m_xFrom;
  }

  public void setXFrom(int from) {
    m_xFrom = from;
  }

  public int getYFrom() {
    return m_yFrom;
  }

  public void setYFrom(int from) {
    m_yFrom = from;
  }

  public int getXTo() {
    return m_xTo;
  }

  public void setXTo(int to) {
    m_xTo = to;
  }

  public int getYTo() {
    return m_yTo;
  }

  public void setYTo(int to) {
    m_yTo = to;
  }

  public byte getZoomContents() {
    return m_zoomContents;
  }

  public void setZoomContents(byte zoom) {
    m_zoomContents = zoom;
  }

  public byte[] getUnused() {
    return m_unused;
  }

  public void setUnused(byte[] unused) {
    m_unused = unused;
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOutHeader(out);
    writeLittleEndian(m_masks, out);
    writeLittleEndian(m_xBy, out);
    writeLittleEndian(m_yBy, out);
    writeLittleEndian(m_xFrom, out);
    writeLittleEndian(m_yFrom, out);
    writeLittleEndian(m_xTo, out);
    writeLittleEndian(m_yTo, out);
    out.write(m_zoomContents);
    out.write(m_unused);
  }

  public long getRecordType() {
    return TYPE;
  }
}
