/*
 * Fills a shared WordContextMenu with item labels and a click listener for three cases: a finished
 * text selection, a long press and a selected shape. Each builder checks WordConfig.isReadOnly()
 * when it is called, so the labels and the listener follow the mode at build time. The index
 * passed to onItemClick must match the position of its label in the array set just before. Every
 * builder changes the menu it was given and returns that same object.
 */
package com.lanrobex.office.word.ui.contextmenu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.office.word.WordConfig;
import com.lanrobex.office.word.rendering.RenderShapeText;
import com.lanrobex.office.word.resource.ResourceCenter;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.view.WordViewImplBase;

public class WordContextMenuBuilder{
	
	/**
	 * 创建, 用户选择结束之后, 显示的上下文菜单
	 */
	public static WordContextMenu buildOnSelectionChange( final Context context, final WordContextMenu wordContextMenu , final WordView wordViewImpl){
		
		// In edit mode the five labels map by position to copy, cut, paste, soft-keyboard toggle
		// and input method picker. Reordering the array means changing the switch cases to match.
		if(!WordConfig.isReadOnly()){
			wordContextMenu.setMenuItems(new String[]{
					ResourceCenter.getText(context, 15), 
					ResourceCenter.getText(context, 16),
					ResourceCenter.getText(context, 17),
					ResourceCenter.getText(context, 18), 
					ResourceCenter.getText(context, 19)});
			
			wordContextMenu.setOnWordContextMenuItemClickListener(new WordContextMenu.OnWordContextMenuItemClickListener() {
				@Override
				public void onItemClick(ToolItem item, int index) {
					// The active view is looked up on each click rather than at build time, so the
					// action goes to whichever view is active when the item is tapped. The cast
					// assumes wordViewImpl is a WordViewImplBase.
					final WordViewImplBase wordView = ((WordViewImplBase)wordViewImpl).activeWordView();
					switch (index) {
					case 0:
						// Copies the active view's own current selection range.
						wordView.copy(wordView.getSelectionStart(), wordView.getSelectionEnd());
						break;
					case 1:
						wordView.cutSelectionIfNotEmpty();
						break;
					case 2:
						wordView.paste();
						break;
					case 3:
						wordViewImpl.toggleSoftInput();
						break;
					case 4:
						// Uses the context passed to the builder to reach the system input method
						// service and open its picker.
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showInputMethodPicker();
						break;
					default:
						break;
					}
				}
			});
			
		}else{
			// Read-only mode shows only the first label, and the listener acts only on index 0,
			// copying the selection of wordViewImpl itself rather than of the active view.
			wordContextMenu.setMenuItems(new String[]{
					ResourceCenter.getText(context, 15), 
					});
			
			wordContextMenu.setOnWordContextMenuItemClickListener(new WordContextMenu.OnWordContextMenuItemClickListener() {
				@Override
				public void onItemClick(ToolItem item, int index) {
					switch (index) {
					case 0:
						int selectionStart = wordViewImpl.getSelectionStart();
						int selectionEnd   = wordViewImpl.getSelectionEnd();
						wordViewImpl.copy(selectionStart, selectionEnd);
						break;
					}
				}
			});
		}
		
		return wordContextMenu;
	}
	
	/**
	 * 创建上下文菜单 : 用户长按
	 */
	public static WordContextMenu buildOnLongPressed( final Context context, 
			final WordContextMenu wordContextMenu, final WordView wordViewImpl){
		
		// Unlike the selection menu, this menu resolves the active view once, when it is built;
		// the clicks below still call activeWordView() on it again.
		final WordViewImplBase wordView = ((WordViewImplBase)wordViewImpl).activeWordView();
		

		if(!WordConfig.isReadOnly()){
			wordContextMenu.setMenuItems(new String[]{
					ResourceCenter.getText(context, 20),
					ResourceCenter.getText(context, 17),
					ResourceCenter.getText(context, 18)});
			
			wordContextMenu.setOnWordContextMenuItemClickListener(new WordContextMenu.OnWordContextMenuItemClickListener() {
				@Override
				public void onItemClick(ToolItem item, int index) {
					
					switch (index) {
					case 0:
						// The caller must store the pressed text position as an Integer tag on the
						// menu before a click. A missing tag fails on unboxing, and a tag of
						// another type fails the cast.
						int pos = (Integer)wordContextMenu.getTag();
						// Selects the text around that position in the active view.
						wordView.activeWordView().selectSurroundingText(pos);
						break;
					case 1:
						wordView.paste();
						break;
					case 2:
						wordViewImpl.toggleSoftInput();
						break;
					default:
						break;
					}
				}
			});
			
		}else{
			wordContextMenu.setMenuItems(new String[]{
					ResourceCenter.getText(context, 20),});
			
			wordContextMenu.setOnWordContextMenuItemClickListener(new WordContextMenu.OnWordContextMenuItemClickListener() {
				@Override
				public void onItemClick(ToolItem item, int index) {
					switch (index) {
					case 0:
						int pos = (Integer)wordContextMenu.getTag();
						wordView.activeWordView().selectSurroundingText(pos);
						break;
					}
				}
			});
		}
		
		return wordContextMenu;
	}
	
	/**
	 * 创建上下文菜单 : 选择一个形状
	 */
	public static WordContextMenu buildOnSelectShape( final Context context, 
			final WordContextMenu wordContextMenu, final WordViewImplBase wordViewImpl){
		// Read-only mode sets no items and no listener, so the menu comes back with whatever it
		// already held.
		if(!WordConfig.isReadOnly()){
			wordContextMenu.setMenuItems(new String[]{
					ResourceCenter.getText(context, 21),
					ResourceCenter.getText(context, 23),
					ResourceCenter.getText(context, 24)});
			
			wordContextMenu.setOnWordContextMenuItemClickListener(new WordContextMenu.OnWordContextMenuItemClickListener() {
				@Override
				public void onItemClick(ToolItem item, int index) {
					
					switch (index) {
					case 0:
						// The menu is hidden first. Shape-text editing starts only when the active
						// view is a RenderShapeText whose shape has text; otherwise the tap just
						// closes the menu.
						wordViewImpl.hideContextMenu();
						WordViewImplBase wordView = wordViewImpl.activeWordView();
						if(wordView instanceof RenderShapeText) {
							RenderShapeText renderShapeText = (RenderShapeText)wordView;
							if (renderShapeText.getGeometryDrawable().getShape().hasShapeText()){
								renderShapeText.getGeometryDrawable().editBegin();
								wordViewImpl.postInvalidate();
								// The status switch follows editBegin and a queued redraw, putting
								// the view into shape-text editing.
								wordViewImpl.enterStatus(WordView.WordOperationStatus.EditShapeText);
							}
						}
						break;
						
					case 1:
						// Rotates the hit target by 90 degrees and commits it; case 2 does the
						// same with -90. The menu is hidden and a redraw posted afterwards.
						wordViewImpl.gestureListener.mHitTarget.setDeltaRotate( (float)90);
						wordViewImpl.gestureListener.mHitTarget.commitRotate();
						
						wordViewImpl.hideContextMenu();
						wordViewImpl.postInvalidate();
						break;
						
					case 2:
						wordViewImpl.gestureListener.mHitTarget.setDeltaRotate( (float)(-90));
						wordViewImpl.gestureListener.mHitTarget.commitRotate();
						
						wordViewImpl.hideContextMenu();
						wordViewImpl.postInvalidate();
						break;
						
					default:
						break;
					}
				}
			});
		}
		return wordContextMenu;
	}
}
