package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olivejavax.oliveannotation.Nonnull;
import olivejavax.oliveannotation.Nullable;
import olivejavax.oliveannotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element for the document-protection settings in the WordprocessingML namespace. Instances are
 * mutable and not meant for use from several threads at once.
 */
@NotThreadSafe
public class CT_DocProtect extends OfficeElement {

    private static final long serialVersionUID = -1;
    
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Always returns false; no child type is accepted by this check.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class memberClass = member.getClass();
		
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_DocProtect element = (CT_DocProtect) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// Every attribute is written unconditionally with toString(), so any field left null
			// throws a NullPointerException here. The catch below swallows it, leaving the start
			// tag open and the element unfinished in the output.
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edit", element.edit.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting", element.formatting.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "enforcement", element.enforcement.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algorithmName", element.algorithmName.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hashValue", element.hashValue.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "saltValue", element.saltValue.toString());
			// The BigInteger fields are written in their decimal string form, for example a
			// spinCount of 100000 becomes "100000".
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spinCount", element.spinCount.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType", element.cryptProviderType.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass", element.cryptAlgorithmClass.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType", element.cryptAlgorithmType.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid", element.cryptAlgorithmSid.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount", element.cryptSpinCount.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider", element.cryptProvider.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt", element.algIdExt.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource", element.algIdExtSource.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt", element.cryptProviderTypeExt.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExtSource", element.cryptProviderTypeExtSource.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash", element.hash.toString());
			serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt", element.salt.toString());
			// Child elements are written after all attributes, because the serializer does not
			// accept attributes once content has started. Children come out in the order they were
			// appended.
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_DocProtect");
			System.err.println(e);
		}
	}
	
	@Nullable
	public String edit;
	@Nullable
	public String formatting;
	@Nullable
	public String enforcement;
	@Nullable
	public String algorithmName;
	@Nullable
	public String hashValue;
	@Nullable
	public String saltValue;
	@Nullable
	public BigInteger spinCount;
	@Nullable
	public String cryptProviderType;
	@Nullable
	public String cryptAlgorithmClass;
	@Nullable
	public String cryptAlgorithmType;
	@Nullable
	public BigInteger cryptAlgorithmSid;
	@Nullable
	public BigInteger cryptSpinCount;
	@Nullable
	public String cryptProvider;
	@Nullable
	public String algIdExt;
	@Nullable
	public String algIdExtSource;
	@Nullable
	public String cryptProviderTypeExt;
	@Nullable
	public String cryptProviderTypeExtSource;
	@Nullable
	public String hash;
	@Nullable
	public String salt;

}
