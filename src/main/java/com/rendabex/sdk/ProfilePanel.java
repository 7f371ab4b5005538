/*
 * Builds the editable profile form for one PlayerInfo and shows it in the shared ViewFlipper. One
 * static instance is handed out by getInstance, which rebinds the game context and flipper on
 * every call, so showProfile must follow getInstance with the current ones. showProfile makes a
 * labeled row per field, wires 修改 to ProfileSaveListener with the five editable inputs and 取消 to
 * ProfileCancelListener, then adds the page to the flipper.
 */
package com.rendabex.sdk;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tom.rendabex.RendaBex;

public class ProfilePanel extends BasePage {

	/**
	 * Created eagerly at class load; the private constructor keeps it the only instance.
	 */
	private static ProfilePanel instance = new ProfilePanel();
	
	private ProfilePanel() {
	}

	/**
	 * synchronized guards only this rebinding; showProfile does not lock, and each call overwrites
	 * game and flipper for every user of the single instance.
	 */
	public static synchronized ProfilePanel getInstance(RendaBex context, ViewFlipper flipper) {
		instance.game = context;
		instance.flipper = flipper;
		
		return instance;
	}
	
	public void showProfile(PlayerInfo playerInfo) {
		// Root column of the page; it receives the title, subtitle and scroll view at the end.
		LinearLayout ll = createContainer(-1, -1, LinearLayout.VERTICAL);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the width and wraps its
		// height. This one params object is reused by every row and input below.
		LinearLayout.LayoutParams fullLp = new LinearLayout.LayoutParams(-1,-2);
		fullLp.gravity = Gravity.CENTER_VERTICAL;
		
		// Alpha 0 hides the standard edit-box background; the same Drawable is set on every
		// read-only field (level, game beans, gold count, total score, mobile) so they read as
		// plain text.
		Drawable disabledEditBk = game.getResources().getDrawable(
				android.R.drawable.editbox_background);
		disabledEditBk.setAlpha(0);
		
		ScrollView scrollView = createScrollView();
		
		View titleView = createTitle("个人资料");
		View headerView = createSubtitle("我的个人资料");
		
		LinearLayout profileLayout = new LinearLayout(game);
		profileLayout.setOrientation(LinearLayout.VERTICAL);
		profileLayout.setLayoutParams(fullLp);
		// No bottom padding; the button row is the last child.
		profileLayout.setPadding(UiUtil.padding, UiUtil.padding, UiUtil.padding, 0);
		
		LinearLayout nickNameLl = new LinearLayout(game);
	    nickNameLl.setLayoutParams(fullLp);
	    nickNameLl.setOrientation(LinearLayout.HORIZONTAL);
	    nickNameLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView nickTv = new TextView(game);
		// Two-character labels start with a full-width space so they line up with three-character
		// labels such as 游戏豆:.
		nickTv.setText("　昵称:");
		final EditText nickEt = new EditText(game);
		nickEt.setLayoutParams(fullLp);
		nickEt.setBackgroundResource(android.R.drawable.editbox_background);
		nickEt.setText(playerInfo.nickname);
		nickEt.setSingleLine();
		// Nickname is capped at 7 characters and kept on one line.
		nickEt.setFilters(new InputFilter[]{new LengthFilter(7)});
		nickNameLl.addView(nickTv);
		nickNameLl.addView(nickEt);
		
		LinearLayout levelLl =new LinearLayout(game);
	    levelLl.setLayoutParams(fullLp);
	    levelLl.setOrientation(LinearLayout.HORIZONTAL);
	    levelLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView levelTv = new TextView(game);
		levelTv.setText("　等级:");
		final EditText levelEt = new EditText(game);
		levelEt.setLayoutParams(fullLp);
		levelEt.setBackgroundDrawable(disabledEditBk);
		levelEt.setText(playerInfo.level);
		// Disabled and unfocusable, so the level is shown but cannot be edited;
		// ProfileSaveListener does not receive it.
		levelEt.setEnabled(false);
		levelEt.setFocusable(false);
		levelLl.addView(levelTv);
		levelLl.addView(levelEt);
		
		LinearLayout ageLl = new LinearLayout(game);
	    ageLl.setLayoutParams(fullLp);
	    ageLl.setOrientation(LinearLayout.HORIZONTAL);
	    ageLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView ageTv = new TextView(game);
		ageTv.setText("　年龄:");
		final EditText ageEt = new EditText(game);
		ageEt.setLayoutParams(fullLp);
		ageEt.setBackgroundResource(android.R.drawable.editbox_background);
		ageEt.setText(playerInfo.age);
		// Numeric input only; the 1-99 range is enforced later by ProfileSaveListener's pattern.
		ageEt.setInputType(InputType.TYPE_CLASS_NUMBER);
		ageLl.addView(ageTv);
		ageLl.addView(ageEt);
		
		LinearLayout genderLl = new LinearLayout(game);
	    genderLl.setLayoutParams(fullLp);
	    genderLl.setOrientation(LinearLayout.HORIZONTAL);
	    genderLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView genderTv = new TextView(game);
		genderTv.setText("　性别:");
		final RadioGroup genderRg = new RadioGroup(game);
		genderRg.setOrientation(RadioGroup.HORIZONTAL);
		final RadioButton female = new RadioButton(game);
		female.setText("女");
		// Tags carry the gender codes ProfileSaveListener saves: 1 female, 2 male, 0 undisclosed.
		female.setTag(1);
		final RadioButton male = new RadioButton(game);
		male.setText("男");
		male.setTag(2);
		final RadioButton secret = new RadioButton(game);
		secret.setText("保密");
		secret.setTag(0);
		genderRg.addView(female);
		genderRg.addView(male);
		genderRg.addView(secret);
		
		// Checks the button matching the stored code; any other value, including null, falls
		// through to 保密. Example: "2" checks male, "0" or null checks the secret button.
		if("1".equals(playerInfo.gender)) {
			genderRg.check(female.getId());
		}
		if("2".equals(playerInfo.gender)) {
			genderRg.check(male.getId());
		}
		if(!"1".equals(playerInfo.gender) && !"2".equals(playerInfo.gender)) {
			genderRg.check(secret.getId());
		}
		
		genderLl.addView(genderTv);
		genderLl.addView(genderRg);
		
		LinearLayout gameBeansLl = new LinearLayout(game);
	    gameBeansLl.setLayoutParams(fullLp);
	    gameBeansLl.setOrientation(LinearLayout.HORIZONTAL);
	    gameBeansLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView gameBeansTv = new TextView(game);
		gameBeansTv.setText("游戏豆:");
		final EditText gameBeansEt = new EditText(game);
		gameBeansEt.setLayoutParams(fullLp);
		gameBeansEt.setBackgroundDrawable(disabledEditBk);
		// Appending "" turns the value into text for setText.
		gameBeansEt.setText(playerInfo.gameBeans + "");
		gameBeansEt.setEnabled(false);
		gameBeansEt.setFocusable(false);
		gameBeansLl.addView(gameBeansTv);
		gameBeansLl.addView(gameBeansEt);
		
		LinearLayout goldNumsLl = new LinearLayout(game);
	    goldNumsLl.setLayoutParams(fullLp);
	    goldNumsLl.setOrientation(LinearLayout.HORIZONTAL);
	    goldNumsLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView goldNumsTv = new TextView(game);
		goldNumsTv.setText("金牌数:");
		final EditText goldNumsEt = new EditText(game);
		goldNumsEt.setLayoutParams(fullLp);
		goldNumsEt.setBackgroundDrawable(disabledEditBk);
		goldNumsEt.setText(playerInfo.goldTicket + "");
		goldNumsEt.setEnabled(false);
		goldNumsEt.setFocusable(false);
		goldNumsLl.addView(goldNumsTv);
		goldNumsLl.addView(goldNumsEt);
		
		LinearLayout totalPointsLl = new LinearLayout(game);
	    totalPointsLl.setLayoutParams(fullLp);
	    totalPointsLl.setOrientation(LinearLayout.HORIZONTAL);
	    totalPointsLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView totalPointsTv = new TextView(game);
		totalPointsTv.setText("总积分:");
		final EditText totalPointsEt = new EditText(game);
		totalPointsEt.setLayoutParams(fullLp);
		totalPointsEt.setBackgroundDrawable(disabledEditBk);
		totalPointsEt.setText(playerInfo.totalScore);
		totalPointsEt.setEnabled(false);
		totalPointsEt.setFocusable(false);
		totalPointsLl.addView(totalPointsTv);
		totalPointsLl.addView(totalPointsEt);
		
		LinearLayout addressLl = new LinearLayout(game);
		addressLl.setLayoutParams(fullLp);
		addressLl.setOrientation(LinearLayout.HORIZONTAL);
		addressLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView addressTv = new TextView(game);
		addressTv.setText("　住址:");
		final EditText addressEt = new EditText(game);
		addressEt.setLayoutParams(fullLp);
		addressEt.setBackgroundResource(android.R.drawable.editbox_background);
		addressEt.setText(playerInfo.address);
		addressEt.setSingleLine();
		// Address is limited to 35 characters on one line.
		addressEt.setFilters(new InputFilter[]{new LengthFilter(35)});
		addressLl.addView(addressTv);
		addressLl.addView(addressEt);
		
		LinearLayout mobileLl = new LinearLayout(game);
		mobileLl.setLayoutParams(fullLp);
		mobileLl.setOrientation(LinearLayout.HORIZONTAL);
		mobileLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView mobileTv = new TextView(game);
		mobileTv.setText("手机号:");
		final EditText mobileEt = new EditText(game);
		mobileEt.setLayoutParams(fullLp);
		mobileEt.setBackgroundDrawable(disabledEditBk);
		// The phone number is display-only here; it is not passed to ProfileSaveListener.
		mobileEt.setText(playerInfo.phone);
		mobileEt.setEnabled(false);
		mobileEt.setFocusable(false);
		mobileLl.addView(mobileTv);
		mobileLl.addView(mobileEt);
		
		LinearLayout qqLl = new LinearLayout(game);
		qqLl.setLayoutParams(fullLp);
		qqLl.setOrientation(LinearLayout.HORIZONTAL);
		qqLl.setGravity(Gravity.CENTER_VERTICAL);
		TextView qqTv = new TextView(game);
		// Two ASCII spaces pad the shorter QQ label toward the width of the other labels.
		qqTv.setText("  QQ号:");
		final EditText qqEt = new EditText(game);
		qqEt.setLayoutParams(fullLp);
		qqEt.setBackgroundResource(android.R.drawable.editbox_background);
		qqEt.setInputType(InputType.TYPE_CLASS_NUMBER);
		qqEt.setText(playerInfo.qq);
		qqEt.setSingleLine();
		// QQ number: digits only, one line, at most 15 characters.
		qqEt.setFilters(new InputFilter[]{new LengthFilter(15)});
		qqLl.addView(qqTv);
		qqLl.addView(qqEt);
		
		LinearLayout buttonLl = new LinearLayout(game);
		buttonLl.setLayoutParams(fullLp);      
		buttonLl.setGravity(Gravity.CENTER_HORIZONTAL);      
		buttonLl.setOrientation(LinearLayout.HORIZONTAL);
		
		Button buttonSave = new Button(game);
		buttonSave.setText("修改");
		UiUtil.styleButton(buttonSave);
		// The listener gets the five editable inputs and the same PlayerInfo, which it updates in
		// place before saving.
		buttonSave.setOnClickListener(
				new ProfileSaveListener(this, nickEt, ageEt, genderRg, addressEt, qqEt, playerInfo));
		
		Button buttonCancel = new Button(game);
		buttonCancel.setText("取消");
		UiUtil.styleButton(buttonCancel);
		// Cancel reads no input; it only returns to the profile page.
		buttonCancel.setOnClickListener(new ProfileCancelListener(this, playerInfo));
		
		buttonLl.addView(buttonSave);
		buttonLl.addView(buttonCancel);
		
		// Rows are added in display order: nickname, the read-only stats and mobile, then age,
		// gender, address, QQ and the buttons, which differs from the order they were built.
		profileLayout.addView(nickNameLl);
		profileLayout.addView(levelLl);
		profileLayout.addView(gameBeansLl);
		profileLayout.addView(goldNumsLl);
		profileLayout.addView(totalPointsLl);
		profileLayout.addView(mobileLl);
		profileLayout.addView(ageLl);
		profileLayout.addView(genderLl);
		profileLayout.addView(addressLl);
		profileLayout.addView(qqLl);
		profileLayout.addView(buttonLl);
		
		// Only the form scrolls; the title and subtitle stay above it.
		scrollView.addView(profileLayout);
		
		ll.addView(titleView);
		ll.addView(headerView);
		ll.addView(scrollView);
		// The page becomes the flipper's last child; showPrevious steps back one child and wraps
		// from the first to the last, so it lands on this page when the flipper was showing its
		// first child.
		flipper.addView(ll);
		flipper.showPrevious();
	}
	
}
