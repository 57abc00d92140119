/*
 * Collects the property children of a structured document tag element into per-name lists while a
 * document is parsed. Every child kind is held in a list, and the constructor creates all of them,
 * so getHandlerWithSetMember can append without null checks and repeated children accumulate in
 * arrival order. Attributes on the element itself are ignored. CT_SdtRow and CT_SdtRun each create
 * one of these for their sdtPr child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtPr extends ElementRecord {
	/**
	 * Filled by the rPr branch below. Like every list here, it starts empty and stays empty if the
	 * element has no such child.
	 */
	public List<CT_RPr> rPr;
	@Override
	public void setAttributes(Attributes att) throws SAXException {}
	@Override
	public ElementRecord getHandlerWithSetMember(String memName) {
		if ("rPr".equals(memName)) {
			CT_RPr ele = new CT_RPr();
			rPr.add(ele);
			return ele;
		}
		if ("alias".equals(memName)) {
			CT_String ele = new CT_String();
			alias.add(ele);
			return ele;
		}
		if ("lock".equals(memName)) {
			CT_Lock ele = new CT_Lock();
			lock.add(ele);
			return ele;
		}
		if ("placeholder".equals(memName)) {
			CT_Placeholder ele = new CT_Placeholder();
			placeholder.add(ele);
			return ele;
		}
		if ("showingPlcHdr".equals(memName)) {
			CT_OnOff ele = new CT_OnOff();
			showingPlcHdr.add(ele);
			return ele;
		}
		if ("dataBinding".equals(memName)) {
			CT_DataBinding ele = new CT_DataBinding();
			dataBinding.add(ele);
			return ele;
		}
		if ("temporary".equals(memName)) {
			CT_OnOff ele = new CT_OnOff();
			temporary.add(ele);
			return ele;
		}
		if ("id".equals(memName)) {
			CT_DecimalNumber ele = new CT_DecimalNumber();
			id.add(ele);
			return ele;
		}
		if ("tag".equals(memName)) {
			CT_String ele = new CT_String();
			tag.add(ele);
			return ele;
		}
		if ("equation".equals(memName)) {
			CT_Empty ele = new CT_Empty();
			equation.add(ele);
			return ele;
		}
		if ("comboBox".equals(memName)) {
			CT_SdtComboBox ele = new CT_SdtComboBox();
			comboBox.add(ele);
			return ele;
		}
		if ("date".equals(memName)) {
			CT_SdtDate ele = new CT_SdtDate();
			date.add(ele);
			return ele;
		}
		if ("docPartObj".equals(memName)) {
			CT_SdtDocPart ele = new CT_SdtDocPart();
			docPartObj.add(ele);
			return ele;
		}
		if ("docPartList".equals(memName)) {
			CT_SdtDocPart ele = new CT_SdtDocPart();
			docPartList.add(ele);
			return ele;
		}
		if ("dropDownList".equals(memName)) {
			CT_SdtDropDownList ele = new CT_SdtDropDownList();
			dropDownList.add(ele);
			return ele;
		}
		if ("picture".equals(memName)) {
			CT_Empty ele = new CT_Empty();
			picture.add(ele);
			return ele;
		}
		if ("richText".equals(memName)) {
			CT_Empty ele = new CT_Empty();
			richText.add(ele);
			return ele;
		}
		if ("text".equals(memName)) {
			CT_SdtText ele = new CT_SdtText();
			text.add(ele);
			return ele;
		}
		if ("citation".equals(memName)) {
			CT_Empty ele = new CT_Empty();
			citation.add(ele);
			return ele;
		}
		if ("group".equals(memName)) {
			CT_Empty ele = new CT_Empty();
			group.add(ele);
			return ele;
		}
		if ("bibliography".equals(memName)) {
			CT_Empty ele = new CT_Empty();
			bibliography.add(ele);
			return ele;
		}
		
		// The exception is unchecked, so it passes out of this method to whatever is reading the
		// document. For example, a child named "alias2" ends up here.
		throw new RuntimeException("Element 'CT_SdtPr' sholdn't have child element '" + memName + "'!");
  }
	
	public List<CT_String> alias;
	public List<CT_Lock> lock;
	public List<CT_Placeholder> placeholder;
	public List<CT_OnOff> showingPlcHdr;
	public List<CT_DataBinding> dataBinding;
	public List<CT_OnOff> temporary;
	public List<CT_DecimalNumber> id;
	public List<CT_String> tag;
	public List<CT_Empty> equation;
	public List<CT_SdtComboBox> comboBox;
	public List<CT_SdtDate> date;
	public List<CT_SdtDocPart> docPartObj;
	public List<CT_SdtDocPart> docPartList;
	public List<CT_SdtDropDownList> dropDownList;
	public List<CT_Empty> picture;
	public List<CT_Empty> richText;
	public List<CT_SdtText> text;
	public List<CT_Empty> citation;
	public List<CT_Empty> group;
	public List<CT_Empty> bibliography;
	/**
	 * Creates all twenty-one lists up front. Without any one of them, the matching branch in
	 * getHandlerWithSetMember would throw a NullPointerException on add.
	 */
	public CT_SdtPr() {
		super();
		rPr = new ArrayList<CT_RPr>();
		alias = new ArrayList<CT_String>();
		lock = new ArrayList<CT_Lock>();
		placeholder = new ArrayList<CT_Placeholder>();
		showingPlcHdr = new ArrayList<CT_OnOff>();
		dataBinding = new ArrayList<CT_DataBinding>();
		temporary = new ArrayList<CT_OnOff>();
		id = new ArrayList<CT_DecimalNumber>();
		tag = new ArrayList<CT_String>();
		equation = new ArrayList<CT_Empty>();
		comboBox = new ArrayList<CT_SdtComboBox>();
		date = new ArrayList<CT_SdtDate>();
		docPartObj = new ArrayList<CT_SdtDocPart>();
		docPartList = new ArrayList<CT_SdtDocPart>();
		dropDownList = new ArrayList<CT_SdtDropDownList>();
		picture = new ArrayList<CT_Empty>();
		richText = new ArrayList<CT_Empty>();
		text = new ArrayList<CT_SdtText>();
		citation = new ArrayList<CT_Empty>();
		group = new ArrayList<CT_Empty>();
		bibliography = new ArrayList<CT_Empty>();
	}
}
