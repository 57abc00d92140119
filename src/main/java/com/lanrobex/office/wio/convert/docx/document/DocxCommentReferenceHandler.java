/*
 * Reports a commentReference element inside a run to the run content consumer, passing the id of
 * the comment it refers to.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxCommentReferenceHandler extends OOXMLFixedTagAttrOnlyHandler {

    /**
     * Held weakly, like the consumers of the other run handlers.
     */
    protected WeakReference<IRunContentConsumer> _consumer;

    public DocxCommentReferenceHandler(IRunContentConsumer consumer) {
        super("commentReference");
        if (consumer != null) {
            _consumer = new WeakReference<IRunContentConsumer> (consumer);
        }
    }

    @Override
    public void StartParsingTag(String name, Attributes Attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, Attributes, parser);
        String id = getAttribute(Attributes, "id", parser);
        // A missing id is ignored rather than rejected, whereas the comment range start and end
        // handlers throw in that case.
        if (id != null) {
            _consumer.get().commentReference(id);
        }
    }
}
