/*
 * Stores one context: its ID, a possibly null reference to another context, and nullable reference
 * strings for canvas, canvas transform, trace format, ink source, brush and timestamp. Each
 * reference string has a matching resolved-object field. Every string and its object are separate
 * fields, and nothing here resolves a reference or checks that the pair agree.
 */
package com.lanrobex.office.powerpoint.ink;

import javax.annotation.Nullable;

public class InkContext {
	private String id;
	/**
	 * Only contextRef is set by the constructor; the other reference strings start null and change
	 * only through their setters.
	 */
	@Nullable
	private String contextRef;
	@Nullable
	private String canvasRef;
	@Nullable
	private String canvasTransformRef;
	@Nullable
	private String traceFormatRef;
	@Nullable
	private String inkSourceRef;
	@Nullable
	private String brushRef;
	@Nullable
	private String timestampRef;

	/**
	 * Resolved counterparts of the reference strings above; all start null and are set only
	 * through their setters.
	 */
	private InkCanvas canvas;
	private InkCanvasTransform canvasTransform;
	private InkTraceFormat traceFormat;
	private InkSource inkSource;
	private InkBrush brush;
	private InkTimestampBase timestamp;
	
	/**
	 * Create an <code>InkContext</code>.
	 * 
	 * @param id
	 * 		The ID of context.
	 * @param contextRef
	 * 		The reference of ID of another context.
	 */
	public InkContext(String id, @Nullable String contextRef){
		this.id = id;
		this.contextRef = contextRef;
	}
	
	/**
	 * Get the ID of context.
	 * 
	 * @return
	 * 		The ID of context.
	 */
	public String ID(){ return id; }
	
	/**
	 * Set the ID of context.
	 * 
	 * @param id
	 * 		The ID of context.
	 */
	public void ID(String id){ this.id = id; }

	public String ContextRef() {
		return contextRef;
	}

	/**
	 * The reference setters take any string, including null, just as the fields allow.
	 */
	public void ContextRef(String contextRef) {
		this.contextRef = contextRef;
	}

	public String CanvasRef() {
		return canvasRef;
	}

	public void CanvasRef(String canvasRef) {
		this.canvasRef = canvasRef;
	}

	public String CanvasTransformRef() {
		return canvasTransformRef;
	}

	public void CanvasTransformRef(String canvasTransformRef) {
		this.canvasTransformRef = canvasTransformRef;
	}

	public String TraceFormatRef() {
		return traceFormatRef;
	}

	public void TraceFormatRef(String traceFormatRef) {
		this.traceFormatRef = traceFormatRef;
	}

	public String InkSourceRef() {
		return inkSourceRef;
	}

	public void InkSourceRef(String inkSourceRef) {
		this.inkSourceRef = inkSourceRef;
	}

	public String BrushRef() {
		return brushRef;
	}

	public void BrushRef(String brushRef) {
		this.brushRef = brushRef;
	}

	public String TimestampRef() {
		return timestampRef;
	}

	public void TimestampRef(String timestampRef) {
		this.timestampRef = timestampRef;
	}

	/**
	 * Each object getter returns null until its matching setter has run.
	 */
	public InkCanvas Canvas() {
		return canvas;
	}

	public void Canvas(InkCanvas canvas) {
		this.canvas = canvas;
	}

	public InkCanvasTransform CanvasTransform() {
		return canvasTransform;
	}

	public void CanvasTransform(InkCanvasTransform canvasTransform) {
		this.canvasTransform = canvasTransform;
	}

	public InkTraceFormat TraceFormat() {
		return traceFormat;
	}

	public void TraceFormat(InkTraceFormat traceFormat) {
		this.traceFormat = traceFormat;
	}

	public InkSource InkSource() {
		return inkSource;
	}

	public void InkSource(InkSource inkSource) {
		this.inkSource = inkSource;
	}

	public InkBrush Brush() {
		return brush;
	}

	public void Brush(InkBrush brush) {
		this.brush = brush;
	}

	/**
	 * Typed as InkTimestampBase, the same type InkDefinitions stores and looks up by Key.
	 */
	public InkTimestampBase Timestamp() {
		return timestamp;
	}

	public void Timestamp(InkTimestampBase timestamp) {
		this.timestamp = timestamp;
	}
	
	
}
