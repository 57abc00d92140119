/*
 * Captures the protection attributes of its element into fifteen public fields, each set only when
 * its attribute is present in the WordprocessingML main namespace. Nine are copied as strings, two
 * are parsed through long into BigInteger, and four are kept as the bytes of their text. No child
 * elements are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DocProtect extends ElementRecord {

	// Attribute Variables

	public String edit;
	public String formatting;
	public String enforcement;
	public String cryptProviderType;
	public String cryptAlgorithmClass;
	public String cryptAlgorithmType;
	/**
	 * These two BigInteger fields never exceed the long range, because setAttributes parses them
	 * with Long.parseLong.
	 */
	public BigInteger cryptAlgorithmSid;
	public BigInteger cryptSpinCount;
	public String cryptProvider;
	/**
	 * The byte[] fields hold the attribute text as encoded by String.getBytes() with the platform
	 * default charset; no other conversion is applied.
	 */
	public byte[] algIdExt;
	public String algIdExtSource;
	public byte[] cryptProviderTypeExt;
	public String cryptProviderTypeExtSource;
	public byte[] hash;
	public byte[] salt;

	// Attribute Methods

	public void setAttributes(Attributes attributesOfTag)
			throws SAXException {

		// Each block below follows one pattern: look up by namespace URI and local name, and
		// assign only on a non-null result. Fields of absent attributes therefore keep their
		// previous value, which is null on a fresh record.
		String editValue = attributesOfTag.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"edit");

		if (editValue != null) {
			this.edit = (new String(editValue));
		}

		String formattingValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"formatting");

		if (formattingValue != null) {
			this.formatting = (new String(formattingValue));
		}

		String enforcementValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"enforcement");

		if (enforcementValue != null) {
			this.enforcement = (new String(enforcementValue));
		}

		String cryptProviderTypeValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptProviderType");

		if (cryptProviderTypeValue != null) {
			this.cryptProviderType = (new String(cryptProviderTypeValue));
		}

		String cryptAlgorithmClassValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptAlgorithmClass");

		if (cryptAlgorithmClassValue != null) {
			this.cryptAlgorithmClass = (new String(cryptAlgorithmClassValue));
		}

		String cryptAlgorithmTypeValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptAlgorithmType");

		if (cryptAlgorithmTypeValue != null) {
			this.cryptAlgorithmType = (new String(cryptAlgorithmTypeValue));
		}

		String cryptAlgorithmSidValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptAlgorithmSid");

		if (cryptAlgorithmSidValue != null) {
			// "100000" becomes BigInteger 100000, and a signed form such as "-5" is also accepted.
			// A decimal point, or a number past Long.MAX_VALUE, throws NumberFormatException out
			// of setAttributes.
			this.cryptAlgorithmSid = java.math.BigInteger
					.valueOf(Long.parseLong(cryptAlgorithmSidValue));
		}

		String cryptSpinCountValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptSpinCount");

		if (cryptSpinCountValue != null) {
			// Same parsing as cryptAlgorithmSid, so non-numeric text throws NumberFormatException.
			this.cryptSpinCount = java.math.BigInteger
					.valueOf(Long.parseLong(cryptSpinCountValue));
		}

		String cryptProviderValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptProvider");

		if (cryptProviderValue != null) {
			this.cryptProvider = (new String(cryptProviderValue));
		}

		String algIdExtValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"algIdExt");

		if (algIdExtValue != null) {
			// An ASCII value of n characters yields n bytes: the characters themselves are stored.
			this.algIdExt = (new String(algIdExtValue)).getBytes();
		}

		String algIdExtSourceValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"algIdExtSource");

		if (algIdExtSourceValue != null) {
			this.algIdExtSource = (new String(algIdExtSourceValue));
		}

		String cryptProviderTypeExtValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptProviderTypeExt");

		if (cryptProviderTypeExtValue != null) {
			this.cryptProviderTypeExt = (new String(
					cryptProviderTypeExtValue))
					.getBytes();
		}

		String cryptProviderTypeExtSourceValue = attributesOfTag
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cryptProviderTypeExtSource");

		if (cryptProviderTypeExtSourceValue != null) {
			this.cryptProviderTypeExtSource = (new String(
					cryptProviderTypeExtSourceValue));
		}

		String hashValue = attributesOfTag.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"hash");

		if (hashValue != null) {
			// hash and salt are stored the same way. For example, "abc" becomes the three bytes
			// 97, 98, 99 under any ASCII-compatible default charset.
			this.hash = (new String(hashValue)).getBytes();
		}

		String saltValue = attributesOfTag.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"salt");

		if (saltValue != null) {
			this.salt = (new String(saltValue)).getBytes();
		}
	}

	// Sub Record Methods

	 public ElementRecord getHandlerWithSetMember(String
	 currentQNameOnStack) { 
		 // Any child element is refused with an unchecked RuntimeException that names it.
		 throw new
	 RuntimeException("Element 'CT_DocProtect' sholdn't have child element '"
	 + currentQNameOnStack + "'!"); }

}
