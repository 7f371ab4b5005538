/*
 * Runs one game turn as a state machine that advances a step per call. upDate sends each call to
 * the player or to the current enemy country, and each country's state moves from 无行动 through 有事件
 * to FINISH, with enemies also passing through RUNNING. A queued action moves through
 * actionUpdate's runActionState stages. Enemy attacks are picked at random into the shared 战报
 * array, and setEnemyAttack turns that into a queued action. When the player is finished, control
 * passes to the enemies, and when no country is left the game state moves to the turn end. The
 * calendar is kept separately in currentGameTime.
 */
package main;

import tool.Util;

/**
 * 游戏回合逻辑
 */
public class GameBout implements GameData {
	/*	行动模式	*/
	protected static final byte PVE = 1;	// PVE模式，对敌方城池/城池行动
	/**
	 * PVE through EVE also serve as the five stages of runActionState in actionUpdate, where EVE
	 * means the action and its dialog are done.
	 */
	protected static final byte PV山寨 = 2;	// PVP模式，对山寨行动
	protected static final byte PV空 = 3;	// 空打
	protected static final byte EVP = 4;	// 敌人对我行动
	protected static final byte EVE = 5;	// 敌方攻打其他势力
	protected static final byte EV空 = 6;	// 敌方攻打无主城池
	
	/*	行动状态	*/
	protected static final byte 无行动 = 0;
	/**
	 * Used both as a Country.state value and as the currentBoutState value meaning an event was
	 * found.
	 */
	protected static final byte 有事件 = 1;
	
	/**
	 * initNewBout raises this once per turn, and inToMeetingState treats a value of 1 or less as
	 * the first meeting.
	 */
	protected static int currentBout;		// 当前回合
	protected static boolean isPlayerBout;	// 是否为玩家回合
	protected static byte currentBoutState;	// 当前回合状态
	/**
	 * When this is non-null at the PV空 stage, it is passed to GameEvent.countResult.
	 */
	protected static byte[] actionResult;	// 当前行动结果
	
	protected static byte runActionState;	// 行动状态

	private static String currentDialog;	// 当前行动的对话框
	protected static byte moveCity; 		// 要移动到的城池
	
	/**
	 * Layout is [action type, attacker country type, defender country type or -1, target city]. A
	 * null value means no attack this turn.
	 */
	protected static byte[] 战报;			// 战报
    
	/**
	 * Holds {year, month}, with the month kept in the range 1 to 12.
	 */
	protected static int[] currentGameTime;	// 当前游戏时间
    
	protected static byte currentActionCountryIndex;	// 当前行动的国家
	
	/**
	 * An enemy can choose the player as a target only while this is below 2. initNewBout resets it
	 * every turn.
	 */
	protected static byte currentPlayerToAttackTimes;	// 敌人攻击玩家的次数
    
	/**
	 * When this is true after an enemy's event ends, that enemy skips its attack this turn. The
	 * flag is cleared when it is used.
	 */
	protected static boolean isAffectAction;	// 对话是否影响行动
	
	static boolean isEnemyAttackFinish = false;
	
    /**
     * 取得下一个未行动完成的国家，全部完成时返回0
     * @return
     */
    protected static byte getNextCountryIndex(){
    	// Countries are scanned in index order. The player at index 0 is finished before any enemy
    	// acts, so the enemy branch reads a result of 0 as "all countries done".
    	for(byte i=0;i<GameLogic.allCountry.length;i++){
    		if(GameLogic.allCountry[i].state!=FINISH){
    			return i;
    		}
    	}
    	return 0;
    }
    
	/**
	 * 改变指定国家的状态
	 */
    protected static void changeCountryState(Country country,byte index){
    	country.state=index;
    }
    
	/**
	 * 初始化新的一个回合
	 */
	protected static void initNewBout(){
		// Every country is reset so that getNextCountryIndex sees each enemy as pending again.
		for(byte i=0;i<GameLogic.allCountry.length;i++){
			changeCountryState(GameLogic.allCountry[i],无行动);
		}
		currentActionCountryIndex=0;	// 默认从0号国（玩家）开始行动
		currentPlayerToAttackTimes=0;	// 默认攻击玩家的次数为0
		isAffectAction=false;			// 默认对话不影响行动
		战报=null;						// 初始战报为空
		GameLogic.已经招了武将=false;	// 初始招了武将=false
		isPlayerBout=true;				// 初始是PLAYER回合
		GameLogic.isPlayerWin=false;	// 游戏胜负为假
		currentBout++;
	}
	
