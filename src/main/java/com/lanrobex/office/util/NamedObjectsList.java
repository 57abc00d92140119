package com.lanrobex.office.util;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list of objects (styles, fonts) addressed by index and found by name. An object added under a
 * name already present replaces the earlier one at its index.
 */
public abstract class NamedObjectsList<T> implements Externalizable {
	private static final long serialVersionUID = 1L;

	protected ArrayList<T> objects = new ArrayList<T>();
	/**
	 * Maps a name to its index. Only non-null objects are in it.
	 */
	private HashMap<String, Integer> _ids = new HashMap<String, Integer>();

	/**
	 * Externalizable needs a public constructor with no arguments.
	 */
	public NamedObjectsList() {
	}

	/**
	 * A copy holding only the objects flagged in referenced, each at its index; the others are
	 * null.
	 */
	public NamedObjectsList(NamedObjectsList<T> source, boolean[] referenced) {
		for (int i = 0; i < source.objects.size(); i++) {
			// Flags past the end of referenced count as unset.
			T obj = i < referenced.length && referenced[i] ? source.objects.get(i) : null;
			objects.add(obj);
			if (obj != null)
				_ids.put(getObjectName(obj), i);
		}
	}

	protected abstract String getObjectName(T obj);

	public int addObject(T obj) {
		String name = getObjectName(obj);
		Integer id = _ids.get(name);
		if (id != null) {
			// A name already present keeps its index, so indices stored elsewhere stay valid.
			objects.set(id, obj);
			return id;
		}
		objects.add(obj);
		_ids.put(name, objects.size() - 1);
		return objects.size() - 1;
	}

	public T getObject(int index) {
		// An index out of range gives null, and so does a slot left empty by the copy constructor.
		return index >= 0 && index < objects.size() ? objects.get(index) : null;
	}

	/**
	 * The index of the object with this name, or -1.
	 */
	public int getNameId(String name) {
		Integer id = _ids.get(name);
		return id != null ? id : -1;
	}

	public int getSize() {
		return objects.size();
	}

	/**
	 * Drops the objects from index size on.
	 */
	public void setSize(int size) {
		while (objects.size() > size) {
			// Objects are removed from the end so the indices of those that remain do not change.
			T obj = objects.remove(objects.size() - 1);
			if (obj != null)
				_ids.remove(getObjectName(obj));
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The name map is not written; readExternal rebuilds it from the objects.
		out.writeInt(objects.size());
		for (T obj : objects)
			out.writeObject(obj);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Cleared first so that reading into a used list keeps no old entries.
		objects.clear();
		_ids.clear();
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			T obj = (T) in.readObject();
			objects.add(obj);
			if (obj != null)
				_ids.put(getObjectName(obj), i);
		}
	}
}
