/*
 * Stores a track number and a time value and writes both as attributes of one tag, followed by any
 * appended children. Time gets a starting value from the initializer; track does not, so track
 * must be assigned before serializing.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AudioCDTime extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * The initializer leaves this field null. If it is still null, serialize throws at toString
	 * and the catch only prints the error.
	 */
	@Nonnull
	public Short track;
	@Nullable
	public Long time;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement child) {
		// fails on a null child; no member type is accepted
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			CT_AudioCDTime local = (CT_AudioCDTime) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			// Short.toString gives plain decimal text, so a track of 3 is written as "3".
			targetSerializer.attribute("", "track", local.track.toString());
			targetSerializer.attribute("", "time", local.time.toString());
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_AudioCDTime");
			System.err.println(e);
		}
	}

	{
		// Time starts from the formatter's parse of "0". Track is deliberately not given a value
		// here.
		time =   ITypeFormatter.LongFormatter.valueOf("0");
		members = new LinkedList();
	}
}
