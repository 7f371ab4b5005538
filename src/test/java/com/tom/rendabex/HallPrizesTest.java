/*
 * Robolectric tests for the profile, player, prize and bean pages, built on HallTestBase. Each
 * test drives the UI by visible text, waits for a toast, dialog or page text, and then checks the
 * page or the requests that GameServer recorded. Expected values such as "玩家4", two medals and two
 * letters come from the data the server starts with.
 */
package com.tom.rendabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.tom.rendabex.apis.Apis;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

/** Profile, players and following, prizes and lottery, the bean query, buying beans. */
public class HallPrizesTest extends HallTestBase {
	/**
	 * Opens the profile in edit mode, replaces the name and age in the fields that currently show
	 * "玩家4" and "20", and submits. Waiting for the outcome is left to the caller.
	 */
	void edit(String age) throws Exception {
		tap("个人资料", "我的个人资料");
		assertNotNull(shown("玩家4"));
		tap("修改", "取消");
		((EditText) shown("玩家4")).setText("关羽");
		((EditText) shown("20")).setText(age);
		click("修改");
	}

	@Test
	public void profileIsShownEditedAndSaved() throws Exception {
		edit("30");
		// The name no longer being an EditText shows that the page has left edit mode.
		await(() -> "更新个人信息成功".equals(toast()) && shown("修改") != null && !(shown("关羽") instanceof EditText));
		assertNotNull(shown("30"));
		tap("修改", "取消");
		click("取消");
		await(() -> shown("取消") == null && shown("关羽") != null);
		back();
		assertEquals(0, hall.flipper.getDisplayedChild());
		// Clearing Apis.MYSELF makes reopening the profile load it again, so seeing the new name
		// proves the edit was saved on the server side.
		Apis.MYSELF = null;
		tap("个人资料", "关羽");
	}

	@Test
	public void ageOutOfRangeIsRefused() throws Exception {
		edit("100");
		assertEquals("年龄范围:1-99", toast());
		// The age is refused before any request is made, so no update request is recorded.
		assertFalse(server.requests().stream().anyMatch(r -> r.contains("op=\"update\"")));
	}

	@Test
	public void followAndUnfollowAPlayer() throws Exception {
		tap("玩家", "吕布");
		assertEquals(1, hall.flipper.getDisplayedChild());
		click("关注");
		await(() -> shown("取消关注") != null);
		assertEquals("操作成功", toast());
		// After following, the page at flipper child 2 lists the followed player together with a
		// "关注" button.
		assertNotNull(find(hall.flipper.getChildAt(2), "赵云", false));
		assertEquals("关注", find(hall.flipper.getChildAt(2), "关注", false).getText().toString());
		click("取消关注");
		await(() -> shown("关注") != null && shown("取消关注") == null);
		assertTrue(server.requests().stream().anyMatch(r -> r.contains("op=\"unfollow\"") && r.contains("target=\"u3\"")));
	}

	@Test
	public void ticketDialogAndItsNoDataToast() throws Exception {
		tap("奖品抽奖", "本周开奖时间: 本周五 20:00");
		click("我的抽奖券");
		await(() -> "暂没有奖券信息，敬请期待...".equals(toast()));
		// A ticket is drawn first so that the ticket dialog then has data to show.
		click("抽奖");
		await(() -> dialog() != null && message(dialog()).contains("000001"));
		click("我的抽奖券");
		await(() -> message(dialog()).contains("●金牌奖券 (1)\n金牌奖券 000001"));
		assertTrue(message(dialog()).contains("本周五 20:00"));
		press(AlertDialog.BUTTON_POSITIVE);
		// The positive button leads to a message that lists another player's ticket.
		await(() -> message(dialog()).contains("赵云 金牌奖券 000017"));
	}

	@Test
	public void lotteryDrawGivesATicketAndSpendsAMedal() throws Exception {
		tap("奖品抽奖", "玩家4: 2 块金牌");
		click("抽奖");
		await(() -> dialog() != null && message(dialog()).contains("您的金牌奖券的号码是: 000001"));
		// The draw spends one medal, so the count falls from 2 to 1.
		assertNotNull(shown("玩家4: 1 块金牌"));
	}

	@Test
	public void mailCardDialog() throws Exception {
		tap("奖品抽奖", "邮乐卡详情");
		click("邮乐卡详情");
		await(() -> dialog() != null && message(dialog()).contains("一等奖: 500元邮乐卡 1名"));
		assertTrue(message(dialog()).contains(" 1. 运动鞋\n 2. 电饭煲"));
	}

	@Test
	public void beanQueryFromEachCallerShowsTheNotice() throws Exception {
		// The server is credited 3 beans first; after the query, the local MYSELF shows 3.
		server.addBeans(Apis.MYSELF.userId, 3);
		click("查取游戏豆");
		await(() -> dialog() != null && message(dialog()).contains("系统正在查询"));
		assertEquals(3, Apis.MYSELF.gameBeans);
		tap("个人资料", "我的个人资料");
		click("查取游戏豆");
		back();
		tap("我要应战", "收到的战书(2封)");
		click("应战");
		press(AlertDialog.BUTTON_POSITIVE);
		// Three callers (the hall, the profile page and the accept dialog's positive button) each
		// show the query notice, and each sends one beans request.
		await(() -> dialogs().filter(d -> message((AlertDialog) d).contains("系统正在查询")).count() == 3);
		assertEquals(3, server.requests().stream().filter(r -> r.contains("op=\"beans\"") && r.contains("kind=\"2\" count=\"1\"")).count());
	}

	@Test
	public void purchaseSendsTheSmsAndStaysUnpaid() throws Exception {
		// With 0 beans, accepting leads to the purchase prompt, whose positive button sends the
		// SMS.
		accept();
		await(() -> dialog() != null && message(dialog()).contains("请先购买游戏豆"));
		press(AlertDialog.BUTTON_POSITIVE);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10661234", sms.getDestinationAddress());
		assertEquals("TOMDOU50", sms.getText());
		assertEquals("购买短信已发送，尚未付款，游戏豆未到账", toast());
		// Fetching from the server still returns 0, because sending the SMS does not credit any
		// beans.
		assertEquals(0, Apis.getInstance().getUserService().fetchUserInfo().gameBeans);
	}
}
