package com.lanrobex.office.powerpoint.math;

/**
 * Marker interface for the control properties of a math element.
 * It does not contain any method.
 * 
 */
public interface IControlProperties {

}
