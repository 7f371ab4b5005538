package com.rendabex.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;

/**
 * Single shared page that lists players. Each getInstance call replaces the game and flipper on
 * that one instance, so the last caller's views are used.
 */
public class PlayerListPage extends BasePage implements View.OnClickListener {
    private static PlayerListPage instance = new PlayerListPage();
    /**
     * Points to the follow button of the most recently added player view. Follow results find the
     * clicked page's button by its player tag.
     */
    Button followButton;

    private PlayerListPage() {
    }

    public static synchronized PlayerListPage getInstance(RendaBex rendaBex, ViewFlipper viewFlipper) {
        instance.game = rendaBex;
        instance.flipper = viewFlipper;
        return instance;
    }

    /**
     * Adds one flipper page for a player: a name header, then a details column with a
     * follow/unfollow button at the right.
     */
    public final void addPlayerView(PlayerInfo playerInfo) {
        LinearLayout createLinearLayout = createContainer(-1, -1, 1);
        View createNameView = createSubtitle(playerInfo.nickname);
        RelativeLayout relativeLayout = new RelativeLayout(this.game);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        relativeLayout.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);
        // Every detail line after the name shares these params: full width, wrap height, 8 px top
        // margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 8, 0, 0);
        LinearLayout linearLayout = new LinearLayout(this.game);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        linearLayout.setOrientation(1);
        TextView textView = new TextView(this.game);
        textView.setText(playerInfo.nickname);
        textView.getPaint().setFakeBoldText(true);
        TextView textView2 = new TextView(this.game);
        textView2.setLayoutParams(layoutParams);
        textView2.setText("性别:" + playerInfo.getGender());
        TextView textView3 = new TextView(this.game);
        textView3.setLayoutParams(layoutParams);
        textView3.setText("年龄:" + playerInfo.age + "岁");
        TextView textView4 = new TextView(this.game);
        textView4.setLayoutParams(layoutParams);
        textView4.setText("总积分:" + playerInfo.totalScore);
        TextView textView5 = new TextView(this.game);
        textView5.setLayoutParams(layoutParams);
        textView5.setText("等级:" + playerInfo.level);
        TextView textView6 = new TextView(this.game);
        textView6.setLayoutParams(layoutParams);
        textView6.setText("游戏豆:" + playerInfo.gameBeans);
        TextView textView7 = new TextView(this.game);
        textView7.setLayoutParams(layoutParams);
        textView7.setText("金牌:" + playerInfo.goldTicket);
        TextView textView8 = new TextView(this.game);
        textView8.setLayoutParams(layoutParams);
        textView8.setText("手机号:" + playerInfo.phone);
        TextView textView9 = new TextView(this.game);
        textView9.setLayoutParams(layoutParams);
        textView9.setText("QQ号:" + playerInfo.qq);
        TextView textView10 = new TextView(this.game);
        textView10.setLayoutParams(layoutParams);
        textView10.setText("住址:" + playerInfo.address);
        // Display order: name, level, beans, gold, total score, phone, age, gender, address, QQ.
        // This differs from the order the views are created in.
        linearLayout.addView(textView);
        linearLayout.addView(textView5);
        linearLayout.addView(textView6);
        linearLayout.addView(textView7);
        linearLayout.addView(textView4);
        linearLayout.addView(textView8);
        linearLayout.addView(textView3);
        linearLayout.addView(textView2);
        linearLayout.addView(textView10);
        linearLayout.addView(textView9);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 11 is ALIGN_PARENT_RIGHT. -1 is RelativeLayout.TRUE, so the button sits at the
        // right edge.
        layoutParams2.addRule(11, -1);
        this.followButton = new Button(this.game);
        // The tag carries the player so onClick knows which player to follow or unfollow.
        this.followButton.setTag(playerInfo);
        UiUtil.styleButton(this.followButton);
        this.followButton.setOnClickListener(this);
        // The label shows the action a click will take, based on the current followed flag.
        this.followButton.setText(playerInfo.followed ? "取消关注" : "关注");
        relativeLayout.addView(linearLayout);
        relativeLayout.addView(this.followButton, layoutParams2);
        createLinearLayout.addView(createNameView);
        createLinearLayout.addView(relativeLayout);
        this.flipper.addView(createLinearLayout);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only views tagged with a PlayerInfo start a follow request. Any other view is ignored.
        if (view == null || view.getTag() == null) {
            return;
        }
        PlayerInfo playerInfo = (PlayerInfo) view.getTag();
        if (playerInfo != null) {
            runAsync("操作中...", new FollowAction(this, playerInfo), new FollowResultHandler(this, playerInfo));
        }
    }
}
