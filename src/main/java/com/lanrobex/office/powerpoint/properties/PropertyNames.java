package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Names of the property ids, for printing properties: the public static final int fields of the
 * properties classes, registered by value. For a duplicate id the first name wins.
 */
public class PropertyNames {
	private static final PropertyNames INSTANCE = new PropertyNames();

	private final SparseArray<String> names = new SparseArray<String>();

	public static PropertyNames getInstance() {
		return INSTANCE;
	}

	public synchronized void addField(int id, String name) {
		// The first registration wins, so the order of addFromClass calls decides the name shown
		// for a shared id.
		if (names.get(id) == null) {
			names.put(id, name);
		}
	}

	/**
	 * Registers the int constants of klass whose value is at least ignoreIfLessThan.
	 */
	public void addFromClass(Class<?> klass, int ignoreIfLessThan) {
		int mask = Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL;
		for (Field f : klass.getDeclaredFields()) {
			// Integer.TYPE admits only primitive int fields, not Integer, and all three modifiers
			// must be present.
			if (f.getType() == Integer.TYPE && (f.getModifiers() & mask) == mask) {
				try {
					// A null receiver works here because the field is static.
					int value = f.getInt(null);
					if (value >= ignoreIfLessThan) {
						addField(value, f.getName());
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public synchronized String propertyName(int id) {
		return names.get(id);
	}
}
