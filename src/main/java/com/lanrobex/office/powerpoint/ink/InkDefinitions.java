/*
 * Registers timestamps in a HashMap keyed by each timestamp's getId() Key and looks them up by
 * that Key.
 */
package com.lanrobex.office.powerpoint.ink;

import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

public class InkDefinitions {
	private List<InkContext> contexts;
	private List<InkBrush> brushes;
	private List<InkCanvas> canvases;
	private List<InkTraceElement> traces;
	private List<InkTraceFormat> traceFormats;
	
	private Map<Key, InkTimestampBase> timestamps = new HashMap<Key, InkTimestampBase>();
	
	/**
	 * A second timestamp with an equal Key throws RuntimeException before put, so the first
	 * registration is kept.
	 */
	public void appendTimestamp(InkTimestampBase timestamp){
		Key key = timestamp.getId();
		if(timestamps.containsKey(key)){
			throw new RuntimeException("Already exists timpstamp.");
		}
		timestamps.put(key, timestamp);
	}
	
	/**
	 * Returns null when no timestamp is registered under the key.
	 */
	@CheckForNull
	public InkTimestampBase getTimestamp(Key key){
		return timestamps.get(key);
	}
}
