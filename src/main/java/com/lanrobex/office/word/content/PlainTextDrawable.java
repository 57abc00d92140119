/*
 * Draws one RenderSpan's text at the left of the given bounds on the given baseline. First it
 * chooses the text: replacement text for special symbols, nothing for revisions in FinalStat mode,
 * or else the slice of the paragraph text, with a trailing paragraph-end character dropped. It
 * then applies caps and at most one visual effect. Callers chain getInstance, set and setBound
 * before draw, because draw dereferences the span and bounds without checks.
 */
package com.lanrobex.office.word.content;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.lanrobex.office.word.entity.WordContext;
import com.lanrobex.office.word.rendering.WordDrawable;
import com.lanrobex.office.word.rendering.paragraph.RenderSpan;
import com.lanrobex.office.word.view.WordView;

public class PlainTextDrawable extends WordDrawable{
	private Paint paint;
	private RenderSpan renderSpan;
	private CharSequence paraText;
	private Span span;
	private int paraStart;
	private int baselineV;
	private Rect textBounds;
	
	/**
	 * Each call returns a new, unshared instance.
	 */
	public static PlainTextDrawable getInstance(){
		return new PlainTextDrawable();
	}
	
	private PlainTextDrawable(){
		
	}
	
	public PlainTextDrawable setBound(Rect rtBounds){
		this.textBounds = rtBounds;
		return this;
	}
	
	/**
	 * The paint is the caller's object: draw changes its style and stroke width and does not
	 * restore them.
	 */
	public PlainTextDrawable set(RenderSpan span, Paint paint, CharSequence paraText, int paraStart, int baselineV){
		this.renderSpan = span;
		this.span = span.span();
		this.paraText = paraText;
		this.paint = paint;
		this.paraStart = paraStart;
		this.baselineV = baselineV;
		return this;
		
	}
               
	@Override
	public void draw(Canvas canvas) {
    	final CharSequence text;
    	final int start;
    	final int end;
    
    	
    	// Special symbols draw their whole replacement string and ignore the paragraph offsets.
    	if(span.specialWhiteSymbol() || span.specialNonWhiteSymbol()){
    	  text = span.specialSymbolReplaceText();
    	  start = 0;
    	  end = text.length();
    	}else if(span.revision() && WordContext.getInstance().mRevisingStyle == WordView.RevisingStyle.FinalStat)
    	{
    	  // An empty range, so the check below draws nothing.
    	  text=  "";
    	  start= end = 0;
    	}
    	else{
    		final int sidx = renderSpan.start();
    		final int eidx = renderSpan.end();
        	// Render positions are document positions, and paraText is indexed from paraStart.
        	// With paraStart 100, span [105, 112) and a '\n' at index 11, the slice becomes 5 to
        	// 11, which is six characters.
        	final int c = paraText.charAt(eidx - 1 - paraStart);

            // chop newline char when at end of paragraph
    		final int misidx = paraStart;
    		final int meidx = c == '\n' || c == '\ue002' ? eidx - 1 : eidx;
    		text = paraText;
    		start = sidx - misidx;
    		end = meidx - misidx;
    	}
    		
		if(end - start > 0){
			
			// allCaps Effect.
			String transformedText = null;
			boolean useTransformEffect = false;
			// smallCaps is uppercased fully here, like allCaps. The result gets its own indices,
			// starting at 0.
			if(span.allCaps() || span.smallCaps()){
				transformedText = transFormCharSequenceCaps(span, text, start, end).toString();
				useTransformEffect = true;
			}
			
			// drawText takes an end index, not a length: the transformed text's length, or the
			// slice end in paraText.
			int textStrLen = useTransformEffect ? transformedText.length() : end;
			int textStrStart = useTransformEffect ? 0 : start;
			
			
			// The effects are exclusive, and the first match wins in the order shadow, emboss,
			// engrave, outline.
			if(span.shadow()){// shadow effect
		          paint.setStyle(Style.FILL);
		          int oldColor = paint.getColor();      
		          paint.setColor(Color.LTGRAY);  
		          // A light grey copy is drawn 2 px down and right first, and then the text is
		          // drawn on top in its own colour.
		          canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left + 2, baselineV + 2, paint);
		          paint.setColor(oldColor);
		          canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left, baselineV, paint);
		     
			}else if(span.emboss()){
				paint.setStyle(Style.FILL);
		        int oldColor = paint.getColor();      
		        paint.setColor(Color.BLACK);  
		        // Emboss puts its black copy 1 px up and left; engrave puts it 1 px down and
		        // right.
		        canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left - 1, baselineV - 1, paint);
		        paint.setColor(oldColor);
		        canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left, baselineV, paint);
		        
			}else if(span.engrave()){ // engrave effect.
				paint.setStyle(Style.FILL);
		        int oldColor = paint.getColor();      
		        paint.setColor(Color.BLACK);  
		        canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left + 1, baselineV + 1, paint);
		        paint.setColor(oldColor);
		        canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left, baselineV, paint);
		
			}else if(span.outline()){// outline effect
				// The paint is left in STROKE; the plain branch sets FILL back.
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(1.0f);
				canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left, baselineV, paint);
			}else{		
				paint.setStyle(Style.FILL);
				canvas.drawText(useTransformEffect ? transformedText : text, textStrStart, textStrLen, textBounds.left, baselineV, paint);
			}
		}
		
	}
	
	private CharSequence transFormCharSequenceCaps(Span span, CharSequence seq, int start, int end){
		
		CharSequence subSeq = seq.subSequence(start, end);
		// toUpperCase uses the default locale, and the result may differ in length from the slice.
		return subSeq.toString().toUpperCase();
		
	}
	
	@Override
	public String toString()
	{
		return String.format("PlainTextDrawable layerLevel:%d", getLayerLevel());
	}

	@Override
	public int getLayerLevel() {
		return 0;
	}

}
