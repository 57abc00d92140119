package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.util.ArrayUtils;

import java.io.Serializable;
import java.util.NoSuchElementException;

import com.google.common.base.Preconditions;

import javax.annotation.Nullable;

/**
 * Keeps parallel arrays of int keys and values, where the first count entries hold keys in
 * ascending order, so lookups can binary search over keys[0..count).
 */
public abstract class SortedVector<T extends Serializable> implements Serializable {
	
	private static final long serialVersionUID = 4216282170959154063L;
	
	protected int keys[];
	protected Object values[];
	protected int count;

	/**
	 * Default constructor.
	 */
    public SortedVector() {
		init(getGranularity());
	}
	
	/**
	 * Constructor. Allocate arrays to hold the specified number of
	 * elements, rounded up to the granularity used by the underlying vector.
	 * @param minLength after it the arrays will be at least of this size
	 */
	protected SortedVector(int minLength) {
		init(computeAllocLength(minLength));
	}
	
	private void init(int allocLength) {
		values = new Serializable[allocLength];
		keys = new int[allocLength];
		count = 0;
	}

	private int computeAllocLength(int minLength) {
		int granularity = getGranularity();
		// Rounds minLength up to a multiple of the granularity; with granularity 64, minLength 1
		// gives 64, 64 gives 64 and 65 gives 128.
		return ((minLength-1+granularity)/granularity) * granularity;
	}
	
	/**
	 * Add a new value with a specified key.
	 * Only to be used to initialize the array and never in a "set" method.
	 * @param key
	 * @param value 
	 */
	protected void addValue(int key, T value) {
		keys[count] = key;
		values[count] = value;
        count++;
	}
	
	/**
	 * Decrements the key indices for elements beginning with the element
	 * at the specified index.
	 * @throws IllegalArgumentException if the decrement value is negative or
	 * the decremented key would not stay greater than the previous key.
	 * @param indexStart 
	 * @param decrementValue 
	 */
	public void decrementKeys(int indexStart, int decrementValue) {
		Preconditions.checkArgument(decrementValue >= 0,
				"Decreament value must equal or large than zero. It is : %s", decrementValue);
	    // Index 0 has no previous key, and an index at or past count moves nothing, so the
	    // ordering check only applies between keys[indexStart-1] and keys[indexStart].
	    if (indexStart != 0 && indexStart < count
	    		&& keys[indexStart] - decrementValue <= keys[indexStart-1]) {
			throw new IllegalArgumentException("Decrement index : " + indexStart
					+ ", decrement value : " + decrementValue);
		}
		offsetKeys(indexStart, -decrementValue);
	}
	
	/**
	 * Increments the key indices for elements beginning with the element
	 * referenced by the specified index.
	 * @throws IllegalArgumentException if the increment value is negative or
	 * the index is negative.
	 * @param indexStart 
	 * @param incrementValue 
	 */
	public void incrementKeys(int indexStart, int incrementValue) {
		Preconditions.checkArgument(incrementValue >= 0,
				"Increment value must equal or large than zero. It is : %s", incrementValue);
		offsetKeys(indexStart,incrementValue);
	}
	
	/**
	 * Adds offsetValue to every key from indexStart up to count; a uniform offset keeps those keys
	 * in order among themselves.
	 */
	protected void offsetKeys(int indexStart, int offsetValue) {
		Preconditions.checkArgument(indexStart >= 0, "Index : %s", indexStart);
		for (int i=indexStart;i<count;i++) {
			keys[i]+=offsetValue;				
		}
	}
	
	/**
	 * Returns the key assigned to the element with the specified index.
	 * @throws IndexOutOfBoundsException is the index is out of range of valid
	 * index
	 * @param index position of the key to retrieve
	 * @return key at a specified index
	 */
	public int indexToKey(int index) {
		return keys[index];
	}
	
	/**
	 * Returns the value associated with a particular index.
	 * @param index
	 * @throws IndexOutOfBoundsException - is the specified index is out of range
	 * @return M value associated with the index
	 */
	public T indexToValue(int index) {
		return (T)values[index];
	}
	
	/**
	 * Checks if a key exists in the vector.
	 * @param key to lookup
	 * @return true if the key exists
	 */
	public boolean keyExists(int key) {
		int index = keyToIndex(key);
		// keyToIndex may return an insertion point, so the key at that index has to match exactly
		// before the key counts as present.
		return index < count && keys[index] == key;
	}
	
	/**
	 * Returns the index of the element which has the specified key, or the
	 * index where an element with that key would be inserted.
	 * If the vector is empty 0 is returned.
	 * @param key to lookup
	 * @return the index of the element with the key, or its insertion index
	 */
	public int keyToIndex(int key) {
		if (count > 0) {
			// The search is limited to [0, count) because slots past count are unused capacity.
			return ArrayUtils.binarySearch(keys, key, 0, count);
		}
		return 0;
	}
	
