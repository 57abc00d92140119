/*
 * Models one XML element with series and category indexes and a build step, plus an ordered list
 * of child elements. Callers set the public fields and may append children, then call serialize.
 * Serialize writes the three attributes and then every appended child in insertion order, all
 * inside one start and end tag pair.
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
public class CT_AnimationChartElement extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nullable
	public Integer seriesIdx;
	@Nullable
	public Integer categoryIdx;
	/**
	 * The initializer gives this field no value, so it stays null until a caller assigns it.
	 */
	@Nonnull
	public String bldStep;
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	public boolean isValidateMember(OfficeElement child) {
		// fails on a null child; no member type is accepted
		child.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement source, XmlSerializer targetSerializer, String targetTagName) {
		try {
			// Fields are read from source, not this. A source of another class throws
			// ClassCastException, which the catch only prints.
			CT_AnimationChartElement local = (CT_AnimationChartElement) source;
			targetSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
			// Each attribute is written through toString, so each field must be non-null here. A
			// null field throws before the end tag, so the element is left open in the stream and
			// the error is only printed.
			targetSerializer.attribute("", "seriesIdx", local.seriesIdx.toString());
			targetSerializer.attribute("", "categoryIdx", local.categoryIdx.toString());
			targetSerializer.attribute("", "bldStep", local.bldStep.toString());
			Iterator<OfficeElement> miter = local.getMembers();
			OfficeElement member;
			while (miter.hasNext()) {
				member = miter.next();
				member.serialize(member, targetSerializer, member.getTagName());
			}
			targetSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", targetTagName);
		} catch (Exception e) {
			System.err.println("CT_AnimationChartElement");
			System.err.println(e);
		}
	}

	{
		seriesIdx =   ITypeFormatter.IntegerFormatter.valueOf("-1");
		categoryIdx =  ITypeFormatter.IntegerFormatter.valueOf("-1");
		members = new LinkedList();
	}
}