	/**
	 * 回合更新
	 * 流程：各个阶段事件--到某个地方开始行动--行动结束，进入下一阶段事件 
	 */
	protected static void upDate(){
		// Each call moves the active country by at most one state step.
		if(!isPlayerBout){			// 不是PLAYER国的回合
			enemyBoutUpdate(GameLogic.allCountry[currentActionCountryIndex]);
		}
		else{						// PLAYER国的回合
			playerBoutUpdate(GameLogic.allCountry[0]);
		}
	}
	
	/****************************
	 * PLAYER回合 
	 ****************************/
	private static void playerBoutUpdate(Country country){
		switch(country.state){
		case 无行动:	// 取得默认事件，入队
			// currentBoutState is read right after this call to decide whether an event was found.
			GameEvent.getCurrentCountryEvent(country,currentBout,PVE);
			if(currentBoutState==有事件){
				战报=null;
				GameEvent.addAction(GameEvent.currentPhaseEventResult[GameEvent.currentPhaseEventIndex]);
				changeCountryState(country,有事件);
			}
			else{
				// With no event, the player finishes at once and goes to the meeting.
				changeCountryState(country,FINISH);
				goToMeeting();
			}
			break;
		case 有事件: /* 行动并处理行动结果 */
			// Each call advances one action stage. EVE is reached only after the dialog closes.
			actionUpdate();
			if(runActionState == EVE){
				GameEvent.eventEnd();
				changeCountryState(country,FINISH);
				goToMeeting();
			}
			break;
		case FINISH: /* 进入下一国家 */
			战报=null;
			currentActionCountryIndex=getNextCountryIndex();
			// A nonzero index hands the turn to that enemy. Zero means no enemy is pending, so the
			// turn ends.
			if(currentActionCountryIndex>0){
				isPlayerBout=false;
				GameLogic.changeGameState(GAME_BOUT_ENEMY);
			}
			else{	// 没有敌国，回合结束
				GameLogic.changeGameState(GAME_BOUT_END);
			}
			break;
		}
	}
	/****************************
	 * 非PLAYER回合 
	 ****************************/
	private static void enemyBoutUpdate(Country country){
		switch(country.state){
		case 无行动:	// 取得默认事件，入队
			GameEvent.getCurrentCountryEvent(country,currentBout,PVE);
			if(currentBoutState==有事件){
				战报=null;
				GameEvent.addAction(GameEvent.currentPhaseEventResult[GameEvent.currentPhaseEventIndex]);
				changeCountryState(country,有事件);
			}
			else{
				// With no event, the enemy's attack is decided in the same tick.
				setEnemyAttack(country);
			}
			break;
		case 有事件: /* 行动并处理行动结果 */
			actionUpdate();
			if(runActionState == EVE){
				GameEvent.eventEnd();
				if(isAffectAction){
					isAffectAction=false;
					changeCountryState(country,FINISH);
				}
				else{
					setEnemyAttack(country);
				}
			}
			break;
		// Waits for the queued attack to reach EVE. An attack on the player then counts toward the
		// limit of two and hands control to battle preparation.
		case RUNNING: /* 处理敌方行动结果 */
			actionUpdate();
			if(runActionState == EVE&&战报!=null){
				switch(战报[0]){
				case EVP:
					changeCountryState(country,FINISH);
					currentPlayerToAttackTimes++;
					GameLogic.setChoiceGenInfo();
					GameLogic.changeGameState(GAME_PREPARE_FIRE);
					break;
				default:
					changeCountryState(country,FINISH);
					break;
				}
			}
			break;
		case FINISH: /* 进入下一国家 */
			战报=null;
			currentActionCountryIndex=getNextCountryIndex();
			// When the index is nonzero, nothing more is needed here, because the next upDate
			// reads the new currentActionCountryIndex.
			if(currentActionCountryIndex==0){
				GameBigMap.setBigMapToMeetingCity(true);
				GameLogic.changeGameState(GAME_BOUT_END);	// 进入会议！
			}
			break;
		}
	}
    
