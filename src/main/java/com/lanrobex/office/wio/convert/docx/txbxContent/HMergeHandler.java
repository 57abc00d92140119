/*
 * Reads the val attribute of an hMerge element into a new CT_HMerge. It reports the result to the
 * consumer as soon as the start tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_HMerge;

import org.xml.sax.Attributes;

public class HMergeHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IHMergeConsumer parentConsumer;
	private CT_HMerge hMerge;

	public HMergeHandler(IHMergeConsumer p) {
		super("hMerge");
		parentConsumer = p;
		hMerge = new CT_HMerge();
		hMerge.setTagName("hMerge");
	}

	public interface IHMergeConsumer {
		void addHMerge(CT_HMerge v);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);

		String v;
		// val is looked up by qualified name, made by concatenating the prefix of namespace ID -1
		// with val. So an unprefixed val is not matched, and hMerge.val keeps its default.
		String prefix = parser.GetNameSpaceByID(-1)
				.getPrefix();

		v = attrs.getValue(prefix + "val");
		if (v != null) {
			hMerge.val = v;
		}
		parentConsumer.addHMerge(hMerge);
	}

}
