/*
 * Represents a run of math text as an ordered list of StringProperty pieces that share one
 * SpanProperties. Pieces are appended in call order by addText.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;

import java.util.ArrayList;
import java.util.List;

public class MathRun {
	private List<StringProperty> textList = new ArrayList<StringProperty>();
	private SpanProperties spanProp;
	
	public MathRun() {
	}
	
	public MathRun(List<StringProperty> textList, SpanProperties spanProp) {
		super();
		// The list is kept by reference; passing null here makes a later addText throw
		// NullPointerException.
		this.textList = textList;
		this.spanProp = spanProp;
	}

	public List<StringProperty> getTextList() {
		return textList;
	}
	
	public void setTextList(List<StringProperty> textList) {
		this.textList = textList;
	}
	
	public void addText(StringProperty text){
		textList.add(text);
	}
	
	public SpanProperties getSpanProp() {
		return spanProp;
	}

	public void setSpanProp(SpanProperties spanProp) {
		this.spanProp = spanProp;
	}
	
}
