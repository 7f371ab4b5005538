/*
 * Turns one server reply into typed data. element handles one parsed element at a time by
 * switching on its name, and each case fills a field or appends to a list of this object. A child
 * element attaches to the last parent of its kind that was read: result to the current battle,
 * winner to home, item and goods to mailCard. A child must therefore follow its parent. Request
 * parameters are added through put, which returns this so calls can chain.
 */
package com.tom.rendabex.apis;

import com.rendabex.sdk.BattleInfo;
import com.rendabex.sdk.DrawResult;
import com.rendabex.sdk.HomeData;
import com.rendabex.sdk.MailCardInfo;
import com.rendabex.sdk.MailCardItem;
import com.rendabex.sdk.ParticipantResult;
import com.rendabex.sdk.PlayerInfo;
import com.rendabex.sdk.TicketItem;
import com.rendabex.sdk.WarInfo;
import com.rendabex.sdk.WarSummaryData;
import com.rendabex.sdk.XmlRequest;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A hall request and the data of its reply. Reply elements:
 * {@code <player id nickname level age gender address qq phone score beans gold followed/>},
 * {@code <price code beans/>}, {@code <summary books players prize winner/>}, {@code <count n/>},
 * {@code <war wins losses/>}, {@code <battle id kind sender senderName winner winnerName message
 * medals finished>} with {@code <result player value/>} children (no value: no result yet),
 * {@code <ticket kind name/>}, {@code <home drawTime/>} with {@code <winner name/>},
 * {@code <mailcard drawTime usage/>} with {@code <item name value/>} and {@code <goods name/>},
 * {@code <draw success ticket drawTime/>}.
 */
final class HallRequest extends XmlRequest {
	final List<PlayerInfo> players = new ArrayList<>();
	final Map<Integer, Integer> prices = new HashMap<>();
	/**
	 * Battles are split by their kind attribute: "sent" goes to sentBattles, and anything else,
	 * including a missing kind, goes to battles.
	 */
	final List<BattleInfo> battles = new ArrayList<>(), sentBattles = new ArrayList<>();
	final List<TicketItem> goldTickets = new ArrayList<>(), standardTickets = new ArrayList<>();
	WarSummaryData summary;
	WarInfo war;
	HomeData home;
	MailCardInfo mailCard;
	DrawResult draw;
	int count;
	/**
	 * The last battle element read; the result elements after it are added to this battle.
	 */
	private BattleInfo battle;

	HallRequest(String op) {
		super(op);
	}

	@Override
	public HallRequest put(String name, Object value) {
		super.put(name, value);
		return this;
	}

	@Override
	protected void element(XmlPullParser p) {
		switch (p.getName()) {
		case "player":
			PlayerInfo player = new PlayerInfo();
			player.userId = attr(p, "id");
			player.nickname = attr(p, "nickname");
			player.level = attr(p, "level");
			player.age = attr(p, "age");
			player.gender = attr(p, "gender");
			player.address = attr(p, "address");
			player.qq = attr(p, "qq");
			player.phone = attr(p, "phone");
			player.totalScore = attr(p, "score");
			player.gameBeans = intAttr(p, "beans");
			player.goldTicket = intAttr(p, "gold");
			// Flags are "1" for true; any other value or a missing attribute reads as false.
			player.followed = "1".equals(attr(p, "followed"));
			players.add(player);
			break;
		case "price":
			prices.put(intAttr(p, "code"), intAttr(p, "beans"));
			break;
		case "summary":
			summary = new WarSummaryData();
			summary.bookCount = intAttr(p, "books");
			summary.playerCount = intAttr(p, "players");
			summary.goldPrizeText = attr(p, "prize");
			summary.winnerName = attr(p, "winner");
			// A missing winner attribute means there is no winner yet.
			summary.hasWinner = summary.winnerName != null;
			break;
		case "count":
			count = intAttr(p, "n");
			break;
		case "war":
			war = new WarInfo();
			war.wins = intAttr(p, "wins");
			war.losses = intAttr(p, "losses");
			// The war info holds the lists themselves, not copies, so battle elements parsed after
			// war still appear in it.
			war.receivedBattles = battles;
			war.sentBattles = sentBattles;
			break;
		case "battle":
			battle = new BattleInfo();
			battle.id = attr(p, "id");
			battle.senderId = attr(p, "sender");
			battle.senderName = attr(p, "senderName");
			battle.winnerId = attr(p, "winner");
			battle.winnerName = attr(p, "winnerName");
			battle.message = attr(p, "message");
			battle.medalCount = intAttr(p, "medals");
			battle.finished = "1".equals(attr(p, "finished"));
			battle.results = new ArrayList<>();
			("sent".equals(attr(p, "kind")) ? sentBattles : battles).add(battle);
			break;
		case "result":
			ParticipantResult result = new ParticipantResult();
			result.playerName = attr(p, "player");
			result.result = attr(p, "value");
			result.hasResult = result.result != null;
			battle.results.add(result);
			// playerCount follows the result list, so after the last result it equals the number
			// of participants.
			battle.playerCount = battle.results.size();
			break;
		case "ticket":
			TicketItem ticket = new TicketItem();
			ticket.name = attr(p, "name");
			("gold".equals(attr(p, "kind")) ? goldTickets : standardTickets).add(ticket);
			break;
		case "home":
			home = new HomeData();
			home.drawTime = attr(p, "drawTime");
			home.prevWinners = new ArrayList<>();
			break;
		case "winner":
			// Needs a home element before it; winners are added in document order.
			home.prevWinners.add(attr(p, "name"));
			break;
		case "mailcard":
			mailCard = new MailCardInfo();
			mailCard.drawTime = attr(p, "drawTime");
			mailCard.usageNote = attr(p, "usage");
			mailCard.items = new ArrayList<>();
			mailCard.hotGoods = new ArrayList<>();
			break;
		case "item":
			MailCardItem item = new MailCardItem();
			item.name = attr(p, "name");
			item.value = attr(p, "value");
			// Items and goods need a mailcard element before them.
			mailCard.items.add(item);
			break;
		case "goods":
			mailCard.hotGoods.add(attr(p, "name"));
			break;
		case "draw":
			draw = new DrawResult();
			draw.success = "1".equals(attr(p, "success"));
			draw.ticketNumber = attr(p, "ticket");
			draw.drawTime = attr(p, "drawTime");
			break;
		// Elements with other names are skipped.
		default:
			break;
		}
	}

	private static String attr(XmlPullParser p, String name) {
		// The null namespace looks attributes up by plain name; a missing attribute gives null.
		return p.getAttributeValue(null, name);
	}

	private static int intAttr(XmlPullParser p, String name) {
		String value = p.getAttributeValue(null, name);
		// A missing attribute reads as 0; a non-numeric value makes parseInt throw
		// NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value);
	}
}
