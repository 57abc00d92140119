/*
 * Extends the inherited table property handling so that it can parse a full tblPr element. It adds
 * descriptors for the table style and the bidiVisual flag to those set up by the parent
 * constructor. The style name arrives through setTblStyle, called back by DocxTblStyleHandler. The
 * flag arrives through a boolean consumer that holds this handler weakly. Both values are written
 * into the inherited _tblProps.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

public class DocxTblPrHandler extends DocxTblPrExHandler implements
		DocxTblStyleHandler.IDocxTblStyleObserver
{

	public DocxTblPrHandler(DocxTblPrExHandler.IDocxTblPrConsumer consumer, IDocxDocument docx)
	{
		super("tblPr", consumer, docx);

		// tblStyle and bidiVisual come before the inherited sequence
		OOXMLSequenceDescriptor[] seq = new OOXMLSequenceDescriptor[_sequenceDescription.length + 2];
		seq[0] = new DocxSequenceDescriptor("tblStyle", new DocxTblStyleHandler(this));
        seq[1] = new DocxSequenceDescriptor("bidiVisual",
                new BooleanValueHandler("bidiVisual", new BidiVisualConsumer(this)));
        // The inherited descriptors move up two slots. With N of them, the new array holds N + 2
        // entries, and the parent's first descriptor lands at index 2.
        System.arraycopy(_sequenceDescription, 0, seq, 2, _sequenceDescription.length);
        _sequenceDescription = seq;
	}

	@Override
	public void setTblStyle(String tblStyleID)
	{
		int id = _docx.get().getStyleId(tblStyleID);
		// getStyleId gives -1 for a style name it cannot resolve. In that case the style key is
		// left unset rather than stored as -1.
		if (id != -1)
		{
			_tblProps.setProperty(0,
					IntProperty.create(id));
		}
	}

    static class BidiVisualConsumer extends WeakConsumer<DocxTblPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {
        public BidiVisualConsumer(DocxTblPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
            _consumer.get()._tblProps.setProperty(1017, BooleanProperty.create(value.GetValue()));
        }
    }
}
