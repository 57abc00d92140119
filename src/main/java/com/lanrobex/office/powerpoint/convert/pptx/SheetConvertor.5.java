package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.component.TransformComponent;
import com.lanrobex.office.powerpoint.component.atom.Coordinate;
import com.lanrobex.office.powerpoint.component.atom.Size;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMappingOverride;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupTransform2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBodyProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextCharacterProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextParagraphProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextTabStop;
import com.lanrobex.office.powerpoint.geometry.FreeformGeometryProvider;
import com.lanrobex.office.powerpoint.geometry.PresetGeometryProvider;
import com.lanrobex.office.powerpoint.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.shape.ConnectionShape;
import com.lanrobex.office.powerpoint.model.shape.PictureShape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.DegreeProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LanguageID;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.PresetGeometryProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.TabElement;
import com.lanrobex.office.powerpoint.properties.TabsProperty;
import com.lanrobex.office.powerpoint.properties.TextBodyProperties;
import com.lanrobex.office.powerpoint.properties.TextBulletProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;
import com.lanrobex.office.powerpoint.util.Key;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import olivejavax.oliveannotation.Nonnull;

/**
 * Base for PPTX sheet converters. The path, relsEntity and imageMap fields must be set before any
 * shape or span conversion, because every FillConvertor built here is constructed from them.
 */
public abstract class SheetConvertor {

    @Nonnull
    private static TransformComponent translateXFRM(@Nonnull final CT_GroupTransform2D xfrm) {
        TransformComponent t = new TransformComponent();
        t.setProperty(TransformComponent.Rotation, xfrm.rot);
        // Rotation and both flips are copied unconditionally, so a transform with no rot or flip
        // attributes still carries their default field values rather than leaving the properties
        // unset.
        t.setProperty(TransformComponent.HorizontalFlip, xfrm.flipH);
        t.setProperty(TransformComponent.VerticalFlip, xfrm.flipV);
        // 位置
        if (xfrm.off != null) {
            t.setProperty(TransformComponent.Offset, Coordinate.of(xfrm.off.x, xfrm.off.y));
        }
        // 尺寸
        if (xfrm.ext != null) {
            t.setProperty(TransformComponent.Extents, Size.of(xfrm.ext.cx, xfrm.ext.cy));
        }
        // child位置
        if (xfrm.chOff != null) {
            t.setProperty(TransformComponent.ChildOffset, Coordinate.of(xfrm.chOff.x, xfrm.chOff.y));
        }
        // child尺寸
        if (xfrm.chExt != null) {
            t.setProperty(TransformComponent.ChildExtents, Size.of(xfrm.chExt.cx, xfrm.chExt.cy));
        }
        return t;
    }

    public ResourcePath path;
    public XMLResourceEntity relsEntity;
    protected HashMap<ResourcePath, Key> imageMap;

