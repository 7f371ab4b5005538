/*
 * Builds stat records for the selectable heroes and for the enemy lineup from GameLogic tables,
 * according to the game mode. It copies one record of each side into the static player and the
 * enemy field, and loads their sprite data, actions and waves when none are loaded. Each frame,
 * roleUpdate drives both fighters in a fixed order: facing, enemy AI, movement, pushing apart,
 * body and wave hit checks, combo counters, guard recovery, edge clamps and camera centring.
 * drawRole then paints shadows, bodies and waves. The two containers, player, aiData and many
 * GameLogic statics are shared state. initAllPlayer and initAllEnemy must run before createPlayer
 * and createEnemy, player and enemy must already be assigned since nothing here creates them, and
 * readAIData must run before the enemy AI decides.
 */
package main;

import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Control;
import tool.Util;

/**
 * The unqualified constants used here, such as Y0, the key codes, the mode values and the round
 * states, come from the GameData interface this class implements.
 */
public class GameRoleManage implements GameData {
  /**
   * Indexed [gameLevel][distance band: 0 near, 1 middle, 2 far][opponent state group 0 to
   * 6][choice]. getRateTotal adds up a row's leading entries into cumulative percentages for
   * doAIChoice, so each row needs at least eleven entries.
   */
  static byte[][][][] aiData;//AI概率数据
  /**
   * Holds one record per entry of GameLogic.可更换的主角, in the same order. initCurrentPlayer finds a
   * record by name and copies it into player, so only the first record with a given name is ever
   * used.
   */
  static GameRole[] playerContainer;// 初始化人物容器
  /**
   * Holds one record per entry of GameLogic.敌人上场武将. initCurrentEnemy picks a record by array
   * position, not by name.
   */
  static GameRole[] enemyContainer;// 初始化人物容器
  /**
   * Static and never created in this class, so it must be assigned before createPlayer;
   * initCurrentPlayer then overwrites its stats from playerContainer.
   */
  protected static GameRole player;
  /**
   * Indexed by role type 0 to 11. The type-5 mount move in toAttackUpdate lifts the attacker to
   * Y0-headY[b.type]+12, so a target of type 0 puts it at Y0-53.
   */
  static byte[] headY={65,76,60,65,67,55,57,65,65,55,55,55};
  /**
   * Rows are the attack states 24 to 29 (row = nonceState-24), columns are role types, and each
   * value is a row of fallData. For example, type 3 in state 26 reads row 2, column 3, which holds
   * 2, so the target falls with fallData[2] = {18,-12,5}.
   */
  private byte[][] roleAttackType={{2,4,3,8,2,5,4,4,4,4,4,4},{2,4,8,8,2,5},{3,2,3,2,-1,-1},
    {3,2,3,2,-1,-1},{7,3,4,-1,3,6},{7,3,4,-1,3,6}};
  /**
   * Each row holds the three arguments given to setFall when a target is knocked down. setJiFei
   * uses row 0 for a third combo hit and row 1 for a hit in the air; rows 2 to 8 are reached only
   * through roleAttackType.
   */
  private short[][] fallData={{24,-5,4},{20,-6,4},{18,-12,5},{28,-2,9},{15,-9,6},{10,-2,4},
    {15,-7,5},{32,-2,8},{25,-2,10}};
  /**
   * The AI's distance bands: near up to DISTANCE1, middle up to DISTANCE2, far beyond.
   */
  final int DISTANCE1=50;
  final int DISTANCE2=100;
  GameLogic logic;
  
  GameRoleManage(GameLogic gameLogic){
    logic=gameLogic;
  }
  
  /**
   * Replaces playerContainer with fresh records, one per selectable hero, so any changes made to
   * the old records are lost. Stats come from GameLogic by name and grade. Attack and defence then
   * add the bonus of the chosen weapon from 武器属性[name][0 or 1][weapon], and 武器属性[name][2] gives
   * the random attack mode.
   */
  protected void initAllPlayer(){
    playerContainer=new GameRole[GameLogic.可更换的主角.length];
    for(byte i=0;i<playerContainer.length;i++){
      playerContainer[i]=new GameRole();
      playerContainer[i].name=GameLogic.可更换的主角[i];
      playerContainer[i].type=GameLogic.genType[playerContainer[i].name];
      // In 流程模式 the stored grade from genInfo[0] is used; every other mode fights each hero at
      // grade 15.
      if(GameLogic.gameMode==流程模式){
        playerContainer[i].grade=GameLogic.genInfo[0][playerContainer[i].name];//等级
      }else{
        playerContainer[i].grade=15;//等级
      }
      playerContainer[i].brains=GameLogic.getCBrains(playerContainer[i].name, playerContainer[i].grade);//脑力
      // The first argument selects the side: 0 here for heroes, 1 in initAllEnemy.
      playerContainer[i].life=GameLogic.getCLife((byte)0,playerContainer[i].name, playerContainer[i].grade);//精力
      // Each record starts at full life; setAllRoleLife may lower it afterwards.
      playerContainer[i].nonceLife=playerContainer[i].life;
      // Rage has a cap of 100 and starts empty.
      playerContainer[i].dander=100;//努气
      playerContainer[i].nonceDander=0;//当前努气
      playerContainer[i].nonceDanderNum=0;
      playerContainer[i].isWin=false;//是否胜利
      // The guard meter starts full at 100; defenseUpdate refills it one point at a time whenever
      // it is below full.
      playerContainer[i].blockDefend=100;
      playerContainer[i].nonceBlockDefend=playerContainer[i].blockDefend;
      playerContainer[i].blockDefendLoop=0;
      playerContainer[i].nonceSoldierNum=GameLogic.玩家上场士兵数;
      playerContainer[i].soldierNum=GameLogic.玩家士兵上限;
      // A non-positive soldier cap becomes 100, so addLife always has a positive ceiling. For
      // example, a 玩家士兵上限 of 0 gives 100; the current soldier count is left as it is.
      if(playerContainer[i].soldierNum<=0){
        playerContainer[i].soldierNum=100;
      }
      // Weapon 1 is the default; the block below may replace it with the hero's stored weapon.
      playerContainer[i].currentWeapon=1;
      // In 流程模式, only heroes whose name is listed in 上场主角 get their stored weapon; in other modes,
      // heroes with names 0 to 5 do.
      if(GameLogic.gameMode==流程模式){
        for(byte j=0;j<GameLogic.上场主角.length;j++){
          if(playerContainer[i].name==GameLogic.上场主角[j]){
            playerContainer[i].currentWeapon=GameLogic.allPlayerWeapon[playerContainer[i].name];//武器
            break;
          }
        }
      }else{
        if(playerContainer[i].name<=5){
          playerContainer[i].currentWeapon=GameLogic.allPlayerWeapon[playerContainer[i].name];//武器
        }
      }
      // Must come after the weapon choice, because the weapon index selects the bonus column added
      // to the grade-based value.
      playerContainer[i].attack=GameLogic.getCAttack((byte)0,playerContainer[i].name, playerContainer[i].grade)+
      GameLogic.武器属性[playerContainer[i].name][0][playerContainer[i].currentWeapon];//攻击力
      playerContainer[i].defend=GameLogic.getCDefend(playerContainer[i].name, playerContainer[i].grade)+
      GameLogic.武器属性[playerContainer[i].name][1][playerContainer[i].currentWeapon];//防御力
      playerContainer[i].currentRandomAttack=(byte)GameLogic.武器属性[playerContainer[i].name][2][playerContainer[i].currentWeapon];//随机方式
    }
  }
  
  /**
   * Replaces enemyContainer with one record per general in 敌人上场武将, with type and grade set by
   * mode. 对战模式 uses the table type at grade 15, and 练习模式 uses it at grade 1. 山寨副将1 and 山寨副将2 get a
   * type from Util.getARandomInt(6,11) and the current 山寨 grade. Any other general uses its stored
   * type and grade.
   */
  protected void initAllEnemy(){
    enemyContainer=new GameRole[GameLogic.敌人上场武将.length];
    for(byte i=0;i<enemyContainer.length;i++){
      enemyContainer[i]=new GameRole();
      enemyContainer[i].name=GameLogic.敌人上场武将[i];
      if(GameLogic.gameMode==对战模式){
        enemyContainer[i].type=GameLogic.genType[enemyContainer[i].name];
        enemyContainer[i].grade=15;//等级
      }else if(GameLogic.gameMode==练习模式){
        enemyContainer[i].type=GameLogic.genType[enemyContainer[i].name];
        enemyContainer[i].grade=1;//等级
      }else if(enemyContainer[i].name==山寨副将1||enemyContainer[i].name==山寨副将2){
        // Reached only outside 对战模式 and 练习模式. The grade is written back into genInfo[0], and
        // genInfo[1] and tempGenExperience are zeroed for that name, so later reads of genInfo for
        // this name see the new grade.
        enemyContainer[i].type=(byte)Util.getARandomInt(6,11);
        enemyContainer[i].grade=GameLogic.得到当前山寨的等级(GameBout.战报[3]);//等级
        GameLogic.genInfo[0][enemyContainer[i].name]=
          enemyContainer[i].grade;
        GameLogic.genInfo[1][enemyContainer[i].name]=0;
        GameLogic.tempGenExperience[enemyContainer[i].name]=0;
      }else{
        enemyContainer[i].type=GameLogic.genType[enemyContainer[i].name];
        enemyContainer[i].grade=GameLogic.genInfo[0][enemyContainer[i].name];//等级
      }
      // Unlike heroes, enemies get no weapon bonus here, and the side argument is 1.
      enemyContainer[i].attack=
        GameLogic.getCAttack((byte)1,enemyContainer[i].name, enemyContainer[i].grade);//攻击力
      enemyContainer[i].defend=
        GameLogic.getCDefend(enemyContainer[i].name, enemyContainer[i].grade);//防御力
      enemyContainer[i].brains=GameLogic.getCBrains(enemyContainer[i].name, enemyContainer[i].grade);//脑力
      enemyContainer[i].life=GameLogic.getCLife((byte)1,enemyContainer[i].name, enemyContainer[i].grade);//精力
      enemyContainer[i].nonceLife=enemyContainer[i].life;
      enemyContainer[i].dander=100;//努气
      enemyContainer[i].nonceDander=0;//当前努气
      enemyContainer[i].nonceDanderNum=0;
      enemyContainer[i].isWin=false;//是否胜利
      // In 流程模式, the side's soldier totals are split evenly over the lineup with integer division,
      // so a cap of 1000 over three generals gives 333 each. The division only runs inside the
      // loop, so an empty lineup divides nothing.
      if(GameLogic.gameMode==流程模式){
        enemyContainer[i].soldierNum=GameLogic.敌人士兵上限/GameLogic.敌人上场武将.length;
        enemyContainer[i].nonceSoldierNum=GameLogic.敌人上场士兵数/GameLogic.敌人上场武将.length;
      }else{
        enemyContainer[i].soldierNum=GameLogic.敌人士兵上限;
        enemyContainer[i].nonceSoldierNum=GameLogic.敌人上场士兵数;
      }
      // The same fallback as for heroes: a non-positive cap becomes 100.
      if(enemyContainer[i].soldierNum<=0){
        enemyContainer[i].soldierNum=100;
      }
      // The weapon is 0 in 对战模式 and 练习模式 and 1 otherwise; createRoleActionData turns this index
      // into a weapon image through weaponPosition.
      if(GameLogic.gameMode==对战模式){
        enemyContainer[i].currentWeapon=0;//武器
      }else if(GameLogic.gameMode==练习模式){
        enemyContainer[i].currentWeapon=0;//武器
      }else{
        enemyContainer[i].currentWeapon=1;//武器
      }
      enemyContainer[i].currentRandomAttack=0;//随机方式
    }
  }
  
