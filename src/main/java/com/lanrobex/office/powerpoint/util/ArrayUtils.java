/*
 * Performs a lower-bound binary search over a non-empty ascending range a[start, end). It returns
 * the first index whose value is not below key, or end when every value is smaller.
 */
package com.lanrobex.office.powerpoint.util;

public class ArrayUtils
{
	public static int binarySearch(int[] a, int key, int start, int end)
	{
    	int low = start;
        int high = end -1;
 
        int middle = (low + high) >> 1;
        while (low < high)
        {
            if (a[middle] < key)
                low = middle + 1;
            else
                high = middle;
            middle = (low + high) >> 1;
        }
 
        if (a[middle] < key)
        	middle ++;
        return middle;
	}
}
