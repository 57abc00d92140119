/*
 * Picks the view class that renders a given model shape and constructs it with the shared graphics
 * context, sheet and group scale. The order of the instanceof tests decides which view a shape
 * gets. Text shapes come first, then ink, picture, root, group, connection, table and chart
 * shapes. Chart shapes are then narrowed to a specific chart view, with a generic chart view as
 * the fallback. Anything else, including a null shape, ends in an IllegalStateException.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.model.shape.ConnectionShape;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.InkShape;
import com.lanrobex.office.powerpoint.model.shape.PictureShape;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.model.shape.TableShape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape2DView;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3D;
import com.lanrobex.office.powerpoint.view.chartdrawing.BarChartShape3DView;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.LineChartShape2DView;
import com.lanrobex.office.powerpoint.view.chartdrawing.OfPieChartShape;
import com.lanrobex.office.powerpoint.view.chartdrawing.OfPieChartShapeView;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape2D;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape2DView;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape3D;
import com.lanrobex.office.powerpoint.view.chartdrawing.PieChartShape3DView;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import javax.annotation.Nonnull;

/**
 * To build shape view. Please add newly added shape here
 *
 *
 */
public final class ShapeViewBuilder {

    /**
     * 构造一个ShapeView，shape参数不可以为空
     */
    public static ShapeView<?> buildShapeView(
            GraphicsContext context, Sheet sheet, @Nonnull Shape shape,
            IGroupScaleProvider groupScale) {
        // Class.isInstance returns false for null, so a null shape fails every test below and
        // reaches the IllegalStateException at the end.
        if (TextShape.class.isInstance(shape)) {
            TextShape shape2 = (TextShape) shape;
            // A text shape gets MathView only when it carries a math equation whose equation list
            // is non-null and has at least one entry; a missing or empty list falls back to
            // TextShapeView.
            if (shape2.getMathEquation() != null
                    && shape2.getMathEquation().getEquationList() != null
                    && shape2.getMathEquation().getEquationList().size() > 0) {
                return new MathView(context, sheet, shape2, groupScale);
            } else {
                return new TextShapeView(context, sheet, shape2, groupScale);
            }
        } else if (InkShape.class.isInstance(shape)) {
            return new InkShapeView(context, sheet, (InkShape) shape,
                    groupScale);
        } else if (PictureShape.class.isInstance(shape)) {
            return new PictureShapeView(context, sheet, (PictureShape) shape,
                    groupScale);
        } else if (RootShape.class.isInstance(shape)) {
            // The cast to GroupShape succeeds only if a RootShape is also a GroupShape, so this
            // branch must stay ahead of the GroupShape test or roots would get GroupShapeView.
            // RootShapeView is built without the group scale provider.
            return new RootShapeView(context, sheet, (GroupShape) shape);
        } else if (GroupShape.class.isInstance(shape)) {
            return new GroupShapeView(context, sheet, (GroupShape) shape,
                    groupScale);
        } else if (ConnectionShape.class.isInstance(shape)) {
            return new ConnectionShapeView(context, sheet,
                    (ConnectionShape) shape, groupScale);
        } else if (TableShape.class.isInstance(shape)) {
            return new TableShapeView(context, sheet, (TableShape) shape,
                    groupScale);
        } else if (ChartShape.class.isInstance(shape)) {
            // Chart subtypes are tested in a fixed order after the outer ChartShape test; a chart
            // matching none of them is drawn by the generic ChartShapeView.
            if (BarChartShape2D.class.isInstance(shape)) {
                return new BarChartShape2DView(context, sheet,
                        (BarChartShape2D) shape, groupScale);
            }
            if (BarChartShape3D.class.isInstance(shape)) {
                return new BarChartShape3DView(context, sheet,
                        (BarChartShape3D) shape, groupScale);
            } else if (LineChartShape2D.class.isInstance(shape)) {
                return new LineChartShape2DView(context, sheet,
                        (LineChartShape2D) shape, groupScale);
            } else if (PieChartShape2D.class.isInstance(shape)) {
                return new PieChartShape2DView(context, sheet,
                        (PieChartShape2D) shape, groupScale);
            } else if (PieChartShape3D.class.isInstance(shape)) {
                return new PieChartShape3DView(context, sheet,
                        (PieChartShape3D) shape, groupScale);
            } else if (OfPieChartShape.class.isInstance(shape)) {
                return new OfPieChartShapeView(context, sheet,
                        (OfPieChartShape) shape, groupScale);
            } else {
                return new ChartShapeView(context, sheet, (ChartShape) shape,
                        groupScale);
            }
        } else {
            // 此处不应该有真实图形
            throw new IllegalStateException("Uncompatible shape.");
        }
    }
}