  /**
   * Scales each record's current life by a side ratio: life[0]/life[1] for heroes and
   * life[2]/life[3] for enemies. This happens only when the quotient test gives less than 1;
   * otherwise the full life set at initialisation stays. The product is taken before the division,
   * so a life of 200 with a ratio of 3 over 4 becomes 200*3/4 = 150. Must run after initAllPlayer
   * and initAllEnemy.
   */
  protected void setAllRoleLife(){
    if(GameLogic.life[0]/GameLogic.life[1]<1){//玩家
      for(byte i=0;i<playerContainer.length;i++){
        playerContainer[i].nonceLife=
          playerContainer[i].life*GameLogic.life[0]/GameLogic.life[1];//精力
      }
    }
    if(GameLogic.life[2]/GameLogic.life[3]<1){//敌人
      for(byte i=0;i<enemyContainer.length;i++){
        enemyContainer[i].nonceLife=
          enemyContainer[i].life*GameLogic.life[2]/GameLogic.life[3];//精力
      }
    }
  }
  
  /**
   * Does nothing when the container is already null, so a second call has no further effect.
   * Otherwise it drops every record and the array, then asks Util for a collection.
   */
  protected void cleanPlayerContainer(){
    if(playerContainer!=null){
      for(byte i=0;i<playerContainer.length;i++){
        playerContainer[i]=null;
      }
      playerContainer=null;
      Util.gameGC();//垃圾回收
    }
  }
  
  /**
   * The same as cleanPlayerContainer, for the enemy records.
   */
  protected void cleanEnemyContainer(){
    if(enemyContainer!=null){
      for(byte i=0;i<enemyContainer.length;i++){
        enemyContainer[i]=null;
      }
      enemyContainer=null;
      Util.gameGC();//垃圾回收
    }
  }
  
  /**
   * The current enemy. Unlike player it is an instance field, and it is never created here, so it
   * must be assigned before createEnemy or roleUpdate.
   */
  GameRole enemy;
  
  /**
   * Searches by name and copies the first matching record into player; if no record has that name,
   * player keeps whatever values it had. The guard meter, its timer and noPush are reset rather
   * than copied.
   */
  private void initCurrentPlayer(byte gen){//初始化当前玩家
    for(byte i=0;i<playerContainer.length;i++){
      if(playerContainer[i].name==gen){
        player.name=playerContainer[i].name;//姓名
        player.type=playerContainer[i].type;//种类
        player.grade=playerContainer[i].grade;
        player.attack=playerContainer[i].attack;
        player.defend=playerContainer[i].defend;
        player.brains=playerContainer[i].brains;
        player.life=playerContainer[i].life;
        player.nonceLife=playerContainer[i].nonceLife;
        player.dander=playerContainer[i].dander;//努气
        player.nonceDander=playerContainer[i].nonceDander;//当前努气
        player.nonceDanderNum=playerContainer[i].nonceDanderNum;
        player.nonceSoldierNum=playerContainer[i].nonceSoldierNum;
        player.soldierNum=playerContainer[i].soldierNum;
        // Repeats the container's fallback, so a non-positive cap never reaches the round.
        if(player.soldierNum<=0){
          player.soldierNum=100;
        }
        player.currentWeapon=playerContainer[i].currentWeapon;//武器
        player.currentRandomAttack=playerContainer[i].currentRandomAttack;//随机方式
        player.isWin=playerContainer[i].isWin;
        player.noPush=false;
        player.blockDefend=100;
        player.nonceBlockDefend=player.blockDefend;
        player.blockDefendLoop=0;
        break;
      }  
    }
  }
  
  /**
   * Copies the record at position i, so i must be a valid index into enemyContainer. In 流程模式 it
   * also marks the general in allShowGens when the name fits that array.
   */
  private void initCurrentEnemy(byte i){//初始化当前敌人
    enemy.name=enemyContainer[i].name;//姓名
    enemy.type=enemyContainer[i].type;//种类
    enemy.grade=enemyContainer[i].grade;
    enemy.attack=enemyContainer[i].attack;
    enemy.defend=enemyContainer[i].defend;
    enemy.brains=enemyContainer[i].brains;
    enemy.life=enemyContainer[i].life;
    enemy.nonceLife=enemyContainer[i].nonceLife;
    enemy.dander=enemyContainer[i].dander;//努气
    enemy.nonceDander=enemyContainer[i].nonceDander;//当前努气
    enemy.nonceDanderNum=enemyContainer[i].nonceDanderNum;
    enemy.nonceSoldierNum=enemyContainer[i].nonceSoldierNum;
    enemy.soldierNum=enemyContainer[i].soldierNum;
    if(enemy.soldierNum<=0){
      enemy.soldierNum=100;
    }
    enemy.currentWeapon=enemyContainer[i].currentWeapon;//武器
    enemy.currentRandomAttack=enemyContainer[i].currentRandomAttack;//随机方式
    enemy.isWin=enemyContainer[i].isWin;
    enemy.noPush=false;
    enemy.blockDefend=100;
    enemy.nonceBlockDefend=enemy.blockDefend;
    enemy.blockDefendLoop=0;
    if(GameLogic.gameMode==流程模式){
      if(enemy.name<GameLogic.allShowGens.length){
        GameLogic.allShowGens[enemy.name]=1;
      }
    }
  }
  
  /**
   * Copies the hero's stats, and loads sprite data only when player.image is null, so an already
   * loaded hero is reused. It then resets the round state: facing right at x 160 on the ground
   * line, action 0, waves hidden and counters cleared. cleanPlayer nulls the image, so the next
   * call after it reloads.
   */
  protected void createPlayer(byte gen){//初始化玩家
    initCurrentPlayer(gen);
    if(player.image==null){
      createRoleActionData(player);
    }
    player.face=true;
    player.isDrawSprite=true;
    // This 160 and the enemy's 480 sit 320 apart, around the midpoint 320 that cameraUpdate
    // centres on.
    player.x=160;
    player.y=Y0;
    player.setAction((byte)0);
    if(player.wave!=null){
      for(byte i=0;i<player.wave.length;i++){
        player.wave[i].isDrawSprite=false;
      }
    }
    player.count=0;
    player.countLoop=0;
    player.danderFullAble=false;
    player.danderFullLoop=0;
    player.noPush=false;
    player.wuDiTimes=0;
    player.isOverDefend=0;
  }
  
  /**
   * Follows the same pattern as createPlayer: stats by index, assets only if none are loaded, then
   * initEnemyAction for position and state.
   */
  protected void createEnemy(byte index){//初始化敌人
    initCurrentEnemy(index);
    if(enemy.image==null){
      createRoleActionData(enemy);
    }
    initEnemyAction();
  }
  
  /**
   * Resets only position, facing and round counters, leaving stats and loaded assets alone; the
   * enemy starts facing left at x 480.
   */
  protected void initEnemyAction(){
    enemy.face=false;
    enemy.isDrawSprite=true;
    enemy.x=480;
    enemy.y=Y0;
    enemy.setAction((byte)0);
    if(enemy.wave!=null){
      for(byte i=0;i<enemy.wave.length;i++){
        enemy.wave[i].isDrawSprite=false;
      }
    }
    enemy.count=0;
    enemy.countLoop=0;
    enemy.danderFullAble=false;
    enemy.danderFullLoop=0;
    enemy.noPush=false;
    enemy.wuDiTimes=0;
    enemy.isOverDefend=0;
  }

  /**
   * For each role type 0 to 5, gives the slot in actor.image that takes the weapon picture instead
   * of an actor picture. weaponPosition maps currentWeapon 0 to 5 to a weapon file number, so
   * weapons 1 and 2 share file 1, and weapons 3 and 4 share file 2.
   */
  static byte[] weaponPicIndex={2,1,2,1,1,1};//武器图片在人物图片中的位置
  static byte[] weaponPosition={0,1,1,2,2,3};
  static byte maxWeaponTypeImage=4;
  
