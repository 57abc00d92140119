/*
 * Models a reflection effect element whose fourteen attributes all get defaults in the
 * constructor. serialize writes all fourteen, whether or not the caller changes them. Percentages,
 * alignment and scale are stored as text, distances and angles as Long or Integer, and
 * rotWithShape as Boolean. isValidateMember accepts no children, though appendMember stores any it
 * is given and serialize writes them after the attributes.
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
public class CT_ReflectionEffect extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Every field below is marked nullable, yet serialize writes each one unconditionally. Setting
	 * any of them to null makes serialize stop at that attribute and only print the error.
	 */
	@Nullable
	public Long blurRad;
	@Nullable
	public String stA;
	@Nullable
	public String stPos;
	@Nullable
	public String endA;
	@Nullable
	public String endPos;
	@Nullable
	public Long dist;
	@Nullable
	public Integer dir;
	@Nullable
	public Integer fadeDir;
	@Nullable
	public String sx;
	@Nullable
	public String sy;
	@Nullable
	public Integer kx;
	@Nullable
	public Integer ky;
	@Nullable
	public String algn;
	@Nullable
	public Boolean rotWithShape;

	public CT_ReflectionEffect() {
		members = new LinkedList<OfficeElement>();
		// Defaults are built from text through the formatter helpers. Percentages keep the percent
		// sign, so stA is stored and later written as the literal 100%.
		this.blurRad = ITypeFormatter.LongFormatter.valueOf("0");
		this.stA = ITypeFormatter.StringFormatter.valueOf("100%");
		this.stPos = ITypeFormatter.StringFormatter.valueOf("0%");
		this.endA = ITypeFormatter.StringFormatter.valueOf("0%");
		this.endPos = ITypeFormatter.StringFormatter.valueOf("100%");
		this.dist = ITypeFormatter.LongFormatter.valueOf("0");
		this.dir = ITypeFormatter.IntegerFormatter.valueOf("0");
		// fadeDir is the only angle with a non-zero default, written as the text 5400000 unless
		// changed.
		this.fadeDir = ITypeFormatter.IntegerFormatter.valueOf("5400000");
		this.sx = ITypeFormatter.StringFormatter.valueOf("100%");
		this.sy = ITypeFormatter.StringFormatter.valueOf("100%");
		this.kx = ITypeFormatter.IntegerFormatter.valueOf("0");
		this.ky = ITypeFormatter.IntegerFormatter.valueOf("0");
		this.algn = ITypeFormatter.StringFormatter.valueOf("b");
		// rotWithShape defaults to true and is written as the Boolean text true.
		this.rotWithShape = ITypeFormatter.BooleanFormatter.valueOf("true");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {

		// The child is kept for output even though isValidateMember rejects every type.
		members.add(member);

	}

	public boolean isValidateMember(OfficeElement test) {

		Class<?> testClass = test.getClass();
		// Returns false for any non-null element; a null argument throws at getClass.
		return false;
	}

	@Override
	public void serialize(OfficeElement content, XmlSerializer serializer,
			String tagName) {
		try {
			// Initialize
			CT_ReflectionEffect myContent = (CT_ReflectionEffect) content;
			Iterator<OfficeElement> myMembers;

			// Serialize self
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);

			// Serialize attributes
			serializer.attribute("", "blurRad", myContent.blurRad.toString());
			// Attributes go out in constructor order, each through toString, so an Integer kx of
			// -5 is written as -5 and a percent string keeps its sign.
			serializer.attribute("", "stA", myContent.stA.toString());
			serializer.attribute("", "stPos", myContent.stPos.toString());
			serializer.attribute("", "endA", myContent.endA.toString());
			serializer.attribute("", "endPos", myContent.endPos.toString());
			serializer.attribute("", "dist", myContent.dist.toString());
			serializer.attribute("", "dir", myContent.dir.toString());
			serializer.attribute("", "fadeDir", myContent.fadeDir.toString());
			serializer.attribute("", "sx", myContent.sx.toString());
			serializer.attribute("", "sy", myContent.sy.toString());
			serializer.attribute("", "kx", myContent.kx.toString());
			serializer.attribute("", "ky", myContent.ky.toString());
			serializer.attribute("", "algn", myContent.algn.toString());
			// All fourteen attributes are written before any child, since XmlSerializer accepts
			// attributes only directly after startTag.
			serializer.attribute("", "rotWithShape",
					myContent.rotWithShape.toString());

			// Serialize members
			myMembers = myContent.getMembers();
			while (myMembers.hasNext()) {
				OfficeElement item = myMembers.next();
				// Children follow in append order, each under its own tag name.
				item.serialize(item, serializer, item.getTagName());
			}

			// End serialize self
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			// Errors, including a null attribute, are printed with the class name and not
			// rethrown.
			System.err.println("CT_ReflectionEffect");
			System.err.println(e);
		}
	}
}
