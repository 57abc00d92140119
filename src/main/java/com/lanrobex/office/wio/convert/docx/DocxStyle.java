/*
 * Holds one style definition read from a DOCX styles part: the constructor picks the docmodel
 * style object from the type string, and the caller fills in the public fields for base style,
 * next style, link and numbering afterwards.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.wio.docmodel.style.NumberingStyle;
import com.lanrobex.office.wio.docmodel.style.ParagraphStyle;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.office.wio.docmodel.style.Style;
import com.lanrobex.office.wio.docmodel.style.TableStyle;

public class DocxStyle {
	public DocxStyle(String type, String styleIdent) {
		
		// Matching is exact and case-sensitive; any other type string leaves _style null, and a
		// null type throws NullPointerException.
		if (type.compareTo("paragraph") == 0)
			_style = new ParagraphStyle();
		else if (type.compareTo("character") == 0)
			_style = new SpanStyle();
		else if (type.compareTo("table") == 0)
			_style = new TableStyle();
		else if (type.compareTo("numbering") == 0) 
			_style = new NumberingStyle();
		_styleIdent = styleIdent;
	}
	
	public void setNumPr(int level, int ID){
		_numbering = new Numbering(ID ,level);
	}
	
	public String _styleIdent;
	
	public int _id;
	//basedOn
	public String _basedOn;
	//next
	public String _next;
	//link
	public String _link;
	//style template
	public Style _style;
	//numbering properties
	public Numbering _numbering;

	public static class Numbering {
		/**
		 * the list ID
		 */
		int _ID;
		/**
		 * ilvl 
		 */
		int _level;
		
		protected Numbering(int ID, int level) {
			_ID = ID;
			_level = level;
		}
	}
	
}
