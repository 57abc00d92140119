/*
 * Base for OpenGL chart renderers that reads a chart shape's 3D view settings once, at
 * construction, into protected fields for subclasses. When the shape has no 3D view properties,
 * fixed defaults are used. Otherwise each value is looked up by key, with the same default as the
 * fallback. The 2D canvas hook does nothing here, so subclasses override it only when they draw on
 * a canvas.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.View3DProperties;
import com.lanrobex.office.powerpoint.view.opengl.IOpenGLRenderer;

/**
 * 从 {@link com.lanrobex.office.powerpoint.model.shape.ChartShape} 中抽取出来的属性, 也可称之为渲染器
 */
public abstract class AbstractShape3DRenderer implements IOpenGLRenderer {
    /**
     * 图表的斜观角度
     */
    protected float xRotation;
    /**
     * 图表的旋转角度
     */
    protected float yRotation;
    /**
     * 图表的视角, 视角越大(根据观察者好像离的比较近), 图的两条轴会变得比较夹, 如顶盖就比较小
     */
    protected float perspective;
    /**
     * 图表的厚度(Z轴), 默认 100%
     */
    protected float depthPercent;
    /**
     * 图表的高度？目前没有用到
     */
    protected float heightPercent;
    /**
     * 是否以直角坐标显示, 主要是影响 X, Y 轴的显示方式
     */
    protected boolean rightAngleAxis;

    public AbstractShape3DRenderer(ChartShape shape) {
        init(shape);
    }

    /**
     * Both branches give the same defaults, so a shape without 3D view properties renders like one
     * whose properties omit every key.
     */
    private void init(ChartShape shape) {
        View3DProperties view3DProperties = shape.getView3DProperties();
        if (view3DProperties == null) {
            xRotation = 15;
            yRotation = 20;
            perspective = 30;
            // A plain 1 here matches the 100 / 100.0f that the other branch yields by default.
            depthPercent = 1;
        } else {
            xRotation = view3DProperties.getIntProperty(3401, 15);
            yRotation = view3DProperties.getIntProperty(3403, 20);
            perspective = view3DProperties.getIntProperty(3406, 30);
            // 厚度比例, 默认 100%
            depthPercent = view3DProperties.getIntProperty(3404, 100) / 100.0f;
        }
        // This runs after both branches, so the stored perspective is always half the source
        // value; the default 30 becomes 15.
        perspective /= 2;
    }

    @Override
    public void onExternal2DDrawing(Canvas canvas) {
    }
}
