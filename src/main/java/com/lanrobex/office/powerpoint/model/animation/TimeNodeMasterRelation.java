/*
 * Lists how a time node relates to clicks: the last, next or same click.
 */
package com.lanrobex.office.powerpoint.model.animation;

public enum TimeNodeMasterRelation {
	LastClick, NextClick, SameClick
}
