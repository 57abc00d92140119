/*
 * Gathers the borders inside a pBdr element into a CT_PBdr. handleStartElement builds a
 * BorderHandler for each known side. Each border comes back through addBorder and is appended to
 * the CT_PBdr. OnTagEnd then passes the CT_PBdr to the parent consumer, after all its children
 * have been handled.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Border;
import com.lanrobex.office.opc.wml.CT_PBdr;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PBdrHandler extends OOXMLFixedTagWithChildrenHandler implements BorderHandler.IBorderConsumer {
    public interface IPBdrConsumer{		
    	void addPBdr(CT_PBdr paraBdr);
    }
    private IPBdrConsumer parentConsumer;
    private CT_PBdr pBdr;
    
    public PBdrHandler(IPBdrConsumer parentConsumer) {
        // The tag name is fixed as "pBdr", and the CT_PBdr made here is the single object this
        // handler fills and passes on.
        super("pBdr");
        this.parentConsumer = parentConsumer;
        pBdr = new CT_PBdr();
        pBdr.setTagName("pBdr");
    }
    
    @Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addPBdr(pBdr);
	}

    
    @Override
    public void StartParsingTag(String name, Attributes attr, OOXMLParser parser) throws OOXMLException {
        // pBdr carries no attributes of its own here; the override only delegates to the base
        // class.
        super.StartParsingTag(name, attr, parser);
    }

	@Override
	public void handleStartElement(OOXMLParser parser,
			String elementNameSpaceURI, Attributes attr) throws SAXException {
		// Six side names are accepted: top, left, bottom, right, between and bar. Each is passed
		// on as the BorderHandler's tag name, so the resulting CT_Border records which side it
		// came from.
		String elementLocalName = StripTagName(elementNameSpaceURI, parser);
		if("top".equals(elementLocalName)){
			StartAndPushHandler(new BorderHandler(this,"top"), parser, elementNameSpaceURI, attr);
		}
		else if("left".equals(elementLocalName)){
			StartAndPushHandler(new BorderHandler(this,"left"), parser, elementNameSpaceURI, attr);
		}
		else if("bottom".equals(elementLocalName)){
			StartAndPushHandler(new BorderHandler(this,"bottom"), parser, elementNameSpaceURI, attr);
		}
		else if("right".equals(elementLocalName)){
			StartAndPushHandler(new BorderHandler(this,"right"), parser, elementNameSpaceURI, attr);
		}
		else if("between".equals(elementLocalName)){
			StartAndPushHandler(new BorderHandler(this,"between"), parser, elementNameSpaceURI, attr);
		}
		else if("bar".equals(elementLocalName)){
			StartAndPushHandler(new BorderHandler(this,"bar"), parser, elementNameSpaceURI, attr);
		}
		else{
			// An unrecognised child goes to the parser's unknown-tag handling and adds no border.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addBorder(CT_Border border) {
		pBdr.appendMember(border);		
	}
}
