/*
 * Builds the profile screen from a PlayerInfo and adds it to the shared ViewFlipper. The screen
 * has a column of label/value rows, a bean row with an optional query button, and an edit button.
 * game and flipper come from the latest getInstance call on the single static instance. The query
 * button is wired to QueryBeanClickListener, and the edit button to EditProfileClickListener with
 * the same player, so later steps run from those listeners.
 */
package com.rendabex.sdk;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;
import com.tom.rendabex.apis.Apis;

public class ProfilePage extends BasePage
{
	private static ProfilePage instance = new ProfilePage();

	public static synchronized ProfilePage getInstance(
			RendaBex context, ViewFlipper flipper)
	{
		instance.game = context;
		instance.flipper = flipper;

		return instance;
	}

	private ProfilePage()
	{
	}

	/**
	 * 显示个人档案页。
	 */
	public final void showProfile(PlayerInfo player)
	{
		//主显示区域layout
		LinearLayout container = createContainer(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.VERTICAL);

		// Title and subtitle sit outside the ScrollView, so only the rows scroll.
		View playerinfo = createTitle("个人资料");
		View subtitle = createSubtitle("我的个人资料");
		
		RelativeLayout contentLayout = new RelativeLayout(game);
		contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
				contentLayout.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);
        LinearLayout rows = new LinearLayout(game);
        rows.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
                rows.setOrientation(LinearLayout.VERTICAL);
                
                //nick
                rows.addView(createInfoRow("昵称:        ",player.nickname,0xFFffffff));
                //dengji
                rows.addView(createInfoRow("等级:        ",player.level,0x88A1A1A1));
                // The bean row is built by hand instead of with createInfoRow so a button can
                // follow the value; it gets no background color.
                LinearLayout beansRow = new LinearLayout(game);
                beansRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                beansRow.setOrientation(LinearLayout.HORIZONTAL);
                beansRow.addView(createTextView("游戏豆:    ",20));
                // Concatenating with an empty string turns the bean count into text for the view.
                TextView beans = createTextView(player.gameBeans+"",16);
                beansRow.addView(beans);
                // Weight 1 lets the value take the free width and pushes the query button to the
                // right end.
                beans.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1));
                //非手机号查询
                if(Apis.MYSELF.phone==null||Apis.MYSELF.phone.trim().length()!=11)
                {
                	// Reached only when the current user's phone is null or is not 11 characters
                	// long after trimming; an 11-character phone hides the button.
                	Button queryBean=new Button(game);
                	queryBean.setText("查取游戏豆");
                	queryBean.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                	queryBean.setOnClickListener(new QueryBeanClickListener(this));
                	beansRow.addView(queryBean);
                }
                rows.addView(beansRow);
                
                //jb
                rows.addView(createInfoRow("金牌数:    ",player.goldTicket+"",0x88A1A1A1));
                //jf
                rows.addView(createInfoRow("总积分:    ",player.totalScore,0xFFffffff));
                //phone
                rows.addView(createInfoRow("手机号:    ",player.phone,0x88A1A1A1));
                //age
                rows.addView(createInfoRow("年龄:        ",player.age,0xFFffffff));
                //sex
                rows.addView(createInfoRow("性别:        ",player.getGender(),0x88A1A1A1));
                //addr
                rows.addView(createInfoRow("住址:        ",player.address,0xFFffffff));
                //qq
                rows.addView(createInfoRow("QQ号:        ",player.qq,0x88A1A1A1));
                
                
                
                //modify
                Button modify =new Button(game);
                modify.setText("修改");
                
                // Centered horizontally, with a 16-pixel gap above the button.
                LinearLayout.LayoutParams btnp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                btnp.gravity=Gravity.CENTER_HORIZONTAL;
                btnp.setMargins(0, 16, 0, 0);
               
                modify.setLayoutParams(btnp);
                modify.setGravity(Gravity.CENTER);
                
                UiUtil.styleButton(modify);
                // The listener keeps this player, so editing starts from the data shown here.
                modify.setOnClickListener(new EditProfileClickListener(this,player));
                rows.addView(modify);
                contentLayout.addView(rows);
        
		container.addView(playerinfo);
		container.addView(subtitle);

		ScrollView scrollView = new ScrollView(game);

		scrollView.addView(contentLayout);
		container.addView(scrollView);

		flipper.addView(container);
		// showPrevious moves to the child before the displayed one and wraps to the last child
		// from index 0, so the container just appended is shown when index 0 was displayed.
		flipper.showPrevious();
		
	}
	
	/**
	 * One info row: a size-20 label and a size-16 value side by side on the given background
	 * color; callers pass one of two colors.
	 */
	private LinearLayout createInfoRow(String tvtext,String dyn,int color)
	{
       LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
               LinearLayout.LayoutParams.WRAP_CONTENT);
       LinearLayout layout=new LinearLayout(game);
       layout.setOrientation(LinearLayout.HORIZONTAL);
       layout.setLayoutParams(p);
       layout.setBackgroundColor(color);
       layout.addView(createTextView(tvtext,20));
       layout.addView(createTextView(dyn,16));
       return layout;
	}
	/**
	 * Used for both labels and values; only text and size are set here, and callers add layout
	 * params where needed, as for the bean value.
	 */
	private TextView createTextView(String text,int textSize)
	{
		TextView tv=new TextView(game);
		tv.setText(text);
		tv.setTextSize(textSize);
		return tv;
	}
}
