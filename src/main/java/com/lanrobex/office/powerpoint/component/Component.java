/*
 * Stores properties in a fixed-size array of Serializable slots addressed by PropertyKey indexes,
 * and the key's type parameter casts the value on read. Reading an unset slot returns null rather
 * than the key's default.
 */
package com.lanrobex.office.powerpoint.component;

import java.io.Serializable;

public class Component<E extends Component<E>> implements Serializable, Cloneable {
	private static final long serialVersionUID = 7163208027005842233L;
	private Serializable[] values;

    protected Component(int size)
    {
        values = new Serializable[size];
    }
    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getProperty(PropertyKey<E,T> key)
    {
    	return (T) values[key.getIndex()];
    }
    public <T extends Serializable> void setProperty(PropertyKey<E,T> key, T value)
    {
        values[key.getIndex()] = value;
    }
}
