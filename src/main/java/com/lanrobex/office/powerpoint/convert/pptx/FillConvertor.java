/*
 * Turns parsed PPTX DrawingML fill elements into the renderer's FillProperty values. Each convert
 * overload checks one element type's fill choices in a fixed order: noFill, solidFill, gradFill,
 * blipFill, pattFill, grpFill. It builds a value from the first choice that is present and returns
 * null when none is set. Gradients go to the static builders at the end, chosen by whether the
 * gradient has a lin child, a path child or neither, and picture fills go through convertBlipFill.
 * Picture fills are the only conversions that read instance state: the relationship entity, the
 * source part path and the image map, which only the three-argument constructor sets.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.powerpoint.convert.PPT2007Convertor;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Blip;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BlipFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_FillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GradientFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GradientStop;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_LineProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableCellProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextCharacterProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextUnderlineFillGroupWrapper;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_BackgroundProperties;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.DegreeProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty.BlipFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.GroupFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.LinearGradientFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.NoFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.PathGradientFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.PatternFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.SolidFill;
import com.lanrobex.office.powerpoint.properties.PercentageBoundProperty;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.TileProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.RectangleAlignment;
import com.lanrobex.office.powerpoint.properties.ext.ShaderTileMode;
import com.lanrobex.office.powerpoint.properties.ext.TileFlipEnum;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the constructor sets the three fields, and nothing here changes them afterwards. An
 * instance is therefore tied to the one source part whose relationships and images it was built
 * with, and it can be reused for every fill in that part.
 */
public class FillConvertor {
    /**
     * Relationship data of the source part. PPT2007Convertor.getTargetById resolves a blip's embed
     * id against it to find the picture's target.
     */
    private XMLResourceEntity entity;
    /**
     * Location of the source part. Its absolute path, paired with a resolved relationship target,
     * forms the key used to look up imageMap.
     */
    private ResourcePath path;
    /**
     * Maps an image's ResourcePath to the Key of its bitmap. When a lookup misses, the picture
     * fill is still built, but with a null key.
     */
    private Map<ResourcePath, Key> imageMap;

    /**
     * Binds the converter to one source part. The map is stored by reference rather than copied,
     * so entries added to the caller's map later are still found by lookups here.
     */
    public FillConvertor(final XMLResourceEntity entity, final ResourcePath srcPath,
                         final HashMap<ResourcePath, Key> imageMap) {
        this.entity = entity;
        this.path = srcPath;
        this.imageMap = imageMap;
    }

    /**
     * Leaves entity, path and imageMap null. Instances made this way suit only inputs without a
     * blipFill, because both picture-fill methods read all three fields.
     */
    public FillConvertor() {
    }

