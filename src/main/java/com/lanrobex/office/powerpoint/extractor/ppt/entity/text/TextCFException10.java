/*
 * Holds extended character-format fields: a 32-bit mask, then an optional new East Asian font ref
 * (bit 0x1000000), complex-script font ref (0x2000000) and 32-bit pp11ext value (0x4000000). These
 * bits have the same values as TextCFException's fNewEATypeface, fCsTypeface and fPP11ext.
 * fillFields and the byte constructor decode the same layout, fillFields also returning the bytes
 * consumed, and writeOut emits it in that order. Each setter stores its value and raises its bit
 * so writeOut includes it.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class TextCFException10
{
  private int m_masks;
  private short m_newEAFontRef;
  private short m_csFontRef;
  private int m_pp11ext;

  public TextCFException10()
  {
  }

  /**
   * Returns 4 for the mask plus 2, 2 and 4 for each present field; e.g. mask 0x05000000 (new EA
   * ref and pp11ext) gives 4 + 2 + 4 = 10.
   */
  public int fillFields(byte[] data, int pos)
  {
    this.m_masks = LittleEndian.getInt(data, pos);
    pos += 4;
    int len = 4;
    if (getFlag(16777216))
    {
      this.m_newEAFontRef = LittleEndian.getShort(data, pos);
      pos += 2;
      len += 2;
    }
    if (getFlag(33554432))
    {
      this.m_csFontRef = LittleEndian.getShort(data, pos);
      pos += 2;
      len += 2;
    }
    if (getFlag(67108864))
    {
      this.m_pp11ext = LittleEndian.getInt(data, pos);
      len += 4;
    }
    return len;
  }

  /**
   * Same decoding as fillFields but without a length result.
   */
  public TextCFException10(byte[] data, int pos, int size)
  {
    this.m_masks = LittleEndian.getInt(data, pos);
    pos += 4;

    if (getFlag(16777216))
    {
      this.m_newEAFontRef = LittleEndian.getShort(data, pos);
      pos += 2;
    }
    if (getFlag(33554432))
    {
      this.m_csFontRef = LittleEndian.getShort(data, pos);
      pos += 2;
    }
    if (getFlag(67108864))
    {
      this.m_pp11ext = LittleEndian.getInt(data, pos);
    }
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
    // mask ^ 0xFFFFFFFF is the bitwise complement of mask, so clearing removes only the given
    // bits.
    setMasks(value ? masks | mask : masks & (mask ^ 0xFFFFFFFF));
  }

  public short getNewEAFontRef() {
    return this.m_newEAFontRef;
  }

  public void setNewEAFontRef(short value) {
    this.m_newEAFontRef = value;
    setFlag(16777216, true);
  }

  public short getCsFontRef() {
    return this.m_csFontRef;
  }

  public void setCsFontRef(short value) {
    this.m_csFontRef = value;
    setFlag(33554432, true);
  }

  public int getPP11ext() {
    return this.m_pp11ext;
  }

  public void setPP11ext(int value) {
    this.m_pp11ext = value;
    setFlag(67108864, true);
  }

  public void writeOut(OutputStream stream) throws IOException
  {
    LittleEndian.putInt(this.m_masks, stream);
    if (getFlag(16777216)) {
      LittleEndian.putShort(this.m_newEAFontRef, stream);
    }
    if (getFlag(33554432)) {
      LittleEndian.putShort(this.m_csFontRef, stream);
    }
    if (getFlag(67108864))
      LittleEndian.putInt(this.m_pp11ext, stream);
  }
}
