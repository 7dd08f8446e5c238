/*
 * Draws a light ring, a progress arc over it and centred text on every draw. Stroke widths and
 * text size scale with screen density, and each setter stores its value and calls invalidate so
 * the next draw shows it.
 */
package com.lanveren.cmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a bar over progress degrees of it, drawn clockwise from the top, and a text in the
 * middle.
 */
public class ProgressWheel extends View {

	private int progress;
	/**
	 * Starts as an empty string so drawText has text even before setText is called.
	 */
	private String text = "";
	private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sizes are in dp times density; at a density of 2, the 6-dp strokes are 12 px wide and
		// the 14-dp text is 28 px.
		float density = getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(6 * density);
		rimPaint.setColor(Color.LTGRAY);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(6 * density);
		barPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * density);
		textPaint.setColor(Color.DKGRAY);
	}

	/**
	 * In degrees, 0 to 360.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setBarColor(int color) {
		barPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The arc's box is inset by half the stroke width so the stroke stays inside the view. For
		// a 200×100 view with a 12-px stroke, size is 100 and the bounds are (56, 6) to (144, 94).
		float inset = barPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		bounds.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
				(getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// A start angle of -90 puts the arc at the top, and a positive sweep runs clockwise; for
		// example, progress 90 fills the top-right quarter.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		// ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
		// the glyphs sit centred on the view's middle.
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
	}
}
