/*
 * Container of TimeVariant children, of which those with data type 3 are exposed as the string
 * list. Parsing keeps every child in m_children so writeOut can write it back, and copies only the
 * matching variants into m_stringList.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class TimeStringListContainer extends RecordContainer {
  private TimeVariant[] m_stringList;

  public final static int TYPE = 61758;

  public final static int TIMESTRINGLISTCONTAINER = 1;

  public TimeStringListContainer() {
    super();
    setOptions((short) 15);
    setInstance(TIMESTRINGLISTCONTAINER);
    setType((short) TYPE);
    // Empty rather than null, so getStringList can be iterated without a check.
    m_stringList = new TimeVariant[0];
  }

  public TimeStringListContainer(byte[] source, int start, int len) {
    readHeader(source, start);
    m_children = Record.findChildRecords(source, start + 8, len
      - 8);
    Vector<TimeVariant> list = new Vector<TimeVariant>();
    for (int i = 0; i != m_children.length; i++) {
      if (m_children[i] instanceof TimeVariant) {
        TimeVariant time = (TimeVariant) m_children[i];
        // only string variants belong to the list
        if (3 == time.getDataType())
          list.add(time);
      }
    }
    // Non-string variants and other child records are left out of this array but stay in
    // m_children, so writeOut still writes them.
    m_stringList = list.toArray(new TimeVariant[list.size()]);
  }

  public TimeVariant[] getStringList() {
    return m_stringList;
  }

  /**
   * Replaces only the exposed array; writeOut writes m_children, so the output does not change.
   */
  public void setStringList(TimeVariant[] list) {
    m_stringList = list;
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOut(getOptions(), getType(), m_children, out);
  }

  public long getRecordType() {
    return TYPE;
  }
}