	/**
	 * Returns the value of the element at the index found by
	 * {@link #keyToIndex(int)}.
	 * If that index is past the last element, null is returned.
	 * @param key used in finding the value
	 * @return value of the found element, or null
	 */
	@Nullable
	public T keyToValue(int key) {
		int index = keyToIndex(key);
		// The index may be an insertion point rather than an exact match, so any key up to the
		// greatest one yields the value at or after it, and only keys past the greatest give null.
		if (index >= count) {
			return null;
		}
		return (T)values[index];
	}
	
	/**
	 * Returns the greatest key in this vector.
	 * @throws java.util.NoSuchElementException if the vector has no elements
	 * @return Returns the max key.
	 */
	public int getMaxKey() {
		if (count <= 0 ) { throw new NoSuchElementException("No element."); }
		return keys[count-1];
	}
	
	/**
	 * Returns the smallest key in this vector.
	 * @throws java.util.NoSuchElementException if the vector has no elements
	 * @return Returns the min key.
	 */
	public int getMinKey() {
		if (count <= 0) { throw new NoSuchElementException("No element."); }
		return keys[0];
	}
	
	/**
	 * Returns the number of elements in the vector.
	 * @return count of elements
	 */
	public int getSize() {
		return count;
	}
	
	/**
	* Remove all elements in the vector with indices in the range
	* [firstToDelete, stopHere).  Must be a valid range.
	* @param firstToDelete
	*            is is the first index of the elements being deleted
	* @param stopHere will not delete index equals stopHere
	 */
	public void remove(int firstToDelete, int stopHere) {
		Preconditions.checkPositionIndexes(firstToDelete, stopHere, count);
		// A negative delta moves the tail left over the removed range; with count 10, remove(2, 5)
		// copies elements 5..9 down to 2..6 and count becomes 7.
		shift(stopHere, firstToDelete - stopHere);
	}

	/**
	 * Add or change a value in the vector.
	 * If a key already exists for the specified value than it will be changed.
     * The method returns the index where the key-value pair has been added.
	 * Otherwise a new key is added along with the value and an array size
	 * adjustment occurs.  This changes the indices of all subsequent elements.
	 * @param key - this is mapped to value
	 * @param value - this is associated with a key to identify the place in the document
	 * @return the index where the specified key was set 
	 */
	public int set(int key, T value) {
		int index = keyToIndex(key);
		// Uses the same exact-match test as keyExists: an existing key is overwritten in place,
		// anything else opens a one-slot hole at its insertion index.
		boolean exists = index < count && keys[index] == key;
		int newCount = -1;
		if (!exists) {
			// Needed to add a new array element.
			newCount = shiftNoCountModification(index, 1);
		}
		values[index] = value;
		keys[index] = key;
		if (!exists) {
			// count is set only after the hole has been filled, so the new slot is never counted
			// while it is still empty.
			count = newCount;
		}
        return index;
	}
	
	protected void shift(int index, int delta) {
		count = shiftNoCountModification(index, delta);
	}
	
	/**
	 * Moves the elements from index to the end of the list by
	 * delta indexes in the forward direction.
	 * The arrays are grown when needed and the elements are moved with
	 * System.arraycopy().
	 * The count is not modified.
	 * @param index is the index where the "hole" is created
	 * @param delta is the number of elements being made room for
     * @return the new count value
	 */
	protected int shiftNoCountModification(int index, int delta) {
		// index == count is allowed, and then the hole is opened at the end and nothing has to be
		// moved.
		if (index < 0 || index > count) {
			throw new IndexOutOfBoundsException("Element count " + count
					+ " but index is " + index);
		}
		Object[] oldValues = values;
		int[] oldKeys = keys;
		int oldCount = count - index;
		int newCount = count + delta;
		// When growing, the head and tail are copied into the new arrays separately, leaving a gap
		// of delta slots at index.
		if (newCount > values.length) {
			int allocLength = computeAllocLength(newCount);
			int[] newKeys = new int[allocLength];
			Object[] newValues = new Serializable[allocLength];
			System.arraycopy(oldValues, 0, newValues, 0, index);
			System.arraycopy(oldKeys, 0, newKeys, 0, index);
			if (oldCount > 0) {
				System.arraycopy(oldValues, index, newValues, index + delta, oldCount);
				System.arraycopy(oldKeys, index, newKeys, index + delta, oldCount);
			}
			values = newValues;
			keys = newKeys;
		} else if (oldCount > 0) {
			// arraycopy works as though through a temporary copy, so overlapping moves within the
			// same array in either direction are correct.
			System.arraycopy(values, index, values, index + delta, oldCount);
			System.arraycopy(keys, index, keys, index + delta, oldCount);
		}
		// When delta is negative, this clears the value slots that are no longer in use so they no
		// longer hold references; keys past the new count are left as they were.
		for (int k = newCount; k < count; k++) {
			values[k] = null;
		}
		return newCount;
	}
	
	protected abstract int getGranularity();

}
