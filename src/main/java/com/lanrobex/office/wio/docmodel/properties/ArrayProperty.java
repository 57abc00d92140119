package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.Assert;

import javax.annotation.Nonnull;

/**
 * A base class for any property that is an array of elements that themselves
 * are property-less classes.
 */

public class ArrayProperty<T extends IArrayPropertyElement> extends Property {

    /**
     * Changing this breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = -6064899620691623830L;
    
    protected ArrayList<T> _elements;

    /** Property types derived from this one should have a public constructor
     *  which takes an array list and pass it to this one
     */

    public ArrayProperty(@Nonnull ArrayList<T> nValues) {
        // Null is rejected here so later size and iteration calls need no null checks.
        Assert.assertNotNull(nValues);
        // The list is kept by reference, not copied, so later changes by the caller show through
        // this property.
        _elements = nValues;
    }
    
    /**
     * Overloads rather than overrides Object.equals, so it only applies when the static argument
     * type is Property.
     */
    public boolean equals(Property p2) {
        if (p2 instanceof ArrayProperty<?>) {
            ArrayProperty<?> ar2 = (ArrayProperty<?>) p2;

            // Lists of different length are never equal; with equal length, elements are compared
            // pairwise in order.
            if (this._elements.size() == ar2._elements.size()) {
                boolean identical = true;
                Iterator<T> inner = _elements.iterator();
                Iterator<?> outer = ar2._elements.iterator();
                while (inner.hasNext()) { 
                	// Element equality is whatever the element class defines; without an override
                	// that is identity.
                	if (!inner.next().equals(outer.next())) {
                		identical = false;
                		break;
                	}
                }
                return identical;
            }
        }
        return false;
    }
    
    /**
     * Deep copy: each element is cloned, so the caller can change the result without touching this
     * property.
     */
    public ArrayList<T> getArrayCopy() {
    	ArrayList<T> newList = new ArrayList<T>();
    	for (T element : _elements) {
    		newList.add((T)element.clone());
    	}
    	
    	return newList;
    }
    
    public IArrayPropertyElement getElement(int iIndex) {
    	return _elements.get(iIndex);
    }
    
    public int size() {
    	return _elements.size();
    }
    
    public String toString() {
    	// Elements are joined with no separator, for example "ColumnsProperty[(100, 20)(200, 0)]".
    	String ret = getClass().getSimpleName() + "[";
    	for (IArrayPropertyElement elem : _elements) {
    		ret += elem.toString();
    	}
    	return ret + "]";
    }

}
