package com.lanrobex.office.powerpoint.component.visitor;

import com.lanrobex.office.powerpoint.component.Component;
import com.lanrobex.office.powerpoint.component.PropertyKey;
import com.lanrobex.office.powerpoint.connection.SoftConnection;

import java.io.Serializable;

/**
 * Reads and writes the properties of the component at one node of a connection tree. A property
 * the component leaves unset is inherited from its ancestors, then taken from the key's default.
 */
public class ComponentVisitor<E extends Component<E>> {
	private final SoftConnection<E> connection;

	public ComponentVisitor(SoftConnection<E> connection) {
		this.connection = connection;
	}

	public <T extends Serializable> T getProperty(PropertyKey<E, T> key) {
		// Walks from this node up to the root; the nearest node holding a non-null value wins.
		for (SoftConnection<E> c = connection; c != null; c = c.getParent()) {
			T value = c.getElement().getProperty(key);
			if (value != null) {
				return value;
			}
		}
		// Reached only when no node on the path sets the key.
		return key.getDefault();
	}

	public <T extends Serializable> void setProperty(PropertyKey<E, T> key, T value) {
		// Writes to this node only, never to an ancestor; descendants inherit the new value unless
		// they set their own.
		connection.getElement().setProperty(key, value);
	}
}
