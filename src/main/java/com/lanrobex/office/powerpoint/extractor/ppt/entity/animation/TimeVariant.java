/*
 * Represents a typed value record whose body is one type byte followed by a boolean byte, a 4-byte
 * integer, a 4-byte float or raw string bytes. Parsing reads the value for the stored type and
 * keeps any bytes left in the record as m_remainData. writeOut rebuilds the body from the current
 * type and value, appends those leftover bytes, then patches the length field to the real body
 * size.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimeVariantType;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TimeVariant extends RecordAtom implements TimeVariantType {
  private byte m_dataType;
  private boolean m_boolValue;
  private int m_intValue;
  private float m_floatValue;
  private byte[] m_stringValue;
  private byte[] m_remainData;

  public final static int TYPE = 61762;

  // data types: 0 = bool, 1 = int, 2 = float, 3 = string
  public TimeVariant(int dataType) {
    super();
    // A type outside 0 to 3 leaves every field at its default, including data type 0.
    if (dataType >= 0 && dataType <= 3) {
      setOptions((short) 0);
      setType((short) TYPE);
      m_dataType = (byte) dataType;
      switch (dataType) {
      case 0:
        // Each length counts the type byte plus the value: 1 + 1 for a boolean, and 1 + 4 for an
        // int or a float.
        setLength(2);
        break;
      case 1:
        setLength(5);
        break;
      case 2:
        setLength(5);
        break;
      case 3:
        break;
      }
    }
  }

  public TimeVariant(byte[] source, int start, int len) {
    readHeader(source, start);
    int pos = start + 8;
    m_dataType = source[pos++];
    switch (m_dataType) {
    case 0:
      if (source[pos++] != 0)
        m_boolValue = true;
      else
        m_boolValue = false;
      break;
    case 1:
      m_intValue = LittleEndian.getInt(source, pos);
      pos += 4;
      break;
    case 2:
      m_floatValue = LittleEndian.getFloat(source, pos);
      pos += 4;
      break;
    case 3:
      // available is the smaller of the record bytes and the array bytes left after pos, and at
      // most getLength() - 1 (the body minus the type byte) is copied. With start 0, len 19 and a
      // header length of 11, pos is 9, available is 10, and ten bytes are copied.
      int available = Math.min(len - (pos - start), source.length - pos);
      m_stringValue = new byte[Math.max(0, Math.min(getLength() - 1, available))];
      System.arraycopy(source, pos, m_stringValue, 0, m_stringValue.length);
      pos += m_stringValue.length;
      break;
    }
    // Bytes after the value up to len, including all of them after an unknown type byte, are kept
    // for writeOut; if the value ends beyond len, m_remainData stays null.
    int remain = pos - start;
    if (len >= remain) {
      m_remainData = new byte[Math.max(0, Math.min(len - remain, source.length - pos))];
      System.arraycopy(source, pos, m_remainData, 0, m_remainData.length);
    }
  }

  public byte getDataType() {
    return m_dataType;
  }

  public void setDataType(byte dataType) {
    m_dataType = dataType;
  }

  public boolean getBoolValue() {
    return m_boolValue;
  }

  /**
   * This setter also switches the data type, so writeOut emits this value; values stored for other
   * types stay in their fields but are not written.
   */
  public void setBoolValue(boolean value) {
    m_boolValue = value;
    m_dataType = 0;
  }

  public int getIntValue() {
    return m_intValue;
  }

  public void setIntValue(int value) {
    m_intValue = value;
    m_dataType = 1;
  }

  public float getFloatValue() {
    return m_floatValue;
  }

  public void setFloatValue(float value) {
    m_floatValue = value;
    m_dataType = 2;
  }

  public byte[] getStringValue() {
    return m_stringValue;
  }

  public void setStringValue(byte[] value) {
    m_stringValue = value;
    m_dataType = 3;
  }

  public String getString() {
    return StringUtil.getFromUnicodeLE(m_stringValue);
  }

  public void writeOut(OutputStream out) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    LittleEndian.putShort(getOptions(), bytes);
    LittleEndian.putShort(getType(), bytes);
    // placeholder for the record length, patched below
    byte[] fill = new byte[4];
    bytes.write(fill);
    bytes.write(m_dataType);
    switch (m_dataType) {
    case 0:
      if (m_boolValue)
        bytes.write(1);
      else
        bytes.write(0);
      break;
    case 1:
      LittleEndian.putInt(m_intValue, bytes);
      break;
    case 2:
      LittleEndian.putFloat(m_floatValue, bytes);
      break;
    case 3:
      bytes.write(m_stringValue);
      break;
    }
    if (m_remainData != null && m_remainData.length > 0)
      bytes.write(m_remainData);
    byte[] pageBytes = bytes.toByteArray();
    // The length field excludes the 8-byte header: an int variant builds 13 bytes, so 5 is written
    // at offset 4.
    int len = pageBytes.length - 8;
    LittleEndian.putInt(pageBytes, 4, len);
    out.write(pageBytes);
  }

  public long getRecordType() {
    return TYPE;
  }
}
