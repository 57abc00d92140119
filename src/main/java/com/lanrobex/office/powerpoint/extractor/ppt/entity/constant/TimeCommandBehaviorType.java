/*
 * An interface with no members, so implementers need supply nothing.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.constant;

public interface TimeCommandBehaviorType {
}
