/*
 * Builds the draw link for the prizes page. A click starts a CountdownTask with 60 on the shared
 * thread pool and, alongside it, a draw through the page's runAsync whose result goes to
 * LotteryResultHandler.
 */
package com.rendabex.sdk;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.tom.rendabex.apis.Apis;

/**
 * The lottery draw on the prizes page: an underlined 抽奖 link that draws one gold ticket and then
 * rests for a while.
 */
final class LotteryPanel {
	final PageHost host;

	LotteryPanel(PageHost host) {
		this.host = host;
	}

	TextView createDrawLink() {
		final TextView link = new TextView(host.page.game);
		link.setText(Html.fromHtml("<u>抽奖</u>"));
		link.setTextSize(20);
		link.setTextColor(0xFF1E5AA8);
		link.setPadding(UiUtil.padding, UiUtil.padding * 2, UiUtil.padding, UiUtil.padding);
		link.setOnClickListener(v -> {
			// executeOnExecutor lets the countdown run beside other AsyncTasks instead of queuing
			// behind them.
			new CountdownTask(host, link, 60).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			host.page.runAsync("正在抽奖...", () -> Apis.getInstance().getGamehallService().drawLottery(),
					new LotteryResultHandler(this));
		});
		return link;
	}
}