  /**
   * Loads the actor's action data, modules and frames from its /actors/<type>/ folder, with
   * per-type sizes from the inline tables, then loads its images. Types 0 to 5 get their weapon
   * picture spliced into the slot that weaponPicIndex gives. For example, type 0 with weapon 2
   * reads 0.png and 1.png, then /weapon/0/1.png into slot 2, then 3.png. Type 11 takes its first
   * two pictures from folder 10, and other types load all pictures from their own folder. Adding a
   * type needs an entry in every per-type table here and in headY.
   */
  private void createRoleActionData(GameRole actor){
    // The number of pictures for each role type 0 to 11, which is also the size of actor.image.
    byte[] images={4,2,4,3,3,4,3,3,3,4,4,4};//人物图片个数
    actor.setActionData(Util.readByteData3("/actors/"+
      actor.type+"/0.thumb"));//初始化人物动作
    actor.modules=Util.getPlanarArray(new short[]{155,51,121,110,182,132,143,118,149,100,100,98}[actor.type],5,"/actors/"+actor.type+"/0.mou");//初始化人物模块
    actor.frames=Util.getThreeDimensionalArray(new byte[]{66,75,51,64,63,65,77,72,76,39,53,53}[actor.type],4,"/actors/"+actor.type+"/0.fl","/actors/"+actor.type+"/0.frm");//初始化人物帧
    if(actor.type<6){
      actor.image=new Image[images[actor.type]];//初始化图片容器
      for(byte i=0;i<weaponPicIndex[actor.type];i++){
        actor.image[i]=Util.createImage("/actors/"+actor.type+"/"+i+".png");//初始化图片
      }
      actor.image[weaponPicIndex[actor.type]]=Util.createImage("/weapon/"+actor.type+"/"+weaponPosition[actor.currentWeapon]+".png");
      for(byte i=(byte)(weaponPicIndex[actor.type]+1);i<images[actor.type];i++){
        actor.image[i]=Util.createImage("/actors/"+actor.type+"/"+i+".png");//初始化图片
      }
    }else if(actor.type==11){
      actor.image=new Image[images[actor.type]];//初始化图片容器
      actor.image[0]=Util.createImage("/actors/10/0.png");
      actor.image[1]=Util.createImage("/actors/10/1.png");
      actor.image[2]=Util.createImage("/actors/"+actor.type+"/"+2+".png");
      actor.image[3]=Util.createImage("/actors/"+actor.type+"/"+3+".png");
    }else{
      actor.image=Util.createImages("/actors/"+actor.type,images[actor.type]);//初始化图片
    }
    // Only these six types get waves; other types keep whatever wave value they already had.
    if(actor.type==0||actor.type==4||actor.type==5||actor.type==1||actor.type==10||actor.type==11){
      actor.initWave();
    }
  }
  
  /**
   * Does nothing when player is null. Otherwise it drops the pictures, action, modules and frames
   * of the body and of each wave, then asks Util for a collection. When wave is set, each wave
   * entry and its image array must be non-null. Afterwards player.image is null, so createPlayer
   * loads the assets again.
   */
  protected void cleanPlayer(){
    if(player!=null){
      if(player.image!=null){
        for(int i=0;i<player.image.length;i++){
          player.image[i]=null;
        }
        player.image=null;
      }
      player.action=null;//清空动作容器
      player.modules=null;//清空模块容器
      player.frames=null;//清空帧容器
      if(player.wave!=null){
        for(int i=0;i<player.wave.length;i++){
          for(int j=0;j<player.wave[i].image.length;j++){
            player.wave[i].image[j]=null;
          }
          player.wave[i].image=null;
          player.wave[i].action=null;//清空动作容器
          player.wave[i].modules=null;//清空模块容器
          player.wave[i].frames=null;//清空帧容器
          player.wave[i]=null;
        }
      }
      player.wave=null;
      player.action=null;//清空动作容器
      player.modules=null;//清空模块容器
      player.frames=null;//清空帧容器
      Util.gameGC();//垃圾回收
    }
  }
  
  /**
   * The same as cleanPlayer, for the enemy.
   */
  protected void cleanEnemy(){
    if(enemy!=null){
      if(enemy.image!=null){
        for(int i=0;i<enemy.image.length;i++){
          enemy.image[i]=null;
        }
        enemy.image=null;
      }
      enemy.action=null;//清空动作容器
      enemy.modules=null;//清空模块容器
      enemy.frames=null;//清空帧容器
      if(enemy.wave!=null){
        for(int i=0;i<enemy.wave.length;i++){
          for(int j=0;j<enemy.wave[i].image.length;j++){
            enemy.wave[i].image[j]=null;
          }
          enemy.wave[i].image=null;
          enemy.wave[i].action=null;//清空动作容器
          enemy.wave[i].modules=null;//清空模块容器
          enemy.wave[i].frames=null;//清空帧容器
          enemy.wave[i]=null;
        }
      }
      enemy.wave=null;
      enemy.action=null;//清空动作容器
      enemy.modules=null;//清空模块容器
      enemy.frames=null;//清空帧容器
      Util.gameGC();//垃圾回收
    }
  }
  
