/*
 * Font-level property set keyed by ids 1701 to 1713. One static block hands the class to
 * PropertyNames with the Text_FontProperties base, and the other maps each id to the Property
 * class its value must have. isValidProperty checks an id and value pair against that map, and the
 * AUTO_FONT instance, which reports follow-text, rejects every property.
 */
package com.lanrobex.office.powerpoint.properties;

import android.util.SparseArray;

public class FontProperties extends HashMapElementProperties implements FollowTextProperty
{
    public static final int Typeface = 1701;
    public static final int Charset = 1702;
    public static final int Panose = 1703;
    public static final int Pitch = 1704;
    public static final int Family = 1705;
    public static final int FontSignature = 1706;
    public static final int AlternativeName = 1707;
    public static final int IsTrueType = 1708;
    public static final int IsRasterType = 1709;
    public static final int IsDeviceType = 1710;
    public static final int IsEmbedSubsetted = 1711;
    public static final int IsNoFontSubstitution = 1712;
    public static final int Script = 1713;

    private static final long serialVersionUID = 1289161048118342378L;
    private static final SparseArray<Class<? extends Property>> ValidPropertyTypes;

    static
    {
        PropertyNames propertyNames = PropertyNames.getInstance();
        propertyNames.addFromClass(FontProperties.class, Text_FontProperties);
    }
    
    static{
    	
    	// Static initializers run in textual order, so this table is filled before AUTO_FONT below
    	// is constructed.
    	ValidPropertyTypes = new SparseArray<Class<? extends Property>>();
		// Font
        ValidPropertyTypes.append(Typeface, StringProperty.class);
        ValidPropertyTypes.append(Charset, IntProperty.class);
        ValidPropertyTypes.append(Panose, PanoseProperty.class);
        // Pitch is registered with the raw EnumProperty class, so an EnumProperty of any enum type
        // passes the check.
        ValidPropertyTypes.append(Pitch, EnumProperty.class);
        ValidPropertyTypes.append(Family, IntProperty.class);
        ValidPropertyTypes.append(FontSignature, FontSignatureProperty.class);
        ValidPropertyTypes.append(AlternativeName, StringProperty.class);
        ValidPropertyTypes.append(IsTrueType, BooleanProperty.class);
        ValidPropertyTypes.append(IsRasterType, BooleanProperty.class);
        ValidPropertyTypes.append(IsDeviceType, BooleanProperty.class);
        ValidPropertyTypes.append(IsEmbedSubsetted, BooleanProperty.class);
        ValidPropertyTypes.append(IsNoFontSubstitution, BooleanProperty.class);
        ValidPropertyTypes.append(Script, StringProperty.class);
    }

    public static final FontProperties AUTO_FONT = new FontProperties()
    {
        private static final long serialVersionUID = -1L;

        @Override
        public boolean isFollowText()
        {
            return true;
        }
    };
    
	@Override
	public boolean isFollowText() {
		return false;
	}
	
	@Override
	public boolean isValidProperty(int propertyId, Property property) {
		// SparseArray.get returns null for an id with no entry, such as 1714, so such ids are
		// rejected. Charset with an IntProperty passes, while Charset with a StringProperty does
		// not.
		Class<? extends Property> cls = ValidPropertyTypes.get(propertyId);
		return !isFollowText() && cls != null && cls.isInstance(property);
	}
}
