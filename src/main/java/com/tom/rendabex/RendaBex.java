/*
 * The activity builds the flipper, sets up the fling detector and opens the hall panel as the
 * first child. Pages are stacked as flipper children: showPage adds or replaces them, and
 * onBackPressed removes everything from the shown page up. Flings only move between children that
 * are present. dispatchTouchEvent feeds every touch to the detector before the views receive it.
 */
package com.tom.rendabex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.rendabex.sdk.GameHallPanel;
import com.rendabex.sdk.UiUtil;

/**
 * The game-hall Activity; its ViewFlipper holds the hall's pages, the hall panel first. Back
 * returns to the page before; a sideways fling turns to the next or previous page, such as the
 * player pages.
 */
public class RendaBex extends Activity {
	public ViewFlipper flipper;
	public GameHallPanel hall;
	/** The wait shown while a battle is being taken up. */
	public Dialog preparing;
	private GestureDetector gestures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any view is made, because the pages read UiUtil's sizes.
		UiUtil.init(this);
		flipper = new ViewFlipper(this);
		flipper.setBackgroundColor(Color.WHITE);
		setContentView(flipper);
		gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				int shown = flipper.getDisplayedChild();
				// Only mostly sideways flings count, since vx must be at least twice vy. A vx of
				// 800 with a vy of 500 is compared with 1000 and ignored.
				if (Math.abs(vx) < Math.abs(vy) * 2) {
					return false;
				}
				if (vx < 0 && shown < flipper.getChildCount() - 1) {
					flipper.showNext();
				} else if (vx > 0 && shown > 0) {
					flipper.showPrevious();
				}
				return true;
			}
		});
		hall = new GameHallPanel(this, flipper);
		hall.showHall();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector's answer is ignored, so a fling never keeps the touch from the views below.
		gestures.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		int shown = flipper.getDisplayedChild();
		if (shown == 0) {
			super.onBackPressed();
			return;
		}
		// With children 0 to 3 and 2 shown, child 1 is shown and children 2 and 3 are removed, so
		// a forward fling cannot reach them again.
		flipper.setDisplayedChild(shown - 1);
		while (flipper.getChildCount() > shown) {
			flipper.removeViewAt(shown);
		}
		// Returning to the hall reloads its counts and prize.
		if (shown == 1) {
			hall.fetchSummary();
		}
	}

	/** Shows the wait while the battle is taken up; the hall service closes it with the answer. */
	public void prepareBattle() {
		preparing = ProgressDialog.show(this, null, "正在准备对战...", true);
	}
}
