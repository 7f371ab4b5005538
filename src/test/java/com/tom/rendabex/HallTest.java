package com.tom.rendabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.tom.rendabex.apis.Apis;

import org.junit.Test;

/** Issue 6: the hall, its summary, battle letters, accepting a battle and the war record. */
public class HallTest extends HallTestBase {
	@Test
	public void summaryShowsCountsPrizeAndPlayer() {
		assertNotNull(shown("我要应战"));
		assertNotNull(shown("(2封战书)"));
		assertNotNull(shown("(4个玩家)"));
		assertNotNull(shown("本周金牌大奖: 500元邮乐卡"));
		assertNotNull(shown("玩家4    游戏豆: 0    金牌: 2"));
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
}
