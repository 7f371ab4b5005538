/*
 * Builds the result screen for one battle and pushes it onto the shared ViewFlipper. The screen
 * has a header naming whose battle it is, an optional winner line and one line per participant.
 * game and flipper come from the latest getInstance call on the single static instance. The
 * current player is recognised by comparing ids with Apis.MYSELF.userId.
 */
package com.rendabex.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

import java.util.Iterator;

public class BattleResultPage extends BasePage
{
    private static BattleResultPage instance = new BattleResultPage();

    public static synchronized BattleResultPage getInstance(RendaBex context,
            ViewFlipper flipper)
    {
        instance.game = context;
        instance.flipper = flipper;

        return instance;
    }

    private BattleResultPage()
    {
    }

    /**
     * info must be non-null, since its fields are read without a guard.
     */
    public final void showBattleResult(BattleInfo info)
    {
        // TableLayout.LayoutParams extends LinearLayout.LayoutParams, so it is valid under the
        // LinearLayout panel; it gives the message an 8-pixel top gap.
        TableLayout.LayoutParams tinfo = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        tinfo.setMargins(0, 8, 0, 0);

        LinearLayout layoutMain = createContainer(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.VERTICAL);

        ScrollView scrollView = createScrollView();
        View title = createTitle("战功详情");

        LinearLayout panel = new LinearLayout(game);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        panel.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, UiUtil.padding);

        TextView battleName = new TextView(game);
        
        if (info.senderId != null)
        {
        	// The sender shows as 我 when the sender id equals the current user's id; for anyone
        	// else a null senderName prints as the text null.
        	battleName.setText(new StringBuilder(String.valueOf((info.senderId.equals(Apis.MYSELF.userId) ? "我" : info.senderName))).append(" 的战书详情: ").toString());
        }
        else{
            battleName.setText("战书详情: ");
        }
        battleName.setTextSize(16.0f);

        StringBuffer msgbuf = new StringBuffer();

        // A null or blank winner id means there is no winner yet, so no winner line is written.
        if (info.winnerId != null && info.winnerId.trim().length() > 0)
        {
            if (info.winnerId.equals(Apis.MYSELF.userId))
            {
                msgbuf.append("您获得了胜利! ").append("\n\n");
            }
            else
            {
                msgbuf.append(info.winnerName).append("获得了胜利.").append("\n\n");
            }
        }

        if (info.results != null && info.results.size() > 0)
        {
            boolean hasUnfinished = false;
            Iterator itor = info.results.iterator();
            while (itor.hasNext())
            {
                ParticipantResult prInfo = (ParticipantResult) itor.next();

                // Example: participant A with result 120 and participant B without one give the
                // line A:120, then B with the not-played text if info.finished or the
                // still-playing text otherwise, then the check-later line once.
                if (prInfo.hasResult)
                {
                    msgbuf
                            .append(prInfo.playerName).append(":").append(prInfo.result).append(
                                    "\n");
                }
                else
                {
                    hasUnfinished = true;
                    msgbuf.append(prInfo.playerName).append(":").append(
                            (info.finished ? "未参战" : "正在游戏中")).append("\n");
                }
            }

            // Appended once after the loop, however many participants lack a result.
            if (hasUnfinished)
                msgbuf.append("请您稍候进行查看").append("\n");
        }

        TextView message = new TextView(game);
        message.setLayoutParams(tinfo);
        message.setText(msgbuf.toString());
        message.setTextSize(16.0f);

        panel.addView(battleName);
        panel.addView(message);

        layoutMain.addView(title);

        scrollView.addView(panel);
        layoutMain.addView(scrollView);

        flipper.addView(layoutMain);

        flipper.showNext();
    }
}
