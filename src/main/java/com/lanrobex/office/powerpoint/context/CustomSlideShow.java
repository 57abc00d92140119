/*
 * Named, ordered list of slide IDs that is iterated in insertion order. Duplicates and null IDs
 * are kept as given.
 */
package com.lanrobex.office.powerpoint.context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义播放列表，即Custom Slide Show
 * 
 *
 */
public class CustomSlideShow implements Iterable<Integer> {

	private String name;
	private List<Integer> slides;

	public CustomSlideShow(String name) {
		this.name = name;
		slides = new ArrayList<Integer>();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addSlide(Integer slideID) {
		slides.add(slideID);
	}
	
	/**
	 * Appends the given IDs in list order. A null list makes ArrayList.addAll throw a
	 * NullPointerException.
	 */
	public void addSlideS(List<Integer> slideIDS) {
		slides.addAll(slideIDS);
	}

	@Override
	public Iterator<Integer> iterator() {
		// Returns an iterator over the internal list itself, so its remove() changes this show.
		return slides.iterator();
	}
}