    /**
     * 取得敌人行动
     * @param eCountry
     */
    private static void setEnemyAttack(Country eCountry){
    	// In 蜀传 mode, enemies never attack before phase 3.
    	if(GameLogic.mode==蜀传&&GameLogic.currentPhase<3){
    		战报=null;
    	}
    	else{
    		enemyAttackAI(eCountry);
    	}
    	if(战报!=null){
    		switch(战报[0]){
    		case EVP:	// b攻击PLAYER
    			// The queued action bytes are attacker, defender, city, and -1 for the fourth
    			// slot.
    			GameEvent.addAction(new byte[]{战报[1],战报[2],战报[3],-1});
    			changeCountryState(eCountry,RUNNING);
    			break;
    		case EVE:	// b攻击a	-- 多武将
    			// The fourth byte is 战报 at an index drawn by Util.getARandomInt(1,2), so it
    			// repeats one of the two country types.
    			GameEvent.addAction(new byte[]{战报[1],战报[2],战报[3],战报[Util.getARandomInt(1,2)]});
    			changeCountryState(eCountry,RUNNING);
    			break;
    		case EV空:	// b攻击无主城池
    			GameEvent.addAction(new byte[]{战报[1],战报[2],战报[3],-1});
    			changeCountryState(eCountry,RUNNING);
    			break;
    		}
    	}
    	else{
    		// No attack was chosen, so the enemy finishes immediately.
    		changeCountryState(eCountry,FINISH);
    	}
    }
	
    /**
     * 敌人攻击AI
     * 四种级别：不攻、攻无主城池、攻别的势力、攻PLAYER
     * @param eCountry
     */
    private static void enemyAttackAI(Country eCountry){
    	// An attack is considered roughly half the time. Otherwise 战报 stays null.
    	if(Util.getARandomInt(100)<50){		// 50%攻击几率，返回NULL时被迫放弃攻击
    		// These are four parallel arrays, and each candidate attack adds one entry to every
    		// row.
    		byte[][] tempAttack=new byte[4][0];		// 攻击类型、b国国号、a国编号、攻击城池
	    	for(byte i=0;i<eCountry.city.length;i++){
	    		// nextCityID[j][c] is the j-th neighbour of city c, where -1 marks an empty slot.
	    		for(byte j=0;j<GameBigMap.nextCityID.length;j++){
	    			if(GameBigMap.nextCityID[j][eCountry.city[i]]==-1){
	    				continue;
	    			}
	    			Country tempCountry=GameLogic.getCityCountry(GameBigMap.nextCityID[j][eCountry.city[i]]);
	    			if(tempCountry==null){
	    				// An unowned neighbour is a candidate only if its cityEarning is at most
	    				// 1300.
	    				if(GameLogic.cityEarning[GameBigMap.nextCityID[j][eCountry.city[i]]]<=1300){
		    				tempAttack[0]=Util.addByteToArray(EV空,tempAttack[0]);
	    					tempAttack[1]=Util.addByteToArray(GameLogic.getCountryType(eCountry),tempAttack[1]);
	    					tempAttack[2]=Util.addByteToArray((byte)-1,tempAttack[2]);
		    				tempAttack[3]=Util.addByteToArray(GameBigMap.nextCityID[j][eCountry.city[i]],tempAttack[3]);
	    				}
	    				continue;
	    			}
	    			// The enemy's own cities and cities held by 山寨势力 are never targets.
	    			if(tempCountry.equals(eCountry)||tempCountry.equals(GameLogic.山寨势力)){
	    				continue;
	    			}
	    			if(tempCountry.equals(GameLogic.allCountry[0])){	// 攻玩家
	            		// The player is a target only while holding more than one city and after
	            		// fewer than two enemy attacks this turn.
	            		if(tempCountry.city.length>1&&currentPlayerToAttackTimes<2){	// 玩家有一个以上城市
	            			int matchCount=0;
		    	    		// 玩家等级 takes the higher genInfo[0] value of the two leads. A general
		    	    		// matches if its value exceeds that by at most 5. For example, leads
		    	    		// at 20 and 23 give 23, so a general at 28 matches and one at 29 does
		    	    		// not.
		    	    		int 玩家等级=GameLogic.genInfo[0][GameLogic.上场主角[0]];
	    		    		if(玩家等级<GameLogic.genInfo[0][GameLogic.上场主角[1]]){
	    		    			玩家等级=GameLogic.genInfo[0][GameLogic.上场主角[1]];
	    		    		}
	    		    		for(byte k=0;k<eCountry.gen.length;k++){
	    		    			if(GameLogic.genInfo[0][eCountry.gen[k]]-玩家等级<=5){
	    		    				matchCount++;
	    		    			}
	    		    		}
	    		    		if(matchCount>=1){	// 至少有一个武将与玩家等级相匹配
	    		    			tempAttack[0]=Util.addByteToArray(EVP,tempAttack[0]);
	    		    			tempAttack[1]=Util.addByteToArray(GameLogic.getCountryType(eCountry),tempAttack[1]);
	    		    			tempAttack[2]=Util.addByteToArray(GameLogic.getCountryType(tempCountry),tempAttack[2]);
				    			tempAttack[3]=Util.addByteToArray(GameBigMap.nextCityID[j][eCountry.city[i]],tempAttack[3]);
	    		    		}
	            		}
	    			}
	        		else{	// 攻别的势力
	        			// Another power is a target only if it holds more than one city and the
	        			// city's earning is at most 1300.
	        			if(tempCountry.city.length>1&&GameLogic.cityEarning[GameBigMap.nextCityID[j][eCountry.city[i]]]<=1300){
	    					tempAttack[0]=Util.addByteToArray(EVE,tempAttack[0]);
	    					tempAttack[1]=Util.addByteToArray(GameLogic.getCountryType(eCountry),tempAttack[1]);
	    					tempAttack[2]=Util.addByteToArray(GameLogic.getCountryType(tempCountry),tempAttack[2]);
	    					tempAttack[3]=Util.addByteToArray(GameBigMap.nextCityID[j][eCountry.city[i]],tempAttack[3]);
	    				}
	        		}
	    		}
	    	}
	    	if(tempAttack[0].length>0){
	    		// Candidates are picked uniformly. A city next to several of the enemy's cities is
	    		// listed once per border, so it is picked more often.
	    		byte index=(byte)Util.getARandomInt(tempAttack[0].length);
	            战报=new byte[]{tempAttack[0][index],tempAttack[1][index],tempAttack[2][index],tempAttack[3][index]};
	    	}
	    	else{	// 无地可攻
	    		战报=null;
	    	}
    	}
    	else{	// 放弃攻击
    		战报=null;
    	}
    }
	
