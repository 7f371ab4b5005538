/*
 * A single page object is reused for every visit: getInstance rebinds it each time to the current
 * activity, flipper and hall panel, so callers must go through getInstance first. showHome stores
 * the home in the hall panel, builds the page, adds it to the flipper and turns to it. Its buttons
 * start background fetches whose handlers show dialogs, and showPrevWinners pages through the
 * stored winners.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

import java.util.List;

/**
 * The prizes and lottery home: the player's gold medals, the draw time, the tickets, the mail card
 * prizes and the lottery draw.
 */
public class PrizesPage extends BasePage implements DialogHost {
	private static PrizesPage instance = new PrizesPage();
	GameHallPanel gameHall;
	TextView goldText;

	/**
	 * The rebinding happens on every call, and the same object is always returned.
	 */
	public static synchronized PrizesPage getInstance(RendaBex game, ViewFlipper flipper) {
		instance.game = game;
		instance.flipper = flipper;
		instance.gameHall = game.hall;
		return instance;
	}

	void fetchHome(ResultCallback callback) {
		runAsync("正在获取奖品信息...", new FetchLotteryInfoTask(this), callback);
	}

	public void showHome(HomeData home) {
		// Stored first so that the ticket dialog and showPrevWinners can read this home later.
		gameHall.drawInfo = home;
		LinearLayout page = createContainer(-1, -1, LinearLayout.VERTICAL);
		page.addView(createTitle("奖品抽奖"));
		// Reads Apis.MYSELF, which must already be set by a login.
		goldText = (TextView) createSubtitle(String.format("  %s: %d 块金牌", Apis.MYSELF.nickname, Apis.MYSELF.goldTicket));
		page.addView(goldText);
		TextView drawTime = new TextView(game);
		drawTime.setText("本周开奖时间: " + home.drawTime);
		drawTime.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);
		page.addView(drawTime);
		page.addView(button("我的抽奖券", () -> gameHall.fetchTickets(new TicketListResultHandler(this))));
		page.addView(button("邮乐卡详情", () -> runAsync("正在获取邮乐卡信息...", new FetchPrizeListTask(this),
				new MailCardResultHandler(this))));
		page.addView(new LotteryPanel(new PageHost(this)).createDrawLink());
		flipper.addView(page);
		// After showPage's trim, the new page is the last child, so showNext reaches it.
		flipper.showNext();
	}

	private Button button(String label, Runnable action) {
		Button button = new Button(game);
		button.setText(label);
		UiUtil.styleButton(button);
		button.setOnClickListener(v -> action.run());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
		params.setMargins(UiUtil.padding, UiUtil.padding, 0, 0);
		button.setLayoutParams(params);
		return button;
	}

	/** Lists the previous draw's winners, ten a page, starting at page 1. */
	void showPrevWinners(int page) {
		List<String> winners = gameHall.drawInfo.prevWinners;
		// from is capped by the size, so a page past the end is empty rather than out of range.
		// With 23 winners, page 3 gives from 20 and three names; page 4 gives from 23 and an empty
		// list, which shows the no-winners text.
		int from = Math.min((page - 1) * 10, winners.size());
		StringBuilder text = new StringBuilder();
		for (String winner : winners.subList(from, Math.min(from + 10, winners.size()))) {
			text.append(winner).append('\n');
		}
		// PrizesPage is a DialogHost, which is what ConfirmListener takes.
		new AlertDialog.Builder(game).setTitle("上期中奖名单")
				.setMessage(text.length() == 0 ? "暂无中奖名单" : text)
				.setPositiveButton("确定", new ConfirmListener(this)).create().show();
	}
}