    /**
     * Copies black-and-white mode, transform, geometry, fill and outline from spPr onto a text
     * shape builder. Each step only sets a value when the source supplies one, so builder defaults
     * survive for absent elements.
     */
    public void setShapeProperties(TextShape.Builder builder,
                                   CT_ShapeProperties spPr) {

        if (spPr.bwMode != null) {
            builder.setBWMode(Utils.getBlackWhiteModeByValue(spPr.bwMode));
        }

        if (spPr.xfrm != null) {
            builder.setTransform(translateXFRM(spPr.xfrm));
        }

        // Custom geometry takes precedence; when custGeom is present, prstGeom is ignored even if
        // both appear.
        if (spPr.custGeom != null) {
            FreeformGeometry f = convertCustomGeometry(spPr.custGeom);
            builder.setGeometry(new FreeformGeometryProvider(f));
        } else if (spPr.prstGeom != null) {
            // An adjust-value list is passed only when avLst exists; otherwise the preset is built
            // with no adjust map.
            if (spPr.prstGeom.avLst != null) {
                Map<String, Double> avMap = new HashMap<String, Double>();
                setAdjustValueMap(avMap, spPr.prstGeom.avLst.gd);

                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst, avMap);
                builder.setGeometry(new PresetGeometryProvider(f));
            } else {
                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst);
                builder.setGeometry(new PresetGeometryProvider(f));
            }
        }

        // The fill is converted from the whole spPr and applied only when the converter returns
        // non-null, so a missing fill does not clear a fill already on the builder.
        FillProperty fillProperty = new FillConvertor(relsEntity, path,
                imageMap).convert(spPr);

        if (fillProperty != null) {
            builder.setShapeFill(fillProperty);
        }

        // The outline is applied only when both the ln element exists and its conversion gives a
        // non-null result.
        if (spPr.ln != null) {
            LineProperties lineProp = LineConvertor.convert(spPr.ln);
            if (lineProp != null) {
                builder.setShapeOutlineStyle(lineProp);
            }
        }

    }

    /**
     * Same steps and precedence as the text shape overload, applied to a connection shape builder.
     */
    public void setShapeProperties(ConnectionShape.Builder builder,
                                   CT_ShapeProperties spPr) {

        if (spPr.bwMode != null) {
            builder.setBWMode(Utils.getBlackWhiteModeByValue(spPr.bwMode));
        }

        if (spPr.xfrm != null) {
            builder.setTransform(translateXFRM(spPr.xfrm));
        }

        if (spPr.custGeom != null) {
            FreeformGeometry f = convertCustomGeometry(spPr.custGeom);
            builder.setGeometry(new FreeformGeometryProvider(f));
        } else if (spPr.prstGeom != null) {
            if (spPr.prstGeom.avLst != null) {
                Map<String, Double> avMap = new HashMap<String, Double>();
                setAdjustValueMap(avMap, spPr.prstGeom.avLst.gd);

                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst, avMap);
                builder.setGeometry(new PresetGeometryProvider(f));
            } else {
                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst);
                builder.setGeometry(new PresetGeometryProvider(f));
            }
        }

        FillProperty fillProperty = new FillConvertor(relsEntity, path,
                imageMap).convert(spPr);

        if (fillProperty != null) {
            builder.setShapeFill(fillProperty);
        }

        if (spPr.ln != null) {
            LineProperties lineProp = LineConvertor.convert(spPr.ln);
            if (lineProp != null) {
                builder.setShapeOutlineStyle(lineProp);
            }
        }
    }

    /**
     * Same steps and precedence as the text shape overload, applied to a picture shape builder.
     */
    public void setShapeProperties(PictureShape.Builder builder,
                                   CT_ShapeProperties spPr) {

        if (spPr.bwMode != null) {
            builder.setBWMode(Utils.getBlackWhiteModeByValue(spPr.bwMode));
        }

        if (spPr.xfrm != null) {
            builder.setTransform(translateXFRM(spPr.xfrm));
        }

        if (spPr.custGeom != null) {
            FreeformGeometry f = convertCustomGeometry(spPr.custGeom);
            builder.setGeometry(new FreeformGeometryProvider(f));
        } else if (spPr.prstGeom != null) {
            if (spPr.prstGeom.avLst != null) {
                Map<String, Double> avMap = new HashMap<String, Double>();
                setAdjustValueMap(avMap, spPr.prstGeom.avLst.gd);

                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst, avMap);
                builder.setGeometry(new PresetGeometryProvider(f));
            } else {
                PresetGeometryProperty f = new PresetGeometryProperty(
                        spPr.prstGeom.prst);
                builder.setGeometry(new PresetGeometryProvider(f));
            }
        }

        FillProperty fillProperty = new FillConvertor(relsEntity, path,
                imageMap).convert(spPr);

        if (fillProperty != null) {
            builder.setShapeFill(fillProperty);
        }

        if (spPr.ln != null) {
            LineProperties lineProp = LineConvertor.convert(spPr.ln);
            if (lineProp != null) {
                builder.setShapeOutlineStyle(lineProp);
            }
        }
    }

    /**
     * 设置Span属性
     *
     * @param rPr  CT_TextCharacterProperties
     * @param span SpanProperties
     */
    public void setSpanProperties(CT_TextCharacterProperties rPr,
                                  SpanProperties span) {

        // Boolean attributes are written only when true and numeric ones only when non-zero, so
        // false or zero in the source is never stored and leaves the property to be inherited.
        if (rPr.kumimoji) {
            span.setProperty(101, BooleanProperty.create(rPr.kumimoji));
        }

        if (rPr.lang != null) {
            span.setProperty(102, new LanguageID(rPr.lang));
        }

        if (rPr.altLang != null) {
            span.setProperty(103, new LanguageID(rPr.altLang));
        }

        // Font size is stored with width kind 3, the same kind used below for point-based spacing
        // values.
        if (rPr.sz != 0) {
            span.setProperty(104, WidthProperty.create(3,
                    rPr.sz));
        }

        if (rPr.b) {
            span.setProperty(105, BooleanProperty.create(rPr.b));
        }

        if (rPr.i) {
            span.setProperty(106, BooleanProperty.create(rPr.i));
        }

        if (rPr.u != null) {
            span.setProperty(110, EnumProperty.create(Utils.getUnderlineTypeByValue(rPr.u)));
        }

        if (rPr.strike != null) {
            span.setProperty(113, EnumProperty.create(Utils.getStrikeTypeByValue(rPr.strike)));
        }

        // Kerning uses width kind 2, matching the margins, indents and insets elsewhere in this
        // class.
        if (rPr.kern != 0) {
            span.setProperty(115, WidthProperty.create(2,
                    rPr.kern));
        }

        if (rPr.cap != null) {
            span.setProperty(116, EnumProperty.create(Utils.getCapsTypeByValue(rPr.cap)));
        }

        if (rPr.spc != 0) {
            span.setProperty(117, WidthProperty.create(3,
                    rPr.spc));
        }

        if (rPr.normalizeH) {
            span.setProperty(118, BooleanProperty.create(rPr.normalizeH));
        }

        // Baseline uses width kind 1, the same kind used for percentage spacing values.
        if (rPr.baseline != 0) {
            span.setProperty(119,
                    WidthProperty.create(1, rPr.baseline));
        }

        if (rPr.noProof) {
            span.setProperty(120, BooleanProperty.create(rPr.noProof));
        }

        if (rPr.dirty) {
            span.setProperty(121, BooleanProperty.create(rPr.dirty));
        }

        if (rPr.err) {
            span.setProperty(122, BooleanProperty.create(rPr.err));
        }

        if (rPr.smtClean) {
            span.setProperty(123, BooleanProperty.create(rPr.smtClean));
        }

        if (rPr.smtId != 0) {
            // smtId is narrowed to int for the property; values outside the int range are
            // truncated by the cast.
            span.setProperty(124, IntProperty.create((int) rPr.smtId));
        }

        if (rPr.bmk != null) {
            span.setProperty(125, new StringProperty(rPr.bmk));
        }

        if (rPr.ln != null) {
            span.setProperty(108,
                    ContainerProperty.create(LineConvertor.convert(rPr.ln)));
        }

        // One converter instance serves both the text fill and the underline fill below.
        final FillConvertor fillConvertor = new FillConvertor(relsEntity, path,
                imageMap);
        FillProperty fill = fillConvertor.convert(rPr);
        if (fill != null) {
            span.setProperty(107, fill);
        }

        // Underline-follows-text wins over an explicit underline line. Both are written to
        // property 11, not to the 1xx range used by the other span attributes.
        if (rPr.uLnTx != null) {
            span.setProperty(11,
                    ContainerProperty.create(LineProperties.AUTO_LINE));
        } else if (rPr.uLn != null) {
            span.setProperty(11,
                    ContainerProperty.create(LineConvertor.convert(rPr.uLn)));
        }

        // Underline-fill-follows-text likewise wins over an explicit underline fill; the converted
        // uFill is stored even when the conversion returns null.
        if (rPr.uFillTx != null) {
            span.setProperty(112, FillProperty.AUTO_FILL);
        } else if (rPr.uFill != null) {
            FillProperty ufill = fillConvertor.convert(rPr.uFill);
            span.setProperty(112, ufill);
        }

        // Each of the four font slots gets its own FontProperties instance under its own id, 126
        // to 129.
        if (rPr.latin != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.latin, l);
            span.setProperty(126, new ContainerProperty<>(l));
        }

        if (rPr.ea != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.ea, l);
            span.setProperty(127, new ContainerProperty<>(l));
        }

        if (rPr.cs != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.cs, l);
            span.setProperty(128, new ContainerProperty<>(l));
        }

        if (rPr.sym != null) {
            FontProperties l = new FontProperties();
            Utils.setTextFontProperties(rPr.sym, l);
            span.setProperty(129, new ContainerProperty<>(l));
        }
    }

    /**
     * 设置Text段落属性
     *
     * @param pPr  段落属性
     * @param para ParagraphProperties
     */
    @SuppressWarnings("ConstantConditions")
    public void setParaProperties(CT_TextParagraphProperties pPr,
                                  ParagraphProperties para) {

        if (pPr.marL != 0) {
            para.setProperty(201,
                    WidthProperty.create(2, pPr.marL));
        }

        if (pPr.marR != 0) {
            para.setProperty(202,
                    WidthProperty.create(2, pPr.marR));
        }

        if (pPr.lvl != 0) {
            para.setProperty(203, IntProperty.create(pPr.lvl));
        }

        if (pPr.indent != 0) {
            para.setProperty(204,
                    WidthProperty.create(2, pPr.indent));
        }

        if (pPr.algn != null) {
            para.setProperty(205, EnumProperty.create(Utils.getParagraphAlignmentTypeByValue(pPr.algn)));
        }

        if (pPr.defTabSz != 0) {
            WidthProperty width = WidthProperty.create(2, pPr.defTabSz);
            para.setProperty(206, width);
        }

        if (pPr.rtl) {
            para.setProperty(207, BooleanProperty.create(pPr.rtl));
        }

        if (pPr.eaLnBrk) {
            para.setProperty(208, BooleanProperty.create(pPr.eaLnBrk));
        }

        if (pPr.fontAlgn != null) {
            para.setProperty(209, EnumProperty.create(Utils.getTextAlignmentTypeByValue(pPr.fontAlgn)));
        }

        if (pPr.latinLnBrk) {
            para.setProperty(210, BooleanProperty.create(pPr.latinLnBrk));
        }

        if (pPr.hangingPunct) {
            para.setProperty(211, BooleanProperty.create(pPr.hangingPunct));
        }

        if (pPr.lnSpc != null) {
            // 文字行距
            WidthProperty spaceBetweenLines;
            // A percentage line spacing takes precedence over a point value; when neither child is
            // present, property 212 is left unset.
            if (pPr.lnSpc.spcPct != null) {
                spaceBetweenLines = WidthProperty.create(1, pPr.lnSpc.spcPct.val);
                para.setProperty(212, spaceBetweenLines);
            } else if (pPr.lnSpc.spcPts != null) {
                spaceBetweenLines = WidthProperty.create(3, pPr.lnSpc.spcPts.val);
                para.setProperty(212, spaceBetweenLines);
            }
        }

        if (pPr.spcBef != null) {
            // 段前距
            WidthProperty spaceBeyondParagraph;
            if (pPr.spcBef.spcPct != null) {
                spaceBeyondParagraph = WidthProperty.create(1, pPr.spcBef.spcPct.val);
                para.setProperty(213, spaceBeyondParagraph);
            } else if (pPr.spcBef.spcPts != null) {
                spaceBeyondParagraph = WidthProperty.create(3, pPr.spcBef.spcPts.val);
                para.setProperty(213, spaceBeyondParagraph);
            }
        }

        if (pPr.spcAft != null) {
            // 段后距
            WidthProperty spaceBeyondParagraph;
            if (pPr.spcAft.spcPct != null) {
                spaceBeyondParagraph = WidthProperty.create(1, pPr.spcAft.spcPct.val);
                para.setProperty(214, spaceBeyondParagraph);
            } else if (pPr.spcAft.spcPts != null) {
                spaceBeyondParagraph = WidthProperty.create(3, pPr.spcAft.spcPts.val);
                para.setProperty(214, spaceBeyondParagraph);
            }
        }

        // Bullet color following the text maps to the scheme TextColor and takes precedence over
        // an explicit bullet color.
        if (pPr.buClrTx != null) {
            ColorProperty textColor = ColorProperty
                    .fromColorScheme(ColorScheme.ColorSchemeEnum.TextColor);
            para.setProperty(215, textColor);
        } else if (pPr.buClr != null) {
            para.setProperty(215,
                    ColorConvertor.convertCTColor(pPr.buClr));
        }

        // For bullet size, follow-text is checked before percent, and percent before points.
        if (pPr.buSzTx != null) {
            para.setProperty(216, WidthProperty.AUTO_WIDTH);
        } else if (pPr.buSzPct != null) {
            WidthProperty width = WidthProperty.create(1, pPr.buSzPct.val);
            para.setProperty(216, width);
        } else if (pPr.buSzPts != null) {
            WidthProperty width = WidthProperty.create(3, pPr.buSzPts.val);
            para.setProperty(216, width);
        }

        if (pPr.buFontTx != null) {
            para.setProperty(217, new ContainerProperty<>(FontProperties.AUTO_FONT));
        } else if (pPr.buFont != null) {
            FontProperties df = new FontProperties();
            Utils.setTextFontProperties(pPr.buFont, df);
            para.setProperty(217, new ContainerProperty<>(df));
        }

        // The bullet type is checked in the order none, auto-number, character, then picture. A
        // picture bullet is stored as Property.NULL rather than as a bullet value.
        if (pPr.buNone != null) {
            para.setProperty(218, TextBulletProperty.NoneBullet.getInstance());
        } else if (pPr.buAutoNum != null) {
            TextBulletProperty paraBullet;
            // A startAt of zero is treated as absent and the default start is used.
            if (pPr.buAutoNum.startAt != 0) {
                paraBullet = TextBulletProperty.AutoNumberBullet.create(Utils
                        .getTextBulletNumberTypeByValue(pPr.buAutoNum.type), pPr.buAutoNum.startAt);
            } else {
                paraBullet = TextBulletProperty.AutoNumberBullet.create(Utils
                        .getTextBulletNumberTypeByValue(pPr.buAutoNum.type));
            }
            para.setProperty(218, paraBullet);
        } else if (pPr.buChar != null) {
            para.setProperty(218, TextBulletProperty.CharBullet.create(pPr.buChar.char2));
        } else if (pPr.buBlip != null) {
            para.setProperty(218, Property.NULL);
        }

        if (pPr.tabLst != null) {
            List<TabElement> list = new ArrayList<TabElement>();
            for (CT_TextTabStop tab : pPr.tabLst.tab) {
                int pos = tab.pos;
                // A tab with no alignment defaults to left alignment.
                TabElement.Alignment algn = TabElement.Alignment.Left;
                if (tab.algn != null) {
                    algn = Utils.getTabAlignmentTypeByValue(tab.algn);
                }
                list.add(new TabElement(pos, algn));
            }
            // Tabs are sorted by TabElement's natural ordering before they are stored, so the
            // stored list does not depend on the source order. Duplicate positions are kept.
            Collections.sort(list);

            para.setProperty(219, new TabsProperty(list));
        }

        // Default run properties are converted through setSpanProperties and nested as a container
        // under property 220.
        if (pPr.defRPr != null) {
            SpanProperties span = new SpanProperties();
            setSpanProperties(pPr.defRPr, span);

            para.setProperty(220, ContainerProperty.create(span));
        }
    }

    /**
     * 设置文本框属性
     *
     * @param bodyPr    文本框内容
     * @param bodyProps TextBodyProperties
     */
    public void setTextBodyProperties(CT_TextBodyProperties bodyPr,
                                      TextBodyProperties bodyProps) {
        if (bodyPr.rot != 0) {
            bodyProps.setProperty(1901, new DegreeProperty(bodyPr.rot));
        }

        if (bodyPr.spcFirstLastPara) {
            bodyProps.setProperty(1902, BooleanProperty
                    .create(bodyPr.spcFirstLastPara));
        }

        if (bodyPr.vertOverflow != null) {
            bodyProps.setProperty(1904, EnumProperty
                    .create(Utils.getTextOverflowTypeByValue(bodyPr.vertOverflow)));
        }

        if (bodyPr.horzOverflow != null) {
            bodyProps.setProperty(1903, EnumProperty
                    .create(Utils.getTextOverflowTypeByValue(bodyPr.horzOverflow)));
        }

        if (bodyPr.vert != null) {
            bodyProps.setProperty(1905, EnumProperty.create(Utils.getTextDirectionTypeByValue(bodyPr.vert)));
        }

        if (bodyPr.wrap != null) {
            // Only "none" and "square" set wrapping; any other wrap value leaves property 1906
            // unset.
            if ("none".equals(bodyPr.wrap)) {
                bodyProps.setProperty(1906, BooleanProperty.create(false));
            } else if ("square".equals(bodyPr.wrap)) {
                bodyProps.setProperty(1906, BooleanProperty.create(true));
            }
        }

        // Insets are nullable, so an explicit zero inset is stored, unlike the zero-skipped
        // numeric fields.
        if (bodyPr.lIns != null) {
            WidthProperty leftInset = WidthProperty.create(2, bodyPr.lIns);
            bodyProps.setProperty(1907, leftInset);
        }

        if (bodyPr.tIns != null) {
            WidthProperty topInset = WidthProperty.create(2, bodyPr.tIns);
            bodyProps.setProperty(1908, topInset);
        }

        if (bodyPr.rIns != null) {
            WidthProperty rightInset = WidthProperty.create(2, bodyPr.rIns);
            bodyProps.setProperty(1909, rightInset);
        }

        if (bodyPr.bIns != null) {
            WidthProperty bottomInset = WidthProperty.create(2, bodyPr.bIns);
            bodyProps.setProperty(1910, bottomInset);
        }

        if (bodyPr.numCol != 0) {
            bodyProps.setProperty(1911, IntProperty.create(bodyPr.numCol));
        }

        if (bodyPr.spcCol != 0) {
            WidthProperty spaceBetweenColumn = WidthProperty.create(2, bodyPr.spcCol);
            bodyProps.setProperty(1912, spaceBetweenColumn);
        }

        if (bodyPr.rtlCol) {
            bodyProps.setProperty(1913, BooleanProperty.create(bodyPr.rtlCol));
        }

        if (bodyPr.fromWordArt) {
            bodyProps.setProperty(1914, BooleanProperty.create(bodyPr.fromWordArt));
        }

        if (bodyPr.anchor != null) {
            bodyProps.setProperty(1915, EnumProperty
                    .create(Utils.getTextBoxFlowTypeByValue(bodyPr.anchor)));
        }

        if (bodyPr.forceAA) {
            bodyProps.setProperty(1916, BooleanProperty.create(bodyPr.forceAA));
        }

        if (bodyPr.upright) {
            bodyProps.setProperty(1918, BooleanProperty.create(bodyPr.upright));
        }

        if (bodyPr.compatLnSpc) {
            bodyProps.setProperty(1917, BooleanProperty.create(bodyPr.compatLnSpc));
        }

        // Autofit modes are exclusive and checked in the order none, normal, then shape.
        if (bodyPr.noAutofit != null) {
            bodyProps.setProperty(1919,
                    EnumProperty.create(TextBoxStyle.TextAutoFit.NoFix));
        } else if (bodyPr.normAutofit != null) {
            bodyProps.setProperty(1919,
                    EnumProperty.create(TextBoxStyle.TextAutoFit.NormalScaleFix));
            // fontScale and lnSpcReduction are both written to property 1920, so when both are
            // non-zero the line-spacing reduction overwrites the font scale.
            if (bodyPr.normAutofit.fontScale != 0) {
                PercentageProperty subScale = PercentageProperty.create(bodyPr.normAutofit.fontScale);
                bodyProps.setProperty(1920, subScale);
            }

            if (bodyPr.normAutofit.lnSpcReduction != 0) {
                PercentageProperty subSpaceReduction = PercentageProperty.create(bodyPr.normAutofit.lnSpcReduction);
                bodyProps.setProperty(1920, subSpaceReduction);
            }
        } else if (bodyPr.spAutoFit != null) {
            bodyProps.setProperty(1919,
                    EnumProperty.create(TextBoxStyle.TextAutoFit.ShapeFix));
        }
    }

    /**
     * 设置覆盖自动映射的颜色
     *
     * @param schemeOverride ColorSchemeOverride
     * @param elem           元素上的CT_ColorMappingOverride
     */
    public void setColorShceme(ColorSchemeOverride schemeOverride,
                               CT_ColorMappingOverride elem) {
        // The override mapping is applied only when no masterClrMapping element is present; when
        // both exist, the master mapping wins and nothing is overridden.
        if (elem.masterClrMapping == null && elem.overrideClrMapping != null) {
            schemeOverride.setOverrideAccent1(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent1));
            schemeOverride.setOverrideAccent2(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent2));
            schemeOverride.setOverrideAccent3(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent3));
            schemeOverride.setOverrideAccent4(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent4));
            schemeOverride.setOverrideAccent5(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent5));
            schemeOverride.setOverrideAccent6(Utils.getColorSchemeByValue(elem.overrideClrMapping.accent6));

            schemeOverride.setOverrideBackground1(Utils.getColorSchemeByValue(elem.overrideClrMapping.bg1));
            schemeOverride.setOverrideBackground2(Utils.getColorSchemeByValue(elem.overrideClrMapping.bg2));

            schemeOverride.setOverrideHyperlink(Utils.getColorSchemeByValue(elem.overrideClrMapping.hlink));
            schemeOverride.setOverrideHyperlinkFollowed(Utils.getColorSchemeByValue(elem.overrideClrMapping.folHlink));

            schemeOverride.setOverrideText1(Utils.getColorSchemeByValue(elem.overrideClrMapping.tx1));
            schemeOverride.setOverrideText2(Utils.getColorSchemeByValue(elem.overrideClrMapping.tx2));
        }
    }
}
