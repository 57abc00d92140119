/*
 * Represents a time-node container record that groups a TimeNodeAtom with optional behavior,
 * property, iteration, sequence and condition children, plus nested containers of its own type.
 * The parsing constructor reads the header and lets Record.findChildRecords split the body into
 * child records. It then sorts each child by its runtime class into a single-value field or a
 * temporary list that later becomes an array. The fields and arrays refer to the same objects held
 * in m_children, while writeOut emits m_children alone, so the setters change what the getters
 * return but not the bytes written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * @RecordName ExtTimeNodeContainer
 **/
public class ExtTimeNodeContainer extends RecordContainer {
  public static final int EXTTIMENODECONTAINER = 1;

  public static final int TYPE = 61764;

  /**
   * Set by both constructors, except that the parsing one leaves it null when the body has no
   * TimeNodeAtom child.
   */
  private TimeNodeAtom m_timeNodeAtom;

  /**
   * Each single-value field below holds at most one child. When the body repeats a type the later
   * child overwrites the earlier one, and an absent type stays null.
   */
  private TimePropertyList m_timePropertyList4TimeNodeContainer;

  private TimeAnimateBehaviorContainer m_timeAnimateBehaviorContainer;

  private TimeColorBehaviorContainer m_timeColorBehaviorContainer;

  private TimeEffectBehaviorContainer m_timeEffectBehaviorContainer;

  private TimeMotionBehaviorContainer m_timeMotionBehaviorContainer;

  private TimeRotationBehaviorContainer m_timeRotationBehaviorContainer;

  private TimeScaleBehaviorContainer m_timeScaleBehaviorContainer;

  private TimeSetBehaviorContainer m_timeSetBehaviorContainer;

  private TimeCommandBehaviorContainer m_timeCommandBehaviorContainer;

  private ClientVisualElementContainer m_clientVisualElementContainer;

  private TimeIterateDataAtom m_timeIterateDataAtom;

  private TimeSequenceDataAtom m_timeSequenceDataAtom;

  /**
   * Only a TimeConditionContainer whose header instance is 5 lands here, and, as with the other
   * single fields, the last such child wins.
   */
  private TimeConditionContainer m_timeEndSyncTimeCondition;

  /**
   * The begin and end arrays keep their conditions in the order they appear in the record body,
   * filtered by instance 1 and 2 respectively.
   */
  private TimeConditionContainer[] m_beginTimeConditions;

  private TimeConditionContainer[] m_endTimeConditions;

  /**
   * Every TimeModifierAtom child in record order. After parsing this is an empty array, never
   * null, when there are none.
   */
  private TimeModifierAtom[] m_timeModifierAtomSet;

  private SlaveContainer[] m_slaveContainers;

  /**
   * The default constructor starts this as an empty array, while the other arrays above stay null
   * until parsed or set.
   */
  private ExtTimeNodeContainer[] m_extTimeNodeChildren;

  /**
   * Builds a node with instance EXTTIMENODECONTAINER whose only child is a fresh TimeNodeAtom. The
   * behavior and condition fields and the begin, end, modifier and slave arrays stay null here, so
   * their getters return null on such an object.
   */
  public ExtTimeNodeContainer() {
    setOptions((short) 0xF);
    setInstance(EXTTIMENODECONTAINER);
    setType((short) TYPE);
    this.m_timeNodeAtom = new TimeNodeAtom();
    appendChildRecord(m_timeNodeAtom);
    this.m_extTimeNodeChildren = new ExtTimeNodeContainer[0];
  }

