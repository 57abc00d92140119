/*
 * Holds an office-namespace extrusion element as a flat set of optional public attribute fields
 * plus an ordered list of child elements, and writes it through an XmlPull serializer. Callers
 * create it with the no-argument constructor, set the fields they need, and append children. Then
 * serialize emits the start tag, one attribute for each non-null field in a fixed order, each
 * child in append order, and finally the end tag. The member list is shared by getMembers and
 * serialize, and the class is marked not thread safe, so it must not be changed while it is being
 * written.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>CT_Extrusion complex type.</p>
 */
@NotThreadSafe
public class CT_Extrusion extends OfficeElement {
    /**
     * An explicit value means adding or removing fields does not change the serialization identity
     * by itself.
     */
    private static final long serialVersionUID = -1l;

    /**
     * Children kept in append order; the constructor sets it, so it is never null, and serialize
     * writes children in exactly this order.
     */
    @Nonnull
    private List<OfficeElement> members;

    /**
     * Default constructor.
     */
    public CT_Extrusion() {
        // A linked list makes each append at the tail constant time.
        this.members = new LinkedList<OfficeElement>();
    }

    /**
     * Returns members of the type.
     * @return Iterator over the members of the class.
     */
    public Iterator<OfficeElement> getMembers() {
        // Returns a live iterator, not a snapshot, so appending while iterating makes the iterator
        // fail fast with ConcurrentModificationException.
        return this.members.iterator();
    }

    /**
     * Appends a member into the end of the members list.
     * @param member The member that is to be appended.
     * @see #getMembers()
     */
    public void appendMember(OfficeElement member) {
        // No call to isValidateMember is made here, so any member is stored, including duplicates;
        // a null member is stored too and later stops serialize at that child with a
        // NullPointerException.
        this.members.add(member);
    }

    /**
     * Returns <code>true</code> if the specified member is allowed to be added to this element.
     * @param member The member that is validated.
     * @return Always <code>false</code>; this type accepts no members.
     */
    public boolean isValidateMember(OfficeElement member) {
        // throws NullPointerException for a null member
        member.getClass();
        // appendMember does not consult this result, so returning false does not stop members from
        // being appended.
        return false;
    }

    /**
     * The only attribute written in the VML namespace; all the others go out with an empty
     * namespace.
     */
    @Nullable
    public String ext;

    /**
     * Each String field is written verbatim when non-null, and an empty string still produces an
     * attribute; null omits the attribute.
     */
    @Nullable
    public String on;

    @Nullable
    public String type;

    @Nullable
    public String render;

    @Nullable
    public String viewpointorigin;

    @Nullable
    public String viewpoint;

    @Nullable
    public String plane;

    /**
     * Written with Float.toString, so 30f becomes "30.0" and 12.5f becomes "12.5".
     */
    @Nullable
    public Float skewangle;

    @Nullable
    public String skewamt;

    @Nullable
    public String foredepth;

    @Nullable
    public String backdepth;

    @Nullable
    public String orientation;

    /**
     * Float formatting as for skewangle, so an angle of 90f appears as "90.0".
     */
    @Nullable
    public Float orientationangle;

    @Nullable
    public String lockrotationcenter;

    @Nullable
    public String autorotationcenter;

    @Nullable
    public String rotationcenter;

    @Nullable
    public String rotationangle;

    @Nullable
    public String colormode;

    @Nullable
    public String color;

    /**
     * A Float, so 0.5f is written as "0.5".
     */
    @Nullable
    public Float shininess;

    @Nullable
    public String specularity;

    @Nullable
    public String diffusity;

    @Nullable
    public String metal;

    @Nullable
    public String edge;

    @Nullable
    public String facet;

    @Nullable
    public String lightface;

    @Nullable
    public String brightness;

    @Nullable
    public String lightposition;

    @Nullable
    public String lightlevel;

    @Nullable
    public String lightharsh;

    @Nullable
    public String lightposition2;

    @Nullable
    public String lightlevel2;

