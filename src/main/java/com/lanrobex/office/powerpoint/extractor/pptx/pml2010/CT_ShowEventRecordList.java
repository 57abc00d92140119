/*
 * Sorts show event records into seven lists by element name: trigger, play, stop, pause, resume,
 * seek and null events. For each matching child it builds the record type for that name, appends
 * it to the matching list and returns it for the caller to populate. Each list keeps its own
 * document order, but the order across lists is not recorded. Play, stop, pause and resume share
 * one record type and are told apart only by the list they land in.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShowEventRecordList extends ElementRecord
{
	public List<CT_TriggerEventRecord> triggerEvt;
	public List<CT_MediaPlaybackEventRecord> playEvt;
	public List<CT_MediaPlaybackEventRecord> stopEvt;
	public List<CT_MediaPlaybackEventRecord> pauseEvt;
	public List<CT_MediaPlaybackEventRecord> resumeEvt;
	public List<CT_MediaSeekEventRecord> seekEvt;
	public List<CT_NullEventRecord> nullEvt;
	
	public CT_ShowEventRecordList()
	{
		// All seven lists are created here so consumers can iterate without null checks; event
		// kinds that never occur stay empty.
		triggerEvt = new ArrayList<CT_TriggerEventRecord>();
		
		playEvt = new ArrayList<CT_MediaPlaybackEventRecord>();
		stopEvt = new ArrayList<CT_MediaPlaybackEventRecord>();
		pauseEvt = new ArrayList<CT_MediaPlaybackEventRecord>();
		resumeEvt = new ArrayList<CT_MediaPlaybackEventRecord>();
		
		seekEvt = new ArrayList<CT_MediaSeekEventRecord>();
		nullEvt = new ArrayList<CT_NullEventRecord>();
	}
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		;
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String member)
	{
		// Branches are tried in order, and each needs both its name and uriEqual against the
		// PowerPoint 2010 namespace to succeed. A child that matches none of them, such as an
		// unknown element name, reaches the throw at the end. Repeated children of the same kind
		// are all appended, with none merged.
		if ("triggerEvt".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_TriggerEventRecord e = new CT_TriggerEventRecord();
			
			triggerEvt.add(e);
			
			return e;
		}
		else if ("playEvt".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_MediaPlaybackEventRecord e = new CT_MediaPlaybackEventRecord();
			
			playEvt.add(e);
			
			return e;
		}
		else if ("stopEvt".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_MediaPlaybackEventRecord e = new CT_MediaPlaybackEventRecord();
			
			stopEvt.add(e);
			
			return e;
		}
		else if ("pauseEvt".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_MediaPlaybackEventRecord e = new CT_MediaPlaybackEventRecord();
			
			pauseEvt.add(e);
			
			return e;
		}
		else if ("resumeEvt".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_MediaPlaybackEventRecord e = new CT_MediaPlaybackEventRecord();
			
			resumeEvt.add(e);
			
			return e;
		}
		else if ("seekEvt".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_MediaSeekEventRecord e = new CT_MediaSeekEventRecord();
			
			seekEvt.add(e);
			
			return e;
		}
		else if ("nullEvt".equals(member) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri))
		{
			CT_NullEventRecord e = new CT_NullEventRecord();
			
			nullEvt.add(e);
			
			return e;
		}
		
		throw new RuntimeException("Element 'CT_ShowEventRecordList' sholdn't have child element '" + member + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String member)
	{
		return getHandlerWithSetMember(null, member);
	}
}