  /**
   * recordLength counts the 8 header bytes, so with recordLength 100 children are sought in the 92
   * bytes starting at startIndex + 8. The buffer has to hold that whole span.
   */
  public ExtTimeNodeContainer(byte[] buffer, int startIndex, int recordLength) {
    readHeader(buffer, startIndex);
    m_children = Record.findChildRecords(buffer, startIndex + 8, recordLength - 8);
    // Repeatable child kinds are gathered in lists first, because their counts are known only once
    // the scan ends.
    ArrayList<TimeConditionContainer> tempBeginTimeConditionArrayList = new ArrayList<TimeConditionContainer>();
    ArrayList<TimeConditionContainer> tempEndTimeConditionArrayList = new ArrayList<TimeConditionContainer>();
    ArrayList<TimeModifierAtom> tempTimeModifierAtomArrayList = new ArrayList<TimeModifierAtom>();
    ArrayList<SlaveContainer> tempSlaveContainerArrayList = new ArrayList<SlaveContainer>();
    ArrayList<ExtTimeNodeContainer> tempExtTimeNodeArrayList = new ArrayList<ExtTimeNodeContainer>();
    // This if-else chain sends each child to the first instanceof test it passes. A child whose
    // class none of these tests names stays in m_children without any typed field.
    for (int i = 0; i != m_children.length; i++) {
      if (m_children[i] instanceof TimeNodeAtom)
        this.m_timeNodeAtom = (TimeNodeAtom) m_children[i];
      else if (m_children[i] instanceof TimePropertyList)
        this.m_timePropertyList4TimeNodeContainer = (TimePropertyList) m_children[i];
      else if (m_children[i] instanceof TimeAnimateBehaviorContainer)
        this.m_timeAnimateBehaviorContainer = (TimeAnimateBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof TimeColorBehaviorContainer)
        this.m_timeColorBehaviorContainer = (TimeColorBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof TimeEffectBehaviorContainer)
        this.m_timeEffectBehaviorContainer = (TimeEffectBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof TimeMotionBehaviorContainer)
        this.m_timeMotionBehaviorContainer = (TimeMotionBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof TimeRotationBehaviorContainer)
        this.m_timeRotationBehaviorContainer = (TimeRotationBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof TimeScaleBehaviorContainer)
        this.m_timeScaleBehaviorContainer = (TimeScaleBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof TimeSetBehaviorContainer)
        this.m_timeSetBehaviorContainer = (TimeSetBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof TimeCommandBehaviorContainer)
        this.m_timeCommandBehaviorContainer = (TimeCommandBehaviorContainer) m_children[i];
      else if (m_children[i] instanceof ClientVisualElementContainer)
        this.m_clientVisualElementContainer = (ClientVisualElementContainer) m_children[i];
      else if (m_children[i] instanceof TimeIterateDataAtom)
        this.m_timeIterateDataAtom = (TimeIterateDataAtom) m_children[i];
      else if (m_children[i] instanceof TimeSequenceDataAtom)
        this.m_timeSequenceDataAtom = (TimeSequenceDataAtom) m_children[i];
      else if (m_children[i] instanceof TimeConditionContainer) {
        TimeConditionContainer timeConditionContainer = (TimeConditionContainer) m_children[i];
        // The condition's role comes from its header instance rather than its class. Instances
        // other than 5, 1 or 2 remain only in m_children.
        short instance = timeConditionContainer.getInstance();
        // instance 5: end sync; 1: begin conditions; 2: end conditions
        if (5 == instance)
          this.m_timeEndSyncTimeCondition = timeConditionContainer;
        else if (1 == instance)
          tempBeginTimeConditionArrayList.add(timeConditionContainer);
        else if (2 == instance)
          tempEndTimeConditionArrayList.add(timeConditionContainer);
      } else if (m_children[i] instanceof TimeModifierAtom)
        tempTimeModifierAtomArrayList.add((TimeModifierAtom) m_children[i]);
      else if (m_children[i] instanceof SlaveContainer)
        tempSlaveContainerArrayList.add((SlaveContainer) m_children[i]);
      else if (m_children[i] instanceof ExtTimeNodeContainer)
        tempExtTimeNodeArrayList.add((ExtTimeNodeContainer) m_children[i]);
    }
    // Each list becomes an array sized to its contents. For example, three begin conditions and no
    // end conditions give arrays of length 3 and 0.
    this.m_beginTimeConditions = tempBeginTimeConditionArrayList
        .toArray(new TimeConditionContainer[tempBeginTimeConditionArrayList.size()]);
    this.m_endTimeConditions = tempEndTimeConditionArrayList
        .toArray(new TimeConditionContainer[tempEndTimeConditionArrayList.size()]);
    this.m_timeModifierAtomSet = tempTimeModifierAtomArrayList
        .toArray(new TimeModifierAtom[tempTimeModifierAtomArrayList.size()]);
    this.m_slaveContainers = tempSlaveContainerArrayList
        .toArray(new SlaveContainer[tempSlaveContainerArrayList.size()]);
    this.m_extTimeNodeChildren = tempExtTimeNodeArrayList
        .toArray(new ExtTimeNodeContainer[tempExtTimeNodeArrayList.size()]);
  }

  public TimeNodeAtom getTimeNodeAtom() {
    return m_timeNodeAtom;
  }

  public void setTimeNodeAtom(TimeNodeAtom timeNodeAtom) {
    this.m_timeNodeAtom = timeNodeAtom;
  }

  public TimePropertyList getTimePropertyList4TimeNodeContainer() {
    return m_timePropertyList4TimeNodeContainer;
  }

  public void setTimePropertyList4TimeNodeContainer(TimePropertyList timePropertyList4TimeNodeContainer) {
    this.m_timePropertyList4TimeNodeContainer = timePropertyList4TimeNodeContainer;
  }

  public TimeAnimateBehaviorContainer getTimeAnimateBehaviorContainer() {
    return m_timeAnimateBehaviorContainer;
  }

  public void setTimeAnimateBehaviorContainer(TimeAnimateBehaviorContainer timeAnimateBehaviorContainer) {
    this.m_timeAnimateBehaviorContainer = timeAnimateBehaviorContainer;
  }

  public TimeColorBehaviorContainer getTimeColorBehaviorContainer() {
    return m_timeColorBehaviorContainer;
  }

  public void setTimeColorBehaviorContainer(TimeColorBehaviorContainer timeColorBehaviorContainer) {
    this.m_timeColorBehaviorContainer = timeColorBehaviorContainer;
  }

  public TimeEffectBehaviorContainer getTimeEffectBehaviorContainer() {
    return m_timeEffectBehaviorContainer;
  }

