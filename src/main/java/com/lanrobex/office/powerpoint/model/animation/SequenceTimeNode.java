/*
 * Adds to the common time node a next action, a previous action, the condition lists that trigger
 * each one, and a concurrency flag. Each action is limited to the values of its private nested
 * enum.
 */
package com.lanrobex.office.powerpoint.model.animation;

import java.util.List;

public class SequenceTimeNode extends TimeNodeCommon {
	private NextActionType nextAction;
	private PreviousActionType previousAction;
	private List<TimeCondition> nextConditions;
	private List<TimeCondition> previousConditions;
	private boolean concurrent;

	private enum NextActionType {
		None, Seek
	}

	private enum PreviousActionType {
		None, SkipTimed
	}

}
