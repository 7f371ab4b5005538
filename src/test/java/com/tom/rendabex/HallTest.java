/*
 * Robolectric tests for the hall's summary, battle letters, accepting a battle and the war record,
 * built on HallTestBase. Each test drives pages by their visible text and checks what the hall
 * shows. Where server effects matter, it also checks what GameServer holds, such as bean balances,
 * stored scores and the requests it received.
 */
package com.tom.rendabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.rendabex.sdk.BattleDetailPage;
import com.tom.rendabex.apis.Apis;

import org.junit.Test;

/** The hall, its summary, battle letters, accepting a battle and the war record. */
public class HallTest extends HallTestBase {
	@Test
	public void summaryShowsCountsPrizeAndPlayer() {
		assertNotNull(shown("我要应战"));
		assertNotNull(shown("(2封战书)"));
		assertNotNull(shown("(4个玩家)"));
		assertNotNull(shown("本周金牌大奖: 500元邮乐卡"));
		assertNotNull(shown("玩家4    游戏豆: 0    金牌: 2"));
		// The dialog shown on opening is the weekly winner announcement.
		assertTrue(message(dialog()).contains("吕布"));
	}

	@Test
	public void battleListLeadsToDetail() throws Exception {
		tap("我要应战", "收到的战书(2封)");
		tap("长坂坡前", "战书详情");
		assertNotNull(shown("赵云 :"));
		assertNotNull(shown("应战需要消耗 5 豆"));
		back();
		assertNotNull(shown("收到的战书(2封)"));
	}

	@Test
	public void endedBattleShowsItsNoticeWithoutChallenge() {
		// A null battle is shown as an ended one, with the ended notice and no challenge button.
		BattleDetailPage.getInstance(hall, hall.flipper).showBattleDetail(null);
		assertNotNull(shown("该战局目前已经结束..."));
		assertNull(shown("马上应战"));
	}

	@Test
	public void acceptWithoutBeansIsRefused() throws Exception {
		accept();
		await(() -> message(dialog()).contains("您目前的游戏豆为0豆"));
		// started stays null, which means the game listener was never invoked.
		assertNull(started);
		assertTrue(!hall.isFinishing());
	}

	@Test
	public void acceptWithBeansStartsTheGameAndSubmitsItsScore() throws Exception {
		// Starting with 8 beans, accepting costs 5 and leaves 3; launching the game finishes the
		// hall.
		server.addBeans(Apis.MYSELF.userId, 8);
		accept();
		await(() -> started != null);
		assertTrue(hall.isFinishing());
		assertEquals(3, Apis.getInstance().getUserService().fetchUserInfo().gameBeans);
		// The score goes through the captured invocation, and the server stores it for battle b1
		// as "4321分".
		started.submitScore(app, 4321, "");
		await(() -> "4321分".equals(server.resultOf("b1", Apis.MYSELF.userId)));
	}

	@Test
	public void warRecordLeadsToABattleResult() throws Exception {
		tap("我的战功", "我接收的战书");
		assertNotNull(shown("0战0胜"));
		// The row text's parent's parent is taken to be the ListView; position 2 is then clicked
		// directly.
		ListView received = (ListView) find(hall.flipper.getCurrentView(), "吕布  ( 3人 ) - 已结束", false).getParent().getParent();
		received.performItemClick(received.getChildAt(2), 2, 2);
		await(() -> shown("战功详情") != null);
		assertNotNull(shown("吕布 的战书详情"));
		assertNotNull(shown("吕布获得了胜利."));
		assertNotNull(shown("貂蝉:未参战"));
	}

	@Test
	public void winDialogShowsOnce() throws Exception {
		AlertDialog win = dialog();
		assertTrue(message(win).contains("恭喜 吕布 获得本周金牌大奖"));
		tap("我的战功", "我接收的战书");
		back();
		// Returning triggers a second summary request, yet the congratulation dialog is still
		// shown only once.
		await(() -> server.requests().stream().filter(r -> r.contains("op=\"summary\"")).count() == 2
				&& shown("收件箱") != null);
		assertEquals(1, dialogs().filter(d -> message((AlertDialog) d).contains("恭喜")).count());
	}

	@Test
	public void serverErrorBecomesTheHallsMessage() throws Exception {
		// failNext(1) makes the next request fail; the hall shows the error toast and stays on
		// child 0.
		server.failNext(1);
		shown("我的战功").performClick();
		await(() -> "网络错误，请稍候重试...".equals(toast()));
		assertEquals(0, hall.flipper.getDisplayedChild());
	}
}
