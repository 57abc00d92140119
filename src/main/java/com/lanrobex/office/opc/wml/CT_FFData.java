/*
 * Holds the children of a form field data element and writes them back as XML. appendMember stores
 * every child in one ordered list and also files it into one of twelve typed lists. The typed list
 * is chosen by class, and for CT_OnOff and CT_MacroName also by tag name. serialize writes only
 * the ordered list, so children come out in append order whatever their kind, and the typed lists
 * are not consulted on output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FFData extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The class tests run top to bottom and the first match wins, so each child lands in at most
	 * one typed list. For example, appending an OnOff tagged enabled and then a CT_FFCheckBox
	 * gives enabled of size one and checkBox of size one, with members holding both in that order.
	 */
	public void appendMember(OfficeElement mem) {
		members.add(mem);
		if (CT_FFName.class.isInstance(mem)) {
			name.add((CT_FFName)mem);
		} else if (CT_DecimalNumber.class.isInstance(mem)) {
			label.add((CT_DecimalNumber)mem);
		} else if (CT_UnsignedDecimalNumber.class.isInstance(mem)) {
			tabIndex.add((CT_UnsignedDecimalNumber)mem);
		} else if (CT_OnOff.class.isInstance(mem)) {
			// An OnOff with a tag other than enabled or calcOnExit still takes this branch. It is
			// kept in members but in no typed list, and the same holds for a CT_MacroName tagged
			// neither entryMacro nor exitMacro.
			CT_OnOff memb = (CT_OnOff) mem;
			if (memb.getTagName().equals("enabled")) {
				enabled.add(memb);
			} else if (memb.getTagName().equals("calcOnExit")) {
				calcOnExit.add(memb);
			}
		} else if (CT_MacroName.class.isInstance(mem)) {
			CT_MacroName memb = (CT_MacroName) mem;
			if (memb.getTagName().equals("entryMacro")) {
				entryMacro.add(memb);
			} else if (memb.getTagName().equals("exitMacro")) {
				exitMacro.add(memb);
			}
		}  else if (CT_FFHelpText.class.isInstance(mem)) {
			helpText.add((CT_FFHelpText)mem);
		}  else if (CT_FFStatusText.class.isInstance(mem)) {
			statusText.add((CT_FFStatusText)mem);
		}  else if (CT_FFCheckBox.class.isInstance(mem)) {
			checkBox.add((CT_FFCheckBox)mem);
		}  else if (CT_FFDDList.class.isInstance(mem)) {
			ddList.add((CT_FFDDList)mem);
		}  else if (CT_FFTextInput.class.isInstance(mem)) {
			textInput.add((CT_FFTextInput)mem);
		}
	}

	/**
	 * Accepts an element of any class that appendMember files, ignoring tag names. appendMember
	 * does not call it.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		if (CT_FFName.class.isInstance(mem)) {
			return true;
		}
		if (CT_DecimalNumber.class.isInstance(mem)) {
			return true;
		}
		if (CT_UnsignedDecimalNumber.class.isInstance(mem)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(mem)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(mem)) {
			return true;
		}
		if (CT_MacroName.class.isInstance(mem)) {
			return true;
		}
		if (CT_MacroName.class.isInstance(mem)) {
			return true;
		}
		if (CT_FFHelpText.class.isInstance(mem)) {
			return true;
		}
		if (CT_FFStatusText.class.isInstance(mem)) {
			return true;
		}
		if (CT_FFCheckBox.class.isInstance(mem)) {
			return true;
		}
		if (CT_FFDDList.class.isInstance(mem)) {
			return true;
		}
		if (CT_FFTextInput.class.isInstance(mem)) {
			return true;
		}
		return false;
	}

	/**
	 * Each list grows by one per matching append and is never cleared here. Adding to one directly
	 * does not change what serialize writes.
	 */
	public List<CT_FFName> name = new ArrayList<CT_FFName>();
	public List<CT_DecimalNumber> label = new ArrayList<CT_DecimalNumber>();
	public List<CT_UnsignedDecimalNumber> tabIndex = new ArrayList<CT_UnsignedDecimalNumber>();
	public List<CT_OnOff> enabled = new ArrayList<CT_OnOff>();
	public List<CT_OnOff> calcOnExit = new ArrayList<CT_OnOff>();
	public List<CT_MacroName> entryMacro = new ArrayList<CT_MacroName>();
	public List<CT_MacroName> exitMacro = new ArrayList<CT_MacroName>();
	public List<CT_FFHelpText> helpText = new ArrayList<CT_FFHelpText>();
	public List<CT_FFStatusText> statusText = new ArrayList<CT_FFStatusText>();
	public List<CT_FFCheckBox> checkBox = new ArrayList<CT_FFCheckBox>();
	public List<CT_FFDDList> ddList = new ArrayList<CT_FFDDList>();
	public List<CT_FFTextInput> textInput = new ArrayList<CT_FFTextInput>();

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// Any exception is printed to standard error and not rethrown.
		try {
			CT_FFData ele = (CT_FFData) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_FFData");
			System.err.println(ex);
		}
	}
}
