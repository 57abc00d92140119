/*
 * Reads a write protection element's attributes into fields, handling three kinds of value. Plain
 * text attributes are copied as strings. The algorithm SID and spin count are parsed as decimal
 * longs and wrapped in BigInteger. algIdExt, cryptProviderTypeExt, hash and salt are kept as the
 * bytes of their text. Every attribute is optional and leaves its field null when absent; the
 * element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_WriteProtection extends ElementRecord 
{
	public String recommended;
	public String cryptProviderType;
	public String cryptAlgorithmClass;
	public String cryptAlgorithmType;
	/**
	 * These BigInteger fields hold no more than a long, because each value passes through
	 * Long.parseLong first.
	 */
	public BigInteger cryptAlgorithmSid;
	public BigInteger cryptSpinCount;
	public String cryptProvider;
	public byte[] algIdExt;
	public String algIdExtSource;
	public byte[] cryptProviderTypeExt;
	public String cryptProviderTypeExtSource;
	/**
	 * hash and salt hold the bytes of the attribute text itself in the platform default charset,
	 * not a decoded value. Under an ASCII-compatible charset, text of 24 ASCII characters gives 24
	 * bytes.
	 */
	public byte[] hash;
	public byte[] salt;

	@Override
	public void setAttributes(Attributes attr) throws SAXException 
	{
		String recommendedstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "recommended");
		if(recommendedstr != null)
		{
			recommended = new String(recommendedstr);
		}
		String cryptProviderTypestr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderType");
		if(cryptProviderTypestr != null)
		{
			cryptProviderType = new String(cryptProviderTypestr);
		}
		String cryptAlgorithmClassstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmClass");
		if(cryptAlgorithmClassstr != null)
		{
			cryptAlgorithmClass = new String(cryptAlgorithmClassstr);
		}
		String cryptAlgorithmTypestr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmType");
		if(cryptAlgorithmTypestr != null)
		{
			cryptAlgorithmType = new String(cryptAlgorithmTypestr);
		}
		String cryptAlgorithmSidstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptAlgorithmSid");
		if(cryptAlgorithmSidstr != null)
		{
			// Long.parseLong accepts only an optional sign and decimal digits, so "4" becomes
			// BigInteger 4. Text with a fraction, hex letters or a value beyond the long range
			// throws NumberFormatException out of setAttributes.
			cryptAlgorithmSid = BigInteger.valueOf(Long.parseLong(cryptAlgorithmSidstr));
		}
		String cryptSpinCountstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptSpinCount");
		if(cryptSpinCountstr != null)
		{
			// Parsed the same way as the SID: "100000" gives 100000, and a negative value such as
			// "-1" is kept as is, since there is no range check.
			cryptSpinCount = BigInteger.valueOf(Long.parseLong(cryptSpinCountstr));
		}
		String cryptProviderstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProvider");
		if(cryptProviderstr != null)
		{
			cryptProvider = new String(cryptProviderstr);
		}
		String algIdExtstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExt");
		if(algIdExtstr != null)
		{
			// algIdExt and cryptProviderTypeExt use the same text-to-bytes conversion as hash and
			// salt.
			algIdExt = new String(algIdExtstr).getBytes();
		}
		String algIdExtSourcestr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "algIdExtSource");
		if(algIdExtSourcestr != null)
		{
			algIdExtSource = new String(algIdExtSourcestr);
		}
		String cryptProviderTypeExtstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExt");
		if(cryptProviderTypeExtstr != null)
		{
			cryptProviderTypeExt = new String(cryptProviderTypeExtstr).getBytes();
		}
		String cryptProviderTypeExtSourcestr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cryptProviderTypeExtSource");
		if(cryptProviderTypeExtSourcestr != null)
		{
			cryptProviderTypeExtSource = new String(cryptProviderTypeExtSourcestr);
		}
		String hashstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hash");
		if(hashstr != null)
		{
			hash = new String(hashstr).getBytes();
		}
		String saltstr = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "salt");
		if(saltstr != null)
		{
			salt = new String(saltstr).getBytes();
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String uri)
	{
		// Only attributes are expected, so any child element throws.
		throw new RuntimeException("Element 'CT_WriteProtection' sholdn't have child element '" + uri + "'!");
	}
}
