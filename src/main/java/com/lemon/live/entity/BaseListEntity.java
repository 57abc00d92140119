/*
 * Generic holder pairing a list of records with four integer counters.
 */
package com.lemon.live.entity;

import java.util.List;

public class BaseListEntity<T> {
    
    public int total;
    public int size;
    public int current;
    public int pages;
    public List<T> records;
    
    
}
