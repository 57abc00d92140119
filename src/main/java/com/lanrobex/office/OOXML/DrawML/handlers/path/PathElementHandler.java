/*
 * Handles a path element by starting a new path in the shared PathDescriptor from the element's
 * attributes. Its choice base then dispatches each child tag to one of six segment handlers. All
 * of them write into the same descriptor, so segments land in the path opened here, in document
 * order.
 */
package com.lanrobex.office.OOXML.DrawML.handlers.path;

import com.lanrobex.office.OOXML.DrawML.PathDescriptor;
import com.lanrobex.office.OOXML.OOXMLChoiceHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class PathElementHandler extends OOXMLChoiceHandler {

    PathDescriptor _builder;

    public PathElementHandler(PathDescriptor p) {
        super(-1000, "path");
        _builder = p;
        // Each child handler is built once and reused for every matching child tag.
        HashMap<String, OOXMLTagHandler> map = new HashMap<String, OOXMLTagHandler>();
        map.put("close", new PathCloseHandler(p));
        map.put("moveTo", new PathMoveToHandler(p));
        map.put("lnTo", new PathLineToHandler(p));
        map.put("arcTo", new PathArcToHandler(p));
        map.put("quadBezTo", new PathQuadBezToHandler(p));
        map.put("cubicBezTo", new PathCubicBezToHandler(p));
        _map.put(-1000, map);
    }

    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        // Width and height default to 21600 when absent; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        String wAttr = getAttribute(attrs, "w", parser);
        String hAttr = getAttribute(attrs, "h", parser);
        int w, h;
        if (wAttr != null) {
            w = Integer.parseInt(wAttr);
        } else {
            w = 21600;
        }
        if (hAttr != null) {
            h = Integer.parseInt(hAttr);
        } else {
            h = 21600;
        }
        // Fill and stroke both default to true when the attribute is absent.
        String fillAttr = getAttribute(attrs, "fill", parser);
        boolean fill;
        if (fillAttr != null) {
            fill = OOXMLBooleanValue.ParseString(fillAttr);
        } else {
            fill = true;
        }
        String strokeAttr = getAttribute(attrs, "stroke", parser);
        boolean stroke;
        if (strokeAttr != null) {
            stroke = OOXMLBooleanValue.ParseString(strokeAttr);
        } else {
            stroke = true;
        }
        // The path must exist before the base call, because child segments are added to the
        // current path.
        _builder.CreateNewPath(w, h, fill, stroke);
        super.StartParsingTag(tagName, attrs, parser);
    }

}
