/*
 * Save handler for the profile form: reads the five editable inputs, rejects an age outside 1-99
 * with a toast and refocuses the age field, otherwise writes the values into the shared PlayerInfo
 * and hands an UpdateProfileTask and UpdateProfileResultHandler to the panel's runAsync.
 */
package com.rendabex.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProfileSaveListener implements View.OnClickListener {
	/**
	 * Package-visible so UpdateProfileResultHandler can reach the panel through it.
	 */
	ProfilePanel owner;
	
	private final EditText nickEt;
	private final EditText ageEt;
	private final RadioGroup genderRg;
	private final EditText addressEt;
	private final EditText qqEt;
	private final PlayerInfo playerInfo;
	
	ProfileSaveListener(
			ProfilePanel owner, EditText nickEt, EditText ageEt, RadioGroup genderRg,
			EditText addressEt, EditText qqEt, PlayerInfo playerInfo) {
		this.owner = owner;
		this.nickEt = nickEt;
		this.ageEt = ageEt;
		this.genderRg = genderRg;
		this.addressEt = addressEt;
		this.qqEt = qqEt;
		this.playerInfo = playerInfo;
	}

	@Override
	public void onClick(View v) {
		String nickname = nickEt.getText().toString();
		// Only age is trimmed; the other texts are saved as typed.
		String age = ageEt.getText().toString().trim();
        View genderRb = genderRg.findViewById(genderRg.getCheckedRadioButtonId());
        // The checked button's tag is 1, 2 or 0 as set by ProfilePanel, saved as "1", "2" or "0".
        String gender = genderRb.getTag().toString();
        String address = addressEt.getText().toString();
        String qq = qqEt.getText().toString();
        
        // One nonzero digit then an optional digit: "7" and "99" pass; "0", "07", "100" and ""
        // fail.
        Pattern ageP = Pattern.compile("[1-9][0-9]?");
        Matcher ageM = ageP.matcher(age);
        if(!ageM.matches()){
        	owner.showToast("年龄范围:1-99");
        	ageEt.requestFocus();
        	return;
        }
        
    	// Mutates the object the form, task and handlers share, before the server answers.
    	playerInfo.nickname = nickname;
    	playerInfo.age = age;
    	playerInfo.gender = gender;
    	playerInfo.address = address;
    	playerInfo.qq = qq;
    	owner.runAsync("更新个人信息",
    			new UpdateProfileTask(this, playerInfo), new UpdateProfileResultHandler(this, playerInfo));
	}
	
}
