/*
 * Small static helpers for Integer lists and char arrays: unboxing to an array, filling, summing,
 * first and last lookups, a ranged copy and a minimum.
 */
package com.lanrobex.office.word.util;

import java.util.ArrayList;
import java.util.List;

public class AUtils {  
    public static int[] toArray(List<Integer> list){
    	final int size = list.size();
    	final int[] result = new int[size];
    	for(int i=0; i<size; i++){
    		// A null element throws here when it is unboxed.
    		result[i] = list.get(i).intValue();
    	}
    	return result;
    }
    
    public static List<Integer> createAndFill(int size, int fillValue){
    	final List<Integer> list = new ArrayList<Integer>(size);
    	for(int i=0; i<size; i++){
    		list.add(fillValue);
    	}
    	return list;
    }
    
    public static int sum(List<Integer> list){
    	int sum = 0;
    	for(Integer i: list){
    		sum += i;
    	}
    	return sum;
    }


    public static<T> T first(List<T> list){
    	// Returns null for an empty list, which looks the same as a list whose first element is
    	// null.
    	if(list.isEmpty()){
    		return null;
    	}
    	return list.get(0);
    }
    
    public static<T> T last(List<T> list){
    	if(list.isEmpty()){
    		return null;
    	}
    	return list.get(list.size()-1);
    }
    
    public static char[] copyOfRange(char[] original, int start, int end) {
    	int length = end - start;
    	if (length < 0) {
    	    throw new IllegalArgumentException(start + " > " + end);
    	}

        char[] result = new char[length];
        // When end is past the array, only the available chars are copied and the rest stay '\0'.
        // For example, length 5, start 3 and end 6 give 3 chars with the last one zero. A start
        // beyond the length makes the copy count negative, and arraycopy throws.
        System.arraycopy(original, start, result, 0, Math.min(original.length - start, length));
        return result;
    }
    
    public static long min(List<Long> list){
    	// The list must be non-empty, because get(0) throws otherwise.
    	long min = list.get(0);
    	for(int i=1; i!=list.size(); i++){
    		min = Math.min(min, list.get(i));
    	}
    	return min;
    }
}
