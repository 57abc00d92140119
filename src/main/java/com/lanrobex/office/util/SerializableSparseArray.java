/*
 * Keeps the keys in ascending order in _keys[0.._size), with each value at the same index in
 * _values. This lets get, put and delete find a key by binary search and shift the tail to insert
 * or remove an entry.
 */
package com.lanrobex.office.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A map from int keys to objects, kept as sorted arrays (like android.util.SparseArray), that can
 * be serialized.
 */
public class SerializableSparseArray<E> implements Serializable {
	private static final long serialVersionUID = 1L;

	private int[] _keys;
	private Object[] _values;
	private int _size;

	/**
	 * The arrays get at least one slot because put grows them by doubling _size, and a zero-length
	 * array would stay at zero.
	 */
	public SerializableSparseArray(int capacity) {
		_keys = new int[Math.max(capacity, 1)];
		_values = new Object[_keys.length];
	}

	public int size() {
		return _size;
	}

	public int keyAt(int index) {
		return _keys[index];
	}

	@SuppressWarnings("unchecked")
	public E valueAt(int index) {
		return (E) _values[index];
	}

	@SuppressWarnings("unchecked")
	public E get(int key) {
		int i = Arrays.binarySearch(_keys, 0, _size, key);
		return i >= 0 ? (E) _values[i] : null;
	}

	public void put(int key, E value) {
		int i = Arrays.binarySearch(_keys, 0, _size, key);
		if (i >= 0) {
			_values[i] = value;
			return;
		}
		// A missing key gives -(insertion point)-1, so ~i is where the key belongs: with keys 2
		// and 5, key 4 searches to -2, and ~(-2) is 1.
		i = ~i;
		if (_size == _keys.length) {
			_keys = Arrays.copyOf(_keys, _size * 2);
			_values = Arrays.copyOf(_values, _size * 2);
		}
		System.arraycopy(_keys, i, _keys, i + 1, _size - i);
		System.arraycopy(_values, i, _values, i + 1, _size - i);
		_keys[i] = key;
		_values[i] = value;
		_size++;
	}

	public void delete(int key) {
		int i = Arrays.binarySearch(_keys, 0, _size, key);
		if (i < 0)
			return;
		System.arraycopy(_keys, i + 1, _keys, i, _size - i - 1);
		System.arraycopy(_values, i + 1, _values, i, _size - i - 1);
		_values[--_size] = null;
	}

	public void clear() {
		Arrays.fill(_values, 0, _size, null);
		_size = 0;
	}
}
