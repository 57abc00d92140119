/*
 * Lists the events that can trigger a time condition, including a click.
 */
package com.lanrobex.office.powerpoint.model.animation;

public enum TriggerEvent {
	OnBegin, OnEnd, Begin, End, OnClick;
}
