/*
 * Turns an arcTo element into one segment of the current path, built only from its attributes.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;

public class PathArcToHandler extends OOXMLFixedTagAttrOnlyHandler {

    private PathDescriptor _builder;

    public PathArcToHandler(PathDescriptor p) {
        super(null);
        _builder = p;
    }

    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        String arg0 = getAttribute(attrs, "wR", parser);
        String arg1 = getAttribute(attrs, "hR", parser);
        String arg2 = getAttribute(attrs, "stAng", parser);
        String arg3 = getAttribute(attrs, "swAng", parser);
        String[] arguments = new String[]{arg0, arg1, arg2, arg3};
        _builder.addSegmentToCurrentPath(5, arguments);
        super.StartParsingTag(tagName, attrs, parser);
    }

}
