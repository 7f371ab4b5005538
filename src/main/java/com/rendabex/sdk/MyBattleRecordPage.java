/*
 * Builds the player's record screen and pushes it onto the shared ViewFlipper. The screen puts a
 * win/loss line, a list of received battles and a list of sent battles in one ScrollView. game and
 * flipper come from the latest getInstance call on the single static instance. createRecordItems
 * turns each BattleInfo into a row tagged with that info, and both lists share one
 * RecordItemClickListener. Each list's height is set explicitly: missing or empty lists get half
 * of the remaining screen height, and non-empty ones get exactly enough for their rows.
 */
package com.rendabex.sdk;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 显示我的战功详情。
 */
public class MyBattleRecordPage extends BasePage
{
    private static MyBattleRecordPage instance = new MyBattleRecordPage();

    public static synchronized MyBattleRecordPage getInstance(
            RendaBex context, ViewFlipper flipper)
    {
        instance.game = context;
        instance.flipper = flipper;

        return instance;
    }

    /**
     * A single listener serves both lists; it is created together with this page.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    private MyBattleRecordPage()
    {
    	itemClickListener = new RecordItemClickListener(this);
    }

    /**
     * 建立战书项目列表。
     */
    @SuppressWarnings("unchecked")
    private List createRecordItems(List battleInfos, boolean isSent)
    {
        // A null input yields this empty list.
        List items = new Vector();

        if (battleInfos != null)
        {
            // Numbering counter for sent battles; it starts at 1 and advances only in the sent
            // branch.
            int i = 1; //Used for count up
            Iterator itorBattles = battleInfos.iterator();
            while (itorBattles.hasNext())
            {
                BattleInfo info = (BattleInfo) itorBattles.next();

                LinearLayout layoutRecord = createLayout(
                        new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, UiUtil.recordItemHeight),
                        LinearLayout.HORIZONTAL);
                layoutRecord.setGravity(Gravity.CENTER_VERTICAL);
                layoutRecord.setPadding(UiUtil.padding, 0, UiUtil.padding, 0);
                // The whole row carries the BattleInfo as its tag.
                layoutRecord.setTag(info);

                TextView battleName = new TextView(game);
                battleName.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f));

                String status = "进行中";
                // Status starts as in-progress and switches to ended only when finished is true.
                if (info.finished)
                    status = "已结束";

                if (!isSent)
                {
                    // Received rows show sender, player count and status; a null senderName prints
                    // as the text null.
                    battleName.setText(new StringBuilder(String.valueOf(info.senderName)).append("  ( ").append(info.playerCount).append(
                            "人 ) - ").append(status).toString());
                }
                else
                {
                    // Sent rows are numbered instead: the first sent battle with 4 players still
                    // running reads 战书 1  ( 4人 ) - 进行中.
                    battleName.setText("战书 " + i++ + "  ( " + info.playerCount + "人 ) - "
                            + status);
                }
                battleName.setTextSize(16.0f);
                battleName.setSingleLine();
                battleName
                        .setEllipsize(TextUtils.TruncateAt.END);

                ImageView imgArrow = new ImageView(game);
                imgArrow
                        .setImageDrawable(UiUtil.recordArrowIcon);

                layoutRecord.addView(battleName);
                layoutRecord.addView(imgArrow);

