/*
 * Holds a 32-bit mask and, when bit 0x100000 (the same value as TextCFException.fPP10ext) is set,
 * one 32-bit pp10ext value after it. The byte constructor and fillFields decode this layout,
 * fillFields returning 4 or 8 bytes consumed, and writeOut emits it back.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextCFException9
{
  private int m_masks;
  private int m_pp10ext;

  public TextCFException9()
  {
  }

  public TextCFException9(byte[] data, int pos, int size)
  {
    this.m_masks = LittleEndian.getInt(data, pos);
    pos += 4;
    if (getFlag(1048576))
      this.m_pp10ext = LittleEndian.getInt(data, pos);
  }

  public int fillFields(byte[] data, int pos) {
    this.m_masks = LittleEndian.getInt(data, pos);
    pos += 4;
    int len = 4;
    if (getFlag(1048576))
    {
      this.m_pp10ext = LittleEndian.getInt(data, pos);
      len += 4;
    }
    return len;
  }

  public int getMasks()
  {
    return this.m_masks;
  }

  public void setMasks(int value) {
    this.m_masks = value;
  }

  public boolean getFlag(int mask) {
    return (mask & getMasks()) != 0;
  }

  public void setFlag(int mask, boolean value) {
    int masks = getMasks();
    setMasks(value ? masks | mask : masks & (mask ^ 0xFFFFFFFF));
  }

  public int getPP10ext() {
    return this.m_pp10ext;
  }

  public void setPP10ext(int value) {
    this.m_pp10ext = value;
    setFlag(1048576, true);
  }

  /**
   * The run id is the low four bits of pp10ext; e.g. pp10ext 0x23 gives 3.
   */
  public short getPP10runid() {
    return (short)(this.m_pp10ext & 0xF);
  }

  /**
   * ORs value in without clearing, so a run id already in the low bits combines with the new one;
   * it also raises bit 0x100000 so pp10ext is written.
   */
  public void setPP10runid(short value) {
    this.m_pp10ext |= value;
    setFlag(1048576, true);
  }

  public void writeOut(OutputStream stream) throws IOException
  {
    LittleEndian.putInt(this.m_masks, stream);
    if (getFlag(1048576))
      LittleEndian.putInt(this.m_pp10ext, stream);
  }
}
