/*
 * Holds static sizes and drawables that every page reads, so init must run first, as
 * RendaBex.onCreate does before building any view. Sizes are given in dp and turned into pixels
 * with the screen density. The drawables are GradientDrawable rectangles, a pressed/normal
 * StateListDrawable for buttons, and a triangle path for arrows.
 */
package com.rendabex.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.widget.Button;

/**
 * Sizes and drawables shared by the hall's pages. The drawables are made in code: one plain shape
 * each, and a darker shade while a button is pressed.
 */
public final class UiUtil {
	public static int padding, textPadding, battleItemHeight, recordItemHeight, statHeight;
	public static int screenHeight, headerHeight, sectionTitleHeight;
	public static Drawable underline, challengeButtonBackground, challengeButtonSmallBackground;
	public static Drawable arrowIcon, recordArrowIcon, dividerLine;

	/** Sets the sizes from the activity's screen; called before any page is shown. */
	public static void init(Activity activity) {
		// The casts truncate. At density 1.5, padding is 12 px, textPadding 9 and headerHeight 66;
		// at 2.0, padding is 16 and battleItemHeight 128.
		float d = activity.getResources().getDisplayMetrics().density;
		screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		padding = (int) (8 * d);
		textPadding = (int) (6 * d);
		battleItemHeight = (int) (64 * d);
		recordItemHeight = (int) (48 * d);
		statHeight = (int) (48 * d);
		headerHeight = (int) (44 * d);
		sectionTitleHeight = (int) (32 * d);
		// 160 dp wide but a fixed 2 px high at any density.
		underline = rect(0xFF808080, (int) (160 * d), 2);
		challengeButtonBackground = button((int) (120 * d), (int) (40 * d));
		challengeButtonSmallBackground = button((int) (64 * d), (int) (32 * d));
		arrowIcon = arrow((int) (12 * d), 0xFF1E5AA8);
		recordArrowIcon = arrow((int) (10 * d), 0xFF606060);
		// No width of its own: an ImageView stretches it across, a list uses its 2 px height.
		dividerLine = rect(0xFFB0B0B0, -1, 2);
	}

	/** White text on the hall's button shape. */
	public static void styleButton(Button button) {
		// Size 0 by 0 gives the shape no intrinsic size, so the button's text and padding decide
		// its size. The padding is set after the background because setting a background replaces
		// the view's padding with the drawable's.
		button.setBackgroundDrawable(button(0, 0));
		button.setTextColor(Color.WHITE);
		button.setPadding(padding * 2, padding, padding * 2, padding);
	}

	private static GradientDrawable rect(int color, int width, int height) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setSize(width, height);
		return g;
	}

	private static Drawable button(int width, int height) {
		GradientDrawable up = rect(0xFFD2691E, width, height), down = rect(0xFF8B3A0F, width, height);
		up.setCornerRadius(padding / 2f);
		down.setCornerRadius(padding / 2f);
		StateListDrawable states = new StateListDrawable();
		// The pressed entry must come before the empty state set: a StateListDrawable uses the
		// first entry that matches, and the empty set matches every state.
		states.addState(new int[] {android.R.attr.state_pressed}, down);
		states.addState(new int[0], up);
		return states;
	}

	/** A right-pointing triangle. */
	private static Drawable arrow(int size, int color) {
		Path p = new Path();
		p.moveTo(0, 0);
		// The tip is at the middle of the right edge; for size 12 the points are (0,0), (12,6) and
		// (0,12).
		p.lineTo(size, size / 2f);
		p.lineTo(0, size);
		p.close();
		// The shape's standard size equals the path's, so the path is drawn one to one at the
		// intrinsic size.
		ShapeDrawable s = new ShapeDrawable(new PathShape(p, size, size));
		s.getPaint().setColor(color);
		s.setIntrinsicWidth(size);
		s.setIntrinsicHeight(size);
		return s;
	}
}
