package com.lanrobex.office.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A map from int keys to ints, kept as sorted arrays, that can be serialized.
 */
public class SerializableSparseIntArray implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts with room for 10 entries and doubles whenever it is full.
	 */
	private int[] _keys = new int[10];
	private int[] _values = new int[10];
	private int _size;

	public int size() {
		return _size;
	}

	public int keyAt(int index) {
		return _keys[index];
	}

	public int valueAt(int index) {
		return _values[index];
	}

	public int get(int key, int valueIfKeyNotFound) {
		int i = Arrays.binarySearch(_keys, 0, _size, key);
		return i >= 0 ? _values[i] : valueIfKeyNotFound;
	}

	public void put(int key, int value) {
		int i = Arrays.binarySearch(_keys, 0, _size, key);
		if (i >= 0) {
			_values[i] = value;
			return;
		}
		// ~i is the insertion point that keeps the keys sorted; for example, -1 gives 0.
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

	/**
	 * Adds at the end when the key is above all others, else like put.
	 */
	public void append(int key, int value) {
		// A key that is not above the last one goes through put, so the keys stay sorted and
		// unique.
		if (_size > 0 && key <= _keys[_size - 1]) {
			put(key, value);
			return;
		}
		if (_size == _keys.length) {
			_keys = Arrays.copyOf(_keys, _size * 2);
			_values = Arrays.copyOf(_values, _size * 2);
		}
		// No search is needed, because the key is above every key held.
		_keys[_size] = key;
		_values[_size++] = value;
	}
}
