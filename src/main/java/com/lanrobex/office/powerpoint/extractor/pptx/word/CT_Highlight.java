package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

/**
 * Record of the WordprocessingML type CT_Highlight, which the slide viewer never reads: its attributes,
 * text and children are kept generically.
 */
public class CT_Highlight extends UnknowElementRecord {
}
