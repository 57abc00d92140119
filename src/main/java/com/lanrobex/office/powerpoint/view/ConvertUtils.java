/*
 * Converts document drawing properties into Android graphics objects: tile modes, alignment
 * offsets, a per-channel color matrix, stroke caps and joins, and gradient shaders. The three
 * gradient conversions follow the same steps. They resolve stop colors through the color scheme,
 * turn stop positions into 0–1 fractions and sort the stops by position through GradientEntry
 * before building a LinearGradient or RadialGradient. Static methods keep no state.
 * ConvertRectGradientFill is the one instance method: it stores four linear shaders and four
 * triangular paths in fields that the getters read by matching index, so it must run before those
 * getters return anything but null. Across the gradient methods the height argument spans the
 * shader's x axis and width its y axis.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.DegreeProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty.LinearGradientFill;
import com.lanrobex.office.powerpoint.properties.FillProperty.PathGradientFill;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.LineCap;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.LineJoin;
import com.lanrobex.office.powerpoint.properties.ext.PathShadeType;
import com.lanrobex.office.powerpoint.properties.ext.RectangleAlignment;
import com.lanrobex.office.powerpoint.properties.ext.ShaderTileMode;
import com.lanrobex.office.powerpoint.properties.ext.TileFlipEnum;

import java.util.Arrays;
import java.util.List;

/**
 * The static helpers need no instance; an instance is needed only for the rectangle path gradient,
 * whose results stay in the two fields until the next call on the same object.
 */
public class ConvertUtils {

    /**
     * Four triangles (top, right, bottom, left) that pair index by index with shaders;
     * ConvertRectGradientFill replaces the whole array, so a reference taken earlier from
     * getComposePath keeps the old paths.
     */
    private Path[] composePath = new Path[4];
    /**
     * Filled in place by ConvertRectGradientFill, so the array returned by getShaders sees later
     * results; entries stay null until a Shape or Rectangle shade type has been converted.
     */
    private Shader[] shaders = new Shader[4];

    /**
     * Pairs a resolved ARGB color with its 0–1 stop position so the two sort together and can then
     * be split back into the parallel arrays the shaders take.
     */
    public static class GradientEntry implements Comparable<GradientEntry> {
        int color;
        float position;

        public GradientEntry(int color, float position) {
            this.color = color;
            this.position = position;
        }

        /**
         * Orders by position alone; color plays no part, so two stops at the same position compare
         * as equal.
         */
        @Override
        public int compareTo(GradientEntry other) {
            return Float.compare(this.position, other.position);
        }

        public float getPosition() {
            return position;
        }

        public int getColor() {
            return color;
        }

    }

    /**
     * 把文档里的缩放类型，转化为shader里的tile mode，
     * 
     * @param tileFlipEnum
     */
    public static TileMode[] getTileModeByValue(TileFlipEnum tileFlipEnum) {

        // Index 0 holds the horizontal mode and index 1 the vertical one; each starts as REPEAT
        // and becomes MIRROR only along a flipped axis, so None keeps plain repetition on both.
        TileMode[] modes = { TileMode.REPEAT, TileMode.REPEAT };

        switch (tileFlipEnum) {
        case Horizontal:
            modes[0] = TileMode.MIRROR;
            break;
        case Vertical:
            modes[1] = TileMode.MIRROR;
            break;
        case HorizontalVertical:
            modes[0] = TileMode.MIRROR;
            modes[1] = TileMode.MIRROR;
            break;
        case None:
            break;
        default:
            break;
        }

        return modes;

    }

