/*
 * Computes the pre-battle, mid-battle and after-battle effects of the deputy generals that
 * accompany the fighting general. setAllGenSkill builds the deputy list, runs each deputy's effect
 * through setGenSkill's switch on the two GameRole objects, records which ids fired, and builds
 * announcement strings. 战中武将计 applies a second group of effects once after troops run out, and
 * 战后特殊技能 scales experience and money. Effect sizes come from per-type tables, scaled by the
 * deputy's level in GameLogic.genInfo[0][gen], either linearly or through getLevelTier's four
 * bands. All state is static, so setAllGenSkill must run before 战中武将计, isHaveGen or
 * currentGenSkillStr are used for a battle.
 */
package main;

import tool.Util;

public class GameGenSkill implements GameData {

    /** 当前可以发动的副将列表 */
    static byte[] 当前副将列表;
    /**
     * Indexed by general id, the same index as 是否是精英武将, genSkillBuffer and the switch cases below;
     * setAllGenSkill inserts the entry into each announcement line.
     */
    static final String skillName[] = {"单骑","锦囊","大将军","忠肝义胆","火海","巾帼","斩将","礼贤",
    	"狂暴","据守","制远","奇袭","善政","禁言","神医","速战","远征",
    	"荆棘","暴起","坚韧","挑衅","彪悍","苦肉计","息怒","持久","火烧连营","老谋","命门",
    	"奋笔","金钟罩","赤膊","金身","勤勉","正直","喝退","揽士","骠骑","持久","博学",
    	"伏击","弥坚","百鬼","勇猛","三尖","困守","刚直","箴言","鬼力","铁脊","识破",
    	"倾城","绝色","贤内","美色","魅惑"
    	};
    
    /** 判断是否是精英副将 */
    protected static boolean 判断是否是精英武将(byte gen){
    	// The table has 55 entries, so gen must be 0..54; any other value throws
    	// ArrayIndexOutOfBoundsException rather than returning false.
    	return 是否是精英武将[gen] == 1;
    }
    /** 各武将是否为精英副将，1为是 */
    protected static byte[] 是否是精英武将 = new byte[]{
    	1,1,1,1,1,1,1,1,1,0,
    	0,0,0,1,1,0,0,1,1,1,
    	1,0,1,1,1,1,1,0,1,0,
    	0,1,1,1,0,1,1,1,0,1,
    	0,1,1,1,1,1,1,0,1,0,
    	0,1,0,1,0
    };
    
	/** 两行坐标：第一行为x，第二行为y */
	static final int[][] bufferPosition = new int[][]{
    	new int[]{15,15,50,50,615,615,580,580},
    	new int[]{95,115,95,115,95,115,95,115}
	};
	/**
	 * One row per general id 0..54, in skillName order. Checked against setGenSkill and 战中武将计,
	 * code 1 sits on rows whose skill raises attack, 2 defence, 3 life, 4 brains, 7
	 * currentRandomAttack, 5 and 6 on the fight-time and experience skills. Negative codes sit on
	 * rows whose skill lowers the matching enemy value or the time. Several rows whose case
	 * applies nothing are empty.
	 */
	protected static byte[][] genSkillBuffer = new byte[][]{
		new byte[]{1},//0//单骑
		new byte[0],//1//锦囊
		new byte[]{1,2},//2//大将军
		new byte[]{2},//3//忠肝义胆
		new byte[]{-3},//4//火海
		new byte[]{1,2},//5//巾帼
		new byte[]{1},//6//斩将
		new byte[0],//7//礼贤
		new byte[]{1,7},//8//狂暴
		new byte[]{2},//9//据守
		
		new byte[]{-2},//10//制远
		new byte[]{-1,-2},//11//奇袭
		new byte[0],//12//善政
		new byte[]{-4},//13//禁言
		new byte[]{3},//14//神医
		new byte[]{-5},//15//速战
		new byte[]{2,7},//16//远征
		new byte[]{-1},//17//荆棘
		new byte[]{-2},//18//暴起
		new byte[]{2},//19//坚韧
		
		new byte[0],//20//挑衅
		new byte[]{1,3},//21//彪悍
		new byte[]{2,3},//22//苦肉计
		new byte[]{-1},//23//息怒
		new byte[]{5},//24//持久
		new byte[0],//25//火烧连营
		new byte[0],//26//老谋
		new byte[]{1,7},//27//命门
		new byte[]{1,4},//28//奋笔
		new byte[]{3},//29//金钟罩
		
		new byte[]{2,7},//30//赤膊
		new byte[]{2,3},//31//金身
		new byte[]{4},//32//勤勉
		new byte[]{-2},//33//正直
		new byte[]{2,3},//34//喝退
		new byte[]{6},//35//揽士
		new byte[0],//36//骠骑
		new byte[]{2},//37//持久
		new byte[]{6},//38//博学
		new byte[]{-3},//39//伏击
		
		new byte[]{1,2},//40//弥坚
		new byte[]{1,4},//41//百鬼
		new byte[]{2},//42//勇猛
		new byte[]{1},//43//三尖
		new byte[0],//44//困守
		new byte[0],//45//刚直
		new byte[0],//46//箴言
		new byte[]{-1,-2},//47//鬼力
		new byte[0],//48//铁脊
		new byte[0],//49//识破
		
		new byte[0],//50//倾城
		new byte[]{-2},//51//绝色
		new byte[]{2,3},//52//贤内
		new byte[]{-1},//53//美色
		new byte[0],//54//魅惑
	};
	/* 当前战斗副将武将技能 */
	protected static byte[] 当前发动武将计;
	/* 当前发动副将武将技能的描述，每项[0]为武将编号，[1]为描述 */
	protected static String[][] currentGenSkillStr;
	
	/** 是否已经触发战中武将计 */
	static boolean isHappenMidGenSkill;
	/** 当前武将技能所加怒气 */
	static byte currentAddDander;
				
