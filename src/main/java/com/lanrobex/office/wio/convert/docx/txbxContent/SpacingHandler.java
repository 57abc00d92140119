/*
 * Reads the attributes of a spacing element into a CT_Spacing. The handler delivers the result to
 * the parent inside StartParsingTag, because an attribute-only element has no children to wait
 * for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Spacing;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/*
 * CT_Spacing
 */
public class SpacingHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface ISpacingConsumer {
		public void addSpacing(CT_Spacing val);
	}
	
	private ISpacingConsumer parentConsumer;
	
	private CT_Spacing spacing;
		
	public SpacingHandler(ISpacingConsumer parent)
	{
		super("spacing");
		this.parentConsumer = parent;
		this.spacing = new CT_Spacing();
		this.spacing.setTagName("spacing");
	}

	@Override
	public void StartParsingTag(String namespace, Attributes attList, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespace, attList, parser);
		
		// Each key is the prefix string of namespace ID -1 followed by the local name. Attributes
		// absent from the element leave the matching field at its default.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String before = attList.getValue(prefix + "before");
		if(before != null)
			spacing.before = before;
		
		String beforeLines = attList.getValue(prefix + "beforeLines");
		// beforeLines and afterLines are the only converted values. Long.parseLong throws an
		// unchecked NumberFormatException for text that is not a whole number, and a parsed value
		// is then wrapped in a BigInteger. Every other attribute is stored as its raw string.
		if(beforeLines != null)
			spacing.beforeLines = BigInteger.valueOf(Long.parseLong(beforeLines));
		
		String beforeAutospacing = attList.getValue(prefix + "beforeAutospacing");
		if(beforeAutospacing != null)
			spacing.beforeAutospacing = beforeAutospacing;
		
		String after = attList.getValue(prefix + "after");
		if(after != null)
			spacing.after = after;
		
		String afterLines = attList.getValue(prefix + "afterLines");
		if(afterLines != null)
			spacing.afterLines = BigInteger.valueOf(Long.parseLong(afterLines));
		
		String afterAutospacing = attList.getValue(prefix + "afterAutospacing");
		if(afterAutospacing != null)
			spacing.afterAutospacing = afterAutospacing;
		
		String line = attList.getValue(prefix + "line");
		if(line != null)
			spacing.line = line;
		
		String lineRule = attList.getValue(prefix + "lineRule");
		if(lineRule != null)
			spacing.lineRule = lineRule;
		
		// Called once per element, after all eight attributes have been examined.
		parentConsumer.addSpacing(spacing);
	}
}
