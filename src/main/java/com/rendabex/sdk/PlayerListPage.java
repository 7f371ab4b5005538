/*
 * Builds one flipper page per player, showing profile fields and a follow button, and toggles the
 * follow state when that button is clicked. One eagerly created instance is shared, and each
 * getInstance call rebinds it to the given game and flipper. Each button carries its PlayerInfo as
 * its tag. onClick reads that tag and runs FollowAction in the background, and FollowResultHandler
 * later finds the button in the flipper by the same tag.
 */
package com.rendabex.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;

public class PlayerListPage extends BasePage implements View.OnClickListener {
    /**
     * Pages added earlier stay in whichever flipper was bound when they were added, even after
     * getInstance rebinds the instance.
     */
    private static PlayerListPage instance = new PlayerListPage();
    /**
     * Points to the follow button of the most recently added player view. Follow results find the
     * clicked page's button by its player tag.
     */
    Button followButton;

    private PlayerListPage() {
    }

    public static synchronized PlayerListPage getInstance(RendaBex game, ViewFlipper flipper) {
        instance.game = game;
        instance.flipper = flipper;
        return instance;
    }

    /**
     * Each call appends one more page to the flipper, with a subtitle header above a body that
     * holds the details column and the follow button. It does not check whether a page for the
     * same player already exists.
     */
    public final void addPlayerView(PlayerInfo playerInfo) {
        LinearLayout page = createContainer(-1, -1, LinearLayout.VERTICAL);
        View header = createSubtitle(playerInfo.nickname);
        RelativeLayout body = new RelativeLayout(this.game);
        // -2 is WRAP_CONTENT for both width and height.
        body.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        body.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);
        // Shared by every detail row after the name: full width (MATCH_PARENT), wrapped height and
        // an 8-pixel top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 8, 0, 0);
        LinearLayout details = new LinearLayout(this.game);
        details.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        details.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(this.game);
        nameView.setText(playerInfo.nickname);
        nameView.getPaint().setFakeBoldText(true);
        TextView genderView = new TextView(this.game);
        genderView.setLayoutParams(layoutParams);
        genderView.setText("性别:" + playerInfo.getGender());
        TextView ageView = new TextView(this.game);
        ageView.setLayoutParams(layoutParams);
        ageView.setText("年龄:" + playerInfo.age + "岁");
        TextView scoreView = new TextView(this.game);
        scoreView.setLayoutParams(layoutParams);
        scoreView.setText("总积分:" + playerInfo.totalScore);
        TextView levelView = new TextView(this.game);
        levelView.setLayoutParams(layoutParams);
        levelView.setText("等级:" + playerInfo.level);
        TextView beansView = new TextView(this.game);
        beansView.setLayoutParams(layoutParams);
        beansView.setText("游戏豆:" + playerInfo.gameBeans);
        TextView goldView = new TextView(this.game);
        goldView.setLayoutParams(layoutParams);
        goldView.setText("金牌:" + playerInfo.goldTicket);
        TextView phoneView = new TextView(this.game);
        phoneView.setLayoutParams(layoutParams);
        phoneView.setText("手机号:" + playerInfo.phone);
        TextView qqView = new TextView(this.game);
        qqView.setLayoutParams(layoutParams);
        qqView.setText("QQ号:" + playerInfo.qq);
        TextView addressView = new TextView(this.game);
        addressView.setLayoutParams(layoutParams);
        addressView.setText("住址:" + playerInfo.address);
        // Rows are added in a different order from the one they are built in: name, level, beans,
        // gold, score, phone, age, gender, address, then QQ.
        details.addView(nameView);
        details.addView(levelView);
        details.addView(beansView);
        details.addView(goldView);
        details.addView(scoreView);
        details.addView(phoneView);
        details.addView(ageView);
        details.addView(genderView);
        details.addView(addressView);
        details.addView(qqView);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-2, -2);
        // Pins the follow button to the body's right edge, while the details column sits at the
        // default left position.
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        this.followButton = new Button(this.game);
        // The tag ties the button to its player for both onClick and the relabelling lookup in
        // FollowResultHandler.
        this.followButton.setTag(playerInfo);
        UiUtil.styleButton(this.followButton);
        this.followButton.setOnClickListener(this);
        // The label follows the current flag, so a followed player is offered the unfollow action.
        this.followButton.setText(playerInfo.followed ? "取消关注" : "关注");
        body.addView(details);
        body.addView(this.followButton, buttonParams);
        page.addView(header);
        page.addView(body);
        this.flipper.addView(page);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == null || view.getTag() == null) {
            return;
        }
        PlayerInfo playerInfo = (PlayerInfo) view.getTag();
        if (playerInfo != null) {
            runAsync("操作中...", new FollowAction(this, playerInfo), new FollowResultHandler(this, playerInfo));
        }
    }
}
