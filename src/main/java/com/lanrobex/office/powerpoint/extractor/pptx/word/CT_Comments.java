/*
 * Root record for a comments part. It keeps no attributes and accepts only comment children, each
 * turned into a new CT_Comment that is appended to the comment list in document order and
 * returned, so that comment's attributes and content are read into it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * <pre>
 * # CT_Comments
 * #
 * 	 <xsd:complexType name="CT_Comments">
 *  		<xsd:sequence>
 *  			<xsd:element name="comment" type="CT_Comment" maxOccurs="unbounded"></xsd:element>
 *  		</xsd:sequence>
 *  	</xsd:complexType>
 *  
 * </pre>
 * 
 */
public class CT_Comments extends ElementRecord {

	public List<CT_Comment> comment=new ArrayList<CT_Comment>(); 
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("comment".equals(name)){
			CT_Comment o=new CT_Comment();
			comment.add(o);
			return o;
		}else{
			// Any other name throws, including a prefixed one such as "w:comment", since the match
			// is exact.
			throw new RuntimeException("Element 'CT_Comments' sholdn't have child element '"+name+"'!");
		}
	}

}
