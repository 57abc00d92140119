/*
 * Reads and writes a record whose body is a single 4-byte little-endian element-type integer, read
 * at start + 8 just past the header and written right after the header by writeOut.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TimeVisualElement;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

public class VisualPageAtom extends RecordAtom implements TimeVisualElement {
  private int m_elemType;
  public final static int TYPE = 11009;

  public final static int VISUALPAGEATOM = 0;

  public VisualPageAtom() {
    super();
    setOptions((short) VISUALPAGEATOM);
    setType((short) TYPE);
    // Four bytes: the one integer that writeOut emits after the header.
    setLength(4);
    m_elemType = 1;
  }

  public VisualPageAtom(byte[] source, int start, int len) {
    readHeader(source, start);
    // Only the first four body bytes are read; len is not checked.
    m_elemType = LittleEndian.getInt(source, start + 8);
  }

  public int getElemType() {
    return m_elemType;
  }

  public void setElemType(int type) {
    m_elemType = type;
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOutHeader(out);
    writeLittleEndian(m_elemType, out);
  }

  public long getRecordType() {
    return TYPE;
  }
}