    /**
     * Converts an underline fill group, and wrapper must not be null. Because the branches form an
     * else-if chain, only the first present choice counts when several are set; for example,
     * noFill and solidFill together yield NoFill. With no choice set, the result is null.
     */
    public FillProperty convert(final CT_TextUnderlineFillGroupWrapper wrapper) {
        FillProperty ret = null;
        if (wrapper.noFill != null) {
            ret = NoFill.getInstance();
        } else if (wrapper.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(wrapper.solidFill);
            ret = new SolidFill(color);
        } else if (wrapper.gradFill != null) {
            // A gradient with a lin child becomes a linear gradient and one with a path child
            // becomes a path gradient. lin is checked first, so a gradient that holds both is
            // treated as linear.
            if (wrapper.gradFill.lin != null) {
                ret =
                        FillConvertor.convertLinearGradient(wrapper.gradFill);
            } else if (wrapper.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(wrapper.gradFill);
            }
            // gradFill为空的情况
            else {
                // With neither lin nor path, a linear gradient is built from the stops alone, at
                // the fixed default angle set in convertrDefaultGradient.
                ret = FillConvertor
                        .convertrDefaultGradient(wrapper.gradFill);
            }
        } else if (wrapper.blipFill != null) {
            ret = convertBlipFill(wrapper.blipFill);
        } else if (wrapper.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            // Pct5 stays in place only when prst is absent; otherwise Utils maps the preset name
            // to a PresetPattern.
            if (wrapper.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(wrapper.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor
                            .convertCTColor(wrapper.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor
                            .convertCTColor(wrapper.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        } else if (wrapper.grpFill != null) {
            // grpFill carries no data of its own, so the result depends on nothing in the source
            // element.
            ret = GroupFill.getInstance();
        }
        return ret;
    }

    /**
     * Table-level fill, using the same choice order and null result as the other overloads. src
     * must be non-null, because its fields are read without a check.
     */
    public FillProperty convert(final CT_TableProperties src) {
        FillProperty ret = null;
        if (src.noFill != null) {
            ret = NoFill.getInstance();
        } else if (src.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(src.solidFill);
            ret = new SolidFill(color);
        } else if (src.gradFill != null) {
            if (src.gradFill.lin != null) {
                ret = FillConvertor.convertLinearGradient(src.gradFill);
            } else if (src.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(src.gradFill);
            }
            // gradFill为空的情况
            else {
                ret = FillConvertor.convertrDefaultGradient(src.gradFill);
            }
        } else if (src.blipFill != null) {
            ret = convertBlipFill(src.blipFill);
        } else if (src.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            if (src.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(src.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor.convertCTColor(src.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor.convertCTColor(src.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        } else if (src.grpFill != null) {
            ret = GroupFill.getInstance();
        }
        return ret;
    }

    /**
     * The only overload that accepts a null src; it then skips every branch and returns null, so a
     * table cell without properties yields no fill.
     */
    public FillProperty convert(final CT_TableCellProperties src) {
        FillProperty ret = null;
        if (src != null) {
            if (src.noFill != null) {
                ret = NoFill.getInstance();
            } else if (src.solidFill != null) {
                ColorProperty color =
                        ColorConvertor.convertColor(src.solidFill);
                ret = new SolidFill(color);
            } else if (src.gradFill != null) {
                if (src.gradFill.lin != null) {
                    ret =
                            FillConvertor.convertLinearGradient(src.gradFill);
                } else if (src.gradFill.path != null) {
                    ret = FillConvertor.convertPathGradient(src.gradFill);
                }
                // gradFill为空的情况
                else {
                    ret = FillConvertor
                            .convertrDefaultGradient(src.gradFill);
                }
            } else if (src.blipFill != null) {
                // Picture fills here need the three-argument constructor, like every other
                // blipFill branch.
                ret = convertBlipFill(src.blipFill);
            } else if (src.pattFill != null) {
                PresetPattern pattern = PresetPattern.Pct5; // 默认值
                if (src.pattFill.prst != null) {
                    pattern = Utils.getPresetPattern(src.pattFill.prst);
                }
                ColorProperty bgColor =
                        ColorConvertor.convertCTColor(src.pattFill.fgClr);
                ColorProperty fgColor =
                        ColorConvertor.convertCTColor(src.pattFill.bgClr);
                ret = new PatternFill(pattern, fgColor, bgColor);
            } else if (src.grpFill != null) {
                ret = GroupFill.getInstance();
            }
        }

        return ret;
    }

    /**
     * Generic fill-properties element, handled with the same branch order as the other overloads.
     */
    public FillProperty convert(final CT_FillProperties src) {
        FillProperty ret = null;
        if (src.noFill != null) {
            ret = NoFill.getInstance();
        } else if (src.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(src.solidFill);
            ret = new SolidFill(color);
        } else if (src.gradFill != null) {
            if (src.gradFill.lin != null) {
                ret = FillConvertor.convertLinearGradient(src.gradFill);
            } else if (src.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(src.gradFill);
            }
            // gradFill为空的情况
            else {
                ret = FillConvertor.convertrDefaultGradient(src.gradFill);
            }
        } else if (src.blipFill != null) {
            ret = convertBlipFill(src.blipFill);
        } else if (src.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            if (src.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(src.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor.convertCTColor(src.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor.convertCTColor(src.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        } else if (src.grpFill != null) {
            ret = GroupFill.getInstance();
        }
        return ret;
    }

    /**
     * Slide background fill. The result is null when the background properties name no fill
     * choice.
     */
    public FillProperty convert(final CT_BackgroundProperties src) {
        FillProperty ret = null;
        if (src.noFill != null) {
            ret = NoFill.getInstance();
        } else if (src.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(src.solidFill);
            ret = new SolidFill(color);
        } else if (src.gradFill != null) {
            if (src.gradFill.lin != null) {
                ret = FillConvertor.convertLinearGradient(src.gradFill);
            } else if (src.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(src.gradFill);
            }
            // gradFill为空的情况
            else {
                ret = FillConvertor.convertrDefaultGradient(src.gradFill);
            }
        } else if (src.blipFill != null) {
            ret = convertBlipFill(src.blipFill);
        } else if (src.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            if (src.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(src.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor.convertCTColor(src.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor.convertCTColor(src.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        } else if (src.grpFill != null) {
            ret = GroupFill.getInstance();
        }
        return ret;
    }

    /**
     * Text run fill, converted with the same branch order as shape fills.
     */
    public FillProperty convert(final CT_TextCharacterProperties src) {
        FillProperty ret = null;
        if (src.noFill != null) {
            ret = NoFill.getInstance();
        } else if (src.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(src.solidFill);
            ret = new SolidFill(color);
        } else if (src.gradFill != null) {
            if (src.gradFill.lin != null) {
                ret = FillConvertor.convertLinearGradient(src.gradFill);
            } else if (src.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(src.gradFill);
            }
            // gradFill为空的情况
            else {
                ret = FillConvertor.convertrDefaultGradient(src.gradFill);
            }
        } else if (src.blipFill != null) {
            ret = convertBlipFill(src.blipFill);
        } else if (src.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            if (src.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(src.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor.convertCTColor(src.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor.convertCTColor(src.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        } else if (src.grpFill != null) {
            ret = GroupFill.getInstance();
        }
        return ret;
    }

    /**
     * Line fills accept only noFill, solidFill, gradFill and pattFill. This overload has no
     * blipFill or grpFill branch, so a line whose only fill is one of those converts to null.
     * Without a blip branch it never reads the instance fields, so the no-argument constructor is
     * enough for lines.
     */
    public FillProperty convert(final CT_LineProperties src) {
        FillProperty ret = null;
        if (src.noFill != null) {
            ret = NoFill.getInstance();
        } else if (src.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(src.solidFill);
            ret = new SolidFill(color);
        } else if (src.gradFill != null) {
            if (src.gradFill.lin != null) {
                ret = FillConvertor.convertLinearGradient(src.gradFill);
            } else if (src.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(src.gradFill);
            }
            // gradFill为空的情况
            else {
                ret = FillConvertor.convertrDefaultGradient(src.gradFill);
            }
        } else if (src.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            if (src.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(src.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor.convertCTColor(src.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor.convertCTColor(src.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        }
        return ret;
    }

    /**
     * Group shape fill, handled with the same six-way choice as shape properties.
     */
    public FillProperty convert(final CT_GroupShapeProperties src) {
        FillProperty ret = null;
        if (src.noFill != null) {
            ret = NoFill.getInstance();
        } else if (src.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(src.solidFill);
            ret = new SolidFill(color);
        } else if (src.gradFill != null) {
            if (src.gradFill.lin != null) {
                ret = FillConvertor.convertLinearGradient(src.gradFill);
            } else if (src.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(src.gradFill);
            }
            // gradFill为空的情况
            else {
                ret = FillConvertor.convertrDefaultGradient(src.gradFill);
            }
        } else if (src.blipFill != null) {
            ret = convertBlipFill(src.blipFill);
        } else if (src.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            if (src.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(src.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor.convertCTColor(src.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor.convertCTColor(src.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        } else if (src.grpFill != null) {
            ret = GroupFill.getInstance();
        }
        return ret;
    }

    /**
     * Shape fill. Each branch builds a new value, except noFill and grpFill, which come from
     * getInstance.
     */
    public FillProperty convert(final CT_ShapeProperties src) {
        FillProperty ret = null;
        if (src.noFill != null) {
            ret = NoFill.getInstance();
        } else if (src.solidFill != null) {
            ColorProperty color =
                    ColorConvertor.convertColor(src.solidFill);
            ret = new SolidFill(color);
        } else if (src.gradFill != null) {
            if (src.gradFill.lin != null) {
                ret = FillConvertor.convertLinearGradient(src.gradFill);
            } else if (src.gradFill.path != null) {
                ret = FillConvertor.convertPathGradient(src.gradFill);
            }
            // gradFill为空的情况
            else {
                ret = FillConvertor.convertrDefaultGradient(src.gradFill);
            }
        } else if (src.blipFill != null) {
            ret = convertBlipFill(src.blipFill);
        } else if (src.pattFill != null) {
            PresetPattern pattern = PresetPattern.Pct5; // 默认值
            if (src.pattFill.prst != null) {
                pattern = Utils.getPresetPattern(src.pattFill.prst);
            }
            ColorProperty bgColor =
                    ColorConvertor.convertCTColor(src.pattFill.fgClr);
            ColorProperty fgColor =
                    ColorConvertor.convertCTColor(src.pattFill.bgClr);
            ret = new PatternFill(pattern, fgColor, bgColor);
        } else if (src.grpFill != null) {
            ret = GroupFill.getInstance();
        }
        return ret;
    }

    /**
     * Does the same work as convertBlipFill and returns a BlipFill or null. It resolves the blip's
     * embed id to a relationship target, looks up the bitmap key, then builds either a tiled or a
     * stretched fill.
     */
    public BlipFill convert(final CT_BlipFillProperties src) {
        BlipFill ret = null;
        Key bitmapKey = null;
        CT_Blip blip = src.blip;
        String targetId = null;
        // Without a blip, targetId stays null, and the path is still built and looked up with it.
        if (blip != null) {
            targetId = PPT2007Convertor.getTargetById(this.entity, src.blip.embed);
        }
        // The source part's absolute path plus the resolved target must equal a key present in
        // imageMap. Otherwise bitmapKey is null and the BlipFill refers to no bitmap.
        ResourcePath imagePath = new ResourcePath(this.path.getAbsolutePath(), targetId);
        bitmapKey = this.imageMap.get(imagePath);
        PercentageBoundProperty srcRect = null;
        // The crop rectangle's sides are passed left, top, right, bottom. fillRect below uses the
        // same order.
        if (src.srcRect != null) {
            srcRect =
                    new PercentageBoundProperty(src.srcRect.l, src.srcRect.t, src.srcRect.r2,
                            src.srcRect.b);
        }
        // Tiling takes precedence over stretching, so when both children exist only tile is used.
        // When neither exists, the method returns null even though the image key was looked up.
        if (src.tile != null) {
            RectangleAlignment align =
                    Utils.getRectangleAlignmentByValue(src.tile.algn);
            TileFlipEnum tile = Utils.getTileFlipByValue(src.tile.flip);
            PercentageProperty sx = PercentageProperty.create(src.tile.sx);
            PercentageProperty sy = PercentageProperty.create(src.tile.sy);
            // Both offsets are cast to int before WidthProperty.create wraps them.
            WidthProperty tx =
                    WidthProperty.create(2,
                            (int) src.tile.tx);
            WidthProperty ty =
                    WidthProperty.create(2,
                            (int) src.tile.ty);
            // Alignment and flip are wrapped as EnumProperty values. Scales and offsets follow in
            // the order sx, sy, tx, ty.
            TileProperty tileProperty =
                    new TileProperty(EnumProperty.create(align), EnumProperty.create(tile),
                            sx, sy, tx, ty);
            ret = new BlipFill(bitmapKey, srcRect, tileProperty);
        } else if (src.stretch != null) {
            // A stretch without a fillRect passes a null fill rectangle to BlipFill.
            PercentageBoundProperty fillRect = null;
            if (src.stretch.fillRect != null) {
                fillRect =
                        new PercentageBoundProperty(src.stretch.fillRect.l,
                                src.stretch.fillRect.t, src.stretch.fillRect.r2,
                                src.stretch.fillRect.b);
            }
            ret = new BlipFill(bitmapKey, srcRect, fillRect);
        }
        return ret;
    }

    /**
     * Obtains a PathGradientFill from a GradientFillProperties
     */
    public static PathGradientFill convertPathGradient(
            final CT_GradientFillProperties src) {
        // src.gsLst and src.path must be non-null. The convert overloads only route here when path
        // is set.
        PathGradientFill.Builder builder =
                new PathGradientFill.Builder();
        // Each stop adds its color and its position together, so the builder's two sequences stay
        // aligned by index. For example, three stops give three colors, and stop 2's color matches
        // stop 2's position.
        for (final CT_GradientStop item : src.gsLst.gs) {
            builder.addStopColor(ColorConvertor.convertColor(item));
            builder.addStopPosition(item.pos);
        }
        // Every gradient built in this class uses Clamp, whatever the source specifies.
        builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));
        // Without a path type, the builder keeps its own shade type.
        if (src.path.path != null) {
            builder.setShadeType(EnumProperty.create(Utils
                    .getPathShadeTypeByValue(src.path.path)));
        }
        // All four fillToRect sides are copied, zeros included, through the PercentageProperty
        // constructor. This differs from tileRect below, which uses create and skips zero sides.
        if (src.path.fillToRect != null) {
            int l = src.path.fillToRect.l;
            int r = src.path.fillToRect.r2;
            int t = src.path.fillToRect.t;
            int b = src.path.fillToRect.b;
            builder.setLeftOffset(new PercentageProperty(l));
            builder.setRightOffset(new PercentageProperty(r));
            builder.setTopOffset(new PercentageProperty(t));
            builder.setBottomOffset(new PercentageProperty(b));
        }
        // A tileRect side that is zero is not passed, so the builder keeps its default for that
        // side. For example, l=0, t=0, r2=-50000, b=0 sets only the right tile.
        if (src.tileRect != null) {
            if (src.tileRect.l != 0) {
                builder.setLeftTile(PercentageProperty
                        .create(src.tileRect.l));
            }
            if (src.tileRect.t != 0) {
                builder.setTopTile(PercentageProperty
                        .create(src.tileRect.t));
            }
            if (src.tileRect.r2 != 0) {
                builder.setRightTile(PercentageProperty
                        .create(src.tileRect.r2));
            }
            if (src.tileRect.b != 0) {
                builder.setBottomTile(PercentageProperty
                        .create(src.tileRect.b));
            }
        }
        return builder.build();
    }

    /**
     * Obtains a blipFill from a {@link CT_BlipFillProperties}
     */
    public BlipFill convertBlipFill(final CT_BlipFillProperties src) {
        // Reads entity, path and imageMap, so it must run on an instance built with the
        // three-argument constructor. The steps match convert(CT_BlipFillProperties), and the
        // result is null unless tile or stretch is present.
        Key bitmapKey = null;
        CT_Blip blip = src.blip;
        String targetId = null;
        // The embed id is resolved through the part's relationships. Without a blip, the lookup
        // below runs with a null target.
        if (blip != null) {
            targetId = PPT2007Convertor.getTargetById(this.entity, src.blip.embed);
        }
        ResourcePath imagePath = new ResourcePath(this.path.getAbsolutePath(), targetId);
        // A missing entry leaves bitmapKey null. The fill is still created, so callers must handle
        // a BlipFill without a bitmap.
        bitmapKey = this.imageMap.get(imagePath);
        PercentageBoundProperty srcRect = null;
        if (src.srcRect != null) {
            srcRect =
                    new PercentageBoundProperty(src.srcRect.l, src.srcRect.t, src.srcRect.r2,
                            src.srcRect.b);
        }
        BlipFill ret = null;
        // tile is checked before stretch, so a fill that has both tiles the picture.
        if (src.tile != null) {
            RectangleAlignment align =
                    Utils.getRectangleAlignmentByValue(src.tile.algn);
            TileFlipEnum tile = Utils.getTileFlipByValue(src.tile.flip);
            PercentageProperty sx = PercentageProperty.create(src.tile.sx);
            PercentageProperty sy = PercentageProperty.create(src.tile.sy);
            // Both offsets are cast to int before wrapping, as in the other blip method.
            WidthProperty tx =
                    WidthProperty.create(2,
                            (int) src.tile.tx);
            WidthProperty ty =
                    WidthProperty.create(2,
                            (int) src.tile.ty);
            TileProperty tileProperty =
                    new TileProperty(EnumProperty.create(align), EnumProperty.create(tile),
                            sx, sy, tx, ty);
            ret = new BlipFill(bitmapKey, srcRect, tileProperty);
        } else if (src.stretch != null) {
            // fillRect stays null when stretch has no fillRect child. That null is passed on
            // rather than replaced with a default rectangle.
            PercentageBoundProperty fillRect = null;
            if (src.stretch.fillRect != null) {
                fillRect =
                        new PercentageBoundProperty(src.stretch.fillRect.l,
                                src.stretch.fillRect.t, src.stretch.fillRect.r2,
                                src.stretch.fillRect.b);
            }
            ret = new BlipFill(bitmapKey, srcRect, fillRect);
        }
        return ret;
    }

    /**
     * Builds the linear gradient used when a gradFill has neither lin nor path. The stops are
     * copied as in the other builders, then a fixed angle of 16200000, in the same units as
     * lin.ang, and scaled=false are applied. src.gsLst must be non-null.
     */
    public static LinearGradientFill convertrDefaultGradient(
            final CT_GradientFillProperties src) {
        LinearGradientFill.Builder builder =
                new LinearGradientFill.Builder();
        // Each color and its position are added in the same step to keep the two builder sequences
        // aligned.
        for (final CT_GradientStop item : src.gsLst.gs) {
            builder.addStopColor(ColorConvertor.convertColor(item));
            builder.addStopPosition(item.pos);
        }
        builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));
        builder.setDegree(DegreeProperty.create(16200000));
        builder.setScaled(BooleanProperty.create(false));
        // Unlike the other two gradient builders, this one sets all four tileRect sides, zeros
        // included. A zero side here therefore overrides the builder's default instead of leaving
        // it in place.
        if (src.tileRect != null) {
            builder.setLeftTile(PercentageProperty.create(src.tileRect.l));
            builder.setTopTile(PercentageProperty.create(src.tileRect.t));
            builder.setRightTile(PercentageProperty
                    .create(src.tileRect.r2));
            builder.setBottomTile(PercentageProperty
                    .create(src.tileRect.b));
        }
        return builder.build();
    }

    /**
     * Obtains a LinearGradientFill from a GradientFillProperties
     */
    public static LinearGradientFill convertLinearGradient(
            final CT_GradientFillProperties src) {
        // src.lin must be non-null, because its angle and scaled flag are read directly. The
        // convert overloads only call this when lin is present.
        LinearGradientFill.Builder builder =
                new LinearGradientFill.Builder();
        // As with path gradients, colors and positions are added pairwise, so each stop's color
        // stays matched to its position.
        for (final CT_GradientStop item : src.gsLst.gs) {
            builder.addStopColor(ColorConvertor.convertColor(item));
            builder.addStopPosition(item.pos);
        }
        builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));
        // lin.ang is passed to DegreeProperty.create unchanged, in the same units that
        // convertrDefaultGradient uses for its fixed angle.
        builder.setDegree(DegreeProperty.create(src.lin.ang));
        builder.setScaled(BooleanProperty.create(src.lin.scaled));
        // Zero sides are skipped, as in convertPathGradient. A tileRect whose four sides are all
        // zero therefore changes nothing on the builder.
        if (src.tileRect != null) {
            if (src.tileRect.l != 0) {
                builder.setLeftTile(PercentageProperty
                        .create(src.tileRect.l));
            }
            if (src.tileRect.t != 0) {
                builder.setTopTile(PercentageProperty
                        .create(src.tileRect.t));
            }
            if (src.tileRect.r2 != 0) {
                builder.setRightTile(PercentageProperty
                        .create(src.tileRect.r2));
            }
            if (src.tileRect.b != 0) {
                builder.setBottomTile(PercentageProperty
                        .create(src.tileRect.b));
            }
        }
        return builder.build();
    }
}
