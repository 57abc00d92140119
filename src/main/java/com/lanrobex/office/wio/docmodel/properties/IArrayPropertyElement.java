package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;

/**
 * interface for the ArrayProperty elements to enforce implementation of 
 * clone()
 *
 */
public interface IArrayPropertyElement extends Cloneable, Serializable 
{
	/** 
	 * @return object's clone
	 */
	public abstract Object clone();
}
