/*
 * Models a 16-byte atom record holding two ints, four single-byte flags and a delay int. The
 * parsing constructor reads these fields at fixed offsets past the 8-byte header, and writeOut
 * emits them in the same order and widths. The getters and setters store values as given, with no
 * range checks.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.ParaBuild;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class ParaBuildAtom extends RecordAtom implements ParaBuild {
  public static final int PARABUILDATOM = 0;

  public static final int TYPE = 11017;

  private int m_paraBuild;

  private int m_buildLevel;

  /**
   * The four flags are kept as raw bytes with no interpretation in this class.
   */
  private byte m_animBackground;

  private byte m_reverse;

  private byte m_userSetAnimBackground;

  private byte m_automatic;

  private int m_delayTime;

  /**
   * Options are set to 1 rather than to PARABUILDATOM. The length of 16 matches the body that
   * writeOut emits: three 4-byte ints plus four single bytes.
   */
  public ParaBuildAtom() {
    setOptions((short) 1);
    setType((short) TYPE);
    setLength(16);
  }

  /**
   * The body starts after the 8-byte header, with paraBuild at +0, buildLevel at +4, the four
   * flags at +8 to +11 and delayTime at +12. For example, with startIndex 0 delayTime comes from
   * bytes 20 to 23, so the buffer must extend at least 24 bytes past startIndex.
   */
  public ParaBuildAtom(byte[] buffer, int startIndex, int recordLength) {
    readHeader(buffer, startIndex);
    this.m_paraBuild = LittleEndian.getInt(buffer, startIndex + 0 + 8);
    this.m_buildLevel = LittleEndian.getInt(buffer, startIndex + 4 + 8);
    this.m_animBackground = buffer[startIndex + 8 + 8];
    this.m_reverse = buffer[startIndex + 9 + 8];
    this.m_userSetAnimBackground = buffer[startIndex + 10 + 8];
    this.m_automatic = buffer[startIndex + 11 + 8];
    this.m_delayTime = LittleEndian.getInt(buffer, startIndex + 12 + 8);
  }

  public int getParaBuild() {
    return m_paraBuild;
  }

  public void setParaBuild(int paraBuild) {
    this.m_paraBuild = paraBuild;
  }

  public int getBuildLevel() {
    return m_buildLevel;
  }

  public void setBuildLevel(int buildLevel) {
    this.m_buildLevel = buildLevel;
  }

  public byte getAnimBackground() {
    return m_animBackground;
  }

  public void setAnimBackground(byte animBackground) {
    this.m_animBackground = animBackground;
  }

  public byte getReverse() {
    return m_reverse;
  }

  public void setReverse(byte reverse) {
    this.m_reverse = reverse;
  }

  public byte getUserSetAnimBackground() {
    return m_userSetAnimBackground;
  }

  public void setUserSetAnimBackground(byte userSetAnimBackground) {
    this.m_userSetAnimBackground = userSetAnimBackground;
  }

  public byte getAutomatic() {
    return m_automatic;
  }

  public void setAutomatic(byte automatic) {
    this.m_automatic = automatic;
  }

  public int getDelayTime() {
    return m_delayTime;
  }

  public void setDelayTime(int delayTime) {
    this.m_delayTime = delayTime;
  }

  /**
   * The fields are written in the order and widths the parser reads them. OutputStream.write(int)
   * keeps only the low 8 bits, so a negative flag byte is written back as the same byte.
   */
  public void writeOut(OutputStream out) throws IOException {
    writeOutHeader(out);
    writeLittleEndian(m_paraBuild, out);
    writeLittleEndian(m_buildLevel, out);
    out.write(m_animBackground);
    out.write(m_reverse);
    out.write(m_userSetAnimBackground);
    out.write(m_automatic);
    writeLittleEndian(m_delayTime, out);
  }

  @Override
  public long getRecordType() {
    return TYPE;
  }

}
