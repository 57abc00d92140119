/*
 * Collects the child time nodes and behaviors of one timing-list element into thirteen lists, one
 * for each element name it recognizes. For each child name passed to getHandlerWithSetMember, it
 * creates a new record of the matching type, appends it to that name's list and returns it.
 * Anything later written into the returned record is therefore visible through the list. The
 * constructor creates every list, so none is ever null, and a list stays empty when no child of
 * that name occurs.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TimeNodeList extends ElementRecord {
	/**
	 * Each list keeps the order of its own entries, but only within one name: for children par,
	 * seq, par, the par list holds two records and seq holds one, and how they were interleaved is
	 * not kept.
	 */
	public List<CT_TLTimeNodeParallel> par;
	public List<CT_TLTimeNodeSequence> seq;
	public List<CT_TLTimeNodeExclusive> excl;
	public List<CT_TLAnimateBehavior> anim;
	public List<CT_TLAnimateColorBehavior> animClr;
	public List<CT_TLAnimateEffectBehavior> animEffect;
	public List<CT_TLAnimateMotionBehavior> animMotion;
	public List<CT_TLAnimateRotationBehavior> animRot;
	public List<CT_TLAnimateScaleBehavior> animScale;
	public List<CT_TLCommandBehavior> cmd;
	public List<CT_TLSetBehavior> set;
	public List<CT_TLMediaNodeAudio> audio;
	public List<CT_TLMediaNodeVideo> video;
	
	/**
	 * All lists start empty here rather than being created on first use, so code reading them can
	 * iterate without null checks.
	 */
	public CT_TimeNodeList()
	{
		par = new ArrayList<CT_TLTimeNodeParallel>();
		seq = new ArrayList<CT_TLTimeNodeSequence>();
		excl = new ArrayList<CT_TLTimeNodeExclusive>();
		anim = new ArrayList<CT_TLAnimateBehavior>();
		animClr = new ArrayList<CT_TLAnimateColorBehavior>();
		animEffect = new ArrayList<CT_TLAnimateEffectBehavior>();
		animMotion = new ArrayList<CT_TLAnimateMotionBehavior>();
		animRot = new ArrayList<CT_TLAnimateRotationBehavior>();
		animScale = new ArrayList<CT_TLAnimateScaleBehavior>();
		cmd = new ArrayList<CT_TLCommandBehavior>();
		set = new ArrayList<CT_TLSetBehavior>();
		audio = new ArrayList<CT_TLMediaNodeAudio>();
		video = new ArrayList<CT_TLMediaNodeVideo>();
	}
	
	/**
	 * Each call adds exactly one entry, so two anim children yield two records and nothing is
	 * replaced. Names are compared case-sensitively.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("par".equals(localName))
		{
			CT_TLTimeNodeParallel value = new CT_TLTimeNodeParallel();
			par.add(value);
			return value;
		}
		else if ("seq".equals(localName))
		{
			CT_TLTimeNodeSequence value = new CT_TLTimeNodeSequence();
			seq.add(value);
			return value;
		}
		else if ("excl".equals(localName))
		{
			CT_TLTimeNodeExclusive value = new CT_TLTimeNodeExclusive();
			excl.add(value);
			return value;
		}
		else if ("anim".equals(localName))
		{
			CT_TLAnimateBehavior value = new CT_TLAnimateBehavior();
			anim.add(value);
			return value;
		}
		else if ("animClr".equals(localName))
		{
			CT_TLAnimateColorBehavior value = new CT_TLAnimateColorBehavior();
			animClr.add(value);
			return value;
		}
		else if ("animEffect".equals(localName))
		{
			CT_TLAnimateEffectBehavior value = new CT_TLAnimateEffectBehavior();
			animEffect.add(value);
			return value;
		}
		else if ("animMotion".equals(localName))
		{
			CT_TLAnimateMotionBehavior value = new CT_TLAnimateMotionBehavior();
			animMotion.add(value);
			return value;
		}
		else if ("animRot".equals(localName))
		{
			CT_TLAnimateRotationBehavior value = new CT_TLAnimateRotationBehavior();
			animRot.add(value);
			return value;
		}
		else if ("animScale".equals(localName))
		{
			CT_TLAnimateScaleBehavior value = new CT_TLAnimateScaleBehavior();
			animScale.add(value);
			return value;
		}
		else if ("cmd".equals(localName))
		{
			CT_TLCommandBehavior value = new CT_TLCommandBehavior();
			cmd.add(value);
			return value;
		}
		else if ("set".equals(localName))
		{			
			CT_TLSetBehavior value = new CT_TLSetBehavior();
			set.add(value);
			return value;
		}
		else if ("audio".equals(localName))
		{
			CT_TLMediaNodeAudio value = new CT_TLMediaNodeAudio();
			audio.add(value);
			return value;
		}
		else if ("video".equals(localName))
		{
			CT_TLMediaNodeVideo value = new CT_TLMediaNodeVideo();
			video.add(value);
			return value;
		}
		else
		{
			// Any other name ends here in an unchecked RuntimeException that includes the rejected
			// name. This covers a different case such as Par, and a null localName, which fails
			// every equals test and prints as null.
			throw new RuntimeException("Element 'CT_TimeNodeList' sholdn't have child element '"+localName+"'!");
		}
	}

	/**
	 * Attributes on this element are ignored; only the children are kept.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {

	}
}
