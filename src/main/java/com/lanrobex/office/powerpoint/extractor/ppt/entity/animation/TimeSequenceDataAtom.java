/*
 * Holds a fixed 20-byte record body of five little-endian integers: concurrency, next action,
 * previous action, a reserved value and a flag word. The byte-array constructor and writeOut use
 * the same field order. The three property-used accessors go through getFlag and setFlag, which
 * test and rewrite m_flags.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TimeSequenceDataAtom extends RecordAtom {
  private int m_concurrency;
  private int m_nextAction;
  private int m_previousAction;
  private int m_reserved1;
  private int m_flags;

  public final static int TYPE = 61761;

  public final static int fConcurrencyPropertyUsed = 1;

  public final static int fNextActionPropertyUsed = 2;

  public final static int fPreviousActionPropertyUsed = 4;

  public TimeSequenceDataAtom() {
    super();
    setOptions((short) 0);
    setType((short) TYPE);
    // Five 4-byte integers make 20 bytes, the exact body that writeOut produces.
    setLength(20);
  }

  /**
   * Fields are read at fixed offsets from start + 8, just past the header; len is not checked, so
   * the source must hold the whole 20-byte body.
   */
  public TimeSequenceDataAtom(byte[] source, int start, int len) {
    readHeader(source, start);
    m_concurrency = LittleEndian.getInt(source, start + 8 + 0);
    m_nextAction = LittleEndian.getInt(source, start + 8 + 4);
    m_previousAction = LittleEndian.getInt(source, start + 8 + 8);
    // Read and written back as it is, so the output matches the input byte for byte.
    m_reserved1 = LittleEndian.getInt(source, start + 8 + 12);
    m_flags = LittleEndian.getInt(source, start + 8 + 16);
  }

  public int getConcurrency() {
    return m_concurrency;
  }

  public void setConcurrency(int concurrency) {
    m_concurrency = concurrency;
  }

  public int getNextAction() {
    return m_nextAction;
  }

  public void setNextAction(int action) {
    m_nextAction = action;
  }

  public int getPreviousAction() {
    return m_previousAction;
  }

  public void setPreviousAction(int action) {
    m_previousAction = action;
  }

  public int getReserved1() {
    return m_reserved1;
  }

  public void setReserved1(int reserved1) {
    m_reserved1 = reserved1;
  }

  public int getFlags() {
    return m_flags;
  }

  public void setFlags(int flags) {
    m_flags = flags;
  }

  public boolean isConcurrencyPropertyUsed() {
    return getFlag(fConcurrencyPropertyUsed);
  }

  public void setConcurrencyPropertyUsed(boolean setting) {
    setFlag(fConcurrencyPropertyUsed, setting);
  }

  public boolean isNextActionPropertyUsed() {
    return getFlag(fNextActionPropertyUsed);
  }

  public void setNextActionPropertyUsed(boolean setting) {
    setFlag(fNextActionPropertyUsed, setting);
  }

  public boolean isPreviousActionPropertyUsed() {
    return getFlag(fPreviousActionPropertyUsed);
  }

  public void setPreviousActionPropertyUsed(boolean setting) {
    setFlag(fPreviousActionPropertyUsed, setting);
  }

  /**
   * True when any bit of flag is set: with m_flags = 3, the concurrency (1) and next-action (2)
   * tests are true, and the previous-action test, 3 & 4 = 0, is false.
   */
  public boolean getFlag(int flag) {
    int flags = getFlags();

    return (flag & flags) == 0 ? false : true;
  }

  /**
   * Only the bits in flag change: clearing fNextActionPropertyUsed on a flag word of 3 gives 3 &
   * ~2 = 1.
   */
  public void setFlag(int flag, boolean setting) {
    int flags = getFlags();
    if (setting)
      flags |= flag;
    else
      flags &= ~flag;
    setFlags(flags);
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOutHeader(out);
    writeLittleEndian(m_concurrency, out);
    writeLittleEndian(m_nextAction, out);
    writeLittleEndian(m_previousAction, out);
    writeLittleEndian(m_reserved1, out);
    writeLittleEndian(m_flags, out);
  }

  public long getRecordType() {
    return TYPE;
  }
}
