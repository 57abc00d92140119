/*
 * Groups a scale-behavior atom and a behavior container as child records of one container. The
 * default constructor creates both children in a fixed order, and the byte-array constructor
 * parses whatever children the body holds and keeps typed references to them. writeOut serializes
 * the child list, not those references.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

public class TimeScaleBehaviorContainer extends RecordContainer {
  private TimeScaleBehaviorAtom m_timeScaleBehaviorAtom;
  private TimeBehaviorContainer m_timeBehaviorContainer;

  public final static int TYPE = 61744;

  public final static int TIMESCALEBEHAVIORCONTAINER = 0;

  public TimeScaleBehaviorContainer() {
    super();
    setOptions((short) 15);
    setType((short) TYPE);
    m_timeScaleBehaviorAtom = new TimeScaleBehaviorAtom();
    appendChildRecord(m_timeScaleBehaviorAtom);
    m_timeBehaviorContainer = new TimeBehaviorContainer();
    appendChildRecord(m_timeBehaviorContainer);
  }

  public TimeScaleBehaviorContainer(byte[] source, int start, int len) {
    readHeader(source, start);
    // Children are parsed from the body after the 8-byte header; if a type occurs more than once
    // the last one found is kept, and a missing type leaves its field null.
    m_children = Record.findChildRecords(source, start + 8, len
      - 8);
    for (int i = 0; i != m_children.length; i++) {
      if (m_children[i] instanceof TimeScaleBehaviorAtom) {
        m_timeScaleBehaviorAtom = (TimeScaleBehaviorAtom) m_children[i];
      }
      else if (m_children[i] instanceof TimeBehaviorContainer) {
        m_timeBehaviorContainer = (TimeBehaviorContainer) m_children[i];
      }
    }
  }

  public TimeScaleBehaviorAtom getTimeScaleBehaviorAtom() {
    return m_timeScaleBehaviorAtom;
  }

  /**
   * Only the typed reference changes; the child list that writeOut uses stays as it was.
   */
  public void setTimeScaleBehaviorAtom(TimeScaleBehaviorAtom atom) {
    m_timeScaleBehaviorAtom = atom;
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
