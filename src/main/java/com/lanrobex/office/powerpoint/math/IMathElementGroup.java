/*
 * Declares a serializable group that exposes its math elements as a Guava ImmutableList, so
 * callers can read the sequence but not change it.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.math.element.IMathElement;

import java.io.Serializable;

import com.google.common.collect.ImmutableList;

/**
 * A group of math elements.
 * 
 */
public interface IMathElementGroup extends Serializable {

	ImmutableList<IMathElement> getMathElements();
}
