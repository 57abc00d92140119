/*
 * Records the attributes of a modify verifier element: seven required values are read first, then
 * five optional ones. Numeric attributes are parsed into longs and the rest are copied as strings.
 * No child element is accepted, and nothing is computed or compared from the stored values here.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ModifyVerifier extends ElementRecord {

	public String cryptProviderType;
	public String cryptAlgorithmClass;
	public String cryptAlgorithmType;
	public long cryptAlgorithmSid;
	public long spinCount;
	public String saltData;
	public String hashData;
	public String cryptProvider;
	public long algIdExt;
	public String algIdExtSource;
	public long cryptProviderTypeExt;
	public String cryptProviderTypeExtSource;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("cryptProviderType");
			// The required attributes have no null checks. A missing string one throws
			// NullPointerException and a missing numeric one throws NumberFormatException, which
			// stops reading this element partway.
			cryptProviderType = new String(tempString);
			tempString = attr.getValue("cryptAlgorithmClass");
			cryptAlgorithmClass = new String(tempString);
			tempString = attr.getValue("cryptAlgorithmType");
			cryptAlgorithmType = new String(tempString);
			tempString = attr.getValue("cryptAlgorithmSid");
			// Text with non-digit characters or outside the long range also throws
			// NumberFormatException. For example, "100000" becomes 100000L.
			cryptAlgorithmSid = Long.parseLong(tempString);
			tempString = attr.getValue("spinCount");
			spinCount = Long.parseLong(tempString);
			tempString = attr.getValue("saltData");
			saltData = new String(tempString);
			tempString = attr.getValue("hashData");
			hashData = new String(tempString);
			tempString = attr.getValue("cryptProvider");
			// From here on each attribute is optional. When one is absent, its string field stays
			// null and its long field stays 0, so a stored 0 cannot be told apart from a missing
			// value.
			if(tempString != null)
			{
				cryptProvider = new String(tempString);
			}
			tempString = attr.getValue("algIdExt");
			if(tempString != null)
			{
				algIdExt = Long.parseLong(tempString);
			}
			tempString = attr.getValue("algIdExtSource");
			if(tempString != null)
			{
				algIdExtSource = new String(tempString);
			}
			tempString = attr.getValue("cryptProviderTypeExt");
			if(tempString != null)
			{
				cryptProviderTypeExt = Long.parseLong(tempString);
			}
			tempString = attr.getValue("cryptProviderTypeExtSource");
			if(tempString != null)
			{
				cryptProviderTypeExtSource = new String(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
			throw new RuntimeException("Element 'CT_ModifyVerifier' sholdn't have child element '"+ name +"'!");
	}

}
