/*
 * Stores an 8-byte record body made of a bit mask and a value-type integer, read from the bytes
 * after the header and written back in the same order. The to and value-type property flags are
 * single bits of m_masks, tested and changed through getFlag and setFlag.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimeAnimateBehaviorValueType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeSetBehaviorAtom extends RecordAtom implements
  TimeAnimateBehaviorValueType {
  private int m_masks;
  private int m_valueType;

  public final static int TYPE = 61754;

  public final static int TIMESETBEHAVIOR = 0;

  public final static int fToPropertyUsed = 1;

  public final static int fValueTypePropertyUsed = 2;

  public TimeSetBehaviorAtom() {
    super();
    setOptions((short) TIMESETBEHAVIOR);
    setType((short) TYPE);
    // Two 4-byte integers: the mask and the value type.
    setLength(8);
  }

  /**
   * Fixed offsets from start + 8; len is not consulted.
   */
  public TimeSetBehaviorAtom(byte[] source, int start, int len) {
    readHeader(source, start);
    m_masks = LittleEndian.getInt(source, start + 8 + 0);
    m_valueType = LittleEndian.getInt(source, start + 8 + 4);
  }

  public int getMasks() {
    return m_masks;
  }

  public void setMasks(int masks) {
    m_masks = masks;
  }

  public boolean isToPropertyUsed() {
    return getFlag(fToPropertyUsed);
  }

  public void setToPropertyUsed(boolean setting) {
    setFlag(fToPropertyUsed, setting);
  }

  public boolean isValueTypePropertyUsed() {
    return getFlag(fValueTypePropertyUsed);
  }

  public void setValueTypePropertyUsed(boolean setting) {
    setFlag(fValueTypePropertyUsed, setting);
  }

  /**
   * With m_masks = 2, the to test gives 1 & 2 = 0 (false) and the value-type test gives 2 & 2 = 2
   * (true).
   */
  public boolean getFlag(int flag) {
    int masks = getMasks();

    return (flag & masks) == 0 ? false : true;
  }

  /**
   * Setting fToPropertyUsed on a mask of 2 gives 3; clearing it again returns 2, and other bits
   * are left alone.
   */
  public void setFlag(int flag, boolean setting) {
    int masks = getMasks();
    if (setting)
      masks |= flag;
    else
      masks &= ~flag;
    setMasks(masks);
  }

  public int getValueType() {
    return m_valueType;
  }

  public void setValueType(int type) {
    m_valueType = type;
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOutHeader(out);
    writeLittleEndian(m_masks, out);
    writeLittleEndian(m_valueType, out);
  }

  public long getRecordType() {
    return TYPE;
  }
}