	/** 计算副将 */
	protected static void setAllGenSkill(GameRole own, GameRole enemy){
		
		// Cleared for the new battle; only 战中武将计 (deputy 49) sets it again.
		currentAddDander = 0;
		// Re-arms the one-shot mid-battle effects so they can fire once in this battle.
		isHappenMidGenSkill = false;
		
		当前发动武将计 = null;
		// Must be a real empty array before the loop, because setGenSkill appends each triggered
		// id to it.
		当前发动武将计 = new byte[0];
		// Must come first: the loop walks 当前副将列表, and later isHaveGen calls read the same list.
		setCurrentCanOpenGenSkill();
		// Effects stack on own and enemy in list order, so the percentage skills 42 and 43 also
		// scale flat bonuses applied before them. Example: defend 100, deputy 9 at level 10 adds
		// 1+2*9=19 giving 119, then 42 at tier 0 gives 119*15/100+119=136. In the reverse order it
		// is 115+19=134.
		for(byte i=0;i<当前副将列表.length;i++)
        	setGenSkill(当前副将列表[i],own,enemy); 
		// Left null when nothing fired, so a reader sees null rather than the previous battle's
		// strings.
		currentGenSkillStr = null;
		
		if(当前发动武将计.length>=1){
			// One row per fired id, in the order setGenSkill appended them.
			currentGenSkillStr = new String[当前发动武将计.length][];
			
			for(byte j=0;j<currentGenSkillStr.length;j++){
				currentGenSkillStr[j] = new String[2];
				// Column 0 holds the id as decimal text, for example "39".
				currentGenSkillStr[j][0] = String.valueOf(当前发动武将计[j]);
				
				// Id 39 is only in the list when its random roll in setGenSkill succeeded, so its
				// line names the current enemy and the cut actually applied.
				if(当前发动武将计[j] == 39){
					byte temp = getLevelTier(GameLogic.genInfo[0][39]);
					// Uses the same {50,60,70,80} table as setGenSkill. Example: level 12 gives
					// tier 2, so the text reports 70.
					currentGenSkillStr[j][1] = GameCanvas.genName[当前发动武将计[j]]+"：看我的*"+ skillName[当前发动武将计[j]] +"#！"+"让对方*"+GameCanvas.genName[GameRoleManage.enemyContainer[GameLogic.currentEnemyIndex].name]+"#出战时血量下降&削弱"+new byte[]{50,60,70,80}[temp]+"%#血量";
				}
				else
					currentGenSkillStr[j][1] = GameCanvas.genName[当前发动武将计[j]]+"：看我的*"+ skillName[当前发动武将计[j]] +"#！"+getGenSkillStr(当前发动武将计[j]);
			}
		}
	}
	/**
	 * Rebuilds 当前副将列表 from the lead general 上场主将 plus the filled slots of 主角上场武将. It then takes
	 * out currentPlayer and keeps ids 0..5 only when they appear in 可更换的主角. Other ids are kept as
	 * they are.
	 */
	private static void setCurrentCanOpenGenSkill(){
		// Reset on every call so deputies of an earlier battle do not carry over.
		当前副将列表 = new byte[0];
		byte[] gen = new byte[]{GameLogic.上场主将};
		// Negative entries mark empty slots and are skipped.
		for(byte i=0;i<GameLogic.主角上场武将.length;i++)
			if(GameLogic.主角上场武将[i]>=0)
				gen = Util.addByteToArray(GameLogic.主角上场武将[i],gen);
		
		// The general currently fighting is taken out, so he never acts as his own deputy.
		gen = Util.removeByteFromArray(GameLogic.currentPlayer, gen);		
        if(gen.length>0){
        	for(byte j=0;j<gen.length;j++){
        		//编号不大于5的主角须在可更换的主角中，其余直接加入
    			if(gen[j]<=5){
    				// An id 0..5 that is not found in 可更换的主角 is dropped.
    				for(byte z=0;z<GameLogic.可更换的主角.length;z++)
    					if(gen[j] == GameLogic.可更换的主角[z])
    						当前副将列表 = Util.addByteToArray(gen[j],当前副将列表);
    			}
        		else
        			当前副将列表 = Util.addByteToArray(gen[j],当前副将列表);
            }
        }
	}
	/**
	 * Linear scan of 当前副将列表. It needs setCurrentCanOpenGenSkill to have run; before that the field
	 * is null and the loop throws NullPointerException.
	 */
	static boolean isHaveGen(byte gen){
		for(byte i=0;i<当前副将列表.length;i++)
			if(当前副将列表[i] == gen)
				return true;
	
		// Also the result for an empty list.
		return false;
	}
	/**
	 * Mutates own and enemy in place for one deputy id. 发生武将计 records whether the id counts as
	 * fired; only fired ids reach 当前发动武将计 and the announcement strings.
	 */
	static void setGenSkill(byte gen, GameRole own, GameRole enemy) {
		boolean 发生武将计 = false;
        switch (gen) { 
            // Only flags the skill here; its attack bonus is applied by 战中武将计.
            case 0:    //当兵力耗尽后生效，见战中武将计
        		发生武将计 = true;
                break;
            case 1:    //战斗开始即攒满怒气
            	发生武将计 = true;
            	// Adds 1 to 4 rage units by tier, capped at 5 inside addNonceDanderNum.
            	addNonceDanderNum(own, gen);
                break;
            case 2:    //守城战己方武将攻防全增。
            	// The null check prevents a NullPointerException. Unless 战报[0] is 4, nothing
            	// changes and id 2 is not reported.
            	if(GameBout.战报 != null && GameBout.战报[0] == 4){
            		发生武将计 = true;
            		// addAttack type 0 is 20+10*(level-1), so level 5 adds 60.
            		own.attack += addAttack(gen,(byte)0);
                	own.defend += addDefend(gen,(byte)0);
            	}
                break;
            case 3:    //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
                break;
            case 4:    //战前削弱敌军出战主将生命
            	发生武将计 = true;
            	byte levels[] = new byte[]{5,10,15,20};
            	// Multiplying before dividing keeps integer precision. Example: tier 1 cuts 10%,
            	// so nonceLife 1000 becomes 90*1000/100=900.
            	enemy.nonceLife = (100-levels[getLevelTier(GameLogic.genInfo[0][gen])])*enemy.nonceLife/100;
            	break;            
            case 5:    //攻城战己方武将攻防全增。
            	// Same as case 2 but requires 战报[0] to be 1.
            	if(GameBout.战报 != null && GameBout.战报[0] == 1){
            		发生武将计 = true;
                	own.attack += addAttack(gen,(byte)0);
                	own.defend += addDefend(gen,(byte)0);
            	}
                break;
            case 6:    //增加己方出战武将攻击力。
            	发生武将计 = true;
            	own.attack += addAttack(gen,(byte)0);
                break;
            case 7:    //战后结算，见战后特殊技能
                // Not flagged, so id 7 never appears in the announcement; its money bonus is
                // applied in 战后特殊技能.
                break;
            case 8:    //增加己方出战武将攻击力、暴击。
            	发生武将计 = true;
            	own.attack += addAttack(gen,(byte)2);
            	// addRandomAttack ignores level; type 0 always adds 15.
            	own.currentRandomAttack += addRandomAttack((byte)0);
                break;
            case 9:    //增加己方出战武将防御力。
            	发生武将计 = true;
            	own.defend += addDefend(gen,(byte)1);
                break;
            case 10:   //削弱敌军防御力。
            	发生武将计 = true;
            	// reduceDefend type 2 is 3+(level-1); any result at or below 0 is raised to 1
            	// after the switch.
            	enemy.defend -= reduceDefend(gen,(byte)2);
                break;
            case 11:   //削弱敌军攻击力、防御力。
            	发生武将计 = true;
            	enemy.attack -= reduceAttack(gen,(byte)2);
            	enemy.defend -= reduceDefend(gen,(byte)2);
                break;
            case 12:   //战后结算，见战后特殊技能
                break;
            case 13:   //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
                break;
                
            case 14:   //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
                break;
                
            case 15:   //战斗时间减少。
            	发生武将计 = true;
            	// levels is declared in case 4, but Java scopes it to the whole switch block, so
            	// each case that reads it must assign it first, as here.
            	levels = new byte[]{15,20,25,30};
            	// Subtracts 15 to 30 depending on tier; fightTime is not clamped here.
            	GameLogic.fightTime -= levels[getLevelTier(GameLogic.genInfo[0][gen])]; 
            	break;
                
            case 16:   //增加己方出战武将防御力、暴击。
            	发生武将计 = true;
            	own.defend += addDefend(gen,(byte)1);
            	own.currentRandomAttack += addRandomAttack((byte)1);
                break;
                
            case 17:   //削弱敌军攻击力。
            	发生武将计 = true;
            	enemy.attack -= reduceAttack(gen,(byte)0);
                break;
                
            case 18:   //削弱敌方防御力。
            	发生武将计 = true;
            	enemy.defend -= reduceDefend(gen,(byte)0);
                break;
            case 19:   //增加己方出战武将防御力。
            	发生武将计 = true;
            	own.defend += addDefend(gen,(byte)0);
                break;
            // Id 20 has no battle effect here and is never reported.
            case 20:
                break;
            case 21:   //增加己方出战武将攻击力，生命值上限。
            	发生武将计 = true;
            	own.attack += addAttack(gen,(byte)1);
            	// Keeps the same fraction of maximum life. Example: life 2000, nonceLife 1000,
            	// level 1 type 1 bonus 2100 gives 4100*1000/2000=2050, which is still 50%.
            	// own.life must be non-zero or this divides by zero.
            	own.nonceLife = (own.life + addMaxLife(gen,(byte)1))*own.nonceLife/own.life;
            	// addMaxLife is a pure table lookup, so this second call returns the same bonus
            	// used on the line above.
            	own.life += addMaxLife(gen,(byte)1);
				// If scaled current life ends above the new maximum, the maximum is raised to
				// match it.
				if(own.nonceLife > own.life){
					if(own.nonceLife <= 0 ) own.nonceLife = 100;
					own.life = own.nonceLife;
				}
                break;
            // Same as case 21 but adds defence (addDefend type 1) instead of attack.
            case 22:
            	发生武将计 = true;
            	own.defend += addDefend(gen,(byte)1);
            	own.nonceLife = (own.life + addMaxLife(gen,(byte)1))*own.nonceLife/own.life;
            	own.life += addMaxLife(gen,(byte)1);
            	if(own.nonceLife > own.life){
					if(own.nonceLife <= 0 ) own.nonceLife = 100;
					own.life = own.nonceLife;
				}
                break;
            case 23:  //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
                break;
            case 24:  //增加战斗时间。
            	发生武将计 = true;
            	levels = new byte[]{30,40,50,60};
            	// Adds 30 to 60 by tier; for example level 16 or higher adds 60.
            	GameLogic.fightTime += levels[getLevelTier(GameLogic.genInfo[0][gen])];
            	break;
            case 25:    
                break;
            case 26:   
                break;
            case 27:   //增加己方出战武将攻击力、暴击。
            	发生武将计 = true;
            	own.attack += addAttack(gen,(byte)1);
            	own.currentRandomAttack += addRandomAttack((byte)1);
                break;
            case 28:   //增加己方出战武将攻击力、必杀。
            	发生武将计 = true;
            	own.attack += addAttack(gen,(byte)1);
            	// addBrains type 1 is 2+(level-1).
            	own.brains += addBrains(gen,(byte)1);
                break;
            case 29:   //增加己方出战武将生命值上限。
            	发生武将计 = true;
            	own.nonceLife = (own.life + addMaxLife(gen,(byte)0))*own.nonceLife/own.life;
            	own.life += addMaxLife(gen,(byte)0);
				if(own.nonceLife > own.life){
					if(own.nonceLife <= 0 ) own.nonceLife = 100;
					own.life = own.nonceLife;
				}
                break;
            case 30:   //增加己方出战武将防御力、暴击。
            	发生武将计 = true;
            	own.defend += addDefend(gen,(byte)1);
            	own.currentRandomAttack += addRandomAttack((byte)1);
                break;
            case 31:   //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
                break;
            case 32:   //增加己方出战武将必杀。
            	发生武将计 = true;
            	int temp2 = own.brains;
            	byte temp3 = getLevelTier(GameLogic.genInfo[0][gen]);
            	// A flat add by tier rather than a percentage. Example: level 11 gives tier 2, so
            	// brains rise by 75.
            	own.brains = temp2 + new byte[]{25,50,75,100}[temp3];
            	break;
                
            case 33:   //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
            	break;
                
            case 34:   //增加己方出战武将防御力、生命值上限。
            	发生武将计 = true;
            	own.defend += addDefend(gen,(byte)0);
            	own.nonceLife = (own.life+addMaxLife(gen,(byte)0))*own.nonceLife/own.life;
            	own.life += addMaxLife(gen,(byte)0);
				if(own.nonceLife > own.life){
					if(own.nonceLife <= 0 ) own.nonceLife = 100;
					own.life = own.nonceLife;
				}
                break;
            case 35:   //战后结算，见战后特殊技能
            	// Flagged although its effect comes after battle, so unlike 7 and 12 it does
            	// appear in the announcement.
            	发生武将计 = true;
                break;
            case 36:   
                break;
            case 37:   //增加己方出战武将防御力。
            	发生武将计 = true;
            	// addDefend type 3 is 18+9*(level-1).
            	own.defend += addDefend(gen,(byte)3);
                break;
            case 38:   //战后结算，见战后特殊技能
            	发生武将计 = true;
                break;
            case 39:   // 有一定几率让对方出战武将血量下降。
                levels = new byte[]{30,50,70,100};
                byte[] cuts = new byte[]{50,60,70,80};
                temp3 = getLevelTier(GameLogic.genInfo[0][gen]);
                // The chance depends on tier (30, 50, 70 or 100 against a roll of
                // getARandomInt(100)); the skill is reported only when the roll passes.
                if(Util.getARandomInt(100) < levels[temp3]){
	            	发生武将计 = true;
                    int life = enemy.nonceLife;
                    // Example: tier 0 removes 50%, so 1000 becomes 1000-500=500; the floor of 1
                    // applies only when the result is zero or below.
                    enemy.nonceLife = life-cuts[temp3]*enemy.nonceLife/100;
                    if(enemy.nonceLife <= 0)
                    	enemy.nonceLife = 1;
                }
                break;
            case 40:   //增加己方出战武将攻击力、防御力。
            	发生武将计 = true;
            	own.attack += addAttack(gen,(byte)1);
                own.defend += addDefend(gen,(byte)1);
                break;
            case 41:   //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
                break;
            case 42:  //按百分比增加己方出战武将防御力。
            	发生武将计 = true; 
            	final int defend = own.defend;
            	temp3 = getLevelTier(GameLogic.genInfo[0][gen]);
            	// Percentage of the current defence, including bonuses applied earlier in this
            	// pass. Example: defend 200 at tier 0 becomes 15*200/100+200=230.
            	own.defend = new byte[]{15,30,45,60}[temp3]*own.defend/100 + defend;
                break;
                
            case 43:  //按百分比增加己方出战武将攻击力。
            	发生武将计 = true;
            	final int attack = own.attack;
            	temp3 = getLevelTier(GameLogic.genInfo[0][gen]);
            	// Same rule as case 42 applied to attack.
            	own.attack = new byte[]{15,30,45,60}[temp3]*own.attack/100 + attack;
                break;
            case 44:
                break;
            case 45:
                break;
            case 46:   //降低敌军破防值
            	发生武将计 = true;
            	levels = new byte[]{30,40,50,60};
                // Example: tier 1 keeps 60%, so blockDefend 500 becomes 300.
                enemy.blockDefend = (100-levels[getLevelTier(GameLogic.genInfo[0][gen])])*enemy.blockDefend/100;
                // Kept in step with blockDefend so the current value starts from the reduced one.
                enemy.nonceBlockDefend= enemy.blockDefend ;
                // A reduction to 0 or below resets both values to 10.
                if (enemy.blockDefend <= 0){
                	enemy.blockDefend = 10;
                	enemy.nonceBlockDefend = 10;
                }
                break;
            // Lowers enemy attack by 20+10*(level-1) and defence by 3+2*(level-1), the type 1
            // rows.
            case 47:    
            	发生武将计 = true;
                enemy.attack -= reduceAttack(gen,(byte)1);
                enemy.defend -= reduceDefend(gen,(byte)1);
                break;
            case 48:
                break;
            case 49:   //当兵力耗尽后生效，见战中武将计
            	发生武将计 = true;
                break;
            case 50:   
                break;
            // reduceDefend type 0 is 4+4*(level-1).
            case 51:    
            	发生武将计 = true;
				enemy.defend -= reduceDefend(gen,(byte)0);
				break;
            case 52:    //增加己方出战武将防御力、生命值上限。
            	发生武将计 = true;
            	own.defend += addDefend(gen,(byte)2);
            	own.nonceLife = (own.life+addMaxLife(gen,(byte)2))*own.nonceLife/own.life;
            	own.life += addMaxLife(gen,(byte)2);
				if(own.nonceLife > own.life){
					if(own.nonceLife <= 0 ) own.nonceLife = 100;
					own.life = own.nonceLife;
				}
                break;
                
            // reduceAttack type 0 is 40+20*(level-1).
            case 53:
            	发生武将计 = true;
            	enemy.attack -= reduceAttack(gen,(byte)0);
            	break;
            default:
                break;
        }
        // These floors run after every case, including ones that never touch enemy: attack and
        // defend never end below 1 and nonceLife never below 2. The own role's values are not
        // clamped.
        if(enemy.attack<=0)
        	enemy.attack = 1;
        if(enemy.defend<=0)
        	enemy.defend = 1;
        if(enemy.nonceLife<=0)
        	enemy.nonceLife = 2;
        
        // Only flagged ids are appended; cases that leave 发生武将计 false apply without being
        // announced.
        if(发生武将计)
    		当前发动武将计 = Util.addByteToArray(gen,当前发动武将计);
    }
	
