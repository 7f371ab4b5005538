/*
 * Builds the hall's first page and wires each entry button to a background fetch whose result
 * opens the next page through showPage with push, so back returns here. The hall view carries a
 * Refreshable tag that rewrites the player line from Apis.MYSELF. showHall adds the hall to the
 * flipper and then starts fetchSummary, whose handler fills the count and prize views kept as
 * fields. drawInfo is shared with PrizesPage, which sets it when the lottery home is shown.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

/**
 * The hall's first page: the current player, the hall's counts and weekly prize, and the entries
 * that lead to the other pages.
 */
public class GameHallPanel extends BasePage {
	View contentView;
	TextView bookCountView, playerCountView, prizeView, inboxView;
	boolean loaded, suppressWarDialog;
	/** This week's draw, kept for the ticket dialog once the lottery home was loaded. */
	HomeData drawInfo;

	public GameHallPanel(RendaBex game, ViewFlipper flipper) {
		this.game = game;
		this.flipper = flipper;
	}

	public void showHall() {
		LinearLayout hall = createContainer(-1, -1, LinearLayout.VERTICAL);
		hall.addView(createTitle("对战大厅"));
		// Final so the Refreshable lambda below can capture it and rewrite it later.
		final TextView me = (TextView) createSubtitle("");
		hall.addView(me);
		ScrollView scroll = createScrollView();
		LinearLayout page = createContainer(-1, -2, LinearLayout.VERTICAL);
		scroll.addView(page);
		hall.addView(scroll);
		// The line stays empty until an exchange has logged in and set Apis.MYSELF.
		hall.setTag((Refreshable) () -> me.setText(Apis.MYSELF == null ? "" : String.format("%s    游戏豆: %d    金牌: %d",
				Apis.MYSELF.nickname, Apis.MYSELF.gameBeans, Apis.MYSELF.goldTicket)));
		contentView = hall;
		// The fetched result goes to showPage as it is, and showPage casts it to BattleListResult.
		bookCountView = entry(page, "我要应战", v -> runAsync("正在获取战书...",
				() -> Apis.getInstance().getGamehallService().fetchBattleList(),
				result -> showPage(BattleListPage.class, true, result)));
		playerCountView = entry(page, "玩家", v -> runAsync("正在获取玩家...", new FetchRankingTask(this),
				result -> showPage(PlayerListPage.class, true, result)));
		entry(page, "我的战功", v -> runAsync("正在获取战功...",
				() -> Apis.getInstance().getGamehallService().fetchWarInfo(), new WarInfoResultHandler(this)));
		entry(page, "个人资料", v -> runAsync("正在获取个人资料...", new FetchUserProfileTask(this),
				new UserProfileResultHandler(this)));
		// Unlike the other entries, this one lets PrizesPage do the loading, and HomeResultHandler
		// receives the lottery home.
		entry(page, "奖品抽奖", v -> PrizesPage.getInstance(game, flipper).fetchHome(new HomeResultHandler(this)));
		entry(page, "查取游戏豆", new HallQueryBeanClickListener(this));
		inboxView = new TextView(game);
		prizeView = new TextView(game);
		// These two views sit below the entry rows; fetchInboxCount writes into inboxView.
		for (TextView t : new TextView[] {inboxView, prizeView}) {
			t.setTextSize(18);
			t.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);
			page.addView(t);
		}
		// The flipper is still empty here, so the hall becomes child 0, which onBackPressed relies
		// on.
		flipper.addView(hall);
		fetchSummary();
	}

	/** A row with a button and the text beside it, which is returned. */
	private TextView entry(LinearLayout page, String label, View.OnClickListener listener) {
		LinearLayout row = createContainer(-1, -2, LinearLayout.HORIZONTAL);
		row.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);
		Button button = new Button(game);
		button.setText(label);
		UiUtil.styleButton(button);
		button.setOnClickListener(listener);
		TextView text = new TextView(game);
		text.setTextSize(18);
		text.setPadding(UiUtil.padding, 0, 0, 0);
		row.addView(button);
		row.addView(text);
		page.addView(row);
		return text;
	}

	/** Loads the hall's counts and prize; done on opening and on each return to the hall. */
	public void fetchSummary() {
		// Shows a wait dialog every time, including each return to the hall through back.
		runAsync("正在进入对战大厅...", new FetchWarSummaryTask(this), new WarSummaryResultHandler(this));
	}

	void fetchInboxCount() {
		// No wait dialog for this count; the callback casts the result to Integer, so the loader
		// must return one.
		runAsync(null, () -> Apis.getInstance().getGamehallService().fetchInboxCount(),
				count -> inboxView.setText(String.format("收件箱: %d封新战书", (Integer) count)));
	}

	void fetchTickets(ResultCallback callback) {
		runAsync("正在获取抽奖券...", new FetchTicketsTask(this), callback);
	}

	void displayWarWinDialog(WarSummaryData summary) {
		AlertDialog dialog = new AlertDialog.Builder(game).setTitle("本周金牌大奖")
				.setMessage("恭喜 " + summary.winnerName + " 获得本周金牌大奖: " + summary.goldPrizeText).create();
		// The listener gets the dialog itself so that its button can close it.
		dialog.setButton("确定", new DialogDismissListener(this, dialog));
		dialog.show();
	}
}
