package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.CalloutHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.ClipPathHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.ExtrusionHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.LockHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.SignatureLineHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.SkewHandler;
import com.lanrobex.office.wio.convert.docx.vml.presentationDrawing.TextDataHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.AnchorLockHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderBottomHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderLeftHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderRightHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderTopHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.WrapHandler;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a VML roundrect element into a CT_RoundRect. Every recognised child element is handed to
 * its own handler, and that handler reports back through the matching consumer interface
 * implemented here. Each callback appends the child to roundRect, so members keep the order in
 * which they appear in the document.
 */
public class RoundRectHandler extends OOXMLShapeHandler implements
		AnchorLockHandler.IAnchorLockConsumer
	,   BorderHandler.IBorderConsumer
	,   WrapHandler.IWrapConsumer
	,   SkewHandler.ISkewConsumer
	,   ExtrusionHandler.IExtrusionConsumer
	,   CalloutHandler.ICalloutConsumer
	,   LockHandler.ILockConsumer
	,   ClipPathHandler.IClipPathConsumer
	,   SignatureLineHandler.ISignatureLineConsumer
	,   PathHandler.IPathConsumer
	,   FormulasHandler.IFormulasConsumer
	,   HandlesHandler.IHandlesConsumer
	,   FillHandler.IFillConsumer
	,   StrokeHandler.IStrokeConsumer
	,   ShadowHandler.IShadowConsumer
	,   TextboxHandler.ITextboxConsumer
	,   TextPathHandler.ITextPathConsumer
	,   ImageDataHandler.IImageDataConsumer
	,   TextDataHandler.ITextDataConsumer
	