	/** 兵力耗尽后的战中武将计，每次计算副将后只触发一次 */  
    protected static void 战中武将计(GameRole own, GameRole enemy) {
        // One-shot guard, re-armed only by setAllGenSkill, so repeated calls in the same battle do
        // nothing.
        if(!isHappenMidGenSkill) {
        	// Reads 当前副将列表, not 当前发动武将计, so every present deputy among these ids fires here
        	// whatever setGenSkill did.
        	if(isHaveGen((byte) 0)) {
        		// addAttack type 3 is 30+14*(level-1), so level 1 adds 30.
        		own.attack += addAttack((byte) 0, (byte) 3);
        	}
        	if(isHaveGen((byte) 3))    //当兵力耗尽后。增加己方出战防御力。
        		own.defend += addDefend((byte) 3, (byte) 0);
        	if(isHaveGen((byte) 13)){
        		// reduceBrains type 0 is 3+2*(level-1); the floor keeps enemy brains at least 1.
        		enemy.brains -= reduceBrains((byte) 13, (byte) 0);
 				if(enemy.brains <= 0)
 					enemy.brains = 1;
        	}
        	if(isHaveGen((byte) 14)){
        		int nonceLife = own.nonceLife;
        		int life = own.life;
        		final byte temp3 = getLevelTier(GameLogic.genInfo[0][14]);
        		// Heals a share of maximum life by tier, in tenths: 4, 6, 8 or 10. Example: life
        		// 3000, nonceLife 500 at tier 0 becomes 500+1200=1700, then is capped at life. The
        		// guard above makes this run once per battle.
        		own.nonceLife = nonceLife + life*new byte[]{4,6,8,10}[temp3]/10;
 				if(own.nonceLife > own.life)
 					own.nonceLife = own.life;
        	}
        	if(isHaveGen((byte) 23)){
        		// reduceAttack type 0 is 40+20*(level-1), floored at 1 below.
        		enemy.attack -= reduceAttack((byte) 23, (byte) 0);
        		if(enemy.attack <= 0)
            		enemy.attack = 1;
        	}
        	if(isHaveGen((byte) 31)){
        		own.defend += addDefend((byte) 31, (byte) 1);
        		// Same keep-the-fraction scaling as setGenSkill case 21, using type 1 bonuses;
        		// own.life must be non-zero.
        		own.nonceLife = (own.life+addMaxLife((byte) 31, (byte) 1))*own.nonceLife/own.life;
            	own.life += addMaxLife((byte) 31, (byte) 1);
				if(own.nonceLife > own.life){
					if(own.nonceLife <= 0 ) own.nonceLife = 100;
					own.life = own.nonceLife;
				}
        	}
        	if(isHaveGen((byte) 33)){
        		// reduceDefend type 0 is 4+4*(level-1), floored at 1.
        		enemy.defend -= reduceDefend((byte) 33, (byte) 0);
        		if(enemy.defend <= 0)
            		enemy.defend = 1;
        	}
        	if(isHaveGen((byte) 49)){
        		final byte temp3 = getLevelTier(GameLogic.genInfo[0][49]);
            	// Only stores the tier value 5, 10, 15 or 20; nothing in this class reads it.
            	currentAddDander = new byte[]{5,10,15,20}[temp3];
        	}
        	if(isHaveGen((byte) 41)){
        		own.attack += addAttack((byte) 41, (byte) 0);
        		// addBrains type 3 is 4+3*(level-1).
        		own.brains += addBrains((byte) 41, (byte) 3);
        	}
    		// Set after all checks, so every present deputy fires in the same call.
    		isHappenMidGenSkill = true;
        }
        
    }
		

     
	/**
	 * Checks deputies with 是上场武将, which looks only at 主角上场武将. It does not use 当前副将列表, so
	 * currentPlayer's removal and the 可更换的主角 filter do not apply here.
	 */
	protected static void 战后特殊技能(){
		if(是上场武将((byte)35)){
			// Raises the lead general's pending experience by 30 to 60 percent. Example: 200 at
			// tier 0 becomes 260.
			GameLogic.tempGenExperience[GameLogic.上场主将] += GameLogic.tempGenExperience[GameLogic.上场主将]*new byte[]{30,40,50,60}[getLevelTier(GameLogic.genInfo[0][35])]/100;
		}
		if(是上场武将((byte)38)){
			byte[] levels = new byte[]{10,20,30,40};
			// Compounds on any boost from 35. Example: 260 at tier 0 gains 10% and becomes 286.
			GameLogic.tempGenExperience[GameLogic.上场主将] += GameLogic.tempGenExperience[GameLogic.上场主将]*levels[getLevelTier(GameLogic.genInfo[0][38])]/100;
			// Each filled slot is boosted too; an id present both as 上场主将 and in this array is
			// boosted twice.
			for(byte i=0;i<GameLogic.主角上场武将.length;i++)
				if(GameLogic.主角上场武将[i]>=0)
					GameLogic.tempGenExperience[GameLogic.主角上场武将[i]] += GameLogic.tempGenExperience[GameLogic.主角上场武将[i]]*levels[getLevelTier(GameLogic.genInfo[0][38])]/100;
		}
		if(是上场武将((byte)12))
			GameLogic.战后得钱 += GameLogic.战后得钱*new byte[]{30,60,90,120}[getLevelTier(GameLogic.genInfo[0][12])]/100;
		if(是上场武将((byte)7))
			GameLogic.战后得钱 += GameLogic.战后得钱*new short[]{50,100,150,200}[getLevelTier(GameLogic.genInfo[0][7])]/100;                                        
	}
	