                items.add(layoutRecord);
            }
        }

        return items;
    }

    public final void showMyRecords(WarInfo record)
    {
        LinearLayout layoutMain = createContainer(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.VERTICAL);

        View title = createTitle("我的战功");

        // The stat line's height, which is also subtracted from the space left for the two lists.
        int marginHeight = UiUtil.statHeight;

        ScrollView scrollView = createScrollView();

        LinearLayout listsPanel = new LinearLayout(game);
        listsPanel.setOrientation(LinearLayout.VERTICAL);
        listsPanel.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        listsPanel.setPadding(0, 0, 0, 0);

        TextView stat = new TextView(game);
        stat.setHeight(marginHeight);
        stat.setTextSize(24f);
        stat.setGravity(Gravity.CENTER_VERTICAL);
        stat.setPadding(UiUtil.padding, 0, 0, 0);
        stat.setText(String.format("%s战%s胜", record.losses + record.wins,
                record.wins));

        // rect.top is the top of the window's visible area; it is subtracted along with the
        // header, the two section titles and the stat line before the remainder is halved.
        Rect rect = new Rect();
        Window win = game.getWindow();
        win.getDecorView().getWindowVisibleDisplayFrame(rect);
        // Example for listHeight: screen 800, header 60, startY 25, section titles of 40 each and
        // stat 80 give (800-60-25-80-80)/2 = 277, using integer division.
        int startY = rect.top;

        // 两个列表平分剩余的屏幕高度
        int listHeight = (UiUtil.screenHeight
                - UiUtil.headerHeight
                - startY
                - UiUtil.sectionTitleHeight * 2 - marginHeight)
                / 2;

        View titleRecieved = createSectionTitle("我接收的战书", 18);
        ListView listRecieved = createListView();
        // A null list also gets the half-screen height, and createRecordItems then returns no rows
        // for it.
        if (record.receivedBattles != null)
        {
	        if (record.receivedBattles.size() == 0)
	        {
	            listRecieved.setLayoutParams(new ViewGroup.LayoutParams(
	                    LinearLayout.LayoutParams.FILL_PARENT,
	                    listHeight));
	        }
	        else
	        {
	        	// Height fits every row plus one divider height per row, so all rows are laid out
	        	// at full height inside the outer ScrollView; for example, 3 rows of 60 with a
	        	// 2-pixel divider give 186.
	        	listRecieved.setLayoutParams(new ViewGroup.LayoutParams(
	        		    LinearLayout.LayoutParams.FILL_PARENT,
	        		    record.receivedBattles.size() * (UiUtil.recordItemHeight + UiUtil.dividerLine.getMinimumHeight())));
	        }
        }
        else
        {
        	listRecieved.setLayoutParams(new ViewGroup.LayoutParams(
        		    LinearLayout.LayoutParams.FILL_PARENT,
                    listHeight));
        }

        // false selects the received-style labels.
        listRecieved.setAdapter(new ViewListAdapter(createRecordItems(record.receivedBattles, false)));
        listRecieved.setOnItemClickListener(itemClickListener);
        listRecieved.setDivider(UiUtil.dividerLine);
        listRecieved.setScrollingCacheEnabled(false);

        View titleSent = createSectionTitle("我下过的战书", 18);
        ListView listSent = createListView();
        // Same sizing rules as the received list.
        if (record.sentBattles != null)
        {
            if (record.sentBattles.size() == 0)
            {
                listSent.setLayoutParams(new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        listHeight));
            }
            else
	        {
	        	listSent.setLayoutParams(new ViewGroup.LayoutParams(
	        		    LinearLayout.LayoutParams.FILL_PARENT,
	        		    record.sentBattles.size() * (UiUtil.recordItemHeight + UiUtil.dividerLine.getMinimumHeight())));
	        }
        }
        else
        {
        	listSent.setLayoutParams(new ViewGroup.LayoutParams(
        		    LinearLayout.LayoutParams.FILL_PARENT,
                    listHeight));
        }
        
        // true selects the numbered sent-style labels.
        listSent.setAdapter(new ViewListAdapter(createRecordItems(
                record.sentBattles, true)));
        listSent.setOnItemClickListener(itemClickListener);
        listSent.setDivider(UiUtil.dividerLine);
        listSent.setScrollingCacheEnabled(false);

        // The order of these calls fixes the on-screen order: stat line, received section, sent
        // section.
        listsPanel.addView(stat);
        listsPanel.addView(titleRecieved);
        listsPanel.addView(listRecieved);
        listsPanel.addView(titleSent);
        listsPanel.addView(listSent);

        scrollView.addView(listsPanel);

        layoutMain.addView(title);

        layoutMain.addView(scrollView);

        flipper.addView(layoutMain);
        flipper.showNext();
    }
}
