/*
 * Builds and draws a box for one chart data point, spanning the corners lbfVertex and rtbVertex.
 * onCreate turns the eight corners into a vertex buffer, a triangle index buffer and an edge index
 * buffer. onDraw uses those buffers, so it must run after onCreate: it fills the faces through the
 * FillPropertyOpenGLShader and then strokes the edges.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyOpenGLShader;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DataPointBoxDrawing extends DataPointDrawingBase {

	private FloatBuffer boxVertices;

	private ShortBuffer boxFillIndices;
	private ShortBuffer boxLineIndices;
	private int boxFillIndicesCount;
	private int boxLineIndicesCount;

	private FillPropertyOpenGLShader fillShader;
	private ThemedLineProperties lineStyle;

	private FloatBuffer textureCoordinates;
	private int textureId;

	private Vertex lbfVertex;
	private Vertex rtbVertex;

	public DataPointBoxDrawing(IChartContext context, ThemedFillProperty fillStyle, Vertex lbfVertex, Vertex rtbVertex) {
		super(context);
		this.lbfVertex = lbfVertex;
		this.rtbVertex = rtbVertex;
		fillShader = new FillPropertyOpenGLShader(fillStyle, context);
	}

	@Override
	public void onCreate(GL10 gl) {

		// Corners 0-3 lie in the plane z = lbfVertex.z and 4-7 in z = rtbVertex.z. Each group of
		// four runs (lbf x, lbf y), (rtb x, lbf y), (rtb x, rtb y), (lbf x, rtb y), so corner n+4
		// sits directly behind corner n.
		float vertice[] = {
				lbfVertex.x, lbfVertex.y, lbfVertex.z,
				rtbVertex.x, lbfVertex.y, lbfVertex.z,
				rtbVertex.x, rtbVertex.y, lbfVertex.z,
				lbfVertex.x, rtbVertex.y, lbfVertex.z,
				lbfVertex.x, lbfVertex.y, rtbVertex.z,
				rtbVertex.x, lbfVertex.y, rtbVertex.z,
				rtbVertex.x, rtbVertex.y, rtbVertex.z,
				lbfVertex.x, rtbVertex.y, rtbVertex.z,
		};

		// Six faces of two triangles each make 36 indices; for example 0,2,1 and 0,3,2 split the
		// lbfVertex.z face along its 0-2 diagonal.
		short fillIndices[] = {
				0, 2, 1, 0, 3, 2,
				5, 7, 4, 5, 6, 7,
				1, 6, 5, 1, 2, 6,
				4, 3, 0, 4, 7, 3,
				3, 6, 2, 3, 7, 6,
				4, 1, 5, 4, 0, 1
		};

		// Twelve edges given as GL_LINES pairs: the front ring, the back ring, then the four edges
		// joining n to n+4.
		short lineIndices[] = {
				0, 1, 1, 2, 2, 3, 3, 0,
				4, 5, 5, 6, 6, 7, 7, 4,
				0, 4, 1, 5, 2, 6, 3, 7
		};

		boxVertices = createBuffer(vertice);
		boxFillIndices = createBuffer(fillIndices);
		boxFillIndicesCount = fillIndices.length;
		boxLineIndices = createBuffer(lineIndices);
		boxLineIndicesCount = lineIndices.length;
		
		float texCoord[] = { 0, 16, 16, 16, 0, 0, 16, 0 };
	}

	@Override
	public void onDraw(GL10 gl) {
		// Without a fill the whole box is skipped, edges included.
		if (!fillShader.hasFill()) {
			return;
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, boxVertices);

		fillShader.beforeDraw(gl);
		gl.glDrawElements(GL10.GL_TRIANGLES, boxFillIndicesCount, GL10.GL_UNSIGNED_SHORT, boxFillIndices);
		fillShader.afterDraw(gl);

		// Edges reuse the same vertex pointer and are drawn after afterDraw, in opaque red at
		// width 1.
		gl.glColor4f(1.0f, 0, 0, 1.0f);
		gl.glLineWidth(1.0f);
		gl.glDrawElements(GL10.GL_LINES, boxLineIndicesCount, GL10.GL_UNSIGNED_SHORT, boxLineIndices);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
