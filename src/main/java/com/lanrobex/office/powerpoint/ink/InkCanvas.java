/*
 * Holds a canvas ID, an optional trace-format reference string and a trace-format object. The
 * reference and the object are set independently, and nothing here resolves one into the other or
 * checks that they agree.
 */
package com.lanrobex.office.powerpoint.ink;

import javax.annotation.Nullable;

public class InkCanvas {
	private String id;
	@Nullable
	private String traceFormatRef;
	
	private InkTraceFormat traceFormat;
	
	public InkCanvas(String id, @Nullable String traceFormatRef){
		this.id = id;
		this.traceFormatRef = traceFormatRef;
	}
	
	public String ID(){ return id; }
	public void ID(String id){ this.id = id; }
	
	public String TraceFormatRef(){ return traceFormatRef; }
	public void TraceFormatRef(String traceFormatRef){ this.traceFormatRef = traceFormatRef; }
	
	public InkTraceFormat TraceFormat(){ return traceFormat; }
	public void TraceFormat(InkTraceFormat traceFormat){ this.traceFormat = traceFormat; }
}
