/*
 * Keeps the ints in an array that doubles when full; only the first _size slots count as elements.
 */
package com.lanrobex.list;

import java.util.Arrays;

/**
 * A growable list of ints without boxing.
 */
public class IntArrayList {
	private int[] _data;
	private int _size;

	public IntArrayList() {
		this(10);
	}

	public IntArrayList(int capacity) {
		// At least 1, so doubling in add always grows; a capacity of 0 would double to 0.
		_data = new int[Math.max(capacity, 1)];
	}

	public int size() {
		return _size;
	}

	public int get(int index) {
		if (index < 0 || index >= _size)
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + _size);
		return _data[index];
	}

	public void set(int index, int value) {
		if (index < 0 || index >= _size)
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + _size);
		_data[index] = value;
	}

	public void add(int value) {
		// Full array doubles, e.g. 10 slots become 20 on the eleventh add.
		if (_size == _data.length)
			_data = Arrays.copyOf(_data, _size * 2);
		_data[_size++] = value;
	}

	public void clear() {
		// Keeps the array; old values stay but get and set reject them, since they check against
		// the size.
		_size = 0;
	}

	public void removeAll() {
		clear();
	}
}