    /**
     * 根据图片或文字当前的左上点，以及object Aligment，获取对齐的的左上坐标
     */
    public static float[] getLeftTopByAlignment(RectangleAlignment alignment,
            int containerWidth, int containerHeight, int drawableWidth,
            int drawableHeight) {
        // Offsets are measured from the container's top-left corner, and an axis a case leaves
        // alone stays 0. Example: container 100×50 and drawable 40×20 give (30, 15) for Center and
        // (60, 30) for BottomRight; a drawable larger than its container yields negative offsets.
        float[] offsets = { 0, 0 };

        switch (alignment) {
        // Left keeps x at 0 but still centers vertically, as Right does at the far edge.
        case Left:
            offsets[1] = containerHeight / 2.0F - drawableHeight / 2.0F;
            break;
        case Center:
            offsets[0] = containerWidth / 2.0F - drawableWidth / 2.0F;
            offsets[1] = containerHeight / 2.0F - drawableHeight / 2.0F;
            break;
        case TopLeft:
            break;
        case Top:
            offsets[0] = containerWidth / 2.0F - drawableWidth / 2.0F;
            break;
        case TopRight:
            offsets[0] = (float) containerWidth - drawableWidth;
            break;
        case Right:
            offsets[0] = (float) containerWidth - drawableWidth;
            offsets[1] = containerHeight / 2.0F - drawableHeight / 2.0F;
            break;
        case BottomLeft:
            offsets[1] = (float) containerHeight - drawableHeight;
            break;
        case Bottom:
            offsets[0] = containerWidth / 2.0F - drawableWidth / 2.0F;
            offsets[1] = (float) containerHeight - drawableHeight;
            break;
        case BottomRight:
            offsets[0] = (float) containerWidth - drawableWidth;
            offsets[1] = (float) containerHeight - drawableHeight;
            break;
        default:
            break;
        }
        return offsets;
    }

    /**
     * Builds 20 values as four rows of five (red, green, blue, alpha, offset) that map each color
     * channel linearly from fromColor's value at input 0 to toColor's value at input 255, leaving
     * alpha unchanged.
     */
    public static float[] getColorMartix(int fromColor, int toColor) {

        int fr = Color.red(fromColor);
        int fg = Color.green(fromColor);
        int fb = Color.blue(fromColor);

        // Red row: red' = red × (toRed − fromRed)/255 + fromRed. Example: fromRed 40 and toRed 240
        // give a scale of 200/255 ≈ 0.784, so input 0 maps to 40 and input 255 to 240; each row
        // reads only its own channel.
        float[] colorMatrix = { (float) (Color.red(toColor) - fr) / 0xff, 0, 0,
                0, fr, 0, (float) (Color.green(toColor) - fg) / 0xff, 0, 0, fg,
                0, 0, (float) (Color.blue(toColor) - fb) / 0xff, 0, fb, 0, 0,
                0, 1, 0 };

        return colorMatrix;

    }

