/*
 * Holds one theme's named colors in twelve settable slots and answers ColorScheme lookups from
 * them. getSchemeColor maps each ColorSchemeEnum value to a slot and returns DARK for StyleColor
 * and TextColor. It substitutes TRANSPARENT for any unset slot or unmapped value, so a lookup
 * never returns null.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

import javax.annotation.CheckForNull;

public class ColorSchemeImpl implements ColorScheme, Serializable {

    private static final long serialVersionUID = 6739674379317273735L;

    /**
     * Null when the no-argument constructor is used.
     */
    private String schemeName;

    /**
     * Each slot stays null until its setter runs; passing null to a setter makes lookups fall back
     * to TRANSPARENT again.
     */
    private ColorPropertyExt dark1, dark2, light1, light2;

    private ColorPropertyExt accent1, accent2, accent3, accent4, accent5, accent6, hyperlink, hyperlinkFollowed;

    public ColorSchemeImpl() {
        super();
    }

    public ColorSchemeImpl(String schemeName) {
        super();
        this.schemeName = schemeName;
    }

    public @CheckForNull
    String getSchemeName() {
        return schemeName;
    }

    /**
     * Text1, Text2, Background1 and Background2 have no case and reach default, so they resolve to
     * TRANSPARENT, as does any slot left unset.
     */
    @Override
    public ColorPropertyExt getSchemeColor(
            ColorSchemeEnum index) {
        ColorPropertyExt color = null;
        switch (index) {
            case Accent1:
                color = accent1;
                break;
            case Accent2:
                color = accent2;
                break;
            case Accent3:
                color = accent3;
                break;
            case Accent4:
                color = accent4;
                break;
            case Accent5:
                color = accent5;
                break;
            case Accent6:
                color = accent6;
                break;
            case Light1:
                color = light1;
                break;
            case Light2:
                color = light2;
                break;
            case Dark1:
                color = dark1;
                break;
            case Dark2:
                color = dark2;
                break;
            case HyperlinkFollowed:
                color = hyperlinkFollowed;
                break;
            case Hyperlink:
                color = hyperlink;
                break;
            // Fixed opaque black whatever the stored slots hold.
            case StyleColor:
                color = ColorPropertyExt.DARK;
                break;
            case TextColor:
                color = ColorPropertyExt.DARK;
                break;
            default:
                break;
        }
        // Null here covers both an unset slot and the default branch; otherwise the stored slot
        // object itself is returned, and SchemeColorProperty resolves it with the same scheme.
        return color == null ? ColorPropertyExt.TRANSPARENT : color;
    }

    public void setDark1(ColorPropertyExt dark1) {
        this.dark1 = dark1;
    }

    public void setDark2(ColorPropertyExt dark2) {
        this.dark2 = dark2;
    }

    public void setLight1(ColorPropertyExt light1) {
        this.light1 = light1;
    }

    public void setLight2(ColorPropertyExt light2) {
        this.light2 = light2;
    }

    public void setAccent1(ColorPropertyExt accent1) {
        this.accent1 = accent1;
    }

    public void setAccent2(ColorPropertyExt accent2) {
        this.accent2 = accent2;
    }

    public void setAccent3(ColorPropertyExt accent3) {
        this.accent3 = accent3;
    }

    public void setAccent4(ColorPropertyExt accent4) {
        this.accent4 = accent4;
    }

    public void setAccent5(ColorPropertyExt accent5) {
        this.accent5 = accent5;
    }

    public void setAccent6(ColorPropertyExt accent6) {
        this.accent6 = accent6;
    }

    public void setHyperlink(ColorPropertyExt hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setHyperlinkFollowed(ColorPropertyExt hyperlinkFollowed) {
        this.hyperlinkFollowed = hyperlinkFollowed;
    }

}
