/*
 * Container that bundles the set-behavior atom, a TimeVariant holding the target value, and a
 * behavior container as child records. The default constructor creates all three in that order,
 * which is also the order writeOut emits them, because writeOut walks the child list. The
 * byte-array constructor instead parses the body's children and keeps typed references to those it
 * recognizes.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class TimeSetBehaviorContainer extends RecordContainer {
  private TimeSetBehaviorAtom m_timeSetBehaviorAtom;
  private TimeVariant m_to;
  private TimeBehaviorContainer m_timeBehaviorContainer;

  public final static int TYPE = 61745;

  public final static int TIMESETBEHAVIORCONTAINER = 0;

  public TimeSetBehaviorContainer() {
    super();
    setOptions((short) 15);
    setType((short) TYPE);
    m_timeSetBehaviorAtom = new TimeSetBehaviorAtom();
    appendChildRecord(m_timeSetBehaviorAtom);
    // Created with data type 3, the string type of TimeVariant, with no string bytes yet.
    m_to = new TimeVariant(3);
    m_to.setInstance(1);
    appendChildRecord(m_to);
    m_timeBehaviorContainer = new TimeBehaviorContainer();
    appendChildRecord(m_timeBehaviorContainer);
  }

  public TimeSetBehaviorContainer(byte[] source, int start, int len) {
    readHeader(source, start);
    // The last record of each recognized type wins and a missing one leaves its field null; any
    // TimeVariant child is taken as the target, whatever its data type.
    m_children = Record.findChildRecords(source, start + 8, len
      - 8);
    for (int i = 0; i != m_children.length; i++) {
      if (m_children[i] instanceof TimeSetBehaviorAtom) {
        m_timeSetBehaviorAtom = (TimeSetBehaviorAtom) m_children[i];
      }
      else if (m_children[i] instanceof TimeVariant) {
        m_to = (TimeVariant) m_children[i];
      }
      else if (m_children[i] instanceof TimeBehaviorContainer) {
        m_timeBehaviorContainer = (TimeBehaviorContainer) m_children[i];
      }
    }
  }

  public TimeSetBehaviorAtom getTimeSetBehaviorAtom() {
    return m_timeSetBehaviorAtom;
  }

  public void setTimeSetBehaviorAtom(TimeSetBehaviorAtom atom) {
    m_timeSetBehaviorAtom = atom;
  }

  public TimeVariant getTo() {
    return m_to;
  }

  /**
   * Only the reference changes; writeOut still writes m_children.
   */
  public void setTo(TimeVariant to) {
    m_to = to;
  }

  public TimeBehaviorContainer getTimeBehaviorContainer() {
    return m_timeBehaviorContainer;
  }

  public void setTimeBehaviorContainer(TimeBehaviorContainer container) {
    m_timeBehaviorContainer = container;
  }

  public void writeOut(OutputStream out) throws IOException {
    writeOut(getOptions(), getType(), m_children, out);
  }

  public long getRecordType() {
    return TYPE;
  }
}
