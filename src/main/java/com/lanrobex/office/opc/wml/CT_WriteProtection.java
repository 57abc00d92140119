/*
 * Carries a set of optional string and BigInteger attributes for one element and writes them as
 * XML through an XmlSerializer. Callers set the public fields directly, then call serialize, which
 * opens the tag in the WordprocessingML main namespace, emits each set attribute, serializes
 * appended members in insertion order and closes the tag. isValidateMember rejects every non-null
 * member, while appendMember stores whatever it is given. An instance with no field set writes an
 * empty element carrying only its tag name.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WriteProtection extends OfficeElement {

	private static final long serialVersionUID = -1L;
	public @Nullable
	String recommended;
	public @Nullable
	String algorithmName;
	public @Nullable
	String hashValue;
	public @Nullable
	String saltValue;
	/**
	 * Written with BigInteger.toString, so the attribute holds plain decimal digits, e.g. 100000
	 * becomes "100000", and a negative value keeps its minus sign.
	 */
	public @Nullable
	BigInteger spinCount;
	public @Nullable
	String cryptProviderType;
	public @Nullable
	String cryptAlgorithmClass;
	public @Nullable
	String cryptAlgorithmType;
	public @Nullable
	BigInteger cryptAlgorithmSid;
	public @Nullable
	BigInteger cryptSpinCount;
	public @Nullable
	String cryptProvider;
	public @Nullable
	String algIdExt;
	public @Nullable
	String algIdExtSource;
	public @Nullable
	String cryptProviderTypeExt;
	public @Nullable
	String cryptProviderTypeExtSource;
	public @Nullable
	String hash;
	public @Nullable
	String salt;

	/**
	 * Children added through appendMember, kept in insertion order, which serialize follows when
	 * writing them.
	 */
	private @Nonnull
	List<OfficeElement> members;

	public CT_WriteProtection() {
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Returns false for any non-null member; the getClass call makes a null member throw
	 * NullPointerException instead.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// No child elements are accepted
		member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement src, XmlSerializer xmlSer, String tagName) {
		try {
			// A src that is not a CT_WriteProtection fails this cast; the catch below takes it,
			// and since the start tag is not yet written, nothing is output.
			CT_WriteProtection srcEle = (CT_WriteProtection) src;
			String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			xmlSer.startTag(ns, tagName);

			// The attributes are written in this fixed order, each in the main namespace, and all
			// of them come before any member content as XmlSerializer requires. A field that is
			// unset is skipped and its attribute is not written.
			if (srcEle.recommended != null) xmlSer.attribute(ns, "recommended", srcEle.recommended.toString());
			if (srcEle.algorithmName != null) xmlSer.attribute(ns, "algorithmName", srcEle.algorithmName.toString());
			if (srcEle.hashValue != null) xmlSer.attribute(ns, "hashValue", srcEle.hashValue.toString());
			if (srcEle.saltValue != null) xmlSer.attribute(ns, "saltValue", srcEle.saltValue.toString());
			if (srcEle.spinCount != null) xmlSer.attribute(ns, "spinCount", srcEle.spinCount.toString());
			if (srcEle.cryptProviderType != null) xmlSer.attribute(ns, "cryptProviderType", srcEle.cryptProviderType.toString());
			if (srcEle.cryptAlgorithmClass != null) xmlSer.attribute(ns, "cryptAlgorithmClass", srcEle.cryptAlgorithmClass.toString());
			if (srcEle.cryptAlgorithmType != null) xmlSer.attribute(ns, "cryptAlgorithmType", srcEle.cryptAlgorithmType.toString());
			if (srcEle.cryptAlgorithmSid != null) xmlSer.attribute(ns, "cryptAlgorithmSid", srcEle.cryptAlgorithmSid.toString());
			if (srcEle.cryptSpinCount != null) xmlSer.attribute(ns, "cryptSpinCount", srcEle.cryptSpinCount.toString());
			if (srcEle.cryptProvider != null) xmlSer.attribute(ns, "cryptProvider", srcEle.cryptProvider.toString());
			if (srcEle.algIdExt != null) xmlSer.attribute(ns, "algIdExt", srcEle.algIdExt.toString());
			if (srcEle.algIdExtSource != null) xmlSer.attribute(ns, "algIdExtSource", srcEle.algIdExtSource.toString());
			if (srcEle.cryptProviderTypeExt != null) xmlSer.attribute(ns, "cryptProviderTypeExt", srcEle.cryptProviderTypeExt.toString());
			if (srcEle.cryptProviderTypeExtSource != null) xmlSer.attribute(ns, "cryptProviderTypeExtSource", srcEle.cryptProviderTypeExtSource.toString());
			if (srcEle.hash != null) xmlSer.attribute(ns, "hash", srcEle.hash.toString());
			if (srcEle.salt != null) xmlSer.attribute(ns, "salt", srcEle.salt.toString());

			Iterator<OfficeElement> itr = srcEle.getMembers();
			OfficeElement member = null;
			while (itr.hasNext()) {
				member = itr.next();
				// Each member writes itself under its own tag name, nested inside this element.
				member.serialize(member, xmlSer, member.getTagName());
			}
			xmlSer.endTag(ns, tagName);
		} catch (Exception e) {
			// Failures are logged to standard error and swallowed, so a member that throws leaves
			// this element's start tag open and the caller is not told.
			System.err.println("CT_WriteProtection");
			System.err.println(e);
		}
	}
}
