/*
 * Marker subtype of ITimeTarget that adds no methods of its own.
 */
package com.lanrobex.office.powerpoint.model.animation;

public interface ITimeTargetElement extends ITimeTarget {
}