    /**
     * Picks gradient end points so the gradient line runs at the document angle across the shape's
     * box, then builds one LinearGradient from the sorted stops.
     */
    public static Shader convertLinearGradientFill(
            LinearGradientFill linearGradientFill, ColorScheme scheme,
            float width, float height, ColorProperty defaultColor) {

        DegreeProperty degreeProperty = linearGradientFill.getDegree();

        linearGradientFill.isScaled();

        List<ColorProperty> stopColors = linearGradientFill.getStopColors();

        List<Integer> stopPositions = linearGradientFill.getStopPositions();

        EnumProperty<ShaderTileMode> shaderTileMode = linearGradientFill
                .getTileMode();
        // Stays null when the tile mode value is none of the three handled cases.
        TileMode tileMode = null;

        switch (shaderTileMode.getValue()) {
        case Mirror:
            tileMode = TileMode.MIRROR;
            break;
        case Clamp:
            tileMode = TileMode.CLAMP;
            break;
        case Repeat:
            tileMode = TileMode.REPEAT;
            break;
        default:
            break;
        }

        // The stored angle is scaled down by 60000; all later code treats degree as degrees,
        // comparing it with 90, 180 and 270.
        double degree = degreeProperty.getValue() / 60000;

        // Both stop lists are read with the same index, so stopPositions must hold at least as
        // many entries as stopColors or get(i) throws; zero stops give empty arrays.
        int linearGradientCount = stopColors.size();
        GradientEntry[] tempColorAndPostion = new GradientEntry[linearGradientCount];

        int[] colors = new int[linearGradientCount];
        float[] positions = new float[linearGradientCount];

        int i = 0;// 这个值，后面还要继续用的

        // 颜色分量按位置排序，如果一样，就保持原来的顺序
        for (; i < linearGradientCount; i++) {
            // Positions are in thousandths of a percent; the integer division by 1000 drops the
            // remainder before the float division, so 50000 becomes 0.5 and 12345 becomes 12, then
            // 0.12.
            colors[i] = stopColors.get(i).getARGB(scheme);
            // 而且这个值有些特殊，得要float才行
            positions[i] = stopPositions.get(i) / 1000 / 100.0F;

            tempColorAndPostion[i] = new GradientEntry(colors[i], positions[i]);
        }

        // Sorting the entries instead of the two arrays keeps each color tied to its own position;
        // the next loop writes both back in ascending position order.
        Arrays.sort(tempColorAndPostion);

        for (i = 0; i < linearGradientCount; i++) {
            colors[i] = tempColorAndPostion[i].getColor();
            positions[i] = tempColorAndPostion[i].getPosition();
        }

        // Until the shader is built, the X values run along width and the Y values along height;
        // the LinearGradient calls pass Y as x and X as y.
        float startPointY = 0;
        float stopPointY = 0;
        float startPointX = 0;
        float stopPointX = 0;

        // angle of the rectangle's diagonal, in degrees
        double offsetRight = Math.atan(width / height) * 180
                / Math.PI;

        // Taken when the angle lies inside a quadrant and at least the diagonal angle away from 0,
        // 180 and 360, so the line's ends sit at X = 0 and X = width. Example: width = height =
        // 100 gives offsetRight 45, so 60° lands here.
        if (degree >= offsetRight && degree < 90
                || degree > 90 && degree <= 180 - offsetRight
                || degree >= 180 + offsetRight && degree < 270
                || degree > 270 && degree <= 360 - offsetRight) {
            startPointX = 0;
            stopPointX = width;
            // From 180 up, start is height/2 + width/(2·tan θ) and stop uses the minus sign; below
            // 180 the signs are the other way round.
            if (degree >= 180) {
                startPointY = (float) ((Math.tan(Math.toRadians(degree)) * height + width) / (2 * Math
                        .tan(Math.toRadians(degree))));
                stopPointY = (float) ((Math.tan(Math.toRadians(degree)) * height - width) / (2 * Math
                        .tan(Math.toRadians(degree))));
            } else {
                // Example, θ = 60° on a 100×100 box: tan ≈ 1.732, start ≈ 50 − 28.87 = 21.13 and
                // stop ≈ 50 + 28.87 = 78.87.
                startPointY = (float) ((Math.tan(Math.toRadians(degree)) * height - width) / (2 * Math
                        .tan(Math.toRadians(degree))));
                stopPointY = (float) ((Math.tan(Math.toRadians(degree)) * height + width) / (2 * Math
                        .tan(Math.toRadians(degree))));
            }
        } else if (degree == 90 || degree == 270) {
            // 上下边v
            startPointX = 0;
            stopPointX = width;
            // A vertical angle runs the line over the full X range at mid-height; startPointX is
            // still 0 here, so this is height/2.
            startPointY = (startPointX + height) / 2;
            stopPointY = startPointY;
        } else if (degree == 0 || degree == 180) {
            // 左右边v
            startPointY = 0;
            stopPointY = height;
            // A horizontal angle runs the line over the full Y range at the middle of width, since
            // startPointY is 0 here.
            startPointX = (startPointY + width) / 2;
            stopPointX = startPointX;

        } else if (degree >= 180) {

            // Angles from 180 up that are left over, those within the diagonal angle of 180 or 360
            // and any from 360 on, keep Y at 0 and height and derive the X pair from the tangent.
            startPointX = (float) ((height * Math.tan(Math.toRadians(degree)) + width) / (2 * Math
                    .tan(Math.toRadians(degree))));
            stopPointX = (float) ((-height * Math.tan(Math.toRadians(degree)) + width) / 2);

            stopPointY = height;
            startPointY = 0;

        } else if (degree < 180) {

            // Angles below 180 that are left over, those within the diagonal angle of 0 or 180,
            // use the same Y ends with the tangent signs reversed.
            startPointX = (float) ((-height * Math.tan(Math.toRadians(degree)) + width) / (2 * Math
                    .tan(Math.toRadians(degree))));
            stopPointX = (float) ((height * Math.tan(Math.toRadians(degree)) + width) / 2);

            stopPointY = height;
            startPointY = 0;

        }

        Shader shader;
        // From 180 up, start and stop are passed in the opposite order, reversing the direction in
        // which the colors run.
        if (degree < 180) {
            shader = new LinearGradient(startPointY, startPointX, stopPointY,
                    stopPointX, colors, positions, tileMode);
        } else if (degree >= 180) {
            shader = new LinearGradient(stopPointY, stopPointX, startPointY,
                    startPointX, colors, positions, tileMode);
        } else {
            // Reached only when degree is NaN, since every other value satisfies one of the two
            // comparisons above.
            shader = null;
        }

       
        return shader;
    }

