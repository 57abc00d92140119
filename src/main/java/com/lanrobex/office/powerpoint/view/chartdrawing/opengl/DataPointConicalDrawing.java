/*
 * Builds and draws a filled cone or cut cone standing in the box between lbfVertex and rtbVertex.
 * onCreate centres an oval on the box's x/z midpoint and asks DivideOval for a top ring and a
 * bottom ring of equal length. It then packs both rings, plus one centre point for each, into a
 * vertex buffer and a triangle index buffer covering the side wall and both caps. With rtbVertex
 * above lbfVertex, top and bottom trim that share of the height off the upper and lower ends, and
 * upright decides whether the apex is up or down. onDraw renders the buffers through the
 * FillPropertyOpenGLShader, so onCreate must run first.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing.opengl;

import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.view.chartdrawing.IChartContext;
import com.lanrobex.office.powerpoint.view.opengl.DivideOval;
import com.lanrobex.office.powerpoint.view.opengl.Vertex;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyOpenGLShader;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.google.common.base.Preconditions;

public class DataPointConicalDrawing extends DataPointDrawingBase {

	private FloatBuffer conicalVertices;

	private ShortBuffer conicalFillIndices;
	private ShortBuffer conicalLineIndices;
	private int conicalFillIndicesCount;
	private int conicalLineIndicesCount;

	private FillPropertyOpenGLShader fillShader;
	private ThemedLineProperties lineStyle;

	private float top;
	private float bottom;
	private boolean upright;
	private Vertex lbfVertex;
	private Vertex rtbVertex;

	public DataPointConicalDrawing(IChartContext context, ThemedFillProperty fillStyle, Vertex lbfVertex,
			Vertex rtbVertex) {
		// Chains with top and bottom 0 and upright true, the same defaults the other short forms
		// pass on.
		this(context, fillStyle, lbfVertex, rtbVertex, true);
	}

	public DataPointConicalDrawing(IChartContext context, ThemedFillProperty fillStyle, Vertex lbfVertex,
			Vertex rtbVertex, boolean upright) {
		this(context, fillStyle, lbfVertex, rtbVertex, 0, 0, upright);
	}

	public DataPointConicalDrawing(IChartContext context, ThemedFillProperty fillStyle, Vertex lbfVertex,
			Vertex rtbVertex, float top, float bottom) {
		this(context, fillStyle, lbfVertex, rtbVertex, top, bottom, true);
	}

	public DataPointConicalDrawing(IChartContext context, ThemedFillProperty fillStyle, Vertex lbfVertex,
			Vertex rtbVertex, float top, float bottom, boolean upright) {
		super(context);

		// Guava throws IllegalArgumentException for a fraction outside [0,1]; NaN fails both
		// comparisons and is rejected too.
		Preconditions.checkArgument(top >= 0 && top <= 1);
		Preconditions.checkArgument(bottom >= 0 && bottom <= 1);

		this.lbfVertex = lbfVertex;
		this.rtbVertex = rtbVertex;
		this.top = top;
		this.bottom = bottom;

		this.upright = upright;
		fillShader = new FillPropertyOpenGLShader(fillStyle, context);
	}

	@Override
	public void onCreate(GL10 gl) {
		final float topY, bottomY;
		final float centerX = (lbfVertex.x + rtbVertex.x) / 2;
		final float centerZ = (lbfVertex.z + rtbVertex.z) / 2;
		final float ovalWidth = Math.abs(rtbVertex.x - lbfVertex.x);
		final float ovalDepth = Math.abs(rtbVertex.z - lbfVertex.z);
		final float height = Math.abs(rtbVertex.y - lbfVertex.y);

		DivideOval divideOval = new DivideOval();
		Vertex[][] v;

		if (upright) {
			// 正着立起来的圆锥
			topY = rtbVertex.y - this.top * height;
			// Apex plane is rtbVertex.y and each radius grows with distance from it. Example with
			// top 0.25, bottom 0, height 8 and width 4: topY = rtb.y - 2 with x radius 0.5, and
			// bottomY = rtb.y - 8 with x radius 2.
			bottomY = rtbVertex.y - (1 - this.bottom) * height;

			v = divideOval.getVertex(new Vertex(centerX, topY, centerZ), this.top * ovalWidth / 2, this.top * ovalDepth
					/ 2, new Vertex(centerX, bottomY, centerZ), (1 - this.bottom) * ovalWidth / 2, (1 - this.bottom)
					* ovalDepth / 2);
		} else {
			// 倒着立起来的圆锥
			topY = lbfVertex.y + (1 - this.top) * height;
			// Apex plane is lbfVertex.y, so the wide ring is on top. Example with top 0, bottom
			// 0.5, height 8 and width 4: topY = lbf.y + 8 with x radius 2, and bottomY = lbf.y + 4
			// with x radius 1.
			bottomY = lbfVertex.y + (this.bottom) * height;

			v = divideOval.getVertex(new Vertex(centerX, topY, centerZ), (1 - this.top) * ovalWidth / 2, (1 - this.top)
					* ovalDepth / 2, new Vertex(centerX, bottomY, centerZ), (this.bottom) * ovalWidth / 2, (this.bottom)
					* ovalDepth / 2);
		}

		// DivideOval must return exactly two rings of matching length, top ring first; otherwise
		// checkState throws IllegalStateException.
		Preconditions.checkState(v.length == 2);
		final Vertex[] conicalHorizionalTop = v[0];
		final Vertex[] conicalHorizionalBottom = v[1];

		Preconditions.checkState(conicalHorizionalTop.length == conicalHorizionalBottom.length);
		final int halfVertexCount = conicalHorizionalTop.length;
		final int wallVertexCount = halfVertexCount * 2;
		// Vertex 2i is top ring point i and 2i+1 is bottom ring point i, and the two centres
		// follow. For example, 16 ring points give wall vertices 0-31, centres 32 and 33, and
		// 16*6+6 = 102 floats.
		final int verticeCount = halfVertexCount * 6 + 6;

		float[] verticeArray = new float[verticeCount];
		short conicalPointTop = (short) wallVertexCount;
		short conicalPointBottom = (short) (wallVertexCount + 1);
		// Each ring point gets twelve indices. The first half holds two wall triangles per
		// segment; the half starting at halfVertexCount*6 holds one top-cap and one bottom-cap
		// triangle per segment.
		short[] conicalFillIndice = new short[halfVertexCount * 12];

		for (int i = 0; i < halfVertexCount; i++) {
			final int verticePos = 6 * i;
			final Vertex topVertex = conicalHorizionalTop[i];
			final Vertex bottomVertex = conicalHorizionalBottom[i];
			final int wallIndex = i * 2;
			verticeArray[verticePos] = topVertex.x;
			verticeArray[verticePos + 1] = topVertex.y;
			verticeArray[verticePos + 2] = topVertex.z;
			verticeArray[verticePos + 3] = bottomVertex.x;
			verticeArray[verticePos + 4] = bottomVertex.y;
			verticeArray[verticePos + 5] = bottomVertex.z;
			// Segment i joins ring points i and i+1: triangles (2i, 2i+1, 2i+3) and (2i, 2i+3,
			// 2i+2) form the wall quad between the rings.
			if (i < (halfVertexCount - 1)) {
				conicalFillIndice[verticePos] = (short) (wallIndex);
				conicalFillIndice[verticePos + 1] = (short) (wallIndex + 1);
				conicalFillIndice[verticePos + 2] = (short) (wallIndex + 3);

				conicalFillIndice[verticePos + 3] = (short) (wallIndex);
				conicalFillIndice[verticePos + 4] = (short) (wallIndex + 3);
				conicalFillIndice[verticePos + 5] = (short) (wallIndex + 2);
				// Caps fan from the centres: top points 2i and 2i+2 join the top centre, and
				// bottom points 2i+1 and 2i+3 join the bottom centre.
				final int bottomPosOffset = verticePos + halfVertexCount * 6;
				conicalFillIndice[bottomPosOffset] = (short) (wallIndex);
				conicalFillIndice[bottomPosOffset + 1] = (short) (wallIndex + 2);
				conicalFillIndice[bottomPosOffset + 2] = conicalPointTop;
				conicalFillIndice[bottomPosOffset + 3] = (short) (wallIndex + 1);
				conicalFillIndice[bottomPosOffset + 4] = conicalPointBottom;
				conicalFillIndice[bottomPosOffset + 5] = (short) (wallIndex + 3);
			} else {
				// the last segment wraps around to the first pair of vertices
				conicalFillIndice[verticePos] = (short) (wallIndex);
				conicalFillIndice[verticePos + 1] = (short) (wallIndex + 1);
				conicalFillIndice[verticePos + 2] = (short) (1);

				conicalFillIndice[verticePos + 3] = (short) (wallIndex);
				conicalFillIndice[verticePos + 4] = (short) (1);
				conicalFillIndice[verticePos + 5] = (short) (0);
				final int bottomPosOffset = verticePos + halfVertexCount * 6;
				conicalFillIndice[bottomPosOffset] = (short) (wallIndex);
				conicalFillIndice[bottomPosOffset + 1] = (short) (0);
				conicalFillIndice[bottomPosOffset + 2] = conicalPointTop;
				conicalFillIndice[bottomPosOffset + 3] = (short) (wallIndex + 1);
				conicalFillIndice[bottomPosOffset + 4] = conicalPointBottom;
				conicalFillIndice[bottomPosOffset + 5] = (short) (1);
			}
		}

		// Centres start at float offset wallVertexCount*3, on the cap planes topY and bottomY.
		verticeArray[wallVertexCount * 3] = centerX;
		verticeArray[wallVertexCount * 3 + 1] = topY;
		verticeArray[wallVertexCount * 3 + 2] = centerZ;

		verticeArray[wallVertexCount * 3 + 3] = centerX;
		verticeArray[wallVertexCount * 3 + 4] = bottomY;
		verticeArray[wallVertexCount * 3 + 5] = centerZ;
		conicalVertices = createBuffer(verticeArray);
		conicalFillIndices = createBuffer(conicalFillIndice);
		conicalFillIndicesCount = conicalFillIndice.length;
	}

	@Override
	public void onDraw(GL10 gl) {
		// One call draws every wall and cap triangle between beforeDraw and afterDraw, with no
		// hasFill check.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, conicalVertices);

		fillShader.beforeDraw(gl);
		gl.glDrawElements(GL10.GL_TRIANGLES, conicalFillIndicesCount, GL10.GL_UNSIGNED_SHORT, conicalFillIndices);
		fillShader.afterDraw(gl);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	protected float getDegree() {
		return 15;
	}

	@Override
	public void onDestroy() {
	}
}