  /**
   * Double-tap memory: keyCode is the last direction key that started a walk, and keyLoop counts
   * the updates since then, up to 5.
   */
  private int keyCode;
  private int keyLoop;
  /**
   * Reads the keys once per frame unless the player is frozen, and picks an action from the
   * current state. The states handled are 0 standing, 1 and 2 moving, 9 as entered by a double
   * tap, and 15 to 17 as airborne states. Skill keys 128, 256 and 512 use
   * GameLogic.playerKeySkill[0] to [2]. keyLoopUpdate runs even when the player is frozen, so the
   * double-tap window keeps closing.
   */
  protected void keyAction(){
    if(!player.framePause){
      // A skill key with nothing bound only shows the no-skill notice; when a skill is bound, the
      // switch below issues the attack itself.
      if(Control.IsKeyDown(128)){
        if(GameLogic.playerKeySkill[0]==-1){
          GameCanvas.setShowNoSkill();
        }
      }else if(Control.IsKeyDown(256)){
        if(GameLogic.playerKeySkill[1]==-1){
          GameCanvas.setShowNoSkill();
        }
      }else if(Control.IsKeyDown(512)){
        if(GameLogic.playerKeySkill[2]==-1){
          GameCanvas.setShowNoSkill();
        }
      }

      switch(player.nonceState){
        case 0:
          // Pressing left while the enemy faces left and is attacking gives action 8, the state
          // the hit checks treat as guarding, and skips the rest of the frame.
          if(Control.IsKeyDown(KeyLeft)||Control.IsKeyHold(KeyLeft)){
            if(!enemy.face&&enemy.isAttacking){
              player.setAction((byte)8);
              return;
            }
            // A second press of the same key within the double-tap window gives action 9 toward
            // the facing direction, or 10 away from it. A first press walks with action 1 toward
            // the facing direction, or 2 away from it, and records the key.
            if(isLastKey(KeyLeft)){
              if(player.face){
                player.setAction((byte)10);
              }else{
                player.setAction((byte)9);
              }
            }else{
              if(player.face){
                player.setAction((byte)2);
              }else{
                player.setAction((byte)1);
              }
              setLastKey(KeyLeft);
            }
          }else if(Control.IsKeyDown(KeyRight)||Control.IsKeyHold(KeyRight)){
            if(enemy.face&&enemy.isAttacking){
              player.setAction((byte)8);
              return;
            }
            if(isLastKey(KeyRight)){
              if(player.face){
                player.setAction((byte)9);
              }else{
                player.setAction((byte)10);
              }
            }else{
              if(player.face){
                player.setAction((byte)1);
              }else{
                player.setAction((byte)2);
              }
              setLastKey(KeyRight);
            }
          }else if(Control.IsKeyDown(2)){
            // Raw key codes 2 and 8 select actions 16 and 17, swapped according to facing.
            if(player.face){
              player.setAction((byte)17);
            }else{
              player.setAction((byte)16);
            }
          }else if(Control.IsKeyDown(8)){
            if(player.face){
              player.setAction((byte)16);
            }else{
              player.setAction((byte)17);
            }
          }else if(Control.IsKeyDown(KeyUp)){
            player.setAction((byte)15);
          }else if(Control.IsKeyDown(KeyFire)||Control.IsKeyHold(KeyFire)){
            // Holding fire repeats the attack request. After a landed hit (threeHited), the chain
            // steps from threeHit 1 to attack 12 and from 2 to attack 13; any other value restarts
            // at 11.
            if(player.threeHited){
              if(player.threeHit==1){
                player.setAttack((byte)12);
              }else if(player.threeHit==2){
                player.setAttack((byte)13);
              }else{
                player.setAttack((byte)11);
              }
            }else{
              player.setAttack((byte)11);
            }
          }else if(Control.IsKeyDown(128)){
            if(GameLogic.playerKeySkill[0]!=-1){
              player.setAttack(GameLogic.playerKeySkill[0]);
            }
          }else if(Control.IsKeyDown(256)){
            if(GameLogic.playerKeySkill[1]!=-1){
              player.setAttack(GameLogic.playerKeySkill[1]);
            }
          }else if(Control.IsKeyDown(512)){
            if(GameLogic.playerKeySkill[2]!=-1){
              player.setAttack(GameLogic.playerKeySkill[2]);
            }
          }
          break;
        // While walking toward the facing direction, only a fresh press counts as a double tap, so
        // holding the key keeps walking; pressing the other way turns the walk into action 2. Both
        // direction blocks run, so with both keys down the right-hand block acts last. Releasing
        // both keys returns to action 0 before the jump and attack keys are read.
        case 1:
          if(Control.IsKeyDown(KeyLeft)||Control.IsKeyHold(KeyLeft)){
            if(!enemy.face&&enemy.isAttacking){
              player.setAction((byte)8);
              return;
            }
            if(isLastKey(KeyLeft)&&Control.IsKeyDown(KeyLeft)){
              if(player.face){
                player.setAction((byte)10);
              }else{
                player.setAction((byte)9);
              }
            }else{
              if(player.face){
                player.setAction((byte)2);
                setLastKey(KeyLeft);
              }
            }
          }
          if(Control.IsKeyDown(KeyRight)||Control.IsKeyHold(KeyRight)){
            if(enemy.face&&enemy.isAttacking){
              player.setAction((byte)8);
              return;
            }
            if(isLastKey(KeyRight)&&Control.IsKeyDown(KeyRight)){
              if(!player.face){
                player.setAction((byte)10);
              }else{
                player.setAction((byte)9);
              }
            }else{
              if(!player.face){
                player.setAction((byte)2);
                setLastKey(KeyRight);
              }
            }
          }
          if(!Control.IsKeyDown(KeyLeft)&&!Control.IsKeyHold(KeyLeft)&&
            !Control.IsKeyDown(KeyRight)&&!Control.IsKeyHold(KeyRight)){
            player.setAction((byte)0);
          }
          if(Control.IsKeyDown(2)){
            if(player.face){
              player.setAction((byte)17);
            }else{
              player.setAction((byte)16);
            }
          }else if(Control.IsKeyDown(8)){
            if(player.face){
              player.setAction((byte)16);
            }else{
              player.setAction((byte)17);
            }
          }else if(Control.IsKeyDown(KeyUp)){
            // A plain jump while walking forward uses action 16 instead of the standing jump 15.
            player.setAction((byte)16);
          }else if(Control.IsKeyDown(KeyFire)||Control.IsKeyHold(KeyFire)){
            if(player.threeHited){
              if(player.threeHit==1){
                player.setAttack((byte)12);
              }else if(player.threeHit==2){
                player.setAttack((byte)13);
              }else{
                player.setAttack((byte)11);
              }
            }else{
              player.setAttack((byte)11);
            }
          }else if(Control.IsKeyDown(128)){
            if(GameLogic.playerKeySkill[0]!=-1){
              player.setAttack(GameLogic.playerKeySkill[0]);
            }
          }else if(Control.IsKeyDown(256)){
            if(GameLogic.playerKeySkill[1]!=-1){
              player.setAttack(GameLogic.playerKeySkill[1]);
            }
          }else if(Control.IsKeyDown(512)){
            if(GameLogic.playerKeySkill[2]!=-1){
              player.setAttack(GameLogic.playerKeySkill[2]);
            }
          }
          break;
        // Mirrors state 1 for walking away: pressing toward the facing direction turns it into
        // action 1, and up gives jump 17.
        case 2:
          if(Control.IsKeyDown(KeyLeft)||Control.IsKeyHold(KeyLeft)){
            if(!enemy.face&&enemy.isAttacking){
              player.setAction((byte)8);
              return;
            }
            if(isLastKey(KeyLeft)&&Control.IsKeyDown(KeyLeft)){
              if(!player.face){
                player.setAction((byte)9);
              }else{
                player.setAction((byte)10);
              }
            }else{
              if(!player.face){
                player.setAction((byte)1);
                setLastKey(KeyLeft);
              }
            }
          }
          if(Control.IsKeyDown(KeyRight)||Control.IsKeyHold(KeyRight)){
            if(enemy.face&&enemy.isAttacking){
              player.setAction((byte)8);
              return;
            }
            if(isLastKey(KeyRight)&&Control.IsKeyDown(KeyRight)){
              if(player.face){
                player.setAction((byte)9);
              }else{
                player.setAction((byte)10);
              }
            }else{
              if(player.face){
                player.setAction((byte)1);
                setLastKey(KeyRight);
              }
            }
          }
          if(!Control.IsKeyDown(KeyLeft)&&!Control.IsKeyHold(KeyLeft)&&
            !Control.IsKeyDown(KeyRight)&&!Control.IsKeyHold(KeyRight)){
            player.setAction((byte)0);
          }
          if(Control.IsKeyDown(2)){
            if(player.face){
              player.setAction((byte)17);
            }else{
              player.setAction((byte)16);
            }
          }else if(Control.IsKeyDown(8)){
            if(player.face){
              player.setAction((byte)16);
            }else{
              player.setAction((byte)17);
            }
          }else if(Control.IsKeyDown(KeyUp)){
            player.setAction((byte)17);
          }else if(Control.IsKeyDown(KeyFire)||Control.IsKeyHold(KeyFire)){
            if(player.threeHited){
              if(player.threeHit==1){
                player.setAttack((byte)12);
              }else if(player.threeHit==2){
                player.setAttack((byte)13);
              }else{
                player.setAttack((byte)11);
              }
            }else{
              player.setAttack((byte)11);
            }
          }else if(Control.IsKeyDown(128)){
            if(GameLogic.playerKeySkill[0]!=-1){
              player.setAttack(GameLogic.playerKeySkill[0]);
            }
          }else if(Control.IsKeyDown(256)){
            if(GameLogic.playerKeySkill[1]!=-1){
              player.setAttack(GameLogic.playerKeySkill[1]);
            }
          }else if(Control.IsKeyDown(512)){
            if(GameLogic.playerKeySkill[2]!=-1){
              player.setAttack(GameLogic.playerKeySkill[2]);
            }
          }
          break;
        // From state 9 the direction keys are ignored; only the standing jump, fire and the skill
        // keys act.
        case 9:
          if(Control.IsKeyDown(KeyUp)){
            player.setAction((byte)15);
          }else if(Control.IsKeyDown(KeyFire)||Control.IsKeyHold(KeyFire)){
            if(player.threeHited){
              if(player.threeHit==1){
                player.setAttack((byte)12);
              }else if(player.threeHit==2){
                player.setAttack((byte)13);
              }else{
                player.setAttack((byte)11);
              }
            }else{
              player.setAttack((byte)11);
            }
          }else if(Control.IsKeyDown(128)){
            if(GameLogic.playerKeySkill[0]!=-1){
              player.setAttack(GameLogic.playerKeySkill[0]);
            }
          }else if(Control.IsKeyDown(256)){
            if(GameLogic.playerKeySkill[1]!=-1){
              player.setAttack(GameLogic.playerKeySkill[1]);
            }
          }else if(Control.IsKeyDown(512)){
            if(GameLogic.playerKeySkill[2]!=-1){
              player.setAttack(GameLogic.playerKeySkill[2]);
            }
          }
          break;
        // In the three airborne states only a fresh fire press acts, giving air attack 14, which
        // enemyAI also uses in the air.
        case 15:
        case 16:
        case 17:
          if(Control.IsKeyDown(KeyFire)){
            player.setAttack((byte)14);
          }
          break;
        default:
          break;
      }
    }
    keyLoopUpdate();
  }
  
  /**
   * Returns true while the same key was recorded fewer than 5 updates ago. Traced through: a press
   * at frame N sets keyLoop to 0, and the update at the end of that frame makes it 1. Frames N+1
   * to N+4 then see 1 to 4 and count as a double tap; from frame N+5 on, keyLoop is 5.
   */
  private boolean isLastKey(int keyCode){
    if(keyLoop<5&&this.keyCode==keyCode){
      return true;
    }
    return false;
  }
  
  /**
   * Restarts the double-tap window for the given key.
   */
  private void setLastKey(int keyCode){
    this.keyLoop=0;
    this.keyCode=keyCode;
  }
  
  private void keyLoopUpdate(){
    if(keyLoop<5){
      keyLoop++;
    }
  }
  
  /**
   * Runs one frame for both fighters in a fixed order. The facing step runs at the start and again
   * after the hit checks, so idle roles turn toward each other after positions change. The AI only
   * runs in ROUND_FIGHT outside 练习模式, and hit checks only in ROUND_FIGHT. The edge clamps run
   * before cameraUpdate, so the camera centres on the clamped positions.
   */
  protected void roleUpdate(Camera camera){
    faceUpdate();
    if(GameLogic.roundState==ROUND_FIGHT&&GameLogic.gameMode!=练习模式){
      // This method picks only AI level 0, for 蜀传 phases below 3 in 流程模式, or level 2.
      if(GameLogic.gameMode==流程模式&&GameLogic.mode==蜀传
          &&GameLogic.currentPhase<3){
        gameLevel=0;
      }else{
        gameLevel=2;
      }
      enemyAI(enemy,player);
    }
    actorScreenUpdate();
    enemy.actorUpDate(camera);
    player.actorUpDate(camera);
    
    pushUpdate(camera);
    // The shake value is cleared before toAttackUpdate, so a shake set by this frame's hit lasts
    // until the next call.
    if(camera.CameraYInScreen!=0){
      camera.CameraYInScreen=0;
    }
    if(GameLogic.roundState==ROUND_FIGHT){
      toAttackUpdate(camera);
    }
    hitUpdates();
    defenseUpdate(player, enemy);
    defenseUpdate(enemy, player);
    faceUpdate();
    edgeUpdate(player, enemy, camera);
    edgeUpdate(enemy, player,camera);
    cameraUpdate(camera);
    setFirstDraw(player, enemy);
    setFirstDraw(enemy, player);
  }
  
  /**
   * The opponent is flagged noAddMove when a role faces right with its left box edge within 5 of
   * 0, or faces left with its right edge within 5 of 640; the hit code then calls setMoveBack on
   * that attacker. For example, a player facing right with cl 3 gives 3-5 = -2, so enemy.noAddMove
   * is set.
   */
  private void actorScreenUpdate(){
    if(player.face){
      if(player.cl-5<=0){
        enemy.noAddMove=true;
      }else{
        enemy.noAddMove=false;
      }
    }else{
      if(player.cr+5>=640){
        enemy.noAddMove=true;
      }else{
        enemy.noAddMove=false;
      }
    }
    if(enemy.face){
      if(enemy.cl-5<=0){
        player.noAddMove=true;
      }else{
        player.noAddMove=false;
      }
    }else{
      if(enemy.cr+5>=640){
        player.noAddMove=true;
      }else{
        player.noAddMove=false;
      }
    }
  }
  
  /**
   * Body hits are checked both ways before wave hits. A body hit that sets isAttacked makes
   * waveAttackUpdate skip that attacker.
   */
  private void toAttackUpdate(Camera camera){
    toAttackUpdate(player, enemy, camera);
    toAttackUpdate(enemy, player, camera);
    waveAttackUpdate(player, enemy, camera);
    waveAttackUpdate(enemy, player, camera);
  }
  
