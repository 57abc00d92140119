package com.lanrobex.sdk.view.excel.util;

import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFDataFormatter;

/**
 * Keeps search configuration and matches for find dialog.
 *
 */
public class SearchParameters
{
	// search arguments
	public String searchString;
	public String replaceString;
	public boolean caseSensitive;
	public boolean entireCell;	
	public boolean lookInFormulas;

	// search position
	public int _col;
	public int _row;
	
	// last found at position
	public int foundAtPosition;

	// optimization for case insensetive search in strings
	public String lowCaseString;

	// to count replacements
	public int replaceCount;	

	// optimization
	public HSSFDataFormatter _dataFormater;
	
	/**
	 * -1 marks a filter bound that has not been set.
	 */
	public int _firstCellFilter = -1; 
	public int _firstRowFilter = -1;
	public int _lastCellFilter = -1;
	public int _lastRowFilter = -1;
	
	public int _searchResult;
	
	/**
	 * Values stored in _searchResult.
	 */
	public static final int SEARCH_RESULT_NOT_FOUND = 0; //No match was found
	public static final int SEARCH_RESULT_FOUND = 1; //Match was found in this sheet
	
	/**
	 * No arguments ctor, creates empty search config.
	 */
	public SearchParameters(){
	}
	
	/**
	 * Ctor for SearchConfig.
	 * 
	 * @param searchString the string to search for, not null.
	 * @param replacementString the replacement string, not null.
	 * @param caseSensitive if matches are case sensitive.
	 * @param entireCell if string should match entire cell contents.
	 */
	public SearchParameters(CharSequence searchString, CharSequence replacementString, boolean caseSensitive, boolean entireCell){
		// Both arguments must be non-null; null makes toString throw NullPointerException.
		this.searchString = searchString.toString();
		this.replaceString = replacementString.toString();
		
		this.caseSensitive = caseSensitive;
		this.entireCell = entireCell;
	}
}
