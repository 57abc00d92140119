package com.lanrobex.office.powerpoint.ink;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * This contains all things about the "inkSource".
 */
public class InkSource {
	/**
	 * Every string except the id is nullable. The object fields stay null until set.
	 */
	private String id;
	@Nullable
	private String manufacturer;
	@Nullable
	private String model;
	@Nullable
	private String serialNo;
	@Nullable
	private String specificationRef;
	@Nullable
	private String description;
	
	private InkTraceFormat traceFormat;
	private InkSampleRate sampleRate;
	private InkLatency latency;
	private InkActiveArea activeArea;
	
	/**
	 * The property lists are created per instance, have no duplicate checks, and are returned by
	 * reference.
	 */
	private List<InkSourceProperty> sourceProperties = new ArrayList<InkSourceProperty>();
	private List<InkChannelProperty> channelProperties = new ArrayList<InkChannelProperty>();
	
	/**
	 * Create an <code>InkSource</code>.
	 * 
	 * @param id
	 * 		The ID of inkSource.
	 */
	public InkSource(String id){
		this.id = id;
	}
	
	/**
	 * Get the ID of inkSource.
	 * 
	 * @return
	 * 		The ID of inkSource.
	 */
	public String ID(){ return id; }
	
	/**
	 * Set the ID of inkSource.
	 * 
	 * @param id
	 * 		The ID of inkSource.
	 */
	public void ID(String id){ this.id = id; }
	
	/**
	 * Get the "manufacturer" of inkSource.
	 *
	 * @return
	 * 		The "manufacturer" of inkSource.
	 */
	public String Manufacturer(){ return manufacturer; }
	
	/**
	 * Set the "manufacturer" of inkSource.
	 * 
	 * @param manufacturer
	 * 		The "manufacturer" of inkSource.
	 */
	public void Manufacturer(String manufacturer){ this.manufacturer = manufacturer; }
	
	/**
	 * Get the "model" of inkSource.
	 *
	 * @return
	 * 		The "model" of inkSource.
	 */
	public String Model(){ return model; }
	
	/**
	 * Set the "model" of inkSource.
	 * 
	 * @param model
	 * 		The "model" of inkSource.
	 */
	public void Model(String model){ this.model = model; }
	
	/**
	 * Get the "serialNo" of inkSource.
	 *
	 * @return
	 * 		The "serialNo" of inkSource.
	 */
	public String SerialNo(){ return serialNo; }
	
	/**
	 * Set the "serialNo" of inkSource.
	 * 
	 * @param serialNo
	 * 		The "serialNo" of inkSource.
	 */
	public void SerialNo(String serialNo){ this.serialNo = serialNo; }
	
	/**
	 * Get the "specificationRef" of inkSource.
	 *
	 * @return
	 * 		The "specificationRef" of inkSource.
	 */
	public String SpecificationRef(){ return specificationRef; }
	
	/**
	 * Set the "specificationRef" of inkSource.
	 * 
	 * @param specificationRef
	 * 		The "specificationRef" of inkSource.
	 */
	public void SpecificationRef(String specificationRef){ this.specificationRef = specificationRef; }
	
	/**
	 * Get the "description" of inkSource.
	 *
	 * @return
	 * 		The "description" of inkSource.
	 */
	public String Description(){ return description; }
	
	/**
	 * Set the "description" of inkSource.
	 * 
	 * @param description
	 * 		The "description" of inkSource.
	 */
	public void Description(String description){ this.description = description; }
	
	/**
	 * Get the "traceFormat" of inkSource.
	 * 
	 * @return
	 * 		The "traceFormat" of inkSource.
	 */
	public InkTraceFormat TraceFormat(){ return traceFormat; }
	
	/**
	 * Set the "traceFormat" of inkSource.
	 * 
	 * @param traceFormat
	 * 		The "traceFormat" of inkSource.
	 */
	public void TraceFormat(InkTraceFormat traceFormat){ this.traceFormat = traceFormat; }
	
	/**
	 * Get the "sampleRate" of inkSource.
	 * 
	 * @return
	 * 		The "sampleRate" of inkSource.
	 */
	public InkSampleRate SampleRate(){ return sampleRate; }
	
	/**
	 * Set the "sampleRate" of inkSource.
	 * 
	 * @param sampleRate
	 * 		The "sampleRate" of inkSource.
	 */
	public void SampleRate(InkSampleRate sampleRate){ this.sampleRate = sampleRate; }
	
	/**
	 * Get the "latency" of inkSource.
	 * 
	 * @return
	 * 		The "latency" of inkSource.
	 */
	public InkLatency Latency(){ return latency; }
	
	/**
	 * Set the "latency" of inkSource.
	 * 
	 * @param latency
	 * 		The "latency" of inkSource.
	 */
	public void Latency(InkLatency latency){ this.latency = latency; }
	
	/**
	 * Get the "activeArea" of inkSource.
	 * 
	 * @return
	 * 		The "activeArea" of inkSource.
	 */
	public InkActiveArea ActiveArea(){ return activeArea; }
	
	/**
	 * Set the "activeArea" of inkSource.
	 * 
	 * @param activeArea
	 * 		The "activeArea" of inkSource.
	 */
	public void ActiveArea(InkActiveArea activeArea){ this.activeArea = activeArea; }
	
	/**
	 * Append a "sourceProperty" of inkSource.
	 * 
	 * @param sourceProperty
	 * 		The "sourceProperty" of inkSource.
	 */
	public void addSourceProperty(InkSourceProperty sourceProperty){
		// Duplicates and null are appended as given.
		sourceProperties.add(sourceProperty);
	}
	
	/**
	 * Get the "sourceProperties" of inkSource.
	 * 
	 * @return
	 * 		The "sourceProperties" of inkSource.
	 */
	public List<InkSourceProperty> SourceProperties(){ return sourceProperties; }
	
	/**
	 * Set the "sourceProperties" of inkSource.
	 * 
	 * @param sourceProperties
	 * 		The "sourceProperties" of inkSource.
	 */
	public void SourceProperties(List<InkSourceProperty> sourceProperties){ this.sourceProperties = sourceProperties; }
	
	/**
	 * Append a "channelProperty" of inkSource.
	 * 
	 * @param channelProperty
	 * 		The "channelProperty" of inkSource.
	 */
	public void addChannelProperty(InkChannelProperty channelProperty){
		// Duplicates and null are appended as given.
		channelProperties.add(channelProperty);
	}
	
	/**
	 * Get the "channelProperties" of inkSource.
	 * 
	 * @return
	 * 		The "channelProperties" of inkSource.
	 */
	public List<InkChannelProperty> ChannelProperties(){ return channelProperties; }
	
	/**
	 * Set the "channelProperties" of inkSource.
	 * 
	 * @param channelProperties
	 * 		The "channelProperties" of inkSource.
	 */
	public void ChannelProperties(List<InkChannelProperty> channelProperties){ this.channelProperties = channelProperties; }
}
