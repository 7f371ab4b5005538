/*
 * Builds the battle-detail screen for one BattleInfo and pushes it onto the shared ViewFlipper.
 * The class keeps one static instance, and every getInstance call overwrites its game and flipper
 * fields, so showBattleDetail draws with the context and flipper from the latest call. A non-null
 * info yields the sender line, the message and a challenge button wired to ChallengeClickListener.
 * It also adds a summary with player count, medal count, price and weekly prize. A null info
 * yields empty texts and only the closing notice.
 */
package com.rendabex.sdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

/**
 * 显示战书详情。
 */
public class BattleDetailPage extends BasePage
{
    /**
     * Created eagerly when the class loads; getInstance never makes another, so all callers share
     * this one page object.
     */
    private static BattleDetailPage instance = new BattleDetailPage();

    /**
     * Synchronized so concurrent callers cannot interleave the two field writes; every call
     * returns the same object, and only its game and flipper change.
     */
    public static synchronized BattleDetailPage getInstance(RendaBex context,
            ViewFlipper flipper
    )
    {
        instance.game = context;
        instance.flipper = flipper;

        return instance;
    }

    private BattleDetailPage()
    {
    }

    /**
     * 显示战书详情。
     */
    public final void showBattleDetail(BattleInfo info)
    {
        LinearLayout.LayoutParams linfo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linfo.setMargins(0, 8, 0, 0);

        // container goes inside the ScrollView, so the detail block and the summary scroll
        // together while the title stays fixed above them in layoutSet.
        LinearLayout container = createContainer(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.VERTICAL);

        LinearLayout layoutSet = new LinearLayout(game);
        layoutSet.setOrientation(LinearLayout.VERTICAL);
        layoutSet.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        layoutSet.setPadding(0, 0, 0, 0);

        ScrollView scrollView = createScrollView();

        View title = createTitle("战书详情");

        LinearLayout settingsLayout = new LinearLayout(game);
        settingsLayout.setOrientation(LinearLayout.VERTICAL);
        settingsLayout.setLayoutParams(new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        settingsLayout
                .setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);

        TextView gameName = new TextView(game);
        // On a null info the name line stays empty instead of dereferencing info; the same guard
        // repeats for the message below.
        gameName.setText(info == null ? "" : info.senderName + " :");
        gameName.setTextSize(18.0f);
        gameName.getPaint().setFakeBoldText(true);

        ImageView division = new ImageView(game);
        linfo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This second params object replaces the one built at the top; the underline image is
        // indented 20 and sits 8 below the name.
        linfo.setMargins(20, 8, 0, 0);
        linfo.gravity = Gravity.LEFT;
        division.setLayoutParams(linfo);
        division.setBackgroundDrawable(UiUtil.underline);

        TextView detail = new TextView(game);
        detail.setPadding(UiUtil.textPadding, UiUtil.textPadding, UiUtil.textPadding, UiUtil.textPadding);
        detail.setBackgroundColor(0xFFd3d3d3);
        detail.setText(info == null ? "" : info.message);
        detail.setTextSize(18.0f);

        TextView challenge = new TextView(game);
        linfo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linfo.gravity = Gravity.RIGHT;
        // Right-aligned within settingsLayout, with a top gap of twice UiUtil.textPadding.
        linfo.setMargins(0, UiUtil.textPadding * 2, 0, 0);

        challenge.setGravity(Gravity.CENTER);
        challenge.setLayoutParams(linfo);
        challenge.setText("马上应战");
        challenge.setTextSize(18.0f);
        challenge.setTextColor(Color.WHITE);
        challenge.setBackgroundDrawable(UiUtil.challengeButtonBackground);
        // The listener keeps this page and the same info, so a click opens the battle dialog for
        // the battle shown here.
        challenge.setOnClickListener(new ChallengeClickListener(this, info));

        LinearLayout navLayoutRow = new LinearLayout(game);
        navLayoutRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        navLayoutRow.setOrientation(LinearLayout.VERTICAL);
        navLayoutRow.setPadding(UiUtil.padding * 2, UiUtil.padding, UiUtil.padding, UiUtil.padding);

        ImageView divisionLine = new ImageView(game);
        divisionLine.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 2));
        divisionLine.setImageDrawable(UiUtil.dividerLine);

        navLayoutRow.addView(divisionLine);

        settingsLayout.addView(gameName);
        settingsLayout.addView(division);
        settingsLayout.addView(detail);
        // A battle that has ended gets no challenge button.
        if (info != null)
        {
            settingsLayout.addView(challenge);
        }
        settingsLayout.addView(navLayoutRow);

        container.addView(settingsLayout);

        LinearLayout linear = new LinearLayout(game);
        linear.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setPadding(UiUtil.padding * 2, UiUtil.padding, UiUtil.padding, UiUtil.padding);

        TextView tv = new TextView(game);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(0xFF000000);
        tv.setTextSize(18.0f);

        String infostr = "";

        if (info != null)
        {
            // Summary text: player count, then medal count, then the price the charge service
            // returns for key 7, then the weekly-prize heading.
            infostr = "本战书共有玩家 " + info.playerCount + " 名, 胜者可获得 " + info.medalCount
                    + "块金牌\n\n" + "\n应战需要消耗 "
                    + Apis.getInstance().getChargeService().getPrice(7)
                    + " 豆.\n\n本周金牌大奖: \n\n";

            String weeklyPrize = Apis.getInstance().getGamehallService().getWeeklyPrize();
            // A null weekly prize leaves the text ending at the heading instead of appending the
            // literal text null.
            if (weeklyPrize != null)
            {
                infostr += weeklyPrize;
            }
        }
        else
        {
            // A null info shows only this fixed notice, matching the challenge button being left
            // out above.
            infostr = "该战局目前已经结束...";
        }

        tv.setText(infostr);
        linear.addView(tv);
        container.addView(linear);

        scrollView.addView(container);

        layoutSet.addView(title);
        layoutSet.addView(scrollView);

        // Each call appends a new child; showNext moves to the next index after the displayed
        // child and wraps to index 0 past the last one, so the new page is shown only when the
        // displayed child was the last.
        flipper.addView(layoutSet);

        flipper.showNext();
    }
}