    @Nullable
    public String lightharsh2;

    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String nodeName) {
        try {
            // Casts the argument rather than using this, so parent must be a CT_Extrusion;
            // otherwise the ClassCastException is caught before anything is written.
            CT_Extrusion e = (CT_Extrusion) parent;
            // ---- Start Element ----
            s.flush();
            // Opens the tag before any attribute call, because an XmlPull serializer accepts
            // attributes only directly after startTag.
            s.startTag("urn:schemas-microsoft-com:office:office", nodeName);
            // ---- Attributes ----
            //attribute: ext
            if (e.ext!=null) {
                // Qualified by the VML namespace URI, so the prefix written for it comes from the
                // serializer's namespace bindings.
                s.attribute("urn:schemas-microsoft-com:vml", "ext", e.ext.toString());
            }
            //attribute: on
            if (e.on!=null) {
                s.attribute("", "on", e.on.toString());
            }
            //attribute: type
            if (e.type!=null) {
                s.attribute("", "type", e.type.toString());
            }
            //attribute: render
            if (e.render!=null) {
                s.attribute("", "render", e.render.toString());
            }
            //attribute: viewpointorigin
            if (e.viewpointorigin!=null) {
                s.attribute("", "viewpointorigin", e.viewpointorigin.toString());
            }
            //attribute: viewpoint
            if (e.viewpoint!=null) {
                s.attribute("", "viewpoint", e.viewpoint.toString());
            }
            //attribute: plane
            if (e.plane!=null) {
                s.attribute("", "plane", e.plane.toString());
            }
            //attribute: skewangle
            if (e.skewangle!=null) {
                s.attribute("", "skewangle", e.skewangle.toString());
            }
            //attribute: skewamt
            if (e.skewamt!=null) {
                s.attribute("", "skewamt", e.skewamt.toString());
            }
            //attribute: foredepth
            if (e.foredepth!=null) {
                s.attribute("", "foredepth", e.foredepth.toString());
            }
            //attribute: backdepth
            if (e.backdepth!=null) {
                s.attribute("", "backdepth", e.backdepth.toString());
            }
            //attribute: orientation
            if (e.orientation!=null) {
                s.attribute("", "orientation", e.orientation.toString());
            }
            //attribute: orientationangle
            if (e.orientationangle!=null) {
                s.attribute("", "orientationangle", e.orientationangle.toString());
            }
            //attribute: lockrotationcenter
            if (e.lockrotationcenter!=null) {
                s.attribute("", "lockrotationcenter", e.lockrotationcenter.toString());
            }
            //attribute: autorotationcenter
            if (e.autorotationcenter!=null) {
                s.attribute("", "autorotationcenter", e.autorotationcenter.toString());
            }
            //attribute: rotationcenter
            if (e.rotationcenter!=null) {
                s.attribute("", "rotationcenter", e.rotationcenter.toString());
            }
            //attribute: rotationangle
            if (e.rotationangle!=null) {
                s.attribute("", "rotationangle", e.rotationangle.toString());
            }
            //attribute: colormode
            if (e.colormode!=null) {
                s.attribute("", "colormode", e.colormode.toString());
            }
            //attribute: color
            if (e.color!=null) {
                s.attribute("", "color", e.color.toString());
            }
            //attribute: shininess
            if (e.shininess!=null) {
                s.attribute("", "shininess", e.shininess.toString());
            }
            //attribute: specularity
            if (e.specularity!=null) {
                s.attribute("", "specularity", e.specularity.toString());
            }
            //attribute: diffusity
            if (e.diffusity!=null) {
                s.attribute("", "diffusity", e.diffusity.toString());
            }
            //attribute: metal
            if (e.metal!=null) {
                s.attribute("", "metal", e.metal.toString());
            }
            //attribute: edge
            if (e.edge!=null) {
                s.attribute("", "edge", e.edge.toString());
            }
            //attribute: facet
            if (e.facet!=null) {
                s.attribute("", "facet", e.facet.toString());
            }
            //attribute: lightface
            if (e.lightface!=null) {
                s.attribute("", "lightface", e.lightface.toString());
            }
            //attribute: brightness
            if (e.brightness!=null) {
                s.attribute("", "brightness", e.brightness.toString());
            }
            //attribute: lightposition
            if (e.lightposition!=null) {
                s.attribute("", "lightposition", e.lightposition.toString());
            }
            //attribute: lightlevel
            if (e.lightlevel!=null) {
                s.attribute("", "lightlevel", e.lightlevel.toString());
            }
            //attribute: lightharsh
            if (e.lightharsh!=null) {
                s.attribute("", "lightharsh", e.lightharsh.toString());
            }
            //attribute: lightposition2
            if (e.lightposition2!=null) {
                s.attribute("", "lightposition2", e.lightposition2.toString());
            }
            //attribute: lightlevel2
            if (e.lightlevel2!=null) {
                s.attribute("", "lightlevel2", e.lightlevel2.toString());
            }
            //attribute: lightharsh2
            if (e.lightharsh2!=null) {
                s.attribute("", "lightharsh2", e.lightharsh2.toString());
            }
            // Children are handled only after every attribute, since no attribute can be added
            // once a child tag starts.
            Iterator<OfficeElement> iterator;
            // ---- Elements ----
            iterator = e.getMembers();
            while (iterator.hasNext()) {
                OfficeElement item = iterator.next();
                // Each child is passed itself as parent and its own tag name, so its serialize
                // call closes its own tag before the next child starts.
                item.serialize(item, s, item.getTagName());
            }
            // Must use the same namespace and name as the startTag call, or the serializer rejects
            // the mismatched end tag.
            s.endTag("urn:schemas-microsoft-com:office:office", nodeName);
        } catch (Exception ex) {
            // Any exception, including one thrown while writing a child, is printed here and not
            // rethrown, so the caller gets no signal and the output may end inside an open tag.
            System.err.println("CT_Extrusion");
            System.err.println(ex);
        }
    }
}