  public void setTimeEffectBehaviorContainer(TimeEffectBehaviorContainer timeEffectBehaviorContainer) {
    this.m_timeEffectBehaviorContainer = timeEffectBehaviorContainer;
  }

  public TimeMotionBehaviorContainer getTimeMotionBehaviorContainer() {
    return m_timeMotionBehaviorContainer;
  }

  public void setTimeMotionBehaviorContainer(TimeMotionBehaviorContainer timeMotionBehaviorContainer) {
    this.m_timeMotionBehaviorContainer = timeMotionBehaviorContainer;
  }

  public TimeRotationBehaviorContainer getTimeRotationBehaviorContainer() {
    return m_timeRotationBehaviorContainer;
  }

  public void setTimeRotationBehaviorContainer(TimeRotationBehaviorContainer timeRotationBehaviorContainer) {
    this.m_timeRotationBehaviorContainer = timeRotationBehaviorContainer;
  }

  public TimeScaleBehaviorContainer getTimeScaleBehaviorContainer() {
    return m_timeScaleBehaviorContainer;
  }

  public void setTimeScaleBehaviorContainer(TimeScaleBehaviorContainer timeScaleBehaviorContainer) {
    this.m_timeScaleBehaviorContainer = timeScaleBehaviorContainer;
  }

  public TimeSetBehaviorContainer getTimeSetBehaviorContainer() {
    return m_timeSetBehaviorContainer;
  }

  public void setTimeSetBehaviorContainer(TimeSetBehaviorContainer timeSetBehaviorContainer) {
    this.m_timeSetBehaviorContainer = timeSetBehaviorContainer;
  }

  public TimeCommandBehaviorContainer getTimeCommandBehaviorContainer() {
    return m_timeCommandBehaviorContainer;
  }

  public void setTimeCommandBehaviorContainer(TimeCommandBehaviorContainer timeCommandBehaviorContainer) {
    this.m_timeCommandBehaviorContainer = timeCommandBehaviorContainer;
  }

  public ClientVisualElementContainer getClientVisualElementContainer() {
    return m_clientVisualElementContainer;
  }

  public void setClientVisualElementContainer(ClientVisualElementContainer clientVisualElementContainer) {
    this.m_clientVisualElementContainer = clientVisualElementContainer;
  }

  public TimeIterateDataAtom getTimeIterateDataAtom() {
    return m_timeIterateDataAtom;
  }

  public void setTimeIterateDataAtom(TimeIterateDataAtom timeIterateDataAtom) {
    this.m_timeIterateDataAtom = timeIterateDataAtom;
  }

  public TimeSequenceDataAtom getTimeSequenceDataAtom() {
    return m_timeSequenceDataAtom;
  }

  public void setTimeSequenceDataAtom(TimeSequenceDataAtom timeSequenceDataAtom) {
    this.m_timeSequenceDataAtom = timeSequenceDataAtom;
  }

  /**
   * Returns the stored array itself, so changes to its elements are seen by this object.
   */
  public TimeConditionContainer[] getBeginTimeConditions() {
    return m_beginTimeConditions;
  }

  public void setBeginTimeConditions(TimeConditionContainer[] beginTimeConditions) {
    this.m_beginTimeConditions = beginTimeConditions;
  }

  public TimeConditionContainer[] getEndTimeConditions() {
    return m_endTimeConditions;
  }

  public void setEndTimeConditions(TimeConditionContainer[] endTimeConditions) {
    this.m_endTimeConditions = endTimeConditions;
  }

  public TimeConditionContainer getTimeEndSyncTimeCondition() {
    return m_timeEndSyncTimeCondition;
  }

  public void setTimeEndSyncTimeCondition(TimeConditionContainer timeEndSyncTimeCondition) {
    this.m_timeEndSyncTimeCondition = timeEndSyncTimeCondition;
  }

  public TimeModifierAtom[] getTimeModifierAtomSet() {
    return m_timeModifierAtomSet;
  }

  public void setTimeModifierAtomSet(TimeModifierAtom[] timeModifierAtomSet) {
    this.m_timeModifierAtomSet = timeModifierAtomSet;
  }

  public SlaveContainer[] getSlaveContainers() {
    return m_slaveContainers;
  }

  public void setSlaveContainers(SlaveContainer[] slaveContainers) {
    this.m_slaveContainers = slaveContainers;
  }

  public ExtTimeNodeContainer[] getExtTimeNodeChildren() {
    return m_extTimeNodeChildren;
  }

  public void setExtTimeNodeChildren(ExtTimeNodeContainer[] extTimeNodeChildren) {
    this.m_extTimeNodeChildren = extTimeNodeChildren;
  }

  /**
   * Serializes the header options and type followed by m_children in stored order, which after
   * parsing is the order found in the buffer.
   */
  public void writeOut(OutputStream out) throws IOException {
    writeOut(getOptions(), getType(), m_children, out);
  }

  /**
   * Reports the class constant, not the type value read from the header.
   */
  @Override
  public long getRecordType() {
    return TYPE;
  }

}
