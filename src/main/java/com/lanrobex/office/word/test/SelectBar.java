/*
 * Builds a horizontal test bar with start and end number fields and a Select button that passes
 * the two numbers to a listener.
 */
package com.lanrobex.office.word.test;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Scanner;

public class SelectBar extends LinearLayout implements View.OnClickListener {
	public interface OnSelectListener {
		public void onSelect(int start, int end);
	}
	
	private OnSelectListener mListener;
	private EditText mSelStartEdit;
	private EditText mSelEndEdit;
	private Button mSelButton;
	
	public SelectBar(Context context, OnSelectListener l) {
		super(context);
		mListener = l;
		setOrientation(HORIZONTAL);
		mSelStartEdit = new EditText(context);
		mSelEndEdit = new EditText(context);
		mSelButton = new Button(context);
		
		int def = 0;
		try {
			// Reads the first integer of an init.txt resource beside this class as the default for
			// both fields. Any failure, including a missing resource, leaves the default at 0.
			Scanner scanner = new Scanner(getClass().getResourceAsStream("init.txt"));
			def = scanner.nextInt();
		} catch (Exception e) {
		}
		
		mSelStartEdit.setText(String.valueOf(def));
		mSelEndEdit.setOnFocusChangeListener(new OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the end field copies the start text into it, so a single-position
				// selection needs only the start typed.
				if (hasFocus) {
					mSelEndEdit.setText(mSelStartEdit.getText());
				}
			}
		});
		mSelEndEdit.setText(String.valueOf(def));
		mSelButton.setText("Select");
		mSelButton.setOnClickListener(this);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1);
		addView(mSelStartEdit, params);
		addView(mSelEndEdit, params);
		addView(mSelButton, params);
	}

	@Override
	public void onClick(View v) {
		if (mListener == null) {
			return;
		}
		// An unparsable field, or any exception thrown by the listener, ends in a "bad number"
		// toast.
		try {
			int start = Integer.parseInt(mSelStartEdit.getText().toString().trim());
			int end = Integer.parseInt(mSelEndEdit.getText().toString().trim());
			mListener.onSelect(start, end);
		} catch (Exception e) {
			Toast.makeText(getContext(), "bad number", Toast.LENGTH_SHORT).show();
		}
	}
}