  /**
   * Adds 5 life and 2 soldiers, then clamps both to their maxima, so a role at 98 of 100 life ends
   * at 100.
   */
  protected void addLife(GameRole role){
    role.nonceLife+=5;
    role.nonceSoldierNum+=2;
    if(role.nonceLife>role.life){
      role.nonceLife=role.life;
    }
    if(role.nonceSoldierNum>role.soldierNum){
      role.nonceSoldierNum=role.soldierNum;
    }
  }
  
  /**
   * Checks the enemy first, so when both sides are down the player wins; a side is down only when
   * both its soldiers and its life are at or below 0. In 练习模式 a downed enemy ends nothing, and
   * because the first test still matched, the player and timeout checks are skipped as well. On
   * timeout with a 战报, a PVE battle in a city with positive cityEarning goes to the enemy and an
   * EVP one to the player. Otherwise soldiers plus life decide, with ties going to the player:
   * 30+40 against 50+20 gives the player the round.
   */
  protected void deadUpdate(){
    if(enemy.nonceSoldierNum<=0&&enemy.nonceLife<=0){//if die is enemy
      if(GameLogic.gameMode!=练习模式){
        player.framePause=false;
        enemy.framePause=false;
        GameLogic.isWinkTime=false;
        enemy.setAction((byte)6);
        enemy.setFall(30, -6, 6);
        GameLogic.roundState=ROUND_DIE;
        GameLogic.roundLoop=0;
        player.isWin=true;
        enemy.isWin=false;
        player.winTime++;
      }
    }else if(player.nonceSoldierNum<=0&&player.nonceLife<=0){//if die is player
      player.framePause=false;
      enemy.framePause=false;
      GameLogic.isWinkTime=false;
      player.setAction((byte)6);
      player.setFall(30, -9, 6);
      GameLogic.roundState=ROUND_DIE;
      GameLogic.roundLoop=0;
      enemy.isWin=true;
      player.isWin=false;
      enemy.winTime++;
    }else if(GameLogic.fightTime<=0){
      GameLogic.roundState=ROUND_TIMEOUT;
      GameLogic.roundLoop=0;
      // During wink time the freezes are left in place.
      if(!GameLogic.isWinkTime){
        player.framePause=false;
        enemy.framePause=false;
      }
      if(GameBout.战报!=null){
        if(GameBout.战报[0]==GameBout.PVE&&
            GameLogic.cityEarning[GameBout.战报[3]]>0){
          player.isWin=false;
          enemy.isWin=true;
          enemy.winTime++;
        }else if(GameBout.战报[0]==GameBout.EVP&&
            GameLogic.cityEarning[GameBout.战报[3]]>0){
          player.isWin=true;
          enemy.isWin=false;
          player.winTime++;
        }else if(player.nonceSoldierNum+player.nonceLife>=enemy.nonceSoldierNum+enemy.nonceLife){
          player.isWin=true;
          enemy.isWin=false;
          player.winTime++;
        }else{
          enemy.isWin=true;
          player.isWin=false;
          enemy.winTime++;
        }
      }else{
        if(player.nonceSoldierNum+player.nonceLife>=enemy.nonceSoldierNum+enemy.nonceLife){
          player.isWin=true;
          enemy.isWin=false;
          player.winTime++;
        }else{
          enemy.isWin=true;
          player.isWin=false;
          enemy.winTime++;
        }
      }
    }
  }
  
  /**
   * While role a is guarding, defenseEnd stays false as long as b is in an attack state (11 to 14
   * or 24 to 31) or has any visible wave. The guard meter then moves on: -1, set by a guard break,
   * becomes 0 on this call, and 0 becomes full on the next. Below full it gains 1 point every
   * sixth call, so 94 reaches 100 after 36 calls.
   */
  private void defenseUpdate(GameRole a, GameRole b){
    if(a.nonceState==8){
      if(b.nonceState==11||b.nonceState==12||b.nonceState==13||b.nonceState==14
          ||b.nonceState==24||b.nonceState==25||b.nonceState==26
          ||b.nonceState==27||b.nonceState==28||b.nonceState==29
          ||b.nonceState==30||b.nonceState==31){
        a.defenseEnd=false;
      }else if(b.wave!=null){
        byte temp=0;
        for(byte i=0;i<b.wave.length;i++){
          if(b.wave[i].isDrawSprite){
            temp++;
            break;
          }
        }
        if(temp==0){
          a.defenseEnd=true;
        }else{
          a.defenseEnd=false;
        }
      }else{
        a.defenseEnd=true;
      }
    }
    if(a.nonceBlockDefend==-1){
      a.nonceBlockDefend=0;
    }else if(a.nonceBlockDefend==0){
      a.nonceBlockDefend=a.blockDefend;
    }
    if(a.nonceBlockDefend<a.blockDefend){
      if(a.blockDefendLoop<5){
        a.blockDefendLoop++;
      }else{
        a.nonceBlockDefend++;
        a.blockDefendLoop=0;
        if(a.nonceBlockDefend>a.blockDefend){
          a.nonceBlockDefend=a.blockDefend;
        }
      }
    }
  }
   
  /**
   * Pushes the two apart only when neither has noPush, each has its collision or shadow box flag
   * on, and the collision boxes overlap.
   */
  private void pushUpdate(Camera camera){
    if(!player.noPush&&!enemy.noPush && (player.cAble || player.shadowAble)
      && (enemy.cAble || enemy.shadowAble)
      && Util.crashAble(enemy.cl, enemy.ct, enemy.cr,
      enemy.cb, player.cl, player.ct, player.cr,
      player.cb)){
      push(camera);
    }
  }
  
  /**
   * Each role moves by half the overlap, computed once before either move. With the player on the
   * left at cr 210 and the enemy's cl at 200, each moves 5. When the x values are equal, the
   * player counts as the left one.
   */
  private void push(Camera camera){//按照两人左右位置互相推开
    if(player.x<=enemy.x){
      moveActor(enemy,player,(player.cr-enemy.cl)>>1,camera);
      moveActor(player,enemy,(player.cr-enemy.cl)>>1,camera);
    }else{
      moveActor(player,enemy,(enemy.cr-player.cl)>>1,camera);
      moveActor(enemy,player,(enemy.cr-player.cl)>>1,camera);
    }
  }
  
  /**
   * Moves a away from b by g. When a is within 15 of the world edge on its side, b is moved away
   * from a instead, so a pinned role makes the other take both halves of the push.
   */
  private void moveActor(GameRole a,GameRole b, int g,Camera camera){
    if(a.x>b.x){
      if(a.x>=camera.WorldW-15){
        b.x-=g;
      }else{
        a.x+=g;
      }
    }else{
      if(a.x<=15){
        b.x+=g;
      }else{
        a.x-=g;
      }
    }
  }
  
  /**
   * Centres the camera on the fighters' midpoint. For an odd sum the halved value is truncated,
   * and the view shifts one unit right when the player faces left: a sum of 641 with CameraW 240
   * gives 200, or 201 in that case.
   */
  protected void cameraUpdate(Camera camera){
    if((player.x+enemy.x)%2==0){
      camera.CameraX=(player.x+enemy.x)/2-camera.CameraW/2;
    }else if((player.x+enemy.x)%2==1){
      if(player.face){
        camera.CameraX=(player.x+enemy.x)/2-camera.CameraW/2;
      }else{
        camera.CameraX=(player.x+enemy.x)/2-camera.CameraW/2+1;
      }
    }
    camera.moveCamera(0,0);
  }
  
  /**
   * When a's attack box overlaps b's collision box, b is drawn first and a on top. This runs for
   * both pairs, so when both overlap the enemy ends on top; when neither does, the order from the
   * last frame stays.
   */
  private void setFirstDraw(GameRole a, GameRole b) {
    if(a.aAble&&b.cAble&&Util.crashAble(a.al,a.at,a.ar,
      a.ab,b.cl,b.ct,b.cr,b.cb)){
      a.isFirstDraw=false;
      b.isFirstDraw=true;
    }
  }
  
  /**
   * When the two stand at least CameraW-30 apart, a role that reaches within 15 of a camera edge
   * is held there; then each role is kept 15 inside the world. setA and setC run last, after the
   * push and the clamps have settled x.
   */
  private void edgeUpdate(GameRole a, GameRole b, Camera camera){
    if(a.x <= camera.CameraX + 15
      && Math.abs(b.x - a.x) >= camera.CameraW - 30){
      a.x = camera.CameraX + 15;
    }else if(a.x >= camera.CameraX + camera.CameraW - 15
      && Math.abs(b.x - a.x) >= camera.CameraW - 30){
      a.x = camera.CameraX + camera.CameraW - 15;
    }
    if(a.x < camera.WorldX + 15){
      a.x = camera.WorldX + 15;
    }
    if(a.x > camera.WorldX + camera.WorldW - 15){
      a.x = camera.WorldX + camera.WorldW - 15;
    }
    a.setA();
    a.setC();
  }
  
  /**
   * Only idle or moving roles (states 0 to 2) turn toward the opponent; at equal x, both end up
   * facing right.
   */
  private void faceUpdate(){
    if(player.nonceState==0||player.nonceState==1||player.nonceState==2){
      if(player.x>enemy.x){//玩家面向左侧
        player.face=false;
      }else{//玩家面向右侧
        player.face=true;
      }
    }
    if(enemy.nonceState==0||enemy.nonceState==1||enemy.nonceState==2){
      if(enemy.x>player.x){//敌人面向左侧
        enemy.face=false;
      }else{//敌人面向右侧
        enemy.face=true;
      }
    }
  }

  private void hitUpdates(){
    hitUpdate(player,enemy);
    hitUpdate(enemy,player);
  }
  
