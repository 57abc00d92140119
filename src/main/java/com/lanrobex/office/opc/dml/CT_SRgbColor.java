/*
 * Models a color element with a required val attribute and an ordered list of color-transform
 * children, written in the DrawingML main namespace. appendMember stores every child in the list
 * and also points one named field at it. The field is chosen first by the child's class and then,
 * for the shared percentage classes, by its tag name, so code can reach a transform directly.
 * serialize writes val and then the list in insertion order, and never reads the named fields.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SRgbColor extends OfficeElement {
    private static final long serialVersionUID = -1;
    /**
     * Nothing in this class sets val, so it stays null until a caller assigns it. serialize calls
     * toString on it, and a null val ends in the catch.
     */
    @Nonnull
    public String val;
    /**
     * These fields are shortcuts filled by appendMember. Each stays null until a child of its
     * class and tag arrives, and assigning one directly does not add anything to the output.
     */
    public CT_PositiveFixedPercentage tint;
    public CT_PositiveFixedPercentage shade;
    public CT_ComplementTransform comp;
    public CT_InverseTransform inv;
    public CT_GrayscaleTransform gray;
    public CT_PositiveFixedPercentage alpha;
    public CT_FixedPercentage alphaOff;
    public CT_PositivePercentage alphaMod;
    public CT_PositiveFixedAngle hue;
    public CT_Angle hueOff;
    public CT_PositivePercentage hueMod;
    public CT_Percentage sat;
    public CT_Percentage satOff;
    public CT_Percentage satMod;
    public CT_Percentage lum;
    public CT_Percentage lumOff;
    public CT_Percentage lumMod;
    public CT_Percentage red;
    public CT_Percentage redOff;
    public CT_Percentage redMod;
    public CT_Percentage green;
    public CT_Percentage greenOff;
    public CT_Percentage greenMod;
    public CT_Percentage blue;
    public CT_Percentage blueOff;
    public CT_Percentage blueMod;
    public CT_GammaTransform gamma;
    public CT_InverseGammaTransform invGamma;
    
    
        
    /**
     * This list, not the named fields, decides what serialize writes and in what order.
     */
    @Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    /**
     * The member is added before it is classified, so it is written even when no field matches it.
     * A second child with the same tag replaces the field, but both stay in the list and both are
     * written.
     */
    public void appendMember(OfficeElement member) {
        this.members.add(member);
        
        
        // The first matching class test wins, so each member sets at most one field. A
        // CT_PositiveFixedPercentage tagged, for example, "other" stays in the list but sets no
        // field. A null member also sets no field, because isInstance is false for null.
        if (CT_PositiveFixedPercentage.class.isInstance(member)) {
        	CT_PositiveFixedPercentage temp = (CT_PositiveFixedPercentage)member;
        	if (temp.getTagName().equals("tint"))
        		this.tint = temp;
        	else if (temp.getTagName().equals("shade"))
        		this.shade = temp;
        	else if (temp.getTagName().equals("alpha"))
        		this.alpha = temp;
        } else if (CT_ComplementTransform.class.isInstance(member)) {
        	this.comp = (CT_ComplementTransform)member;
        } else if (CT_InverseTransform.class.isInstance(member)) {
        	this.inv = (CT_InverseTransform)member;
        } else if (CT_GrayscaleTransform.class.isInstance(member)) {
        	this.gray = (CT_GrayscaleTransform)member;
        } else if (CT_FixedPercentage.class.isInstance(member)) {
        	// Any CT_FixedPercentage is taken as alphaOff without checking its tag name.
        	this.alphaOff = (CT_FixedPercentage)member;
        } else if (CT_PositivePercentage.class.isInstance(member)) {
        	CT_PositivePercentage temp = (CT_PositivePercentage)member;
        	if (temp.getTagName().equals("alphaMod"))
        		this.alphaMod = temp;
        	else if (temp.getTagName().equals("hueMod"))
        		this.hueMod = temp;
        } else if (CT_PositiveFixedAngle.class.isInstance(member)) {
        	// hue and hueOff are told apart by class only, CT_PositiveFixedAngle versus CT_Angle,
        	// not by tag name.
        	this.hue = (CT_PositiveFixedAngle)member;
        } else if (CT_Angle.class.isInstance(member)) {
        	this.hueOff = (CT_Angle)member;
        }  else if (CT_Percentage.class.isInstance(member)) {
        	// For example, a CT_Percentage tagged "lumMod" fails the sat, satOff, satMod, lum and
        	// lumOff tests and lands in lumMod. Matching uses equals, so it is exact and
        	// case-sensitive, and "LumMod" sets nothing.
        	CT_Percentage temp = (CT_Percentage)member;
        	if (temp.getTagName().equals("sat"))
        		this.sat = temp;
        	else if (temp.getTagName().equals("satOff"))
        		this.satOff = temp;
        	else if (temp.getTagName().equals("satMod"))
        		this.satMod = temp;
        	else if (temp.getTagName().equals("lum"))
        		this.lum = temp;
        	else if (temp.getTagName().equals("lumOff"))
        		this.lumOff = temp;
        	else if (temp.getTagName().equals("lumMod"))
        		this.lumMod = temp;
        	else if (temp.getTagName().equals("red"))
        		this.red = temp;
        	else if (temp.getTagName().equals("redOff"))
        		this.redOff = temp;
        	else if (temp.getTagName().equals("redMod"))
        		this.redMod = temp;
        	else if (temp.getTagName().equals("green"))
        		this.green = temp;
        	else if (temp.getTagName().equals("greenOff"))
        		this.greenOff = temp;
        	else if (temp.getTagName().equals("greenMod"))
        		this.greenMod = temp;
        	else if (temp.getTagName().equals("blue"))
        		this.blue = temp;
        	else if (temp.getTagName().equals("blueOff"))
        		this.blueOff = temp;
        	else if (temp.getTagName().equals("blueMod"))
        		this.blueMod = temp;
        } else if (CT_GammaTransform.class.isInstance(member)) {
        	this.gamma = (CT_GammaTransform)member;
        } else if (CT_InverseGammaTransform.class.isInstance(member)) {
        	this.invGamma = (CT_InverseGammaTransform)member;
        }
    }
    

    /**
     * Returns true for any instance of the listed transform classes, whatever its tag name.
     * appendMember does not call this, so validation is up to the caller.
     */
    public boolean isValidateMember(OfficeElement e) {
		if (CT_PositiveFixedPercentage.class.isInstance(e)) return true;
		if (CT_PositiveFixedPercentage.class.isInstance(e)) return true;
		if (CT_ComplementTransform.class.isInstance(e)) return true;
		if (CT_InverseTransform.class.isInstance(e)) return true;
		if (CT_GrayscaleTransform.class.isInstance(e)) return true;
		if (CT_PositiveFixedPercentage.class.isInstance(e)) return true;
		if (CT_FixedPercentage.class.isInstance(e)) return true;
		if (CT_PositivePercentage.class.isInstance(e)) return true;
		if (CT_PositiveFixedAngle.class.isInstance(e)) return true;
		if (CT_Angle.class.isInstance(e)) return true;
		if (CT_PositivePercentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_Percentage.class.isInstance(e)) return true;
		if (CT_GammaTransform.class.isInstance(e)) return true;
		if (CT_InverseGammaTransform.class.isInstance(e)) return true;
		return false;
	}        
    
    @Override
    public void serialize(OfficeElement desc, XmlSerializer serializer, String tagName) {       
        try{
        CT_SRgbColor obj = (CT_SRgbColor)desc;
       
        serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        
// val is written after startTag and before the first child, because the serializer takes
// attributes only at that point.
serializer.attribute("", "val",obj.val.toString());
        
        // Each child writes itself into the same serializer under its own tag name, so the nesting
        // follows the list order.
        Iterator<OfficeElement> i_members = obj.getMembers();
        while (i_members.hasNext()) {
            OfficeElement e = i_members.next();
            e.serialize(e, serializer, e.getTagName());
        }
        // Any exception is printed to standard error and rethrown unchecked, so the caller learns
        // the tag may be left open.
        serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName); 
        } catch (Exception e) { System.err.println("CT_SRgbColor");System.err.println(e); throw new RuntimeException(e); }
    }
    
}
