/*
 * Models an atom record whose body is a single little-endian int, parsed from just after the
 * 8-byte header and written back after the header by writeOut.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class LevelInfoAtom extends RecordAtom {
  public static final int LEVELINFOATOM = 0;

  public static final int TYPE = 11018;

  private int m_level;

  /**
   * A fresh atom has level 0 and a length of 4, matching the one int that writeOut emits.
   */
  public LevelInfoAtom() {
    setOptions((short) LEVELINFOATOM);
    setType((short) TYPE);
    setLength(4);
  }

  /**
   * Only the 4 bytes at startIndex + 8 are read, and recordLength is ignored.
   */
  public LevelInfoAtom(byte[] buffer, int startIndex, int recordLength) {
    readHeader(buffer, startIndex);
    this.m_level = LittleEndian.getInt(buffer, startIndex + 8);
  }

  public int getLevel() {
    return m_level;
  }

  public void setLevel(int level) {
    this.m_level = level;
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOutHeader(out);
    writeLittleEndian(m_level, out);
  }

  @Override
  public long getRecordType() {
    return TYPE;
  }

}