	/*******************************************
	 * 玩家行动相关、包括移动城池、处理结果等等 
	 *******************************************/
	
	/**
	 * 设定行动参数
	 * @param city
	 * @param str
	 */
	protected static void setAction(byte city,String str){
		moveCity=city;
		currentDialog=str;
		// A negative city skips the map move and the wait and starts at PV空. Otherwise the map
		// scrolls to the city and the action starts at PVE.
		if(city<0){
			runActionState=PV空;	// 空打
		}
		else{
			GameBigMap.setBigMapPosition(moveCity,true);
			runActionState=PVE;
		}
	}
	
	/**
	 * 行动处理
	 */
	private static void actionUpdate(){
		switch(runActionState){
		case PVE:	// 移动中状态。一开始设置了就相当于可以行动了
			// Waits until the map stops moving, then zeroes actionTime for the next stage.
			if(!GameBigMap.isBigMapMove){
				runActionState=PV山寨;
				GameBigMap.actionTime=0;
			}
			break;
		case PV山寨:	// 移动完成，开始行动
			// Waits until actionTime reaches 10 after it was zeroed.
			if(GameBigMap.actionTime>=10){
				runActionState=PV空;
			}
			break;
		case PV空:	// 初始化行动对话框、行动
			GameBigMap.actionTime=0;
			runActionState=EVP;
			// The dialog is set up before countResult runs.
			GameCanvas.initDialog(currentDialog);	// 初始化对话框参数
			if(actionResult !=null){	// 有结果则算行动结果，不管有没有结果都进二级结果
				GameEvent.countResult(actionResult);
			}
			break;
		case EVP: /*二级结果*/
			// Callers poll for EVE to learn that the dialog has closed.
			if(!GameCanvas.isDialog){
				runActionState=EVE;
			}
			break;
		}
	}
	
	/*******************************************
	 * 回合相关
	 *******************************************/
	
	/**
	 * 判断当前指定阶段是否完成
	 * @param phase
	 * @return
	 */
	protected static boolean isPhaseComplete(byte phase){
		// Returns true only if the player owns every city in attackWay[phase]. An unowned city
		// gives false, and an empty list gives true.
		for(byte i=0;i<GameLogic.attackWay[phase].length;i++){
			Country tempCountry=GameLogic.getCityCountry(GameLogic.attackWay[phase][i]);
			if(tempCountry==null||!tempCountry.equals(GameLogic.allCountry[0])){
				return false;
			}
		}
		return true;
	}
	
	/*******************************************
	 * 游戏时间相关 
	 ******************************************/
	
