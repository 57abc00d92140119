/*
 * Models an atom record whose body is one little-endian int, read from just past the 8-byte header
 * and written back after the header.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class HashCode10Atom extends RecordAtom {
  public static final int HASHCODE10ATOM = 0;

  public static final int TYPE = 11008;

  private int m_hash;

  /**
   * A fresh atom has hash 0 and a length of 4, matching the single int that writeOut emits.
   */
  public HashCode10Atom() {
    setOptions((short) HASHCODE10ATOM);
    setType((short) TYPE);
    setLength(4);
  }

  /**
   * recordLength is not consulted, and only the 4 bytes at startIndex + 8 are read.
   */
  public HashCode10Atom(byte[] buffer, int startIndex, int recordLength) {
    readHeader(buffer, startIndex);
    this.m_hash = LittleEndian.getInt(buffer, startIndex + 8);
  }

  public int getHash() {
    return m_hash;
  }

  public void setHash(int hash) {
    this.m_hash = hash;
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOutHeader(out);
    writeLittleEndian(m_hash, out);
  }

  @Override
  public long getRecordType() {
    return TYPE;
  }

}
