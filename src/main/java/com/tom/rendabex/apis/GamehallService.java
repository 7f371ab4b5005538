/*
 * Carries the hall's calls to the server through the shared Apis object. The fetch methods build
 * their results from one HallRequest reply, and several also update Apis.MYSELF, so the hall pages
 * read the player's state from there. Game starts go through apis.listener with a callback that
 * routes the score to submitScore; it carries the battle id for a battle that was taken up and
 * null for a single game. Payment checks and bean purchases go to the charge service.
 */
package com.tom.rendabex.apis;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.rendabex.sdk.BattleInfo;
import com.rendabex.sdk.BattleListResult;
import com.rendabex.sdk.DrawResult;
import com.rendabex.sdk.HomeData;
import com.rendabex.sdk.MailCardInfo;
import com.rendabex.sdk.PlayerInfo;
import com.rendabex.sdk.QueryCallback;
import com.rendabex.sdk.ResultCallback;
import com.rendabex.sdk.TicketInfo;
import com.rendabex.sdk.WarInfo;
import com.rendabex.sdk.WarSummaryData;
import com.tom.rendabex.RendaBex;

import java.util.List;

/**
 * The hall's operations that the game and the hall pages call. The fetch methods ask the server
 * and run on a worker thread; the others return at once.
 */
public class GamehallService {
	final Apis apis;
	private String weeklyPrize;

	GamehallService(Apis apis) {
		this.apis = apis;
	}

	/**
	 * Starts one single-player game through the listener. The first freeCount starts are free,
	 * counted on the device; after them a start needs the charge service's payment.
	 */
	public void startSingleGame(Context context) {
		// The free-start counter lives in the private "rendabex" preferences under
		// singleGameStarts, so it is kept per device and across restarts.
		SharedPreferences prefs = context.getSharedPreferences("rendabex", Context.MODE_PRIVATE);
		int used = prefs.getInt("singleGameStarts", 0);
		// With no listener nothing starts and no free start is used up.
		if (apis.listener == null) {
			return;
		}
		// Example: with freeCount 3, starts at used 0, 1 and 2 are free; at used 3 a start needs
		// isPaid("game").
		if (used >= apis.freeCount && !apis.getChargeService().isPaid("game")) {
			Toast.makeText(context, "免费游戏次数已用完，请付费后继续游戏", Toast.LENGTH_LONG).show();
			return;
		}
		prefs.edit().putInt("singleGameStarts", used + 1).commit();
		// The count goes up for paid starts as well; the lambda passes null as the battle, so the
		// score counts as a single game.
		apis.listener.onStartGame((c, score, extra) -> submitScore(c, null, score, extra));
	}

	/** Reports a game's score, for the battle it was played in when there is one. */
	private void submitScore(Context context, String battleId, int score, String extra) {
		// No wait dialog and no result handler: the score is sent and the reply is not looked at.
		apis.run(context, null, () -> apis.request("score", "battle", battleId, "score", score, "extra", extra), null);
	}

	public WarSummaryData fetchWarSummary() {
		HallRequest reply = apis.request("summary");
		// The summary reply's first player becomes the current player, so the reply must carry
		// one.
		Apis.MYSELF = reply.players.get(0);
		weeklyPrize = reply.summary.goldPrizeText;
		return reply.summary;
	}

	/** The prize text of the last summary, or null before one. */
	public String getWeeklyPrize() {
		return weeklyPrize;
	}

	/** Open battle letters to the current player that he has not taken up yet. */
	public int fetchInboxCount() {
		return apis.request("inbox").count;
	}

	public BattleListResult fetchBattleList() {
		BattleListResult result = new BattleListResult();
		// Only the received battles are returned; those of kind "sent" were parsed into
		// sentBattles and are not used here.
		result.battles = apis.request("battles").battles;
		return result;
	}

	public WarInfo fetchWarInfo() {
		return apis.request("war").war;
	}

	/**
	 * Takes up a battle; the server charges its price in beans. Once it agrees the hall closes and
	 * the game starts; the game's score then goes to this battle. A refusal for want of beans
	 * offers to buy some.
	 */
	public void acceptBattle(RendaBex game, BattleInfo battle) {
		apis.run(game, game.preparing, () -> apis.exchange("accept", "battle", battle.id), result -> {
			HallRequest reply = (HallRequest) result;
			if (reply.ok) {
				// The hall activity closes before the game starts, and the score callback carries
				// battle.id, so submitScore reports the score for this battle.
				game.finish();
				apis.listener.onStartGame((c, score, extra) -> submitScore(c, battle.id, score, extra));
			} else if ("beans".equals(reply.code)) {
				new AlertDialog.Builder(game).setTitle("游戏豆不足").setMessage(reply.message)
						.setPositiveButton("购买游戏豆", (d, w) -> apis.getChargeService().buyBeans(game))
						.setNegativeButton("取消", null).create().show();
			} else {
				Toast.makeText(game, reply.message, Toast.LENGTH_LONG).show();
			}
		});
	}

	public List<PlayerInfo> fetchRanking(String code) {
		return apis.request("ranking", "code", code).players;
	}

	/** The current player's tickets of the given draw (1: this week's) go to Apis.MYSELF. */
	public TicketInfo fetchTickets(int draw) {
		HallRequest reply = apis.request("tickets", "draw", draw);
		// The player's ticket lists are replaced by the reply's lists, and the returned info
		// carries only the total: 2 gold and 3 standard tickets give count 5.
		Apis.MYSELF.goldTicketList = reply.goldTickets;
		Apis.MYSELF.standardTicketList = reply.standardTickets;
		TicketInfo info = new TicketInfo();
		info.count = reply.goldTickets.size() + reply.standardTickets.size();
		return info;
	}

	public HomeData fetchLotteryInfo() {
		return apis.request("lottery").home;
	}

	public MailCardInfo fetchPrizeList() {
		return apis.request("prizes").mailCard;
	}

	/** Draws a gold ticket for one gold medal; the player's medal count is updated. */
	public DrawResult drawLottery() {
		HallRequest reply = apis.request("draw");
		if (!reply.players.isEmpty()) {
			Apis.MYSELF.goldTicket = reply.players.get(0).goldTicket;
		}
		return reply.draw;
	}

	/**
	 * The bean query (查取游戏豆): asks the server's ledger for the player's beans, then tells the
	 * callback that the query went out; the balance shows in the hall afterwards.
	 */
	public void startQuery(Context context, String waitText, int kind, int count, QueryCallback callback,
			ResultCallback onBeans, boolean showWait) {
		// With showWait a ProgressDialog is passed to run as the wait dialog; otherwise null is
		// passed.
		apis.run(context, showWait ? ProgressDialog.show(context, null, waitText, true) : null, () -> {
			int beans = apis.request("beans", "kind", kind, "count", count).count;
			Apis.MYSELF.gameBeans = beans;
			return beans;
		}, beans -> {
			// onQueryStarted runs first, then the optional onBeans, which gets the balance already
			// stored on Apis.MYSELF.
			callback.onQueryStarted();
			if (onBeans != null) {
				onBeans.onResult(beans);
			}
		});
	}
}