    /**
     * 以中心点把矩形分成四个三角形，每个三角形各用一个从中心点出发的线性渐变
     */
    public void ConvertRectGradientFill(PathGradientFill pathGradientFill,
            ColorScheme scheme, float width, float height,
            ColorProperty defaultColor) {

        // Builds four linear gradients from a shared center, each ending at the middle of one
        // side, and the matching triangles, so index k of shaders ends on the side that
        // composePath[k] touches.
        List<ColorProperty> stopColors = pathGradientFill.getStopColors();

        List<Integer> stopPositions = pathGradientFill.getStopPositions();

        EnumProperty<ShaderTileMode> shaderTileMode = pathGradientFill
                .getTileMode();
        TileMode tileMode = null;

        // The cast requires the shade type property to hold a PathShadeType; any other value
        // throws ClassCastException here.
        PathShadeType shadeType = (PathShadeType) pathGradientFill.getShadeType().getValue();

        PercentageProperty leftOffset = pathGradientFill.getLeftOffset();
        PercentageProperty rightOffset = pathGradientFill.getRightOffset();
        PercentageProperty topOffset = pathGradientFill.getTopOffset();
        PercentageProperty bottomOffset = pathGradientFill.getBottomOffset();

        switch (shaderTileMode.getValue()) {
        case Mirror:
            tileMode = TileMode.MIRROR;
            break;
        case Clamp:
            tileMode = TileMode.CLAMP;
            break;
        case Repeat:
            tileMode = TileMode.REPEAT;
            break;
        default:
            break;
        }

        // Same stop preparation as convertLinearGradientFill: colors resolved through the scheme,
        // positions as truncated percent fractions, then sorted by position.
        int normalGradientCount = stopColors.size();
        GradientEntry[] tempColorAndPostion = new GradientEntry[normalGradientCount];
        int[] colors = new int[normalGradientCount];
        float[] positions = new float[normalGradientCount];
        int i = 0;
        for (; i < normalGradientCount; i++) {
            colors[i] = stopColors.get(i).getARGB(scheme);
            // 而且这个值有些特殊，得要float才行
            positions[i] = stopPositions.get(i) / 1000 / 100.0F;

            tempColorAndPostion[i] = new GradientEntry(colors[i], positions[i]);
        }
        Arrays.sort(tempColorAndPostion);
        for (i = 0; i < normalGradientCount; i++) {
            colors[i] = tempColorAndPostion[i].getColor();
            positions[i] = tempColorAndPostion[i].getPosition();
        }

        // 1000=1%
        float left = leftOffset.getPercentageRepresentValue() / 1000 / 100.0F;
        float right = rightOffset.getPercentageRepresentValue() / 1000
                / 100.0F;
        float top = topOffset.getPercentageRepresentValue() / 1000 / 100.0F;
        float bottom = bottomOffset.getPercentageRepresentValue() / 1000
                / 100.0F;
        // Reduces to height × (1 + left − right) / 2, and startPointY to width × (1 + top −
        // bottom) / 2. Example: height 200, left 0.25 and right 0 give 250 / 2 = 125; zero offsets
        // give the exact middle.
        float startPointX = (float) ((height - 0) * (left + 1) + 0 + (height - (height - 0)
                * (right + 1))) / 2;
        float startPointY = (float) ((width - 0) * (top + 1) + 0 + (width - (width - 0)
                * (bottom + 1))) / 2;
        Shader shader;

        // Only Shape and Rectangle build anything; any other shade type returns without touching
        // the fields, so earlier results or nulls remain.
        switch (shadeType) {
        case Shape:
        case Rectangle:

            // Index 0 ends at the top edge (y = 0), 1 at the far x edge (height), 2 at the far y
            // edge (width) and 3 at x = 0, matching the top, right, bottom and left triangles.
            shader = new LinearGradient(startPointX, startPointY, startPointX,
                    0, colors, positions, tileMode);

            this.shaders[0] = shader;
            shader = new LinearGradient(startPointX, startPointY, height,
                    startPointY, colors, positions, tileMode);
            this.shaders[1] = shader;

            shader = new LinearGradient(startPointX, startPointY, startPointX,
                    width, colors, positions, tileMode);
            this.shaders[2] = shader;

            shader = new LinearGradient(startPointX, startPointY, 0,
                    startPointY, colors, positions, tileMode);
            this.shaders[3] = shader;
            // The rectangle is height wide and width tall, in line with the shader coordinates
            // above.
            composePath = getComposePath(new RectF(0, 0, height, width),
                    new PointF(startPointX, startPointY));
            break;
        default:
            break;
        }
    }

