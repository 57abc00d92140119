/*
 * Describes a timing condition as a delay, a trigger event and a target.
 */
package com.lanrobex.office.powerpoint.model.animation;

public class TimeCondition {
	private TimeNodeCommon.TLTime delay;
	private TriggerEvent event;
	private ITimeTarget target;
}
