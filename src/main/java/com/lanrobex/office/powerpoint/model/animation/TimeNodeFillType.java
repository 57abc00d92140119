/*
 * Lists the fill behaviours a time node's fill field can take.
 */
package com.lanrobex.office.powerpoint.model.animation;

public enum TimeNodeFillType {
	Freeze, Hole, Remove, Transition
}
