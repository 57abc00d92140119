/*
 * Collects child elements in append order and writes them out as one XML element in the
 * WordprocessingML main namespace, with each child serializing itself under its own tag name.
 * appendMember stores any child without checking it. isValidateMember separately reports whether a
 * child's class is one of six accepted classes: CT_String, CT_Rel, CT_DecimalNumber,
 * CT_MailMergeSourceType, CT_OnOff and CT_OdsoFieldMapData. serialize prints any exception to
 * standard error and does not pass it on.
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
public class CT_Odso extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Nothing is checked here, so an element that isValidateMember rejects is still stored and
	 * written.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns true when member is an instance of any listed class, subclasses included, and checks
	 * no tag names. member.getClass() runs first, so a null member throws NullPointerException
	 * instead of returning false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_String> clazz1 = CT_String.class;
		Class<? extends OfficeElement> clazz2 = member.getClass();
		if (clazz1.isInstance(member)) {
			return true;
		} else {
			Class<CT_String> clazz1_1 = CT_String.class;
			Class<? extends OfficeElement> clazz2_1 = member.getClass();
			if (clazz1_1.isInstance(member)) {
				return true;
			} else {
				Class<CT_Rel> clazz1_2 = CT_Rel.class;
				Class<? extends OfficeElement> clazz2_2 = member.getClass();
				if (clazz1_2.isInstance(member)) {
					return true;
				} else {
					Class<CT_DecimalNumber> clazz1_3 = CT_DecimalNumber.class;
					Class<? extends OfficeElement> clazz2_3 = member.getClass();
					if (clazz1_3.isInstance(member)) {
						return true;
					} else {
						Class<CT_MailMergeSourceType> clazz1_4 = CT_MailMergeSourceType.class;
						Class<? extends OfficeElement> clazz2_4 = member.getClass();
						if (clazz1_4.isInstance(member)) {
							return true;
						} else {
							Class<CT_OnOff> clazz1_5 = CT_OnOff.class;
							Class<? extends OfficeElement> clazz2_5 = member.getClass();
							if (clazz1_5.isInstance(member)) {
								return true;
							} else {
								Class<CT_OdsoFieldMapData> clazz1_6 = CT_OdsoFieldMapData.class;
								Class<? extends OfficeElement> clazz2_6 = member.getClass();
								if (clazz1_6.isInstance(member)) {
									return true;
								} else {
									Class<CT_Rel> clazz1_7 = CT_Rel.class;
									Class<? extends OfficeElement> clazz2_7 = member.getClass();
									if (clazz1_7.isInstance(member)) {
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
		}
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer s, String tagName) {
		try {
			// Output comes from src, which is normally this same object, because children are
			// always called as element.serialize(element, ...).
			CT_Odso formattedObj = (CT_Odso) src;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// add elements
			Iterator<OfficeElement> itr = formattedObj.getMembers();
			while (itr.hasNext()) {
				OfficeElement element = itr.next();
				// Each child writes itself under the tag name it already carries, not under one
				// chosen here.
				element.serialize(element, s, element.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_Odso");
			System.err.println(e);
		}
	}
}
