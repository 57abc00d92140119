/*
 * Holds four 32-bit values, a model, an index and two reserved ints, that are either supplied
 * directly or read as little-endian ints at byte offsets 0, 4, 8 and 12 of a buffer. There is no
 * header and no serialization here.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

public class IndexSchemeColor {
  private int m_model;

  private int m_index;

  /**
   * The reserved values are kept as read so that they can be passed back unchanged through the
   * getters.
   */
  private int m_reserved1;

  private int m_reserved2;

  public IndexSchemeColor(int model, int index, int reserved1, int reserved2) {
    this.m_model = model;
    this.m_index = index;
    this.m_reserved1 = reserved1;
    this.m_reserved2 = reserved2;
  }

  /**
   * Reading always starts at index 0, so the buffer must begin with this data and hold at least 16
   * bytes.
   */
  public IndexSchemeColor(byte[] buffer) {
    this.m_model = LittleEndian.getInt(buffer, 0);
    this.m_index = LittleEndian.getInt(buffer, 4);
    this.m_reserved1 = LittleEndian.getInt(buffer, 8);
    this.m_reserved2 = LittleEndian.getInt(buffer, 12);
  }

  public int getModel() {
    return m_model;
  }

  public void setModel(int model) {
    this.m_model = model;
  }

  public int getIndex() {
    return m_index;
  }

  public void setIndex(int index) {
    this.m_index = index;
  }

  public int getReserved1() {
    return m_reserved1;
  }

  public void setReserved1(int reserved1) {
    this.m_reserved1 = reserved1;
  }

  public int getReserved2() {
    return m_reserved2;
  }

  public void setReserved2(int reserved2) {
    this.m_reserved2 = reserved2;
  }
}