	/**
	 * Each helper below uses the same rule: the row picked by type gives base + step*(level-1),
	 * with level from genInfo[0][gen]. Level 1 gives the base and type 3 here always gives 0.
	 * Example: type 1 at level 5 gives 2100+180*4=2820. A type outside 0..3 throws.
	 */
	protected static int addMaxLife(byte gen,byte type){
		short[][] temp = new short[][]{
				new short[]{2800,210},	new short[]{2100,180},new short[]{500,50},new short[]{0,0}
		};
		return temp[type][0] + temp[type][1]*(GameLogic.genInfo[0][gen]-1);
	}
	protected static void addNonceDanderNum(GameRole role,byte gen){
		// Adds 1 to 4 by tier. Reaching 5 or more caps the count at 5 and fills nonceDander to
		// dander. Example: 2 plus tier 3's 4 is capped to 5.
		role.nonceDanderNum += new byte[]{1,2,3,4}[getLevelTier(GameLogic.genInfo[0][gen])];
		if(role.nonceDanderNum >= 5){
			role.nonceDanderNum = 5;
			role.nonceDander = role.dander;
		}
	}
	/**
	 * Example: type 2 at level 10 gives 3+1*9=12.
	 */
	protected static int addAttack(byte gen,byte type){
		short[][] temp = new short[][]{
				new short[]{20,10},	new short[]{4,2},new short[]{3,1},new short[]{30,14}
		};
		return temp[type][0] + temp[type][1]*(GameLogic.genInfo[0][gen]-1);
	}
	/**
	 * Type 3 yields 0 at every level.
	 */
	protected static int reduceAttack(byte gen,byte type){
		short[][] temp = new short[][]{
				new short[]{40,20},	new short[]{20,10},new short[]{3,3},new short[]{0,0}
		};
		return temp[type][0] + temp[type][1]*(GameLogic.genInfo[0][gen]-1);
	}
	/**
	 * Example: type 1 at level 10 gives 1+2*9=19.
	 */
	protected static int addDefend(byte gen,byte type){
		short[][] temp = new short[][]{
				new short[]{16,7},	new short[]{1,2},new short[]{1,1},new short[]{18,9}
		};
		return temp[type][0] + temp[type][1]*(GameLogic.genInfo[0][gen]-1);
	}
	/**
	 * Example: type 0 at level 3 gives 4+4*2=12.
	 */
	protected static int reduceDefend(byte gen,byte type){
		short[][] temp = new short[][]{
				new short[]{4,4},	new short[]{3,2},new short[]{3,1},new short[]{0,0}
		};
		return temp[type][0] + temp[type][1]*(GameLogic.genInfo[0][gen]-1);
	}
	/**
	 * Example: type 3 at level 2 gives 4+3=7.
	 */
	protected static int addBrains(byte gen,byte type){
		short[][] temp = new short[][]{
				new short[]{3,2},	new short[]{2,1},new short[]{1,1},new short[]{4,3}
		};
		return temp[type][0] + temp[type][1]*(GameLogic.genInfo[0][gen]-1);
	}
	/**
	 * Type 3 yields 0 at every level.
	 */
	protected static int reduceBrains(byte gen,byte type){
		short[][] temp = new short[][]{
				new short[]{3,2},	new short[]{2,1},new short[]{1,1},new short[]{0,0}
		};
		return temp[type][0] + temp[type][1]*(GameLogic.genInfo[0][gen]-1);
	}
	/**
	 * Level plays no part; the result is fixed per type at 15, 10, 5 or 20.
	 */
	protected static int addRandomAttack(byte type){
		return new short[]{15,10,5,20}[type];
	}
	