	/**
	 * 初始化游戏时间
	 */
	protected static void initGameTime(byte mode){
		// Rows are {year, month} per mode. Modes 3 and above reuse row mode-3, so mode 4 gives
		// {189,12}. The table is rebuilt on each call, so the row that gameTimeUpdate changes is
		// never shared between calls.
		int[][] tempTime={{207,9},{189,12},{195,10}};	// 时间
		if(mode>=3){
			mode-=3;
		}
		currentGameTime=tempTime[mode];
		tempTime=null;
	}
	
	/**
	 * 游戏时间更新
	 */
	protected static void gameTimeUpdate(){
		currentGameTime[1]++;
		// Month 12 rolls over, so {189,12} becomes {190,1}.
		if(currentGameTime[1]>=13){
			currentGameTime[0]++;
			currentGameTime[1]=1;
		}
	}
	
	/**
	 * 进入会议
	 */
	protected static void goToMeeting(){
		// Modes 0 to 2 go through the full meeting. Other modes go straight to the map.
		switch(GameLogic.mode){
    	case 0:
    	case 1:
    	case 2:
    		inToMeetingState();
    		break;
    	default:
    		GameLogic.bigMapShowType=0;
    		GameLogic.bigMapChoiceIndex=0;
    		
    		// The recruit option appears when a next soldier type exists and either lead's
    		// genInfo[0] value reaches soldierInfo[next][1].
    		if(GameLogic.currentSoldierType<GameLogic.soldierInfo.length-1&&
    				(GameLogic.genInfo[0][GameLogic.上场主角[0]]>=GameLogic.soldierInfo[GameLogic.currentSoldierType+1][1]||
    				GameLogic.genInfo[0][GameLogic.上场主角[1]]>=GameLogic.soldierInfo[GameLogic.currentSoldierType+1][1])){		// 增加招兵选项
    			GameLogic.bigMapShowType=2;
    		}
    		
    		GameBigMap.setBigMapToMeetingCity(true);
    		GameLogic.changeGameState(GAME_MAP);
    	}
	}
	
	/**
	 * 进入会议状态
	 */
	private static void inToMeetingState(){
		GameBigMap.setBigMapToMeetingCity(true);
		// The first meeting shows the dialog for the current phase.
		if(currentBout<=1){	// 所有模式第一次会议
			GameCanvas.initMeetingDialog(GameLogic.meetingStr[GameLogic.currentPhase]);
			GameLogic.changeGameState(GAME_MEETING);
		}
		else{
			GameLogic.bigMapShowType=0;
			GameLogic.bigMapChoiceIndex=0;
    		
    		// In 蜀传, phases 0 to 3 each open their tutorial once, while its teachPlan entry is 0,
    		// and only one tutorial opens per meeting. The 汉中 and 山寨2 tutorials also move the map.
    		if(GameLogic.mode==蜀传&&GameLogic.currentPhase==0&&GameLogic.teachPlan[汉中教学]==0){
    			GameLogic.openTeach(汉中教学,false);
    			GameBigMap.setBigMapPosition(汉中,true);
    		}
    		else if(GameLogic.mode==蜀传&&GameLogic.currentPhase==1&&GameLogic.teachPlan[大地图移动教学]==0){
    			GameLogic.openTeach(大地图移动教学,true);
    		}
    		else if(GameLogic.mode==蜀传&&GameLogic.currentPhase==2&&GameLogic.teachPlan[进攻山寨教学]==0){
    			GameLogic.openTeach(进攻山寨教学,true);
    			GameBigMap.setBigMapPosition(山寨2,true);
    		}
    		else if(GameLogic.mode==蜀传&&GameLogic.currentPhase==3&&GameLogic.teachPlan[招募武将教学]==0){
    			GameLogic.openTeach(招募武将教学,true);
    		}
    		else{
	    		if(GameLogic.currentSoldierType<GameLogic.soldierInfo.length-1&&
	    				(GameLogic.genInfo[0][GameLogic.上场主角[0]]>=GameLogic.soldierInfo[GameLogic.currentSoldierType+1][1]||
	    				GameLogic.genInfo[0][GameLogic.上场主角[1]]>=GameLogic.soldierInfo[GameLogic.currentSoldierType+1][1])){		// 增加招兵选项
	    			GameLogic.bigMapShowType=2;
	    		}
	    		
	    		GameBigMap.setBigMapToMeetingCity(true);
    		}
			
			GameLogic.changeGameState(GAME_MAP);
		}
	}
}
