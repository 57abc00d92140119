/*
 * Maps int keys to values with two parallel arrays whose first count slots are live. Lookups
 * binary-search the keys, so the keys must stay in ascending order. Storage grows in whole
 * multiples of the granularity the subclass supplies. Insertion and removal both go through
 * shiftNoCountModification, which moves the tail of both arrays and reallocates when the new count
 * exceeds capacity. Key offsets move a run of keys without touching the values.
 */
package com.lanrobex.office.powerpoint.tree;

import com.lanrobex.office.powerpoint.util.ArrayUtils;

import java.io.Serializable;

public abstract class SortedVector<T extends Serializable> implements Serializable
{

	private static final long serialVersionUID = -5970205523118413670L;

	protected int[] keys;

	protected Object[] values;

	protected int count;

	public SortedVector()
	{
		init(getGranularity());
	}

	protected SortedVector(int allocSize)
	{
		init(computeAllocLength(allocSize));
	}

	private void init(int allocLength)
	{
		values = new Serializable[allocLength];
		keys = new int[allocLength];
		count = 0;
	}

	private int computeAllocLength(int nElement)
	{
		int gran = getGranularity();
		// Rounds up to a whole multiple of the granularity, e.g. 23 elements with granularity 10
		// gives (23-1+10)/10*10 = 30.
		return ((nElement - 1 + gran) / gran) * gran;
	}

	protected void addValue(int key, T value)
	{
		// Appends with no order check and no growth, so callers must append ascending keys within
		// capacity.
		keys[count] = key;
		this.values[count] = value;
		count++;
	}

	public void decrementKeys(int key, int offset)
	{
		if (offset < 0)
			throw new IllegalArgumentException("Decreament value must equal or large than zero. It is : " + offset);

		// The first argument is an index. All keys from that index on move together, so only the
		// boundary with the previous key can break strict order; an offset that would reach or
		// pass that key is rejected.
		if (key != 0 && key < count && keys[key] - offset <= keys[key - 1])
			throw new IllegalArgumentException("Decrement index : " + key + ", decrement value : " + offset);

		offsetKeys(key, -offset);
	}

	public void incrementKeys(int key, int offset)
	{
		if (offset < 0)
			throw new IllegalArgumentException("Increment value must equal or large than zero. It is : " + offset);

		offsetKeys(key, offset);
	}

	protected void offsetKeys(int index, int offset)
	{
		if (index < 0)
			throw new IllegalArgumentException("Index :" + index);

		for (int i = index; i < count; i++)
			keys[i] += offset;
	}

	public int indexToKey(int index)
	{
		return keys[index];
	}

	@SuppressWarnings("unchecked")
	public T indexToValue(int index)
	{
		return (T) values[index];
	}

	public boolean keyExists(int key)
	{
		int index = keyToIndex(key);
		// keyToIndex returns an insertion point, which may equal count or hold a larger key, so
		// both checks are needed.
		return index < count && keys[index] == key;
	}

	public int keyToIndex(int key)
	{
		return count > 0 ? ArrayUtils.binarySearch(keys, key, 0, count) : 0;
	}

	@SuppressWarnings("unchecked")
	public T keyToValue(int key)
	{
		int index = keyToIndex(key);
		// Returns the value at the insertion point even if its key differs, i.e. the entry with
		// the smallest key not below the one asked for.
		if (index >= count)
			return null;
		return (T) values[index];
	}

	public int getMaxKey()
	{
		if (count > 0)
			return keys[count - 1];
		else
			throw new IllegalStateException("No element.");
	}

	public int getMinKey()
	{
		if (count > 0)
			return keys[0];
		else
			throw new IllegalStateException("No element.");
	}

	public int getSize()
	{
		return count;
	}

	/**
	 * <code>startIndex</code> include, <code>endIndex</code> not included.
	 * 
	 * @param startIndex
	 *            include
	 * @param endIndex
	 *            not included.
	 ********************************************************************/
	public void remove(int startIndex, int endIndex)
	{
		if (startIndex > endIndex)
			throw new IllegalArgumentException("End index large than start index.");
		if (startIndex < 0)
			throw new IllegalArgumentException("Start index less than zero.");
		if (endIndex > count)
			throw new IllegalArgumentException("End index large than count.");

		// A negative shift pulls the tail down onto startIndex, e.g. remove(2,5) with count 8
		// shifts by -3 and leaves count 5.
		shift(endIndex, startIndex - endIndex);
	}

	public int set(int key, T value)
	{
		int index = keyToIndex(key);
		int newCount = -1;

		if (index < count && keys[index] == key)
		{
			newCount = -1;
		}
		else
		{
			// Opens a one-slot gap at the insertion point; count changes only after the slot is
			// filled.
			newCount = shiftNoCountModification(index, 1);
		}
		values[index] = value;
		keys[index] = key;
		if (newCount != -1)
		{
			count = newCount;
		}
		return index;
	}

	protected void shift(int startIndex, int shift)
	{
		count = shiftNoCountModification(startIndex, shift);
	}

	protected int shiftNoCountModification(int startIndex, int shift)
	{
		if (startIndex < 0 || startIndex > count)
			throw new IndexOutOfBoundsException("Element count " + count + " but index is " + startIndex);
		int endIndex = count;
		int shiftLength = endIndex - startIndex;
		int newCount = count + shift;
		if (newCount > values.length)
		{
			int newLength = computeAllocLength(newCount);
			int[] newKeys = new int[newLength];
			Serializable[] newValues = new Serializable[newLength];

			System.arraycopy(values, 0, newValues, 0, startIndex);
			System.arraycopy(keys, 0, newKeys, 0, startIndex);
			if (shiftLength > 0)
			{
				System.arraycopy(values, startIndex, newValues, startIndex + shift, shiftLength);
				System.arraycopy(keys, startIndex, newKeys, startIndex + shift, shiftLength);
			}

			values = newValues;
			keys = newKeys;
		}
		else if (shiftLength > 0)
		{
			System.arraycopy(values, startIndex, values, startIndex + shift, shiftLength);
			System.arraycopy(keys, startIndex, keys, startIndex + shift, shiftLength);
		}
		// Cleanup
		for (int i = newCount; i < count; i++)
		{
			// Runs only when shrinking: drops value references past the new count, while stale
			// keys there are left in place.
			values[i] = null;
		}
		return newCount;
	}

	protected abstract int getGranularity();
}
