/*
 * Shared base for the hall's pages: it holds the activity and flipper, builds the common views,
 * and routes navigation and background work. Subclasses must set game and flipper before any
 * helper runs, because every view is created against game. showPage trims the flipper's stack of
 * children and then asks the named page's single instance to show itself. runAsync hands a loader
 * to Apis, which runs it off the UI thread and calls back on it.
 */
package com.rendabex.sdk;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

import java.util.List;

/**
 * Base of the hall's pages: the hall activity and its flipper, view helpers, navigation and
 * background work.
 */
public class BasePage {
	/**
	 * The activity every view is created against; subclasses set it in their constructor or
	 * getInstance.
	 */
	RendaBex game;
	ViewFlipper flipper;

	/**
	 * Width and height take LayoutParams values, such as -1 for match_parent and -2 for
	 * wrap_content.
	 */
	LinearLayout createContainer(int width, int height, int orientation) {
		return createLayout(new LinearLayout.LayoutParams(width, height), orientation);
	}

	LinearLayout createLayout(ViewGroup.LayoutParams params, int orientation) {
		LinearLayout layout = new LinearLayout(game);
		layout.setLayoutParams(params);
		layout.setOrientation(orientation);
		return layout;
	}

	View createTitle(String text) {
		TextView title = bar(text, 22, 0xFF1E5AA8, Color.WHITE);
		title.setHeight(UiUtil.headerHeight);
		return title;
	}

	View createSubtitle(String text) {
		return bar(text, 18, 0xFFDDE6F2, Color.BLACK);
	}

	View createSectionTitle(String text, int textSize) {
		TextView title = bar(text, textSize, 0xFFDDE6F2, Color.BLACK);
		title.setHeight(UiUtil.sectionTitleHeight);
		return title;
	}

	/**
	 * Shared look of the title bars; callers fix a height only where they need one, so the
	 * subtitle grows with its text.
	 */
	private TextView bar(String text, int textSize, int background, int color) {
		TextView bar = new TextView(game);
		bar.setText(text);
		bar.setTextSize(textSize);
		bar.setTextColor(color);
		bar.setBackgroundColor(background);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(UiUtil.padding, UiUtil.padding / 2, UiUtil.padding, UiUtil.padding / 2);
		return bar;
	}

	ScrollView createScrollView() {
		ScrollView scrollView = new ScrollView(game);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		return scrollView;
	}

	ListView createListView() {
		ListView list = new ListView(game);
		// A cache colour hint of 0 (transparent) keeps the rows from being drawn over black while
		// the list scrolls.
		list.setCacheColorHint(0);
		return list;
	}

	public void showToast(String text) {
		Toast.makeText(game, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows a page with the given data. With push the page goes on top of the shown one, so back
	 * returns to it; without, it takes the shown page's place. Pages past the shown one go first.
	 */
	@SuppressWarnings("unchecked")
	void showPage(Class page, boolean push, Object data) {
		// keep is how many children stay. With the third page shown (index 2), push keeps 3 and
		// the new page becomes the fourth; a replace keeps 2, so the new page takes index 2.
		int keep = flipper.getDisplayedChild() + (push ? 1 : 0);
		while (flipper.getChildCount() > keep) {
			flipper.removeViewAt(flipper.getChildCount() - 1);
		}
		// The last kept page is shown; the page then adds its view after it and turns to it, as
		// PrizesPage.showHome does with showNext.
		flipper.setDisplayedChild(keep - 1);
		// Each branch casts data to its page's type, so a wrong pairing of page and data throws
		// ClassCastException.
		if (page == BattleListPage.class) {
			BattleListPage.getInstance(game, flipper).showBattleList((BattleListResult) data);
		} else if (page == BattleDetailPage.class) {
			BattleDetailPage.getInstance(game, flipper).showBattleDetail((BattleInfo) data);
		} else if (page == BattleResultPage.class) {
			BattleResultPage.getInstance(game, flipper).showBattleResult((BattleInfo) data);
		} else if (page == MyBattleRecordPage.class) {
			MyBattleRecordPage.getInstance(game, flipper).showMyRecords((WarInfo) data);
		} else if (page == ProfilePage.class) {
			ProfilePage.getInstance(game, flipper).showProfile((PlayerInfo) data);
		} else if (page == ProfilePanel.class) {
			ProfilePanel.getInstance(game, flipper).showProfile((PlayerInfo) data);
		} else if (page == PrizesPage.class) {
			PrizesPage.getInstance(game, flipper).showHome((HomeData) data);
		} else if (page == PlayerListPage.class) {
			// One page a player; the first is shown, the others are reached by a fling.
			for (PlayerInfo player : (List<PlayerInfo>) data) {
				PlayerListPage.getInstance(game, flipper).addPlayerView(player);
			}
			// Index keep is the first view past the kept ones, which is the first player's page.
			flipper.setDisplayedChild(keep);
		}
	}

	/** Runs the loader in the background behind a wait dialog, then hands its result on here. */
	void runAsync(String message, Loader loader, ResultCallback callback) {
		// A null message means no dialog, so the work runs without a visible wait, as in
		// fetchInboxCount.
		Apis.getInstance().run(game, message == null ? null : ProgressDialog.show(game, null, message, true),
				loader, callback);
	}
}