    /**
     * Builds one RadialGradient centered on the same offset-derived point as the rectangle case;
     * the shade type is not read here.
     */
    public static Shader convertCircleGradientFill(
            PathGradientFill pathGradientFill, ColorScheme scheme, float width,
            float height, ColorProperty defaultColor) {

        List<ColorProperty> stopColors = pathGradientFill.getStopColors();

        List<Integer> stopPositions = pathGradientFill.getStopPositions();

        EnumProperty<ShaderTileMode> shaderTileMode = pathGradientFill
                .getTileMode();
        TileMode tileMode = null;

        PercentageProperty leftOffset = pathGradientFill.getLeftOffset();
        PercentageProperty rightOffset = pathGradientFill.getRightOffset();
        PercentageProperty topOffset = pathGradientFill.getTopOffset();
        PercentageProperty bottomOffset = pathGradientFill.getBottomOffset();

        switch (shaderTileMode.getValue()) {
        case Mirror:
            tileMode = TileMode.MIRROR;
            break;
        case Clamp:
            tileMode = TileMode.CLAMP;
            break;
        case Repeat:
            tileMode = TileMode.REPEAT;
            break;
        default:
            break;
        }

        int normalGradientCount = stopColors.size();
        GradientEntry[] tempColorAndPostion = new GradientEntry[normalGradientCount];
        int[] colors = new int[normalGradientCount];
        float[] positions = new float[normalGradientCount];
        int i = 0;
        for (; i < normalGradientCount; i++) {
            colors[i] = stopColors.get(i).getARGB(scheme);
            // 而且这个值有些特殊，得要float才行
            positions[i] = stopPositions.get(i) / 1000 / 100.0F;

            tempColorAndPostion[i] = new GradientEntry(colors[i], positions[i]);
        }
        Arrays.sort(tempColorAndPostion);
        for (i = 0; i < normalGradientCount; i++) {
            colors[i] = tempColorAndPostion[i].getColor();
            positions[i] = tempColorAndPostion[i].getPosition();
        }

        // 1000=1%
        float left = leftOffset.getPercentageRepresentValue() / 1000 / 100.0F;
        float right = rightOffset.getPercentageRepresentValue() / 1000
                / 100.0F;
        float top = topOffset.getPercentageRepresentValue() / 1000 / 100.0F;
        float bottom = bottomOffset.getPercentageRepresentValue() / 1000
                / 100.0F;

        float startPointX = (float) ((height - 0) * (left + 1) + 0 + (height - (height - 0)
                * (right + 1))) / 2;
        float startPointY = (float) ((width - 0) * (top + 1) + 0 + (width - (width - 0)
                * (bottom + 1))) / 2;

        // 先找中心点，然后用勾股定理求中心点到四个角的距离，取最大值作为半径
        float maxX;
        float maxY;

        float leftTopRadius = (float) Math.sqrt((0 - startPointX)
                * (0 - startPointX) + (0 - startPointY)
                * (0 - startPointY));

        float rightTopRadius = (float) Math.sqrt(((0 + height)
                - startPointX)
                * ((0 + height) - startPointX)
                + ((0 - startPointY) * (0 - startPointY)));

        float leftBottomRadius = (float) Math.sqrt(((0 - startPointX) * (0 - startPointX))
                + (((0 + width - startPointY) * (0 + width - startPointY))));

        float rightBottomRadius = (float) Math.sqrt(((0 + height)
                - startPointX)
                * ((0 + height) - startPointX)
                + (((0 + width - startPointY) * (0 + width - startPointY))));

        // Example: height 100, width 50 and zero offsets put the center at (50, 25), and every
        // corner lies √(2500 + 625) ≈ 55.9 away; moving the center toward one side lengthens the
        // radius toward the opposite corners.
        maxX = Math.max(leftTopRadius, rightTopRadius);
        maxY = Math.max(leftBottomRadius, rightBottomRadius);
        float radius = Math.max(maxX, maxY);

        // Stop positions are fractions of this radius, so position 1 falls on the farthest corner
        // and 0.5 halfway to it.
        return new RadialGradient(startPointX, startPointY, radius, colors,
                positions, tileMode);
    }