{

	/**
	 * Receives the finished roundrect when this handler was created for a shape nested inside a
	 * group.
	 */
	public interface IRoundRectConsumer 
	{
		public void addRoundRect(CT_RoundRect item);
	}
	protected OOXMLParser.ISaver saver;
	protected IRunContentConsumer consumer;
	/**
	 * Holds the shape being built. It is created in the constructor and filled by StartParsingTag
	 * and the child callbacks. It is passed on unchanged in OnTagEnd.
	 */
	public CT_RoundRect roundRect;
	protected IRoundRectConsumer parentConsumer;

	/**
	 * Use this constructor for a top-level shape inside a run. With a null ps14Saver, textbox
	 * handlers receive a null saver.
	 */
	public RoundRectHandler(IRunContentConsumer consumer, OOXMLParser.ISaver ps14Saver, boolean fallback) 
	{
		super(-5, "roundrect", fallback);
		if (ps14Saver != null)
		{
			saver = ps14Saver;
		}
		if (consumer != null)
			this.consumer = consumer;
		
		roundRect = new CT_RoundRect();
		roundRect.setTagName("roundrect");
		roundRect.setFromFallback(fallback);
	}
	/**
	 * Use this constructor for a roundrect inside a group. The result goes to parentConsumer
	 * rather than to a run consumer. No saver is stored here, so a textbox child gets a null
	 * saver.
	 */
	public RoundRectHandler(IRoundRectConsumer consumer, boolean fallback)
	{
		super(-5,"roundrect", fallback);
		if (consumer != null)
			parentConsumer = consumer;
		// Marks the handler as grouped. OnTagEnd then calls parentConsumer unconditionally, so a
		// null consumer passed here fails only when the element closes.
		isInGroup = true;
		roundRect = new CT_RoundRect();
		roundRect.setTagName("roundrect");
		roundRect.setFromFallback(fallback);
	}
	/**
	 * Delivers the shape only after super.OnTagEnd, so every child callback has appended its
	 * member first. In group mode there is no null check on parentConsumer. In run mode a missing
	 * consumer silently drops the shape.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		super.OnTagEnd(parser);
		if (isInGroup)
			parentConsumer.addRoundRect(roundRect);
		else if (consumer != null)
			consumer.addShape(roundRect);
	}	
	/**
	 * Copies the roundrect's attributes onto roundRect. Attributes not present keep the defaults
	 * of CT_RoundRect. Office-namespace attributes are looked up as prefix plus local name, using
	 * the prefix the parser has registered for namespace id -6. Plain VML attributes are looked up
	 * by bare name.
	 */
	@Override
	public void StartParsingTag(String uri, Attributes atts, OOXMLParser parser)
			throws OOXMLException
	{
		super.StartParsingTag(uri, atts, parser);
		// The lookup depends on the document's own prefix string, so an attribute in the right
		// namespace under a different prefix is not found.
		String prefix = parser.GetNameSpaceByID(-6).getPrefix();
		String s;
		//att: gfxdata
		s = atts.getValue(prefix + "gfxdata");
		if (s != null)
			this.roundRect.gfxdata = s;
		//att: allowincell
		s = atts.getValue(prefix + "allowincell");
		if (s != null)
			this.roundRect.allowincell = s;
		//att: allowoverlap
		s = atts.getValue(prefix + "allowoverlap");
		if (s != null)
			this.roundRect.allowoverlap = s;
		//att: alt
		//desc: Specifies alternate text to be displayed when the output is non-visual. This is used for spoken text in speech driven applications to allow a textual description of a shape.
		s = atts.getValue("alt");
		if (s != null)
			this.roundRect.alt = s;
		//att: arcsize
		//desc: Specifies the arc size
		s = atts.getValue("arcsize");
		if (s != null)
			this.roundRect.arcsize = s;
		//att: borderbottomcolor
		//desc: Specifies the color of the bottom border
		s = atts.getValue(prefix + "borderbottomcolor");
		if (s != null)
			this.roundRect.borderbottomcolor = s;
		//att: borderleftcolor
		//desc: Specifies the color of the left border
		s = atts.getValue(prefix + "borderleftcolor");
		if (s != null)
			this.roundRect.borderleftcolor = s;
		//att: borderrightcolor
		//desc: Specifies the color of the right border
		s = atts.getValue(prefix + "borderrightcolor");
		if (s != null)
			this.roundRect.borderrightcolor = s;
		//att: bordertopcolor
		//desc: Specifies the color of the top border
		s = atts.getValue(prefix + "bordertopcolor");
		if (s != null)
			this.roundRect.bordertopcolor = s;
		//att: bullet
		//desc: Specifies whether the shape is a bulleted item
		s = atts.getValue(prefix + "bullet");
		if (s != null)
			this.roundRect.bullet = s;
		//att: button
		//desc: Specifies whether the shape is a button
		s = atts.getValue(prefix + "button");
		if (s != null)
			this.roundRect.button = s;
		//att: bwmode
		//desc: Specifies how the picture looks when automatically rendered in black and white.
		s = atts.getValue(prefix + "bwmode");
		if (s != null)
			this.roundRect.bwmode = s;
		//att: bwnormal
		s = atts.getValue(prefix + "bwnormal");
		if (s != null)
			this.roundRect.bwnormal = s;
		//att: bwpure
		s = atts.getValue(prefix + "bwpure");
		if (s != null)
			this.roundRect.bwpure = s;
		//att: chromakey
		//desc: Specifies the color that is displayed as transparent when the fill on a shape is rendered
		s = atts.getValue("chromakey");
		if (s != null)
			this.roundRect.chromakey = s;
		//att: class
		//desc: Specifies the name of a CSS class for a shape
		s = atts.getValue("class");
		if (s != null)
			this.roundRect.class2 = s;
		//att: clip
		s = atts.getValue(prefix + "clip");
		if (s != null)
			this.roundRect.clip = s;
		//att: cliptowrap
		s = atts.getValue(prefix + "cliptowrap");
		if (s != null)
			this.roundRect.cliptowrap = s;
		//att: connectortype
		//desc: Specifies whether a shape is a connector
		s = atts.getValue(prefix + "connectortype");
		if (s != null)
			this.roundRect.connectortype = s;
		//att: coordorigin
		//desc: Specifies the top-left coordinates of a shape
		s = atts.getValue("coordorigin");
		if (s != null)
			this.roundRect.coordorigin = s;
		//att: coordsize
		//desc: Specifies the dimensions of the shape's coordinate system
		s = atts.getValue("coordsize");
		if (s != null)
			this.roundRect.coordsize = s;
		//att: dgmlayout
		//desc: Specifies a diagram shape that is part of a diagram layout.
		s = atts.getValue(prefix + "dgmlayout");
		if (s != null)
			this.roundRect.dgmlayout = BigInteger.valueOf(Long.parseLong(s));
		//att: dgmlayoutmru
		//desc: Specifies the most recently used element to which a shape was attached
		s = atts.getValue(prefix + "dgmlayoutmru");
		if (s != null)
			this.roundRect.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(s));
		//att: dgmnodekind
		//desc: Specifies how the shape exists in a diagram
		s = atts.getValue(prefix + "dgmnodekind");
		if (s != null)
			this.roundRect.dgmnodekind = BigInteger.valueOf(Long.parseLong(s));
		//att: doubleclicknotify
		//desc: Specifies whether the shape should fire an onDoubleClick event
		s = atts.getValue(prefix + "doubleclicknotify");
		if (s != null)
			this.roundRect.doubleclicknotify = s;
		//att: fillcolor
		//desc: Specifies the color to be applied to a shape
		s = atts.getValue("fillcolor");
		if (s != null)
			this.roundRect.fillcolor = s;
		//att: filled
		//desc: Specifies whether a shape is filled
		s = atts.getValue("filled");
		if (s != null)
			this.roundRect.filled = s;
		//att: forcedash
		//desc: Specifies whether a pattern is applied to a shape's border when in high-contrast mode
		s = atts.getValue(prefix + "forcedash");
		if (s != null)
			this.roundRect.forcedash = s;
		//att: hr
		//desc: Specifies whether a shape is a horizontal rule
		s = atts.getValue(prefix + "hr");
		if (s != null)
			this.roundRect.hr = s;
		//att: hralign
		//desc: Specifies how a horizontal rule is aligned
		s = atts.getValue(prefix + "hralign");
		if (s != null)
			this.roundRect.hralign = s;
		//att: href
		//desc: Specifies a URL that will be used as a hyperlink if the shape is clicked
		s = atts.getValue("href");
		if (s != null)
			this.roundRect.href = s;
		//att: hrnoshade
		//desc: Specifies whether a horizontal rule should have a shaded fill
		s = atts.getValue(prefix + "hrnoshade");
		if (s != null)
			this.roundRect.hrnoshade = s;
		//att: hrpct
		//desc: Specifies the width of a horizontal rule as a percentage of the document width
		s = atts.getValue(prefix + "hrpct");
		// Float.valueOf also throws NumberFormatException on malformed text, so a bad hrpct or spt
		// stops the attribute copy at that point.
		if (s != null)
			this.roundRect.hrpct = Float.valueOf(s);
		//att: hrstd
		//desc: Specifies whether a horizontal rule is a standard horizontal rule
		s = atts.getValue(prefix + "hrstd");
		if (s != null)
			this.roundRect.hrstd = s;
		//att: id
		//desc: Specifies a unique identifier for a shape
		s = atts.getValue("id");
		if (s != null)
			this.roundRect.id = s;
		//att: insetmode
		//desc: Specifies the meaning of the inset value for shapes with text
		s = atts.getValue(prefix + "insetmode");
		if (s != null)
			this.roundRect.insetmode = s;
		//att: insetpen
		//desc: Specifies whether the inset values take the line style into account
		s = atts.getValue("insetpen");
		if (s != null)
			this.roundRect.insetpen = s;
		//att: ole
		//desc: Specifies whether the shape is an OLE object
		s = atts.getValue(prefix + "ole");
		if (s != null)
			this.roundRect.ole = s;
		//att: oleicon
		//desc: Specifies whether an OLE shape shows an icon instead of content
		s = atts.getValue(prefix + "oleicon");
		if (s != null)
			this.roundRect.oleicon = s;
		//att: oned
		//desc: Specifies whether a connector represents a one-dimensional shape
		s = atts.getValue(prefix + "oned");
		if (s != null)
			this.roundRect.oned = s;
		//att: opacity
		//desc: Specifies the opacity of the shape as a value between 0.0 and 1.0.
		s = atts.getValue("opacity");
		if (s != null)
			this.roundRect.opacity = s;
		//att: preferrelative
		s = atts.getValue(prefix + "preferrelative");
		if (s != null)
			this.roundRect.preferrelative = s;
		//att: print
		//desc: Specifies whether a shape will be printed
		s = atts.getValue("print");
		if (s != null)
			this.roundRect.print = s;
		//att: regroupid
		//desc: Specifies the ID for a shape group reconstruction
		s = atts.getValue(prefix + "regroupid");
		if (s != null)
			this.roundRect.regroupid = BigInteger.valueOf(Long.parseLong(s));
		//att: spid
		//desc: Specifies the identifier of a shape.
		s = atts.getValue(prefix + "spid");
		if (s != null)
			this.roundRect.spid = s;
		//att: spt
		//desc: Specifies the shape type of a shape
		s = atts.getValue(prefix + "spt");
		if (s != null)
			this.roundRect.spt = Float.valueOf(s);
		//att: strokecolor
		//desc: Specifies the color of a shape's border
		s = atts.getValue("strokecolor");
		if (s != null)
			this.roundRect.strokecolor = s;
		//att: stroked
		//desc: Specifies whether a shape's border is drawn
		s = atts.getValue("stroked");
		if (s != null)
			this.roundRect.stroked = s;
		//att: strokeweight
		//desc: Specifies the thickness of the shape's border in points (pt)
		s = atts.getValue("strokeweight");
		if (s != null)
			this.roundRect.strokeweight = s;
		//att: style
		//desc: Specifies a set of CSS2 style properties for a shape.
		s = atts.getValue("style");
		if (s != null)
			this.roundRect.style = s;
		//att: target
		//desc: Specifies a target frame where a hyperlink should be opened
		s = atts.getValue("target");
		if (s != null)
			this.roundRect.target = s;
		//att: title
		//desc: Specifies the title of a shape.
		s = atts.getValue("title");
		if (s != null)
			this.roundRect.title = s;
		//att: userdrawn
		s = atts.getValue(prefix + "userdrawn");
		if (s != null)
			this.roundRect.userdrawn = s;
		//att: userhidden
		//desc: Specifies whether a shape should be hidden
		s = atts.getValue(prefix + "userhidden");
		if (s != null)
			this.roundRect.userhidden = s;
		//att: wrapcoords
		//desc: Specifies the wrapping polygon to use for text
		s = atts.getValue("wrapcoords");
		if (s != null)
			this.roundRect.wrapcoords = s;

	}
	/**
	 * Dispatches a child element to the handler for its namespace. Names are stripped against
	 * namespace -7, then -6, then -5, then -8, then -9, and the first match wins. Anything
	 * unmatched is skipped as an unknown tag, together with its content.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes atts)
			throws SAXException
	{
		// Process any child elements
		
		String tag = StripTagName(uri, parser.GetNameSpaceByID(-7));
		if (tag.compareTo("anchorlock") == 0)
		{
			StartAndPushHandler(new AnchorLockHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("bordertop") == 0)
		{
			StartAndPushHandler(new BorderTopHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("borderbottom") == 0)
		{
			StartAndPushHandler(new BorderBottomHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("borderleft") == 0)
		{
			StartAndPushHandler(new BorderLeftHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("borderright") == 0)
		{
			StartAndPushHandler(new BorderRightHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("wrap") == 0)
		{
			StartAndPushHandler(new WrapHandler(this), parser, uri, atts);
			return;
		}

		// Process officeSpecificStuff elements
		tag = StripTagName(uri, parser.GetNameSpaceByID(-6));
		if (tag.compareTo("skew") == 0)
		{
			StartAndPushHandler(new SkewHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("extrusion") == 0)
		{
			StartAndPushHandler(new ExtrusionHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("callout") == 0)
		{
			StartAndPushHandler(new CalloutHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("lock") == 0)
		{
			StartAndPushHandler(new LockHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("clippath") == 0)
		{
			StartAndPushHandler(new ClipPathHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("signatureline") == 0)
		{
			StartAndPushHandler(new SignatureLineHandler(this), parser, uri, atts);
			return;
		}

		// Process vmlSpecificStuff elements
		tag = StripTagName(uri, parser.GetNameSpaceByID(-5));
		if (tag.compareTo("path") == 0)
		{
			StartAndPushHandler(new PathHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("formulas") == 0)
		{
			StartAndPushHandler(new FormulasHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("handles") == 0)
		{
			StartAndPushHandler(new HandlesHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("fill") == 0)
		{
			StartAndPushHandler(new FillHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("stroke") == 0)
		{
			StartAndPushHandler(new StrokeHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("shadow") == 0)
		{
			StartAndPushHandler(new ShadowHandler(this), parser, uri, atts);
			return;
		}

		// The textbox is the only child that receives the saver. It is null in group mode and when
		// the run constructor was given no saver.
		if (tag.compareTo("textbox") == 0)
		{
			StartAndPushHandler(new TextboxHandler(this, saver), parser, uri, atts);
			return;
		}

		if (tag.compareTo("textpath") == 0)
		{
			StartAndPushHandler(new TextPathHandler(this), parser, uri, atts);
			return;
		}

		if (tag.compareTo("imagedata") == 0)
		{
			StartAndPushHandler(new ImageDataHandler(this), parser, uri, atts);
			return;
		}

		// Elements not in roundRect (or previously handled), should get skipped until the end of those elements are encountered.
		tag = StripTagName(uri, parser.GetNameSpaceByID(-8));
		// ClientData is skipped here rather than parsed, so addClientData is never reached through
		// this dispatch.
		if (tag.compareTo("ClientData") == 0)
		{
			parser.StartUnknownTag();
			return;
		}
		// Text box data
		tag = StripTagName(uri, parser.GetNameSpaceByID(-9));
		if (tag.compareTo("textdata") == 0)
		{
			StartAndPushHandler(new TextDataHandler(this), parser, uri, atts);
			return;
		}
		parser.StartUnknownTag();

	}

	public void addAnchorLock(CT_AnchorLock item)
	{
		roundRect.appendMember(item);
	}


	public void addBorder(CT_Border item)
	{
		roundRect.appendMember(item);
	}


	public void addWrap(CT_Wrap item)
	{
		roundRect.appendMember(item);
	}


	public void addSkew(CT_Skew item)
	{
		roundRect.appendMember(item);
	}


	public void addExtrusion(CT_Extrusion item)
	{
		roundRect.appendMember(item);
	}


	public void addCallout(CT_Callout item)
	{
		roundRect.appendMember(item);
	}


	public void addLock(CT_Lock item)
	{
		roundRect.appendMember(item);
	}


	public void addClipPath(CT_ClipPath item)
	{
		roundRect.appendMember(item);
	}


	public void addSignatureLine(CT_SignatureLine item)
	{
		roundRect.appendMember(item);
	}


	public void addPath(CT_Path item)
	{
		roundRect.appendMember(item);
	}


	public void addFormulas(CT_Formulas item)
	{
		roundRect.appendMember(item);
	}


	public void addHandles(CT_Handles item)
	{
		roundRect.appendMember(item);
	}


	public void addFill(CT_Fill item)
	{
		roundRect.appendMember(item);
	}


	public void addStroke(CT_Stroke item)
	{
		roundRect.appendMember(item);
	}


	public void addShadow(CT_Shadow item)
	{
		roundRect.appendMember(item);
	}


	public void addTextbox(CT_Textbox item)
	{
		roundRect.appendMember(item);
	}


	public void addTextPath(CT_TextPath item)
	{
		roundRect.appendMember(item);
	}


	public void addImageData(CT_ImageData item)
	{
		roundRect.appendMember(item);
	}


	/**
	 * Appends a client-data member. handleStartElement never creates a handler that calls this.
	 */
	public void addClientData(CT_ClientData item)
	{
		roundRect.appendMember(item);
	}
	@Override
	public void addTextData(CT_Rel item)
	{
		roundRect.appendMember(item);
	}
}
