/*
 * Builds and writes one WordprocessingML element whose settings are held as nullable public fields
 * and whose children are kept in an ordered list. Callers set the fields and call appendMember,
 * then call serialize. serialize opens the tag in the main namespace, writes each set field as an
 * attribute, writes the children in the order they were appended, and closes the tag. The instance
 * holds mutable state with no locking, as the NotThreadSafe annotation records. A failure while
 * writing is printed and then rethrown as an unchecked exception.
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
public class CT_DocProtect extends OfficeElement {

    private static final long serialVersionUID = -1;
    
    /**
     * Child elements in append order. LinkedList keeps insertion order, so serialize writes
     * children exactly as they were appended. The list starts empty and is never replaced, so
     * getMembers never meets null.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Returns an iterator over the live list, not a copy, so calling remove on it changes what
	 * serialize will write.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the child at the end with no type check and no duplicate check, so the same element
	 * appended twice is written twice.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	public boolean isValidateMember(OfficeElement member) {
		Class memberClass = member.getClass();
		
		return false;
	}
	
	/**
	 * The ele argument is cast to this class, so it must be a CT_DocProtect; children are called
	 * with themselves, which meets this. Any exception from the cast, a serializer call or a child
	 * is printed to standard error and rethrown wrapped in RuntimeException, so the caller sees
	 * the failure. Children are written only after all attributes, because the pull serializer
	 * accepts attributes only before any content of the current start tag.
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_DocProtect element = (CT_DocProtect) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// Each attribute is written with toString() only when its field is set; unset optional
			// fields are omitted from the output.
			if (element.edit != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edit", element.edit.toString());
			if (element.formatting != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting", element.formatting.toString());
			if (element.enforcement != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "enforcement", element.enforcement.toString());
			if (element.algorithmName != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algorithmName", element.algorithmName.toString());
			if (element.hashValue != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hashValue", element.hashValue.toString());
			if (element.saltValue != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "saltValue", element.saltValue.toString());
			if (element.spinCount != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "spinCount", element.spinCount.toString());
			if (element.cryptProviderType != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType", element.cryptProviderType.toString());
			if (element.cryptAlgorithmClass != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass", element.cryptAlgorithmClass.toString());
			if (element.cryptAlgorithmType != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType", element.cryptAlgorithmType.toString());
			if (element.cryptAlgorithmSid != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid", element.cryptAlgorithmSid.toString());
			if (element.cryptSpinCount != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount", element.cryptSpinCount.toString());
			if (element.cryptProvider != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider", element.cryptProvider.toString());
			if (element.algIdExt != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt", element.algIdExt.toString());
			if (element.algIdExtSource != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource", element.algIdExtSource.toString());
			if (element.cryptProviderTypeExt != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt", element.cryptProviderTypeExt.toString());
			if (element.cryptProviderTypeExtSource != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExtSource", element.cryptProviderTypeExtSource.toString());
			if (element.hash != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash", element.hash.toString());
			if (element.salt != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt", element.salt.toString());
			// Each child is passed to its own serialize with itself as the element and its
			// getTagName result as the tag, so the child's class decides how it is written.
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_DocProtect");
			System.err.println(e);
			throw new RuntimeException(e);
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
	/**
	 * Written with BigInteger.toString, which gives base-ten digits; for example, a value of
	 * 100000 becomes the attribute text "100000".
	 */
	@Nullable
	public BigInteger spinCount;
	@Nullable
	public String cryptProviderType;
	@Nullable
	public String cryptAlgorithmClass;
	@Nullable
	public String cryptAlgorithmType;
	/**
	 * Like spinCount, these two BigInteger fields are written as plain decimal digits when set.
	 */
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