    // 前一个点和后一个点，以及中心点构成三角形，四个三角形
    private static Path[] getComposePath(RectF rect, PointF startPoint) {
        // Each triangle goes from one corner to the center and on to the next corner; with y
        // growing downward, 0 uses the top edge, 1 the right, 2 the bottom and 3 the left.
        Path[] sub = new Path[4];

        sub[0] = new Path();
        sub[0].moveTo(rect.left, rect.top);
        sub[0].lineTo(startPoint.x, startPoint.y);
        sub[0].lineTo(rect.right, rect.top);
        sub[0].close();

        sub[1] = new Path();
        sub[1].moveTo(rect.right, rect.top);
        sub[1].lineTo(startPoint.x, startPoint.y);
        sub[1].lineTo(rect.right, rect.bottom);
        sub[1].close();

        sub[2] = new Path();
        sub[2].moveTo(rect.right, rect.bottom);
        sub[2].lineTo(startPoint.x, startPoint.y);
        sub[2].lineTo(rect.left, rect.bottom);
        sub[2].close();

        sub[3] = new Path();
        sub[3].moveTo(rect.left, rect.bottom);
        sub[3].lineTo(startPoint.x, startPoint.y);
        sub[3].lineTo(rect.left, rect.top);
        sub[3].close();

        return sub;
    }

    /**
     * 根据文档里的笔头属性，转化为android对应cap；
     */
    public static Cap getCap(LineCap fromDocument) {
        // Any LineCap other than Flat, Round and Square leaves this null, and that null is
        // returned; a null argument throws NullPointerException at the switch.
        Cap horizontalCap = null;

        switch (fromDocument) {
        case Flat:
            horizontalCap = Cap.BUTT;
            break;
        case Round:
            horizontalCap = Cap.ROUND;
            break;
        case Square:
            horizontalCap = Cap.SQUARE;
            break;
        }

        return horizontalCap;
    }

    /**
     * 根据文档里的连接属性，转化为android对应的join属性；
     */
    public static Join getJoin(LineJoin join) {
        // Same pattern as getCap: values other than Miter, Round and Bevel return null.
        Join innerJoin = null;

        switch (join) {
        case Miter:
            innerJoin = Join.MITER;
            break;
        case Round:
            innerJoin = Join.ROUND;
            break;
        case Bevel:
            innerJoin = Join.BEVEL;
            break;
        }

        return innerJoin;
    }

    /**
     * Returns the live field, not a copy.
     */
    public Path[] getComposePath() {
        return composePath;
    }

    /**
     * Also the live array; callers that write into it change what getShaderById returns.
     */
    public Shader[] getShaders() {
        return shaders;
    }

    /**
     * Valid indexes are 0 to 3, and others throw ArrayIndexOutOfBoundsException; the path at index
     * k bounds the area for shaders[k].
     */
    public Path getComposePathById(int index) {
        return composePath[index];
    }

    /**
     * Null until ConvertRectGradientFill has run with a Shape or Rectangle shade type.
     */
    public Shader getShaderById(int index) {
        return shaders[index];
    }

}
