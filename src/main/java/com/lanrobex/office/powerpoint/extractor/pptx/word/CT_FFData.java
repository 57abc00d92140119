/*
 * Collects the contents of a form-field data element. Every recognized child type is kept in its
 * own list, so repeated children are all kept in document order instead of replacing each other.
 * Each child name creates a new record, appends it to the matching list and returns it so that its
 * attributes and nested children can be filled. The check box, drop-down and text input records
 * parse their own children the same way.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FFData extends ElementRecord {
	
	public List<CT_FFName> name = new ArrayList<CT_FFName>();
	public List<CT_OnOff> enabled = new ArrayList<CT_OnOff>();
	public List<CT_OnOff> calcOnExit = new ArrayList<CT_OnOff>();
	public List<CT_MacroName> entryMacro = new ArrayList<CT_MacroName>();
	public List<CT_MacroName> exitMacro = new ArrayList<CT_MacroName>();
	public List<CT_FFHelpText> helpText = new ArrayList<CT_FFHelpText>();
	public List<CT_FFStatusText> statusText = new ArrayList<CT_FFStatusText>();
	public List<CT_FFCheckBox> checkBox = new ArrayList<CT_FFCheckBox>();
	public List<CT_FFDDList> ddList = new ArrayList<CT_FFDDList>();
	public List<CT_FFTextInput> textInput = new ArrayList<CT_FFTextInput>();
	
	
	public ElementRecord getHandlerWithSetMember(String name){
		if("name".equals(name)){
			CT_FFName newItem = new CT_FFName();
			// The String parameter called name hides the list field, so this. is needed to reach
			// the list.
			this.name.add(newItem);
			return newItem;
		}else if("enabled".equals(name)){
			CT_OnOff newItem = new CT_OnOff();
			enabled.add(newItem);
			return newItem;
		}else if("calcOnExit".equals(name)){
			CT_OnOff newItem = new CT_OnOff();
			calcOnExit.add(newItem);
			return newItem;
		}else if("entryMacro".equals(name)){
			CT_MacroName newItem = new CT_MacroName();
			entryMacro.add(newItem);
			return newItem;
		}else if("exitMacro".equals(name)){
			CT_MacroName newItem = new CT_MacroName();
			exitMacro.add(newItem);
			return newItem;
		}else if("helpText".equals(name)){
			CT_FFHelpText newItem = new CT_FFHelpText();
			helpText.add(newItem);
			return newItem;
		}else if("statusText".equals(name)){
			CT_FFStatusText newItem = new CT_FFStatusText();
			statusText.add(newItem);
			return newItem;
		}else if("checkBox".equals(name)){
			CT_FFCheckBox newItem = new CT_FFCheckBox();
			checkBox.add(newItem);
			return newItem;
		}else if("ddList".equals(name)){
			CT_FFDDList newItem = new CT_FFDDList();
			ddList.add(newItem);
			return newItem;
		}else if("textInput".equals(name)){
			CT_FFTextInput newItem = new CT_FFTextInput();
			textInput.add(newItem);
			return newItem;
		}
		// Here name is the parameter, so the message shows the rejected child's name.
		throw new RuntimeException("Element 'CT_FFData' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
	}

}
