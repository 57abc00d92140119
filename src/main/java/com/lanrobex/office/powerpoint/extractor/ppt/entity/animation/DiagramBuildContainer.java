/*
 * Models a container record that holds a BuildAtom and a DiagramBuildAtom. It is either built
 * fresh with both atoms appended as children, or parsed from a byte buffer by scanning its child
 * records. The typed fields refer to children also held in m_children, and writeOut serializes
 * only m_children.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @RecordName DiagramBuildContainer
 **/
public class DiagramBuildContainer extends RecordContainer {
  public static final int DIAGRAMBUILDCONTAINER = 0;

  public static final int TYPE = 11014;

  private BuildAtom m_buildAtom;

  private DiagramBuildAtom m_diagramBuildAtom;

  /**
   * A fresh container gets both atoms appended in this order, and writeOut emits them in that
   * order.
   */
  public DiagramBuildContainer() {
    setOptions((short) 0xF);
    setType((short) TYPE);
    this.m_buildAtom = new BuildAtom();
    appendChildRecord(m_buildAtom);
    this.m_diagramBuildAtom = new DiagramBuildAtom();
    appendChildRecord(m_diagramBuildAtom);
  }

  /**
   * recordLength includes the 8 header bytes, so with recordLength 40 children are sought in the
   * 32 bytes starting at startIndex + 8. A missing child type leaves its field null, and a
   * repeated one keeps the last match.
   */
  public DiagramBuildContainer(byte[] buffer, int startIndex, int recordLength) {
    readHeader(buffer, startIndex);
    m_children = Record.findChildRecords(buffer, startIndex + 8, recordLength - 8);
    for (int i = 0; i != m_children.length; i++) {
      if (m_children[i] instanceof BuildAtom)
        this.m_buildAtom = (BuildAtom) m_children[i];
      else if (m_children[i] instanceof DiagramBuildAtom)
        this.m_diagramBuildAtom = (DiagramBuildAtom) m_children[i];
    }
  }

  public BuildAtom getBuildAtom() {
    return m_buildAtom;
  }

  public void setBuildAtom(BuildAtom buildAtom) {
    this.m_buildAtom = buildAtom;
  }

  public DiagramBuildAtom getDiagramBuildAtom() {
    return m_diagramBuildAtom;
  }

  public void setDiagramBuildAtom(DiagramBuildAtom diagramBuildAtom) {
    this.m_diagramBuildAtom = diagramBuildAtom;
  }

  /**
   * Output comes from m_children only, so the setters above, which change just the typed fields,
   * do not alter the bytes written.
   */
  public void writeOut(OutputStream out) throws IOException {
    writeOut(getOptions(), getType(), m_children, out);
  }

  @Override
  public long getRecordType() {
    return TYPE;
  }

}
