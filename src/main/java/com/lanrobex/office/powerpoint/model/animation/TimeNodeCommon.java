/*
 * Gathers the timing attributes shared by animation time nodes. These cover identifiers and
 * presets, child nodes, start and end conditions, and duration, repeat, speed and acceleration
 * settings. They also cover fill, synchronization and restart behaviour, iteration and build
 * level. The class sits between TimeNode and SequenceTimeNode, and TimeCondition uses its TLTime
 * type for delays.
 */
package com.lanrobex.office.powerpoint.model.animation;

import com.lanrobex.office.powerpoint.util.Key;

import java.util.List;

public class TimeNodeCommon extends TimeNode {
	/**
	 * TLTime is a non-static inner class with no members, so creating one needs an enclosing
	 * TimeNodeCommon instance. duration, repeatCount, repeatDuration and TimeCondition's delay all
	 * use this type.
	 */
	class TLTime {

	}

	private Key identifier;
	private Key groupIdentifier;
	private Key presetIdentifier;
	private int presetSubtype;
	private List<TimeNode> subTimeNodes;
	private List<TimeCondition> startConditions;
	private List<TimeCondition> endConditions;
	private TLTime duration;
	private int acceleration;
	private int deceleration;
	private boolean autoReverse;
	private TLTime repeatCount;
	private TLTime repeatDuration;
	private int speed;
	private boolean display;
	private TimeNodeType nodeType;
	private TimeNodePresetClassType presetClassType;
	private String eventFilter;
	private boolean afterEffect;
	private String timeFilter;
	private Iterate iterate;
	private TimeNodeFillType fill;
	private TimeNodeSyncType synchronizationBehavior;
	private TimeNodeRestartType restart;
	private boolean nodePlaceholder;
	private TimeCondition endSync;

	private List<TimeNode> childrenTimeNode;
	private TimeNodeMasterRelation masterRelation;
	private int buildLevel;

}
