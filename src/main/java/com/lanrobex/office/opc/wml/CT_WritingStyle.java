package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writing style settings; five fields are marked Nonnull and nlCheck Nullable, and serialize
 * writes nlCheck only when it is set.
 */
@NotThreadSafe
public class CT_WritingStyle extends OfficeElement {

	private static final long serialVersionUID = -1L;
	public @Nonnull
	String lang;
	public @Nonnull
	String vendorID;
	public @Nonnull
	String dllVersion;
	public @Nullable
	String nlCheck;
	public @Nonnull
	String checkStyle;
	public @Nonnull
	String appName;

	private @Nonnull
	List<OfficeElement> members;

	public CT_WritingStyle() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Always false; a null member throws from getClass before reaching the return.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// No child elements are accepted
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer xmlSer, String tagName) {
		try {
			CT_WritingStyle srcEle = (CT_WritingStyle) src;
			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			xmlSer.startTag(ns, tagName);

			// Each attribute is written in the main namespace in this order. Every field except
			// nlCheck is dereferenced, so those five must be set first; otherwise the catch
			// below cuts the output short after the attributes already written.
			xmlSer.attribute(ns, "lang", srcEle.lang.toString());
			xmlSer.attribute(ns, "vendorID", srcEle.vendorID.toString());
			xmlSer.attribute(ns, "dllVersion", srcEle.dllVersion.toString());
			if (srcEle.nlCheck != null) {
				xmlSer.attribute(ns, "nlCheck", srcEle.nlCheck.toString());
			}
			xmlSer.attribute(ns, "checkStyle", srcEle.checkStyle.toString());
			xmlSer.attribute(ns, "appName", srcEle.appName.toString());

			Iterator<OfficeElement> itr = srcEle.getMembers();
			OfficeElement member = null;
			while (itr.hasNext()) {
				member = itr.next();
				member.serialize(member, xmlSer, member.getTagName());
			}
			xmlSer.endTag(ns, tagName);
		} catch (Exception e) {
			System.err.println("CT_WritingStyle");
			System.err.println(e);
		}
	}
}
