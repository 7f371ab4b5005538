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
	final List<BattleInfo> battles = new ArrayList<>(), sentBattles = new ArrayList<>();
	final List<TicketItem> goldTickets = new ArrayList<>(), standardTickets = new ArrayList<>();
	WarSummaryData summary;
	WarInfo war;
	HomeData home;
	MailCardInfo mailCard;
	DrawResult draw;
	int count;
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
			player.userId = a(p, "id");
			player.nickname = a(p, "nickname");
			player.level = a(p, "level");
			player.age = a(p, "age");
			player.gender = a(p, "gender");
			player.address = a(p, "address");
			player.qq = a(p, "qq");
			player.phone = a(p, "phone");
			player.totalScore = a(p, "score");
			player.gameBeans = n(p, "beans");
			player.goldTicket = n(p, "gold");
			player.followed = "1".equals(a(p, "followed"));
			players.add(player);
			break;
		case "price":
			prices.put(n(p, "code"), n(p, "beans"));
			break;
		case "summary":
			summary = new WarSummaryData();
			summary.bookCount = n(p, "books");
			summary.playerCount = n(p, "players");
			summary.goldPrizeText = a(p, "prize");
			summary.winnerName = a(p, "winner");
			summary.hasWinner = summary.winnerName != null;
			break;
		case "count":
			count = n(p, "n");
			break;
		case "war":
			war = new WarInfo();
			war.wins = n(p, "wins");
			war.losses = n(p, "losses");
			war.receivedBattles = battles;
			war.sentBattles = sentBattles;
			break;
		case "battle":
			battle = new BattleInfo();
			battle.id = a(p, "id");
			battle.senderId = a(p, "sender");
			battle.senderName = a(p, "senderName");
			battle.winnerId = a(p, "winner");
			battle.winnerName = a(p, "winnerName");
			battle.message = a(p, "message");
			battle.medalCount = n(p, "medals");
			battle.finished = "1".equals(a(p, "finished"));
			battle.results = new ArrayList<>();
			("sent".equals(a(p, "kind")) ? sentBattles : battles).add(battle);
			break;
		case "result":
			ParticipantResult result = new ParticipantResult();
			result.playerName = a(p, "player");
			result.result = a(p, "value");
			result.hasResult = result.result != null;
			battle.results.add(result);
			battle.playerCount = battle.results.size();
			break;
		case "ticket":
			TicketItem ticket = new TicketItem();
			ticket.name = a(p, "name");
			("gold".equals(a(p, "kind")) ? goldTickets : standardTickets).add(ticket);
			break;
		case "home":
			home = new HomeData();
			home.drawTime = a(p, "drawTime");
			home.prevWinners = new ArrayList<>();
			break;
		case "winner":
			home.prevWinners.add(a(p, "name"));
			break;
		case "mailcard":
			mailCard = new MailCardInfo();
			mailCard.drawTime = a(p, "drawTime");
			mailCard.usageNote = a(p, "usage");
			mailCard.items = new ArrayList<>();
			mailCard.hotGoods = new ArrayList<>();
			break;
		case "item":
			MailCardItem item = new MailCardItem();
			item.name = a(p, "name");
			item.value = a(p, "value");
			mailCard.items.add(item);
			break;
		case "goods":
			mailCard.hotGoods.add(a(p, "name"));
			break;
		case "draw":
			draw = new DrawResult();
			draw.success = "1".equals(a(p, "success"));
			draw.ticketNumber = a(p, "ticket");
			draw.drawTime = a(p, "drawTime");
			break;
		default:
			break;
		}
	}

	private static String a(XmlPullParser p, String name) {
		return p.getAttributeValue(null, name);
	}

	private static int n(XmlPullParser p, String name) {
		String value = p.getAttributeValue(null, name);
		return value == null ? 0 : Integer.parseInt(value);
	}
}
