/*
 * A global registry that maps property ids to field names, filled by reflection from the static
 * initializers of property classes. A name therefore exists only once its class is loaded. For
 * each id, the first name registered is kept.
 */
package com.lanrobex.office.wio.docmodel.properties;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class PropertyNames {
	private static SparseArray _names = new SparseArray();

	public static void addField(int index, String name) {
		Object o = _names.get(index);
		if (o == null) {
			_names.put(index, name);
		}
	}
	
	public static void addField(Field f) {
		addField(f, 0);
	}
	
	public static void addField(Field f, int ignoreIfLessThan) {
		Class<?> type = f.getType();
		// Only public static final int fields qualify. Private constants, int[] fields and values
		// below ignoreIfLessThan (default 0) are skipped.
		if (type.isPrimitive() && type.equals(Integer.TYPE)) {
			if (f.getModifiers() == (Modifier.FINAL | Modifier.PUBLIC | Modifier.STATIC)) {
				try {
					int value = f.getInt(null);
					if (value >= ignoreIfLessThan) {
						addField(value, f.getName());
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
				
		}
	}
	
	public static void addFromClass(Class klass) {
		addFromClass(klass, 0);
	}
	
	public static void addFromClass(Class klass, int ignoreIfLessThan) {
		Field[] f = klass.getDeclaredFields();
		for (Field field : f) {
			addField(field, ignoreIfLessThan);
		}
	}
	
	public static String propertyName(int index) {
		// Returns null for an id that was never registered.
		return (String)_names.get(index);
	}
}