  /**
   * Hit types 0 and 1 use fallData rows 0 and 1. Any other value looks up the row by the
   * attacker's state and type, so a.nonceState must then be 24 to 29.
   */
  private void setJiFei(GameRole a, GameRole b, byte hitType){
    if(hitType<2){//普通攻击
      b.setAction((byte)6);
      b.setFall(fallData[hitType][0],fallData[hitType][1],fallData[hitType][2]);
    }else{//必杀攻击
      b.setAction((byte)6);
      byte 击飞类型=roleAttackType[a.nonceState-24][a.type];
      b.setFall(fallData[击飞类型][0],fallData[击飞类型][1],fallData[击飞类型][2]);
    }
  }
  
  /**
   * Does the same lookup as the skill case of setJiFei, but takes the type and state as arguments,
   * as the wave hits pass them, instead of reading them from a role.
   */
  private void setWaveJifei(byte type,byte state, GameRole b){//必杀攻击
    b.setAction((byte)6);
    byte 击飞类型=roleAttackType[state-24][type];
    b.setFall(fallData[击飞类型][0],fallData[击飞类型][1],fallData[击飞类型][2]);
  }
  
  /**
   * Resolves one body hit of a on b. It acts only when a has not landed this attack yet, b is not
   * in state 18 or 20, and a's attack box overlaps b's collision box. Then b turns to face a, and
   * certain grabs refill b's guard and fall through. A guarded hit is absorbed and returns, while
   * a broken guard goes on through the hit code. The remaining chain handles special skills by
   * type and state, plain hits and combos, and other skills, which knock b down using
   * roleAttackType.
   */
  private void toAttackUpdate(GameRole a, GameRole b, Camera camera){
    if(!a.isAttacked&&b.nonceState!=18&&b.nonceState!=20&&a.aAble&&b.cAble&&Util.crashAble(a.al,a.at,a.ar,
      a.ab,b.cl,b.ct,b.cr,b.cb)){
      if(b.x>a.x){
        b.face=false;
      }else{
        b.face=true;
      }
      // A target in state 2 or 10 is put back on the ground line and switched to action 8.
      if(b.nonceState==2||b.nonceState==10){
        b.y=Y0;
        b.setAction((byte)8);
      }
      // The grabs of type 3 in states 28 and 29 and of type 5 in states 26 and 27 skip the guard
      // branch: a guarding target's meter is refilled to full and the grab code below still runs.
      if(a.type==3&&(a.nonceState==28||a.nonceState==29)){
        if(b.nonceState==8){
          b.nonceBlockDefend=b.blockDefend;
        }
      }else if(a.type==5&&(a.nonceState==26||a.nonceState==27)){
        if(b.nonceState==8){
          b.nonceBlockDefend=b.blockDefend;
        }
      }else if(b.nonceState==8&&b.nonceBlockDefend>0){
        // A non-zero result re-runs the whole hit check with whatever makeDefendEffect changed.
        // The recursive call does the rest of the work, so this call returns at once.
        byte result=GameCanvas.makeDefendEffect(a,b);
        if(result!=0){
          toAttackUpdate(a,b,camera);
          return;
        }
        // A blocked combo hit still counts as landed, so the chain can continue.
        if(a.threeHiting){
          a.threeHited=true;
          a.isAttacked=true;
          if(a.noAddMove){
            a.setMoveBack();
          }
        }
        if(a.nonceState==14){
          a.isAttacked=true;
        }
        // Pushback on a block is 25 for type 4 and 10 for type 1 in states 24 and 25, and 6
        // otherwise, in the direction opposite to the one b faces.
        if(b.face){
          if(a.type==4&&(a.nonceState==24||a.nonceState==25)){
            b.x-=25;
          }else if(a.type==1&&(a.nonceState==24||a.nonceState==25)){
            b.x-=10;
          }else{
            b.x-=6;
          }
        }else{
          if(a.type==4&&(a.nonceState==24||a.nonceState==25)){
            b.x+=25;
          }else if(a.type==1&&(a.nonceState==24||a.nonceState==25)){
            b.x+=10;
          }else{
            b.x+=6;
          }
        }
        return;
      }
      // A guarding target with an empty meter has its guard broken: fightPauseLoop is set to 3 and
      // the meter to -1, which defenseUpdate turns into 0 and then full. The hit then goes on
      // below.
      if(b.nonceBlockDefend<=0&&b.nonceState==8){//破防
        GameLogic.fightPause=true;
        GameLogic.fightPauseLoop=3;
        b.nonceBlockDefend=-1;
        b.blockDefendLoop=0;
        b.isOverDefend=1;
      }
      // Type 3 in states 24 and 25 jumps ahead to frame 8 on contact.
      if(a.type==3&&(a.nonceState==24||a.nonceState==25)&&a.currentFrame<8){
        a.isNext=true;
        a.currentFrame=8;
        a.noteFrame=9;
        b.setAction((byte)4);
        GameCanvas.makeSkillAttackEffect(a, b);
      }else if(a.type==3&&(a.nonceState==28||a.nonceState==29)){
        // The type-3 grab places b in front of a at a distance chosen by b's type, for example 45
        // for type 5. It then moves a on to state 30 or 31, where the follow-up hits land.
        byte tempX;
        if(b.type==5){
          tempX=45;
        }else if(b.type==0||b.type==1){
          tempX=5;
        }else if(b.type==4||b.type==6){
          tempX=20;
        }else if(b.type==8){
          tempX=40;
        }else{
          tempX=30;
        }
        if(a.face){
          b.x=a.x+tempX;
        }else{
          b.x=a.x-tempX;
        }
        b.y=Y0;
        if(a.nonceState==28){
          a.setAction((byte)30);
          a.isAttacking=true;
        }else if(a.nonceState==29){
          a.setAction((byte)31);
          a.isAttacking=true;
        }
        b.noPush=true;
        b.setAction((byte)7);
        b.isAttacking=false;
      }else if(a.type==4&&(a.nonceState==26||a.nonceState==27)){
        // Type 4 in states 26 and 27 puts a 20 past b and moves b 35 the other way, leaving them
        // 55 apart. It then freezes b for a wink time of 5 or 10 and hides b's waves.
        a.isAttacked=true;
        if(a.face){
          a.x=b.x+20;
          b.x-=35;
        }else{
          a.x=b.x-20;
          b.x+=35;
        }
        if(a.nonceState==26){
          GameCanvas.winkTimeMax=5;
        }else{
          GameCanvas.winkTimeMax=10;
        }
        GameLogic.isWinkTime=true;
        GameLogic.winkLoop=0;
        b.framePause=true;
        a.isAttacking=true;
        b.isAttacking=false;
        a.y=Y0;
        b.y=Y0;
        if(b.wave!=null){
          for(byte i=0;i<b.wave.length;i++){
            b.wave[i].isDrawSprite=false;
          }
        }
        b.setAction((byte)3);
      }else if(a.type==0&&(a.nonceState==28||a.nonceState==29)){
        // For type 0 in states 28 and 29, the target is held in action 22 until a frame threshold,
        // the action length minus 5 or minus 14, and launched from that frame on. With 20 frames
        // in state 28, the launch starts at frame 15.
        b.isToAttack=true;
        byte temp;
        if(a.nonceState==28){
          temp=(byte) (a.action[a.nonceState].length-5);
        }else{
          temp=(byte) (a.action[a.nonceState].length-14);
        }
        if(a.currentFrame>=temp){
          b.noPush=false;
          setJiFei(a,b,(byte)2);
        }else{
          b.y=Y0;
          b.setAction((byte)22);
        }
        GameCanvas.makeSkillAttackEffect(a, b);
      }else if(a.type==5&&(a.nonceState==26||a.nonceState==27)){
        // The type-5 mount places a 10 behind the side b faces, lifted by b's head height, and
        // freezes b standing. oldState 26 or 27 sets follow mode 1 or 2, and mode 2 also records
        // a's position.
        b.y=Y0;
        if(b.face){
          a.x=b.x-10;
          b.x+=5;
        }else{
          a.x=b.x+10;
          b.x-=5;
        }
        a.y=Y0-headY[b.type]+12;
        a.setAction((byte)30);
        a.isAttacking=true;
        b.setAction((byte)0);
        b.noPush=true;
        b.isAttacking=false;
        b.framePause=true;
        b.isAttacked=true;
        if(a.oldState==26){
          GameLogic.isFollow=1;
          GameLogic.followLoop=0;
        }else if(a.oldState==27){
          GameLogic.isFollow=2;
          GameLogic.followLoop=0;
          GameLogic.followX=a.x;
          GameLogic.followY=a.y;
        }
      }else if(a.type==5&&a.nonceState==30){
        // The mount ends on frame 6 of state 30 with a flash, and b's freeze is released.
        if(a.currentFrame==6){
          GameLogic.isFlash=true;
          GameLogic.flashLoop=3;
          a.isAttacked=true;
          b.framePause=false;
          b.noPush=true;
          b.setAction((byte)21);
          GameCanvas.makeSkillAttackEffect(a, b);
        }
      }else if(a.type==3&&a.nonceState==30){
        // Type 3's follow-up states land only on fixed frames: state 30 on frame 9, and state 31
        // on frames 9 and 13 with action 19 and on frame 19 with action 20.
        if(a.currentFrame==9){
          a.isAttacked=true;
          b.noPush=false;
          b.setAction((byte)20);
          GameCanvas.makeSkillAttackEffect(a, b);
          camera.CameraYInScreen=12;
        }
      }else if(a.type==3&&a.nonceState==31){
        if(a.currentFrame==9||a.currentFrame==13||a.currentFrame==19){
          if(a.currentFrame==9){
            b.noPush=true;
            b.setAction((byte)19);
            GameCanvas.makeSkillAttackEffect(a, b);
            camera.CameraYInScreen=8;
          }else if(a.currentFrame==13){
            b.noPush=true;
            b.setAction((byte)19);
            GameCanvas.makeSkillAttackEffect(a, b);
            camera.CameraYInScreen=8;
          }else if(a.currentFrame==19){
            b.noPush=false;
            a.isAttacked=true;
            b.setAction((byte)20);
            GameCanvas.makeEffect((byte)7, b.x, Y0, b.face);
            GameCanvas.makeEffect((byte)7, b.x, Y0, !b.face);
            GameCanvas.makeSkillAttackEffect(a, b);
            camera.CameraYInScreen=12;
          }
        }
      }else if(a.nonceState!=24&&a.nonceState!=25&&a.nonceState!=26
          &&a.nonceState!=27&&a.nonceState!=28&&a.nonceState!=29){//普通攻击
        // Handles plain hits. An airborne target is knocked down with fallData row 1. In a combo,
        // hit 1 gives action 3, hit 2 action 4, and hit 3 a knock-down with row 0, shaking the
        // camera by 8 for attacker types 0, 2, 3, 4 and 9.
        if(b.isAir){
          a.isAttacked=true;
          b.isToAttack=true;
          setJiFei(a,b,(byte)1);
          if(a.threeHiting){
            a.threeHited=true;
            if(a.noAddMove){
              a.setMoveBack();
            }
          }
          GameCanvas.makeCAttackEffect(a, b);
        }else if(a.threeHiting){
          if(a.threeHit==1){
            b.isToAttack=true;
            b.setAction((byte)3);
            a.threeHited=true;
          }else if(a.threeHit==2){
            b.isToAttack=true;
            b.setAction((byte)4);
            a.threeHited=true;
          }else if(a.threeHit==3){
            b.isToAttack=true;
            a.threeHited=true;
            setJiFei(a,b,(byte)0);
            if(a.type<6&&a.type!=5&&a.type!=1||a.type==9){
              camera.CameraYInScreen=8;
            }
          }
          a.isAttacked=true;
          GameCanvas.makeCAttackEffect(a, b);
          if(a.noAddMove){
            a.setMoveBack();
          }
        }else{
          b.isToAttack=true;
          b.setAction((byte)3);
          a.isAttacked=true;
          GameCanvas.makeCAttackEffect(a, b);
        }
      }else{//必杀攻击
        // The remaining skill states 24 to 29 shake the camera on type-specific frames and knock b
        // down with the row from roleAttackType.
        if(a.type==3&&(a.nonceState==26||a.nonceState==27)){
          if(a.currentFrame==a.action[a.nonceState].length-8){
            camera.CameraYInScreen=12;
          }
        }else if(a.type==3&&(a.nonceState==24||a.nonceState==25)){
          if(a.currentFrame==a.action[a.nonceState].length-5){
            camera.CameraYInScreen=12;
          }
        }else if(a.type==2&&(a.nonceState==24||a.nonceState==25)){
          if(a.currentFrame==a.action[a.nonceState].length-5){
            camera.CameraYInScreen=12;
          }
        }else if(a.type==9&&a.nonceState==24){
          if(a.currentFrame==5||a.currentFrame==8){
            camera.CameraYInScreen=8;
          }else if(a.currentFrame==13){
            camera.CameraYInScreen=12;
          }
        }
        b.isToAttack=true;
        setJiFei(a,b,(byte)2);
        GameCanvas.makeSkillAttackEffect(a, b);
      }
    }
  }
  
