/*
 * Draws the view's overlay text. When the license check fails, it draws three red lines at the top
 * left and a half-transparent message at the view's centre. It draws a bottom-right trademark line
 * when the trademark style is non-zero. Every time, it tiles the custom watermark across the view
 * at a -30 degree slant. All strings and watermark settings come from singleton helpers read on
 * each draw.
 */
package com.lanrobex.office.word.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.lanrobex.office.CustomWatermarkHelper;
import com.lanrobex.office.license.LicenseHelper;
import com.lanrobex.office.license.WatermarkHelper;
import com.lanrobex.office.word.rendering.WordDrawable;
import com.lanrobex.office.word.view.WordViewImplBase;

public class LicenseDrawable extends WordDrawable {
	private LicenseHelper license;
	private Paint licensePaint;

	private WordViewImplBase mWordView;

	public LicenseDrawable(Context context, WordViewImplBase awordView) {
		// The helper is given the context once, at construction.
		license = LicenseHelper.INSTANCE;
		license.applyTo(context);
		licensePaint = new Paint();
		mWordView = awordView;
	}

	@Override
	public int getLayerLevel() {
		return 0;
	}

	@Override
	public void draw(Canvas canvas) {

		boolean isValidateLicense = license.isValidateLicense();

		WatermarkHelper licensehelper = WatermarkHelper.INSTANCE;
		// The paint is reused across draws, so a reset clears the alignment and alpha left over
		// from the last pass.
		licensePaint.reset();
		licensePaint.setAntiAlias(true);
		if (!isValidateLicense) {

			licensePaint.setColor(Color.RED);
			licensePaint.setTextSize(22);
			int textSize = (int) licensePaint.getTextSize();
			// Baselines step by one text size: with size 22 the three lines sit at y 22, 44 and
			// 66.
			canvas.drawText(licensehelper.getTop1(), 0, 0 + textSize,
					licensePaint);
			canvas.drawText(licensehelper.getTop2(), 0, 0 + textSize
					+ licensePaint.getTextSize(), licensePaint);
			canvas.drawText(licensehelper.getTop3(), 0, 0 + textSize
					+ 2 * licensePaint.getTextSize(), licensePaint);

			licensePaint.setTextAlign(Align.CENTER);
			licensePaint.setColor(Color.RED);
			licensePaint.setAlpha(127);
			licensePaint.setTextSize(26);

			// getLeft and getTop are offsets within the parent, so the centre combines them with
			// half the view's size.
			int x = mWordView.getLeft() + mWordView.getWidth() / 2;

			int y = mWordView.getTop() + mWordView.getHeight() / 2;

			canvas.drawText(licensehelper.getMiddle(), x, y, licensePaint);

		}

		if (LicenseHelper.INSTANCE.getTradeMarkStyle() != 0) {
			licensePaint.setAlpha(127);
			licensePaint.setTextAlign(Align.RIGHT);
			licensePaint.setColor(Color.BLACK);
			licensePaint.setTextSize(22);
			int textSize = (int) licensePaint.getTextSize();
			canvas.drawText(licensehelper.getBottom(), mWordView.getRight(),
					mWordView.getBottom() - textSize, licensePaint);
		}
		CustomWatermarkHelper helper = CustomWatermarkHelper.INSTANCE;
		licensePaint.reset();
		licensePaint.setAntiAlias(true);
		licensePaint.setColor(Color.RED);
		licensePaint.setTextSize(22);
		String text = helper.getWatermarkText();
		int lineSpace = helper.getLineSpace();
		Paint paint = new Paint();
		paint.setColor(helper.getTextColor());
		paint.setAlpha(80);
		paint.setAntiAlias(true);
		paint.setTextSize(helper.getTextSize());

		// Save and restore bracket the rotation so that later drawing on this canvas is not
		// slanted.
		canvas.save();
		// 首先旋转
		canvas.rotate(-30);
		float xSpace = paint.measureText(text);
		// Empty text measures 0, and the inner loop's step of 2 * xSpace would then never advance,
		// so 80 is used instead.
		if (text == null || text.equals("")) {
			xSpace = 80;
		}
		int width = mWordView.getWidth();
		int height = mWordView.getHeight();
		// every other row is shifted by one text width
		int hflag = 0;
		// lineSpace must be positive, or this loop never ends.
		for (int h = 0; h <= height; h += lineSpace) {
			// With height 1000 and xSpace 100, even rows start at w = -580 and odd rows at -480,
			// each stepping by 200, so rows interleave.
			for (float w = height * -0.58f + hflag % 2 * xSpace; w < width; w += 2 * xSpace) {

				canvas.drawText(text, w, h, paint);

			}
			hflag++;
		}
		canvas.restore();
	}

}
