/*
 * Supplies a ready Geometry for one of a fixed set of shapes by reflectively creating the compat
 * class tied to each Shape constant. The constructor does all the work once, and getGeometry just
 * returns the stored instance, so callers still size it through Geometry.update before reading
 * paths. When adjustment values are given, it first tries the class's Map constructor. It falls
 * back to the no-argument constructor when that one is absent.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.powerpoint.geometry.compat.AccentBorderCallout90Compat;
import com.lanrobex.office.powerpoint.geometry.compat.AccentCallout90Compat;
import com.lanrobex.office.powerpoint.geometry.compat.BentArrowCompat;
import com.lanrobex.office.powerpoint.geometry.compat.BentUpArrowCompat;
import com.lanrobex.office.powerpoint.geometry.compat.BlockArcCompat;
import com.lanrobex.office.powerpoint.geometry.compat.BorderCallout90Compat;
import com.lanrobex.office.powerpoint.geometry.compat.Callout90Compat;
import com.lanrobex.office.powerpoint.geometry.compat.CircularArrowCompat;
import com.lanrobex.office.powerpoint.geometry.compat.LeftRightUpArrowCompat;
import com.lanrobex.office.powerpoint.geometry.compat.LeftUpArrowCompat;
import com.lanrobex.office.powerpoint.geometry.compat.QuadArrowCalloutCompat;
import com.lanrobex.office.powerpoint.geometry.compat.QuadArrowCompat;
import com.lanrobex.office.powerpoint.geometry.compat.TrapezoidCompat;
import com.lanrobex.office.powerpoint.geometry.compat.UturnArrowCompat;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CompatGeometryProvider implements IGeometryProvider {
    private Geometry preset;

    public enum Shape {
        QuadArrow(QuadArrowCompat.class),
        LeftRightUpArrow(LeftRightUpArrowCompat.class),
        LeftUpArrow(LeftUpArrowCompat.class),
        BentUpArrow(BentUpArrowCompat.class),
        QuadArrowCallout(QuadArrowCalloutCompat.class),
        BentArrow(BentArrowCompat.class),
        UturnArrow(UturnArrowCompat.class),
        CircularArrow(CircularArrowCompat.class),
        BlockArc(BlockArcCompat.class),
        BorderCallout90(BorderCallout90Compat.class),
        AccentCallout90(AccentCallout90Compat.class),
        Callout90(Callout90Compat.class),
        AccentBorderCallout90(AccentBorderCallout90Compat.class),
        Trapezoid(TrapezoidCompat.class);

        /**
         * The compat class created for this shape; every constant sets it, and the fallback needs
         * it to have a public no-argument constructor.
         */
        final Class<? extends GeometryCompat> compatClass;

        private Shape(Class<? extends GeometryCompat> compatClass) {
            this.compatClass = compatClass;
        }
    }

    public CompatGeometryProvider(@Nonnull Shape shape, @Nullable Map<String, Double> adjusts) {
        Class<? extends GeometryCompat> compatClass = shape.compatClass;
        try {
            if (adjusts != null) {
                try {
                    // Only a missing Map constructor is swallowed here. Any other reflective
                    // failure, including an exception thrown inside that constructor, skips the
                    // fallback and lands in the outer catch.
                    preset = compatClass.getConstructor(Map.class).newInstance(adjusts);
                } catch (NoSuchMethodException e) {
                }
            }
            // fall back to the default adjustments
            if (preset == null) {
                // Reached when adjusts is null or the class has no Map constructor.
                preset = compatClass.newInstance();
            }
        } catch (Exception e) {
            // Failures are only logged, so preset stays null and getGeometry returns null.
            DebugConfig.e(null, e);
        } catch (/* Android bug. */Error e) {
            DebugConfig.e("Android bug...", e);
        }
    }

    @Override
    @Nonnull
    public Geometry getGeometry() {
        return preset;
    }
}
