/*
 * Holds the children of one WordprocessingML element in append order and writes them between a
 * start tag and an end tag, each child under its own tag name. appendMember and serialize work
 * only with the private members list. isValidateMember is a separate class test covering five
 * classes: CT_MailMergeOdsoFMDFieldType, CT_String, CT_DecimalNumber, CT_Lang and CT_OnOff.
 * Failures during writing are printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OdsoFieldMapData extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds without calling isValidateMember, so any element, even null, is stored.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * isAssignableFrom(member.getClass()) accepts the listed classes and their subclasses, the
	 * same as an isInstance test. A null member throws NullPointerException at getClass().
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_MailMergeOdsoFMDFieldType> clazz1 = CT_MailMergeOdsoFMDFieldType.class;
		Class<? extends OfficeElement> clazz2 = member.getClass();
		if (clazz1.isAssignableFrom(clazz2)) {
			return true;
		} else {
			Class<CT_String> clazz1_1 = CT_String.class;
			Class<? extends OfficeElement> clazz2_1 = member.getClass();
			if (clazz1_1.isAssignableFrom(clazz2_1)) {
				return true;
			} else {
				Class<CT_String> clazz1_2 = CT_String.class;
				Class<? extends OfficeElement> clazz2_2 = member.getClass();
				if (clazz1_2.isAssignableFrom(clazz2_2)) {
					return true;
				} else {
					Class<CT_DecimalNumber> clazz1_3 = CT_DecimalNumber.class;
					Class<? extends OfficeElement> clazz2_3 = member.getClass();
					if (clazz1_3.isAssignableFrom(clazz2_3)) {
						return true;
					} else {
						Class<CT_Lang> clazz1_4 = CT_Lang.class;
						Class<? extends OfficeElement> clazz2_4 = member.getClass();
						if (clazz1_4.isAssignableFrom(clazz2_4)) {
							return true;
						} else {
							Class<CT_OnOff> clazz1_5 = CT_OnOff.class;
							Class<? extends OfficeElement> clazz2_5 = member.getClass();
							if (clazz1_5.isAssignableFrom(clazz2_5)) {
								return true;
							} else {
								return false;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer s, String tagName) {
		try {
			// A src that is not a CT_OdsoFieldMapData throws ClassCastException here, which the
			// catch below prints.
			CT_OdsoFieldMapData formattedObj = (CT_OdsoFieldMapData) src;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// add elements
			Iterator<OfficeElement> itr = formattedObj.getMembers();
			while (itr.hasNext()) {
				OfficeElement element = itr.next();
				// Children are written in list order, each under the tag name it reports.
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_OdsoFieldMapData");
			System.err.println(e);
		}
	}
}
