/*
 * Builds the list of received battles as a ListView of prebuilt row views and pushes it onto the
 * shared ViewFlipper. One static instance takes game and flipper from the latest getInstance call.
 * Each row stores its BattleInfo as the tag of both clickable parts. This lets the two listeners
 * made once in the constructor serve all rows, reading the battle from the clicked view. The text
 * column goes to BattleItemClickListener for the detail page, and the small button goes to
 * ChallengeButtonListener for the battle dialog.
 */
package com.rendabex.sdk;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 显示战书列表。
 */
public class BattleListPage extends BasePage
{
    private static BattleListPage instance = new BattleListPage();

    public static synchronized BattleListPage getInstance(RendaBex context,
            ViewFlipper flipper)
    {
        instance.game = context;
        instance.flipper = flipper;

        return instance;
    }

    /**
     * Each is created once per page instance and shared by every row; neither holds per-row state.
     */
    private View.OnClickListener detailClickListener;
    private View.OnClickListener challengeClickListener;

    private BattleListPage()
    {
    	detailClickListener = new BattleItemClickListener(this);
    	challengeClickListener = new ChallengeButtonListener(this);
    }

    /**
     * 建立战书项目列表。
     */
    @SuppressWarnings("unchecked")
    private List createBattleItems(List battleInfos)
    {
        // A null input yields this empty list, so the adapter still receives a list.
        List items = new Vector();

        if (battleInfos != null)
        {
            Iterator itorBattles = battleInfos.iterator();
            while (itorBattles.hasNext())
            {
                LinearLayout layoutItem = new LinearLayout(game);
                // AbsListView params because the row becomes a direct child of the ListView; the
                // height is fixed at UiUtil.battleItemHeight.
                layoutItem.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.FILL_PARENT,
                        UiUtil.battleItemHeight));
                layoutItem.setOrientation(LinearLayout.HORIZONTAL);
                layoutItem.setGravity(Gravity.CENTER_VERTICAL);
                layoutItem.setPadding(UiUtil.padding, 0, UiUtil.padding, 0);

                LinearLayout layoutGameInfo = new LinearLayout(game);
                // Weight 1.0 lets the text column take the width left over after the arrow and the
                // button.
                layoutGameInfo.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f));
                layoutGameInfo.setOrientation(LinearLayout.VERTICAL);

                // Elements must be BattleInfo; anything else throws ClassCastException here.
                BattleInfo info = (BattleInfo) itorBattles.next();
                layoutGameInfo.setTag(info);
                layoutGameInfo
                        .setOnClickListener(this.detailClickListener);

                TextView gameName = new TextView(game);
                // A null message or sender name just leaves that line empty.
                if (info.message != null)
                {
                    gameName.setText(info.message);
                }
                gameName.setTextSize(17.0f);
                gameName.getPaint().setFakeBoldText(true);
                gameName.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f));
                // Single line with an end ellipsis keeps long texts from growing past the
                // fixed-height row.
                gameName.setSingleLine();
                gameName.setEllipsize(TextUtils.TruncateAt.END);

                TextView battleName = new TextView(game);
                if (info.senderName != null)
                {
                    battleName.setText(info.senderName);
                }
                battleName
                        .setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                1.0f));
                battleName.setSingleLine();
                battleName
                        .setEllipsize(TextUtils.TruncateAt.END);

                layoutGameInfo.addView(gameName);
                layoutGameInfo.addView(battleName);

                LinearLayout.LayoutParams btnArrowLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // The arrow gets UiUtil.padding on its left and twice that on its right, before
                // the button.
                btnArrowLayoutParams.setMargins(
                        UiUtil.padding,
                        0,
                        UiUtil.padding * 2,
                        0);

                ImageView btnArrowImg = new ImageView(game);
                btnArrowImg.setImageDrawable(UiUtil
                        .arrowIcon);
                btnArrowImg
                        .setLayoutParams(btnArrowLayoutParams);

                TextView btnChallenge = new TextView(game);
                btnChallenge.setGravity(Gravity.CENTER);
                btnChallenge.setText("应战");
                btnChallenge.setTextColor(Color.WHITE);
                btnChallenge.setTextSize(16.0f);
                btnChallenge.setBackgroundDrawable(UiUtil.challengeButtonSmallBackground);       
                // Same info as the text column's tag; ChallengeButtonListener reads it back from
                // this button.
                btnChallenge.setTag(info);
                btnChallenge
                        .setOnClickListener(this.challengeClickListener);

                layoutItem.addView(layoutGameInfo);
                layoutItem.addView(btnArrowImg);
                layoutItem.addView(btnChallenge);

                items.add(layoutItem);
            }
        }

        return items;
    }

    /**
     * 建立战书列表。
     */
    public final void showBattleList(BattleListResult result)
    {
        // result.battles must be non-null here, because size() is called on it for the subtitle
        // even though createBattleItems tolerates null; with 3 battles the subtitle count reads 3.
        List battleInfos = result.battles;

        LinearLayout container = createContainer(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.VERTICAL);

        View title = createTitle("我要应战");
        View subTitle = createSubtitle(String.format("收到的战书(%d封)", battleInfos.size()));
        ListView battleList = createListView();
        battleList.setLayoutParams(new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        // All row views are built up front, one per battle in list order, and handed to
        // ViewListAdapter.
        battleList.setAdapter(new ViewListAdapter(createBattleItems(battleInfos)));
        battleList.setDivider(UiUtil.dividerLine);
        battleList.setScrollingCacheEnabled(false);

        container.addView(title);
        container.addView(subTitle);
        container.addView(battleList);

        flipper.addView(container);
        flipper.showNext();
    }
}