  /**
   * Works like the body check, but for each visible wave of a that can hit b, and it is skipped
   * when a has no waves or has already landed a hit. The skill-launch branches return after one
   * wave, while the plain-hit branches let the loop go on to the next wave.
   */
  private void waveAttackUpdate(GameRole a, GameRole b, Camera camera){
    if(a.wave==null||a.isAttacked){
      return;
    }
    for(byte i=0;i<a.wave.length;i++){
      if(a.wave[i].isDrawSprite&&a.wave[i].aAble&&b.cAble&&Util.crashAble(a.wave[i].al,a.wave[i].at,
      a.wave[i].ar,a.wave[i].ab,b.cl,b.ct,b.cr,
      b.cb)){
        if(b.x>a.x){
          b.face=false;
        }else{
          b.face=true;
        }
        if(b.nonceState==2||b.nonceState==10){
          b.y=Y0;
          b.setAction((byte)8);
        }
        // A blocked wave is passed on with a state derived from the wave. Types 10 and 11 map wave
        // state 0 to 11, state 1 to 14 and others to 24. Types 1, 4 and 5 map 0 to 24 and others
        // to 25, type 0 maps 0 to 26, and anything else uses 11. A non-zero result re-runs the
        // whole wave check.
        if(b.nonceState==8&&b.nonceBlockDefend>0){
          byte state=11;
          if(a.type==10||a.type==11){
            if(a.wave[i].nonceState==0){
              state=11;
            }else if(a.wave[i].nonceState==1){
              state=14;
            }else{
              state=24;
            }
          }else if(a.type==5||a.type==4||a.type==1){
            if(a.wave[i].nonceState==0){
              state=24;
            }else{
              state=25;
            }
          }else if(a.type==0&&a.wave[i].nonceState==0){
            state=26;
          }
          byte result=GameCanvas.makeWaveDefendEffect(a.wave[i].al, a.wave[i].at, 
              a.wave[i].ar, a.wave[i].ab, 
              a.wave[i].face, state, a, b);
          if(result!=0){
            waveAttackUpdate(a,b,camera);
            return;
          }
          if(a.threeHiting){
            a.threeHited=true;
            a.isAttacked=true;
          }
          if((a.type==10||a.type==11)&&a.wave[i].nonceState==1){
            a.isAttacked=true;
          }
          // The pushback reads a's body state, not the wave's, with the same distances of 25, 10
          // and 6 as for body hits.
          if(b.face){
            if(a.type==4&&(a.nonceState==24||a.nonceState==25)){
              b.x-=25;
            }else if(a.type==1&&(a.nonceState==24||a.nonceState==25)){
              b.x-=10;
            }else{
              b.x-=6;
            }
          }else{
            if(a.type==4&&(a.nonceState==24||a.nonceState==25)){
              b.x+=25;
            }else if(a.type==1&&(a.nonceState==24||a.nonceState==25)){
              b.x+=10;
            }else{
              b.x+=6;
            }
          }
          return;
        }
        if(b.nonceBlockDefend<=0&&b.nonceState==8){//破防
          GameLogic.fightPause=true;
          GameLogic.fightPauseLoop=3;
          b.nonceBlockDefend=-1;
          b.blockDefendLoop=0;
          b.isOverDefend=1;
        }
        // Targets in state 18 or 20 take no wave damage, though they were still turned to face a
        // above.
        if(b.nonceState!=18&&b.nonceState!=20){
          // Waves with their own skill knock b down as state 24 or 25 of the wave's type. Type 10
          // or 11 in state 24 reads roleAttackType[0][type] = 4, so fallData[4]. The type-5 waves
          // read rows 0 and 1 of column 5, both 5, so fallData[5].
          if(a.type==10&&a.wave[i].nonceState==2){
            setWaveJifei((byte)10,(byte)24,b);
            b.isToAttack=true;
            GameCanvas.makeWaveSkillAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, (byte)24, a, b);
            return;
          }
          if(a.type==11&&(a.wave[i].nonceState==2||a.wave[i].nonceState==3)){
            setWaveJifei((byte)11,(byte)24,b);
            b.isToAttack=true;
            GameCanvas.makeWaveSkillAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, (byte)24, a, b);
            return;
          }
          if(a.type==5&&a.wave[i].nonceState==0){
            setWaveJifei((byte)5,(byte)24,b);
            b.isToAttack=true;
            GameCanvas.makeWaveSkillAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, (byte)24, a, b);
            return;
          }
          if(a.type==5&&a.wave[i].nonceState==1){
            setWaveJifei((byte)5,(byte)25,b);
            b.isToAttack=true;
            GameCanvas.makeWaveSkillAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, (byte)25, a, b);
            return;
          }
          // Any other wave hit while a is in a skill state uses a's body state for the knock-down
          // and the effect.
          if(a.nonceState==24||a.nonceState==25||a.nonceState==26
              ||a.nonceState==27||a.nonceState==28||a.nonceState==29){
            setJiFei(a,b,(byte)2);
            b.isToAttack=true;
            GameCanvas.makeWaveSkillAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, a.nonceState, a, b);
            return;
          }
          if(b.isAir){
            b.isToAttack=true;
            a.isAttacked=true;
            setJiFei(a,b,(byte)1);
            if(a.threeHiting){
              a.threeHited=true;
            }
            GameCanvas.makeWaveCAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, a, b);
            return;
          }
          if(a.threeHiting){
            if(a.threeHit==1){
              b.setAction((byte)3);
              a.threeHited=true;
              b.isToAttack=true;
            }else if(a.threeHit==2){
              b.setAction((byte)4);
              a.threeHited=true;
              b.isToAttack=true;
            }else if(a.threeHit==3){
              a.threeHited=true;
              b.isToAttack=true;
              setJiFei(a,b,(byte)0);
            }
            a.isAttacked=true;
            GameCanvas.makeWaveCAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, a, b);
          }else if((a.type==10||a.type==11)&&a.wave[i].nonceState==1){
            b.setAction((byte)3);
            a.isAttacked=true;
            b.isToAttack=true;
            GameCanvas.makeWaveCAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, a, b);
          }else{
            b.setAction((byte)3);
            a.isAttacked=true;
            b.isToAttack=true;
            GameCanvas.makeWaveCAttackEffect(a.wave[i].al, a.wave[i].at, 
                a.wave[i].ar, a.wave[i].ab, 
                a.wave[i].face, a, b);
          }
        }
      }
    }
  }
  
  /**
   * Counts a's hits on b: each isToAttack on b adds one to a.count, capped at 999, and restarts
   * its timer. The call that counts a hit leaves countLoop at 1, and the next 12 calls raise it to
   * 13. The call after that clears the count and b's guard-break marker. That marker goes up by
   * one with each counted hit and returns to 0 once it would pass 2.
   */
  private void hitUpdate(GameRole a,GameRole b){
    if(b.isToAttack){
      b.isToAttack=false;
      a.count++;
      a.countLoop=0;
      if(a.count>999){
        a.count=999;
      }
      if(b.isOverDefend>0){
        b.isOverDefend++;
        if(b.isOverDefend>2){
          b.isOverDefend=0;
        }
      }
    }
    if(a.count>0&&a.countLoop<=12){
      a.countLoop++;
    }else{
      a.countLoop=0;
      a.count=0;
      b.isOverDefend=0;
    }
  }
  
  /**
   * Must run before the enemy's first decision, since getRateTotal reads aiData.
   */
  protected static void readAIData(String file){
    aiData=Util.readByteData(file);
  }
  
  /*AI控制等级 距离 概率*/
  private byte[][][] airAI={
    {{15,5,0,0},{10,5,5,5},{10,5,10,5}},
    {{15,5,5,5},{20,5,5,5},{20,5,10,10}},
    {{20,5,5,5},{35,5,5,10},{50,5,10,10}}
  };
  
  /**
   * Indexed by gameLevel; column 1 is the low band of the roll in which an airborne enemy does
   * nothing. airAI above is indexed [gameLevel][distance: 0 far, 1 middle, 2 near], and its column
   * 0 is the chance band for an air attack.
   */
  private byte[][] shoushenAI={
    {20,5},
    {40,10},
    {75,35}
  };
  
  /**
   * The index into aiData, airAI and shoushenAI; roleUpdate sets it on each fighting frame.
   */
  protected byte gameLevel=2;
  /**
   * Frozen enemies skip the AI; the roll drawn here is used only by the airborne case.
   */
  private void enemyAI(GameRole a,GameRole b){
    if(a.framePause){
      return;
    }
    int rate=Util.getARandomInt(100);
    switch(a.nonceState){
      case 0:
        // A standing enemy decides on every fifth call and a moving one on every seventh. Branches of
        // doAIChoice that leave aiLoop alone let the next idle frame decide again at once.
        if(a.aiLoop<STANDTIME){
          a.aiLoop++;
        }else{
          initAI(a, b);
        }
        break;
      case 1:
      case 2:
        if(a.aiLoop<MOVETIME){
          a.aiLoop++;
        }else{
          initAI(a, b);
        }
        break;
      case 15:
      case 16:
      case 17:
        // actorDistance is only refreshed in initAI, so the band here comes from the last ground
        // decision.
        if(Y0-a.y>0){//已经起跳
          int distance;
          if(actorDistance>DISTANCE2){//较远
            distance=0;
          }else if(actorDistance>DISTANCE1){//中距离
            distance=1;
          }else{//较近
            distance=2;
          }
          // At level 2 and near range, a roll from 35 up to below 35+50 = 85 starts air attack 14.
          if(rate>=shoushenAI[gameLevel][1]){
            if(rate<shoushenAI[gameLevel][1]+airAI[gameLevel][distance][0]){
              a.setAttack((byte)14);
            }else if(rate>=shoushenAI[gameLevel][1]+airAI[gameLevel][distance][0]
                +airAI[gameLevel][distance][1]&&rate>=shoushenAI[gameLevel][1]
                +airAI[gameLevel][distance][0]+airAI[gameLevel][distance][1]
                +airAI[gameLevel][distance][2]){
            }
          }
        }
        break;
      default:
        break;
    }
  }
  
  int actorDistance;
  /**
   * After a normal attack 11 or 12 that landed, a roll below 70 continues the chain: threeHit 1
   * leads to 12, 2 to 13, and anything else to 11. Otherwise the choice goes by distance.
   */
  private void initAI(GameRole a,GameRole b){
    actorDistance=Math.abs(a.x-b.x);
    int rate=Util.getARandomInt(100);
    if(a.oldState==11||a.oldState==12){
      if(a.threeHited){
        if(rate<70){//连击
          if(a.threeHit==1){
            a.setAttack((byte)12);
          }else if(a.threeHit==2){
            a.setAttack((byte)13);
          }else{
            a.setAttack((byte)11);
          }
        }else{
          doDistanceAI(a, b);
        }
      }else{
        doDistanceAI(a, b);
      }
    }else{
      doDistanceAI(a, b);
    }
  }
  
  /**
   * Each band includes its upper limit: a distance of exactly 100 counts as middle, exactly 50 as
   * near, and 80 gives band 1.
   */
  private void doDistanceAI(GameRole a,GameRole b){
    if(actorDistance>DISTANCE2){//较远
      choiceAI(a,b,2);
    }else if(actorDistance>DISTANCE1){//中距离
      choiceAI(a,b,1);
    }else{//较近
      choiceAI(a,b,0);
    }
  }
  
  /**
   * Groups the opponent's state for aiData. States 1, 9 and 16 give group 1; 2, 10 and 17 give 2;
   * and 5, 6 and 15 give 3. Normal attacks 11 to 13 give 4, skills 24 and 25 give 5, skills 26 to
   * 29 give 6, and everything else gives 0.
   */
  private void choiceAI(GameRole a,GameRole b,int dis){
    if(b.nonceState==1||b.nonceState==9
        ||b.nonceState==16){
      doAIChoice(a,dis,1);
    }else if(b.nonceState==2||b.nonceState==10
        ||b.nonceState==17){
      doAIChoice(a,dis,2);
    }else if(b.nonceState==6||b.nonceState==5
        ||b.nonceState==15){
      doAIChoice(a,dis,3);
    }else if(b.nonceState==11||b.nonceState==12
        ||b.nonceState==13){//普通攻击状态
      doAIChoice(a,dis,4);
    }else if(b.nonceState==24||b.nonceState==25){//必杀状态
      doAIChoice(a,dis,5);
    }else if(b.nonceState==26||b.nonceState==27||b.nonceState==28
        ||b.nonceState==29){//必杀状态
      doAIChoice(a,dis,6);
    }else{
      doAIChoice(a,dis,0);
    }
  }
  
  protected final int MOVETIME=6;
  protected final int STANDTIME=4;
  /**
   * One roll is compared against the running sums of the row, and the first sum above it picks the
   * choice; with leading entries 10 and 10, a roll of 15 picks action 2. A roll that reaches a
   * skill band is already at or above the earlier sums, so the split at 50 depends on where the
   * band lies: a band wholly above 50 always gives state 25. Types above 5 only reset aiLoop in
   * bands 9 and 10, and a roll past every band also resets aiLoop.
   */
  private void doAIChoice(GameRole a,int dis,int playerstate){
    int rate=Util.getARandomInt(100);
    if(rate<getRateTotal(dis, playerstate, 0)){
      a.setAction((byte)1);
      a.aiLoop=0;
    }else if(rate<getRateTotal(dis, playerstate, 1)){
      a.setAction((byte)2);
      a.aiLoop=0;
    }else if(rate<getRateTotal(dis, playerstate, 2)){
      if(a.type==10||a.type==11){
        a.setAction((byte)17);
      }else{
        a.setAction((byte)9);
      }
    }else if(rate<getRateTotal(dis, playerstate, 3)){
      a.setAction((byte)10);
    }else if(rate<getRateTotal(dis, playerstate, 4)){
      a.setAction((byte)16);
    }else if(rate<getRateTotal(dis, playerstate, 5)){
      a.setAction((byte)15);
    }else if(rate<getRateTotal(dis, playerstate, 6)){
      a.setAction((byte)17);
    }else if(rate<getRateTotal(dis, playerstate, 7)){//普通攻击
      a.setAttack((byte)11);
    }else if(rate<getRateTotal(dis, playerstate, 8)){
      a.y=Y0;
      if(a.type>5){
        a.setAttack((byte)24);
      }else{
        if(rate<50){
          a.setAttack((byte)24);
        }else{
          a.setAttack((byte)25);
        }
      }
    }else if(rate<getRateTotal(dis, playerstate, 9)){
      if(a.type<6){
        a.y=Y0;
        if(rate<50){
          a.setAttack((byte)26);
        }else{
          a.setAttack((byte)27);
        }
      }else{
        a.aiLoop=0;
      }
    }else if(rate<getRateTotal(dis, playerstate, 10)){
      if(a.type<6){
        a.y=Y0;
        if(rate<50){
          a.setAttack((byte)28);
        }else{
          a.setAttack((byte)29);
        }
      }else{
        a.aiLoop=0;
      }
    }else{
      a.aiLoop=0;
    }
  }
  
  /**
   * Sums entries 0 to index of the row; for example, {10,10,5,...} with index 2 gives 25.
   */
  private int getRateTotal(int dis,int playerstate,int index){
    int t=0;
    for(int i=0;i<index+1;i++){
      t+=aiData[gameLevel][dis][playerstate][i];
    }
    return t;
  }
  
  /**
   * Shadows are drawn first, under everything. Type 1 draws its waves before the bodies and other
   * types after them, and the body order follows the isFirstDraw flags set by setFirstDraw.
   */
  protected void drawRole(Camera camera){
    drawShadow(player,camera);
    drawShadow(enemy,camera);
    
    if(player.type==1){
      player.drawWave(camera);
    }
    if(enemy.type==1){
      enemy.drawWave(camera);
    }
    
    if(player.isFirstDraw){
      player.drawActor(camera);
      enemy.drawActor(camera);
    }else{
      enemy.drawActor(camera);
      player.drawActor(camera);
    }
    if(player.type!=1){
      player.drawWave(camera);
    }
    if(enemy.type!=1){
      enemy.drawWave(camera);
    }
  }
  
  /**
   * Draws a black filled ellipse 6 high at y 332, passed through the camera. Its half width is
   * half the collision box width minus z/6 plus 5, so it shrinks as z grows: a box 60 wide gives
   * 35 at z 0, a width of 70, and 25 at z 60.
   */
  private void drawShadow(GameRole a,Camera camera){
    camera.tg.g.setColor(0);
    int r=Math.abs(a.cr-a.cl)/2-a.z/6+5;
    camera.tg.g.fillArc(camera.getX(a.x-r), camera.getY(332), 2*r, 6, 0, 360);
  }
}
