package com.lanrobex.office.powerpoint.math;

/**
 * The argument of a function is an arbitrary math zone containing any math formulas including empty zones.
 * 
 * Marker interface.
 * 
 */
public interface IMathArgument extends IMathElementGroup {

}
