package com.branoro.model;

import java.util.Comparator;

/**
 * Orders entries whose letters are "#" after all others, and orders the rest by pinyin.
 */
public class PinyinComparator implements Comparator<SortModel> 
{
	@Override
	public int compare(SortModel o1, SortModel o2) 
	{
		// Calls equals on o1's letters, so a null letter on o1 throws, while o2 is checked
		// null-safely.
		if (o1.getLetters().equals("#")) {
			return "#".equals(o2.getLetters()) ? 0 : 1;
		} else if ("#".equals(o2.getLetters())) {
			return -1;
		} else {
			// When both letters are "#" the first branch treats the entries as equal, so ties are
			// symmetric.
			return o1.getPinyin().compareTo(o2.getPinyin());
		}
	
	}

}