	 /**  按格式描述技能 */
    protected static String getGenSkillStr(byte gen) {
        // Any id outside 0..54 falls to default and returns this empty string.
        String tempStr = "";
        switch (gen) {
            case 0:
                // Uses type 3, the same row 战中武将计 applies, so the shown number matches the bonus.
                tempStr = "当兵力耗尽后，增加己方出战主将攻击力&" +addAttack(gen,(byte)3)+  "#。";
                break;
            case 1:    //战斗开始即攒满怒气
            	byte[] levels = new byte[]{1,2,3,4};
                // Same {1,2,3,4} table that addNonceDanderNum adds.
                tempStr = "战斗开始即攒满&"+levels[getLevelTier(GameLogic.genInfo[0][gen])] + "#个怒气！";
            	break;
            case 2:    
            	tempStr = "守城战己方武将攻击增长&"+addAttack(gen,(byte)0)+ "#,防御增长&"+addDefend(gen,(byte)0)+"#。";
            	break;
            case 3:
            	tempStr = "当兵力耗尽后。增加己方出战主将防御力&" +addDefend(gen,(byte)0) +  "#。";
                break;
            case 4:   
            	levels = new byte[]{5,10,15,20};
            	// Same tier table as setGenSkill case 4.
            	tempStr = "战前削弱敌方出战主将生命&" +levels[getLevelTier(GameLogic.genInfo[0][gen])] + "%#。";
        		break;            
            case 5:
            	tempStr = "攻城战己方武将攻击增长&"+addAttack(gen,(byte)0)+ "#,防御增长&"+addDefend(gen,(byte)0)+"#。";
                break;
                
            case 6:
            	tempStr = "增加己方出战武将攻击力&"+addAttack(gen,(byte)0)+"#。";
                break;
            case 7:    //增加每场战斗的收入。
            	// Same short table as 战后特殊技能, so the displayed percent equals the applied one.
            	tempStr = "增加每场战斗的收入&"+new short[]{50,100,150,200}[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
                break;
            case 8:
                tempStr = "增加己方出战武将攻击力&"+addAttack(gen,(byte)2) +"#，增加己方出战武将暴击&"+addRandomAttack((byte)0)+"#。";
                break;
            case 9:    //增加己方出战武将防御力。
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)1) +"#。";
                break;
            case 10:
            	tempStr = "削弱敌军防御力&"+reduceDefend(gen,(byte)2) +"#。";
                break;
            case 11:    //削弱对方攻击力、防御力。
                tempStr = "削弱敌军攻击力&"+reduceAttack(gen,(byte)2) +"#,防御力&"+reduceDefend(gen,(byte)2) +"#。";
                break;
            case 12:   
            	tempStr = "增加我军战后收入&"+new short[]{30,60,90,120}[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
                break;
            case 13:
            	tempStr = "当兵力耗尽后。削弱敌军必杀&"+reduceBrains(gen,(byte)0)+"#。";
                break;
            case 14:   
            	levels = new byte[]{40,60,80,100};
            	// The {40,60,80,100} percent matches the {4,6,8,10} tenths of maximum life healed
            	// in 战中武将计.
            	tempStr = "当兵力耗尽后，每回合战斗生命回复&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
                break;
            case 15:    
            	levels = new byte[]{15,20,25,30};
            	tempStr = "战斗时间减少&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"秒#。";
                break;
            case 16:    
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)1) +"#，暴击&"+addRandomAttack((byte)1)+"#。";
                break;
            case 17:
            	tempStr = "削弱敌军攻击力&"+reduceAttack(gen,(byte)0)+"#。";
                break;
            case 18:
            	tempStr = "削弱敌方防御力&"+reduceDefend(gen,(byte)0)+"#。";
                break;
            case 19:
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)0) +"#。";
                break;
            case 20:
            	levels = new byte[]{40,60,80,100};
            	// Ids 20, 25, 26, 36, 44, 45, 48, 50 and 54 have text here but no effect in
            	// setGenSkill, 战中武将计 or 战后特殊技能.
            	tempStr = "增加敌军同意直接单挑几率&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
                break;
            case 21:  
            	tempStr = "增加己方出战武将攻击力&"+addAttack(gen,(byte)1) +"#，生命值上限&"+addMaxLife(gen,(byte)1)+"#。";
                break;
            case 22:
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)1) +"#，生命值上限&"+addMaxLife(gen,(byte)1)+"#。";
                break;
            case 23:
            	tempStr = "当兵力耗尽后，削弱敌军攻击力&"+reduceAttack(gen,(byte)0)+"#。";
                break;
            case 24:    
            	levels = new byte[]{30,40,50,60};
            	tempStr = "增加战斗时间&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"秒#。";
                break;
            case 25:  
                levels = new byte[]{20,30,40,50};
               	tempStr = "战前削弱敌军兵力&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
               	break;
            case 26: 
            	levels = new byte[]{10,20,30,40};
               	tempStr = "降低征兵金额，&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
               	break;
            case 27:
            	tempStr = "增加己方出战武将攻击力&"+addAttack(gen,(byte)2) +"#，暴击&"+addRandomAttack((byte)2)+"#。";
                break;
            case 28:
            	tempStr = "增加己方出战武将攻击力&"+addAttack(gen,(byte)1) +"#，必杀&"+addBrains(gen,(byte)0)+"#。";
                break;
            case 29:
            	tempStr = "增加己方出战武将生命值上限&"+addMaxLife(gen,(byte)2) +"#。";
                break;
            case 30:
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)1) +"#，暴击&"+addRandomAttack((byte)1)+"#。";
                break;
            case 31:
            	tempStr = "当兵力耗尽后，增加己方出战武将防御力&"+addDefend(gen,(byte)1) +"#，增加己方出战武将生命值上限&"+addMaxLife(gen,(byte)1)+"#。";
                break;
            case 32:    //增加己方出战武将必杀。
            	levels = new byte[]{25,50,75,100};
            	tempStr = "增加己方出战武将全部必杀的&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
            	break;
                
            case 33:
            	tempStr = "当兵力耗尽后。削弱敌军防御力&"+reduceDefend(gen,(byte)0) +"#。";
            	break;
                
            case 34:   
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)1) +"#，生命值上限&"+addMaxLife(gen,(byte)1)+"#。";
                break;
            case 35:   
            	levels = new byte[]{30,40,50,60};
            	tempStr = "己方出战武将获得经验增多&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
            	break;
            case 36: 
            	levels = new byte[]{20,30,40,50};
            	tempStr = "增加士兵战斗力&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
           		break;
            case 37:  
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)3) +"#。";
            	break;
            case 38:
            	levels = new byte[]{30,40,50,60};
            	tempStr = "战后全部带领武将经验增加" +levels[getLevelTier(GameLogic.genInfo[0][gen])]+ "%。";
            	break;
            case 39:
            	levels = new byte[]{30,50,70,100};
            	final byte temp = getLevelTier(GameLogic.genInfo[0][gen]);
            	// Chance and cut come from the same tables and tier that setGenSkill case 39 uses.
            	tempStr = "&"+levels[temp]+"%几率#让对方任意一名武将出战时血量&削弱"+new byte[]{50,60,70,80}[temp]+"%血量#。";
            	break;
            case 40:
            	tempStr = "增加己方出战武将攻击力&"+addAttack(gen,(byte)2) +"#，防御力&"+addDefend(gen,(byte)2)+"#。";
            	break;
            case 41:   //当兵力耗尽后，增加己方出战武将攻击力，必杀。
            	tempStr = "当兵力耗尽后，增加己方出战武将攻击力&"+addAttack(gen,(byte)0)+"#,必杀&"+addBrains(gen,(byte)3)+"#。";
            	break;
            case 42:  //增加己方出战武将防御力。
            	levels = new byte[]{15,30,45,60};
            	tempStr = "增加己方出战武将防御力&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
                break;
            case 43:  //增加己方出战武将攻击力。
            	levels = new byte[]{15,30,45,60};
            	tempStr = "增加己方出战武将攻击力&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
                break;
            case 44: 
                levels = new byte[]{2,3,4,5};
            	tempStr = "守城战士兵城市防御&+"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"#。";
            	break;
            case 45:
                levels = new byte[]{10,20,30,40};
            	tempStr = "提高士兵人口上限&增加+"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
            	break;
            case 46:
            	levels = new byte[]{30,40,50,60};
            	// The displayed percent is the share by which setGenSkill case 46 lowers enemy
            	// blockDefend.
            	tempStr = "提高破防速度&+"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
            	break;
            case 47:
            	tempStr = "削弱敌军攻击力&"+reduceAttack(gen,(byte)2)+"#，防御力&"+reduceDefend(gen,(byte)2)+"#。";
            	break;
            case 48:
            	levels = new byte[]{2,4,6,8};
            	tempStr = "攻城战降低敌军城防&减"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"#。";
                break;
            case 49:  //当兵力耗尽后，怒气自动增长。
            	levels = new byte[]{5,10,15,20};
            	// Same {5,10,15,20} table that 战中武将计 stores in currentAddDander.
            	tempStr = "当兵力耗尽后，怒气自动成长&每秒"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
            	break;
            case 50:
            	levels = new byte[]{20,40,60,80};
            	tempStr = "增加战后招降敌军几率&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
                break;
            case 51:
            	tempStr = "削弱敌军防御力&"+reduceDefend(gen,(byte)0)+"#。";
            	break;
            case 52:
            	tempStr = "增加己方出战武将防御力&"+addDefend(gen,(byte)2) +"#，生命值上限&"+addMaxLife(gen,(byte)2)+"#。";
            	break;
            case 53:
            	tempStr = "削弱敌军攻击力&"+reduceAttack(gen,(byte)2)+"#。";
            	break;
            case 54:
            	levels = new byte[]{20,30,40,50};
            	tempStr = "增加战后俘虏敌军概率&"+levels[getLevelTier(GameLogic.genInfo[0][gen])]+"%#。";
            	break;
            default:
                break;
        }
        return tempStr;
    }
    
    
    /**  按格式描述武将技能 */
    protected static String getGenStr(byte gen) {
        // Level-independent one-line summary for the same ids; other ids return the empty string.
        String tempStr = "";
        switch (gen) {
            case 0:
                tempStr = "当兵力耗尽后，增加己方出战武将攻击力。";
                break;
            case 1:
            	tempStr = "己方出战武将开场即有怒气。";
            	break;
            case 2:    
            	tempStr = "守城战己方武将攻防全增。";
            	break;
            case 3:
            	tempStr = "当兵力耗尽后，增加己方出战武将防御力。";
                break;
            case 4:   
            	tempStr = "战前削弱敌军全部主将生命。";
        		break;            
            case 5:
            	tempStr = "攻城战己方武将攻防全增。";
                break;             
            case 6:
                tempStr = "增加己方出战武将攻击力。";
                break;
            case 7:    //增加每场战斗的收入。
            	tempStr = "增加每场战斗的收入。";
                break;
            case 8:
                tempStr = "增加己方出战武将攻击力，暴击。";
                break;
            case 9:    //增加己方出战武将防御力。
            	tempStr = "增加己方出战武将防御力。";
                break;
            case 10:
            	tempStr = "削弱敌军防御力。";
                break;
            case 11:    //削弱对方攻击力、防御力。
                tempStr = "削弱敌军攻击力，防御力。";
                break;
            case 12:    //增加我军战后收入。
            	tempStr = "增加我军战后收入。";
                break;
            case 13:
            	tempStr = "当兵力耗尽后，削弱敌军必杀。";
                break;
            case 14:
            	tempStr = "当兵力耗尽后，每回合战斗生命回复。";
                break;
            case 15:    //战斗时间减少。
            	tempStr = "战斗时间减少。";
                break;
            case 16:    //增加己方出战武将防御力、暴击。
            	tempStr = "增加己方出战武将防御力，暴击。";
                break;
            case 17:
            	tempStr = "削弱敌军攻击力。";
                break;
            case 18:
            	tempStr = "削弱敌方防御力。";
                break;
            case 19:
            	tempStr = "增加己方出战武将防御力。";
                break;
            case 20:
            	tempStr = "增加敌军同意直接单挑几率。";
                break;
            case 21:  
            	tempStr = "增加己方出战武将攻击力，生命值上限。";
                break;
            case 22:
            	tempStr = "增加己方出战武将防御力，生命值上限。";
                break;
            case 23:
            	tempStr = "当兵力耗尽后，削弱敌军攻击力。";
                break;
            case 24:    //增加战斗时间。
            	tempStr = "增加战斗时间。";
                break;
            case 25:  
                tempStr = "战前削弱敌军兵力。";
               	break;
            case 26: 
            	tempStr = "降低征兵金额。";
               	break;
            case 27:
            	tempStr = "增加己方出战武将攻击力，暴击。";
                break;
            case 28:    //增加己方出战武将攻击力、必杀。
            	tempStr = "增加己方出战武将攻击力，必杀。";
                break;
            case 29:    //增加己方出战武将生命值上限。
            	tempStr = "增加己方出战武将生命值上限。";
                break;
            case 30:    //增加己方出战武将防御力、暴击。
            	tempStr = "增加己方出战武将防御力，暴击。";
                break;
            case 31:
            	tempStr = "当兵力耗尽后，增加己方出战武将防御力，生命值上限。";
                break;
            case 32:    //增加己方出战武将必杀。
            	tempStr = "增加己方出战武将必杀。";
            	break;
            case 33:
            	tempStr = "当兵力耗尽后。削弱敌军防御力。";
            	break;
            case 34:   
            	tempStr = "增加己方出战武将防御力，生命值上限。";
                break;
            case 35:   
                tempStr = "己方出战武将获得经验增多。";
                break;
            case 36:   
                tempStr = "增加士兵战斗力。";
               	break;
            case 37:    //增加己方出战武将防御力。
                tempStr = "增加己方出战武将防御力。";
                break;
            case 38:   
                tempStr = "战后全部武将经验增加。";
               	break;
            case 39:   // 有一定几率让对方任意一名武将登场时血量下降。
               	tempStr = "有一定几率让对方任意一名武将登场时血量下降。";
               	break;
            case 40:
                tempStr = "增加己方出战武将攻击力，防御力。";
               	break;
            case 41:   //当兵力耗尽后，增加己方出战武将攻击力，必杀。
            	tempStr = "当兵力耗尽后，增加己方出战武将攻击力，必杀。";
            	break;
            case 42:  //增加己方出战武将防御力。
            	tempStr = "增加己方出战武将防御力。";
                break;
            case 43:  //增加己方出战武将攻击力。
            	tempStr = "增加己方出战武将攻击力。";
                break;
            case 44: 
            	tempStr = "增加守城战士兵城防能力。";
            	break;
            case 45:
            	tempStr = "可提高征兵上限。";
            	break;
            case 46:
            	tempStr = "提高破防速度。";
            	break;
            case 47:
            	tempStr = "削弱敌军攻击力，防御力。";
            	break;
            case 48:
            	tempStr = "攻城战降低敌军城防。";
            	break;
            case 49:  //当兵力耗尽后，怒气自动增长。
            	tempStr = "当兵力耗尽后，怒气自动增长。";
            	break;
            case 50:
            	tempStr = "增加战后招降敌军几率。";
            	break;
            case 51:
            	tempStr = "削弱敌军防御力。";
            	break;
            case 52:
            	tempStr = "增加己方出战武将防御力，生命值上限。";
            	break;
            case 53:
            	tempStr = "削弱敌军攻击力。";
            	break;
            case 54:
            	tempStr = "增加战后俘虏敌军概率。";
            	break;
            default:
                break;
        }
        return tempStr;
    }

	
	
	/**
	 * True only when gen is a filled slot of 主角上场武将; the lead general 上场主将 alone does not count.
	 */
	protected static boolean 是上场武将(byte gen) {
		for(byte i=0;i<GameLogic.主角上场武将.length;i++)
			if(GameLogic.主角上场武将[i]>=0 && GameLogic.主角上场武将[i] == gen)
				return true;
		return false;
	}	
	
	
	/** 是否有特殊技能的武将 */
	protected static boolean isHaveExceptiveSkill(byte gen){
		// These are exactly the ids whose text in getGenSkillStr is read from a tier table through
		// getLevelTier rather than from the add/reduce helpers. Keep this list and that switch in
		// step.
		return  gen==14|| gen==24|| gen==15|| gen==38|| gen==4|| gen==35|| gen==1|| gen==49|| gen==32|| 
				gen==26|| gen==45|| gen==12|| gen==46|| gen==36|| gen==48|| gen==39|| gen==20|| gen==7|| 
				gen==44|| gen==54|| gen==50|| gen==43|| gen==42|| gen==25;
	}
	
	/* 求武将的等级部分：小于6为0，小于11为1，小于16为2，其余为3 */
	protected static byte getLevelTier(int level){
		// Bands: levels up to 5 (including zero or negative) give 0, 6..10 give 1, 11..15 give 2,
		// and 16 or more give 3. Example: level 11 gives 2.
		return level<6?(byte)0:level<11?(byte)1:level<16?(byte)2:(byte)3;
	}
	
}
