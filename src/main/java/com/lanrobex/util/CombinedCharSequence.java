/*
 * Presents two character sequences as one without copying, routing indexes below the first's
 * length to the first and shifting the rest into the second.
 */
package com.lanrobex.util;

public class CombinedCharSequence implements CharSequence {

	CharSequence _first;
	
	CharSequence _second;
	
	/**
	 * Captured once, so later length changes of the first sequence are not seen.
	 */
	int _firstLen;
	
	public CombinedCharSequence(CharSequence seq1, CharSequence seq2) {
		
		_first = seq1;
		_second = seq2;
		_firstLen = seq1.length();
		
	}
	
	@Override
	public char charAt(int index) {

		char ret;
		
		if(index < _firstLen) {
			
			ret = _first.charAt(index);
			
		} 
		else {
			
			ret = _second.charAt(index - _firstLen);
			
		}
		
		return ret;
		
	}

	@Override
	public int length() {

		return _firstLen + _second.length();
		
	}

	/**
	 * With a first length of 3, (0,2) stays in the first, (4,6) goes to the second, and (2,5)
	 * becomes first[2,3) joined with second[0,2).
	 */
	@Override
	public CharSequence subSequence(int start, int end) {
		
		CharSequence ret = null;
		
		if(end < _firstLen) {
			
			ret = _first.subSequence(start, end);
			
		}
		else {
			
			if(start < _firstLen) {

				ret = new CombinedCharSequence(
						_first.subSequence(start, _firstLen), 
						_second.subSequence(0, end - _firstLen));
				
			} else { // start >= _firstLen
				
				ret = _second.subSequence(start - _firstLen, end - _firstLen);
				
			}
			
		}
		
		return ret;

	}

}
