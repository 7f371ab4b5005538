/*
 * Runs scripted historical events for the current mode and phase, and turns battle reports into
 * action-bar entries. initEvent loads a phase's condition rows, the parallel result rows and one
 * done flag per event. getCurrentCountryEvent checks, through eventTouch, the unfinished rows
 * owned by the acting country and records the first match in currentPhaseEventIndex and
 * GameBout.currentBoutState. addAction then shows that event's eventStr text and stores its result
 * row in GameBout.actionResult, or builds both from GameBout.战报 when no event fired. countResult
 * moves cities or generals and passes the turn, and eventEnd marks the event finished.
 */
package main;

import tool.Util;

/**
 * ---------------------------------------------------
 * 游戏事件处理
 * ---------------------------------------------------
 */
public class GameEvent implements GameData {

    /**
     * One row per event in the phase. [0] is the check type and [1] is the country type the event
     * belongs to. The rest depends on the type: 两势力有城 {country, city, country, city}, 势力存在
     * {country, bout or -1}, 存在且他方无城 {country that must exist, other country, city it must not own},
     * 势力有城 {country, city}.
     */
    protected static byte[][] currentPhaseEvent;
    /**
     * Result rows, parallel to currentPhaseEvent by index: [0] is a result kind, then either a
     * city or -1 (无结果) or a country type followed by cities or generals to hand over.
     */
    protected static byte[][] currentPhaseEventResult;
    /**
     * One flag per row of currentPhaseEvent, 0 while the event can still fire and 1 once eventEnd
     * has finished it.
     */
    protected static byte[] currentPhaseEventState;
    /**
     * 事件检测类型
     */
    protected static final byte 两势力有城 = 1; // 2个势力分别拥有指定城市
    protected static final byte 势力存在 = 2; // 1个势力存在（可限定回合）
    protected static final byte 存在且他方无城 = 3; // 1个势力存在并且另一势力不拥有指定城市
    protected static final byte 势力有城 = 4; // 1个势力拥有指定城市

    /**
     * 事件结果
     */
    protected static final byte 无结果 = 1;
    /**
     * Rows of this kind are {得城, country type, city...}; countResult adds every city from index 2
     * on.
     */
    protected static final byte 得城 = 2; // 事件结果是增加城市
    /**
     * Rows of this kind are {得人, country type, general...}; countResult adds every general from
     * index 2 on.
     */
    protected static final byte 得人 = 3; // 事件结果是增加武将
    /**
     * Rows of this kind are {得人城, country type, city, general}, exactly one of each.
     */
    protected static final byte 得人城 = 4; // 事件结果是得人城

    /**
     * 当前进入事件的索引
     */
    protected static byte currentPhaseEventIndex = -1;

    /**
     * Event texts indexed [mode][phase][event index], kept parallel to the condition rows, so each
     * phase list must have as many strings as that phase has events; addAction picks the string
     * with currentPhaseEventIndex.
     */
    protected static String[][][] eventStr = {
        {
            {},
            {},
            {},
            {
                "*孙权，曹操#爆发&赤壁之战#，*孙权#获胜。",
                "*孙权，曹操#&濡须口#之战，*孙权#获胜。",
                "*诸葛亮#娶*月英#为妻,*月英#加入刘备。"
            },
            {
                "*刘备#在西川称帝，国号为蜀。",
                "*孙权#东吴称帝，国号为吴。",
                "吴太子孙与孙霸争权。",
                "*孙权#废太子孙为庶人，赐孙霸死，立孙亮为太子。"
            }
        },
        {
            {
                "王允使美人计，献*貂蝉#于*董卓#，*貂蝉#加入*董卓#。"
            },
            {
                "*孙权#建都&建业。",
                "*小乔#与*周瑜#成亲。",
                "*司马懿#举孝廉入仕，*司马懿#加入*曹操#。",
                "曹军查抄袁绍府邸，*曹丕#趁乱纳*甄姬。",
                "*刘备#封为汉中王。占据&汉中#。"
            },
            {
                "*刘备#三顾茅庐，*诸葛亮#与*刘备#隆中对。*诸葛亮#加入*刘备#。",
                "*孙权#占据&江夏，加快争夺荆州的步伐。",
                "*曹操#在渤海滨碣石，赋诗《观沧海》。"
            },
            {
                "*曹操#兴修淮河水利。",
                "魏国人马钧制造司南车和水转百戏。",
                "吴太子孙与孙霸争权。",
                "日本邪马台女王卑弥呼派使者到魏，魏封卑弥呼为“亲魏倭王”。",
                "*孙权#废太子孙为庶人，赐孙霸死，立孙亮为太子。"
            }
        },
        {
            {
                "*刘备#三顾茅庐，*诸葛亮#与*刘备#隆中对，*诸葛亮#加入*刘备#势力。",
                "*司马懿#跟随*曹操。"
            },
            {
                "刘备封汉中王。",
                "*刘备#在西川称帝，国号为蜀。"
            },
            {
                "西凉*马腾#举义，进攻&长安#讨伐*曹操#，获得胜利。"
            },
            {
                "*孙权#派兵进军海南岛。",
                "*孙权#派卫温、诸葛直航海到夷洲（今台湾）。",
                "魏国人马钧制造司南车和水转百戏。",
                "日本邪马台女王卑弥呼派使者到魏，魏封卑弥呼为“亲魏倭王”。"
            }
        }
    };

    /**
     * 事件处理调用初始事件
     *
     *
     */
    protected static void initEvent(byte mode, byte phase) {

        // Each mode has its own table; any mode other than 0, 1 or 2 clears the phase events so no
        // event can fire.
        switch (mode) {
            case 0:
                // Index [0] holds the condition rows per phase and [1] the result rows per phase;
                // phases 0 to 2 of this mode are empty. For example, the first phase-3 row fires
                // for country type 3 when type 3 owns city 18 and type 6 owns city 20, and its
                // result {无结果, 19} only shows city 19.
                byte[][][][] phaseEvent1 = {
                    {
                        {},
                        {},
                        {},
                        {{两势力有城, 3, 3, 18, 6, 20}, {两势力有城, 6, 3, 30, 6, 37}, {势力存在, 4, 4, -1}},
                        {{势力存在, 3, 4, 2}, {势力存在, 6, 6, 2}, {势力存在, 6, 6, -1}, {势力存在, 6, 6, -1}}
                    },
                    {
                        {},
                        {},
                        {},
                        {{无结果, 19}, {无结果, 31}, {得人, 4, 52}},
                        {{无结果, -1}, {无结果, -1}, {无结果, -1}, {无结果, -1}}
                    }
                };
                // A phase beyond the table, or a phase with no rows, leaves both arrays null,
                // which getCurrentCountryEvent treats as nothing to check.
                if (phase > phaseEvent1[0].length - 1 || phaseEvent1[0][phase].length == 0) {
                    currentPhaseEvent = null;
                    currentPhaseEventResult = null;
                } else {
                    currentPhaseEvent = phaseEvent1[0][phase];
                    currentPhaseEventResult = phaseEvent1[1][phase];
                }
                break;
            case 1:
                // Example from phase 1: {存在且他方无城, 4, 4, 4, 6} fires for type 4 while type 4 exists
                // and does not own city 6, and its result {得城, 4, 6} then gives city 6 to type 4.
                byte[][][][] phaseEvent2 = {
                    {
                        {{势力存在, 0, 0, -1}},
                        {{势力存在, 6, 6, -1}, {势力存在, 6, 6, -1}, {势力存在, 3, 3, -1}, {势力有城, 3, 3, 23}, {存在且他方无城, 4, 4, 4, 6}},
                        {{势力存在, 4, 4, -1}, {存在且他方无城, 6, 6, 6, 20}, {势力存在, 3, 3, -1}},
                        {{势力存在, 3, 3, -1}, {势力存在, 3, 3, -1}, {势力存在, 6, 6, -1}, {势力存在, 3, 3, -1}, {势力存在, 6, 6, -1}}
                    },
                    {
                        {{得人, 0, 54}},
                        {{无结果, -1}, {得人, 6, 50, 51}, {得人, 3, 41}, {得人, 3, 53}, {得城, 4, 6}},
                        {{得人, 4, 1, 52}, {得城, 6, 20}, {无结果, -1}},
                        {{无结果, -1}, {无结果, -1}, {无结果, -1}, {无结果, -1}, {无结果, -1}}
                    }
                };
                if (phase > phaseEvent2[0].length - 1 || phaseEvent2[0][phase].length == 0) {
                    currentPhaseEvent = null;
                    currentPhaseEventResult = null;
                } else {
                    currentPhaseEvent = phaseEvent2[0][phase];
                    currentPhaseEventResult = phaseEvent2[1][phase];
                }
                break;
            case 2:
                // Example from phase 2: {两势力有城, 5, 5, 2, 3, 9} fires for type 5 when type 5 owns
                // city 2 and type 3 owns city 9, and {得城, 5, 9} then moves city 9 to type 5.
                byte[][][][] phaseEvent3 = {
                    {
                        {{势力存在, 4, 4, -1}, {势力存在, 3, 3, 1}},
                        {{存在且他方无城, 4, 4, 6, 6}, {势力存在, 4, 4, 2}},
                        {{两势力有城, 5, 5, 2, 3, 9}},
                        {{势力存在, 6, 6, -1}, {势力存在, 6, 6, -1}, {势力存在, 3, 3, -1}, {势力存在, 3, 3, -1}}
                    },
                    {
                        {{得人, 4, 1}, {得人, 3, 41}},
                        {{得城, 4, 6}, {无结果, -1}},
                        {{得城, 5, 9}},
                        {{无结果, -1}, {无结果, -1}, {无结果, -1}, {无结果, -1}}
                    }
                };
                if (phase > phaseEvent3[0].length - 1 || phaseEvent3[0][phase].length == 0) {
                    currentPhaseEvent = null;
                    currentPhaseEventResult = null;
                } else {
                    currentPhaseEvent = phaseEvent3[0][phase];
                    currentPhaseEventResult = phaseEvent3[1][phase];
                }
                break;
            default:
                currentPhaseEvent = null;
                currentPhaseEventResult = null;
                break;
        }
        // The flags are only reallocated in bout 0, so a call in a later bout of the same phase
        // keeps the events already marked finished.
        if (currentPhaseEvent != null && GameBout.currentBout == 0) {
            // 事件状态： 0 = 事件未触发，1 = 事件已结束
            currentPhaseEventState = new byte[currentPhaseEvent.length];
        }
    }

    /**
     * 设置触发事件
     *
     *
     */
    protected static void getCurrentCountryEvent(Country country, int currentTimes, byte 事件类型) {
        // Both values start cleared so that a country with no matching event leaves no index or
        // state from an earlier country.
        GameBout.currentBoutState = 0;
        currentPhaseEventIndex = -1;
        // 找到当前阶段事件中与当前国家有关的事件
        if (currentPhaseEvent != null) {
            // Rows are checked in table order, so when two events of the same country match, the
            // first one wins and the other waits for a later call.
            for (byte i = 0; i < currentPhaseEvent.length; ++i) {
                // 事件未被触发过并且事件对应的势力与此势力相同
                if (currentPhaseEventState[i] == 0 && GameLogic.getCountryType(country) == currentPhaseEvent[i][1]) {
                    // eventTouch only ever sets currentBoutState to 1, so a match is possible only
                    // when 事件类型 is 1.
                    eventTouch(i, currentTimes, 事件类型);
                    if (GameBout.currentBoutState == 事件类型) {
                        return;
                    }
                    // Clears the 1 left by a row that matched a different 事件类型, so the next row is
                    // tested from a clean state.
                    GameBout.currentBoutState = 0;
                }
            }
        }
    }

    /**
     * 事件触发逻辑
     *
     *
     */
    private static void eventTouch(byte index, int currentTimes, byte 事件类型) {
        // Column [0] picks the check; columns from [2] on are read as country types and cities
        // according to the row layout described on currentPhaseEvent.
        switch (currentPhaseEvent[index][0]) {
            case 两势力有城: // 2个势力分别拥有指定城市时触发
                // Both ownerships must hold; isCityInCountry returns false for a country no longer
                // in allCountry, so a conquered country blocks the event.
                if (isCityInCountry(GameLogic.getTypeCountry(currentPhaseEvent[index][2]), currentPhaseEvent[index][3])
                    && isCityInCountry(GameLogic.getTypeCountry(currentPhaseEvent[index][4]), currentPhaseEvent[index][5])) {
                    GameBout.currentBoutState = 1;
                }
                break;
            case 势力存在: // 1个势力存在时在第x回合触发
                // Column [2] is the country that must still exist; it need not be the owner in
                // column [1].
                if (isHaveCountry(GameLogic.getTypeCountry(currentPhaseEvent[index][2]))) {
                    // In {势力存在, 3, 4, 2}, country type 3 owns the event, type 4 must still exist,
                    // and it fires only when currentTimes == 2.
                    if (currentPhaseEvent[index][3] == -1) { // -1 表示不限回合
                        GameBout.currentBoutState = 1;
                        break;
                    }
                    // currentTimes is compared with the stored bout byte as an int, so only an
                    // exact match fires the event.
                    if (currentPhaseEvent[index][3] == currentTimes) {
                        GameBout.currentBoutState = 1;
                    }
                }
                break;
            case 存在且他方无城: // 1个势力存在并且另一势力不拥有指定城市
                // Fires when country [2] exists and country [3] does not own city [4]; a country
                // [3] that has been removed counts as not owning it.
                if (isHaveCountry(GameLogic.getTypeCountry(currentPhaseEvent[index][2])) && !isCityInCountry(GameLogic.getTypeCountry(currentPhaseEvent[index][3]), currentPhaseEvent[index][4])) {
                    GameBout.currentBoutState = 1;
                }
                break;
            case 势力有城: // 1个势力拥有指定城市
                // Single ownership test, with the same false result for a removed country.
                if (isCityInCountry(GameLogic.getTypeCountry(currentPhaseEvent[index][2]), currentPhaseEvent[index][3])) {
                    GameBout.currentBoutState = 1;
                }
                break;
            default:
                break;
        }
        // The index is stored only on a match, so currentPhaseEventIndex stays -1 when this row
        // did not fire.
        if (GameBout.currentBoutState == 事件类型) {
            currentPhaseEventIndex = index;
        }
    }

    /**
     * 事件添加到行动栏
     *
     *
     */
    protected static void addAction(byte[] result) {
        // Cleared first so a caller sees null when neither an event nor a battle report produced a
        // result.
        GameBout.actionResult = null;
        // A nonzero state means an event matched, so its text and result are used instead of the
        // battle report.
        if (GameBout.currentBoutState != 0) {
            byte tempCity = -1;
            GameBout.isAffectAction = false;
            // For 无结果, result[1] is a city to show, with -1 for none. 得人 has no city and leaves tempCity at -1.
            switch (result[0]) {
                case 无结果:
                    tempCity = result[1];
                    // The action is marked as affecting the map only when the acting country index
                    // is not 0 and there is a city to show.
                    if (GameBout.currentActionCountryIndex != 0 && tempCity != -1) {
                        GameBout.isAffectAction = true;
                    }
                    break;
                case 得城: // 得到城市
                    // City-giving results put the city at index 2, after the country type, so that
                    // city is the one shown.
                    tempCity = result[2];
                    if (GameBout.currentActionCountryIndex != 0) {
                        GameBout.isAffectAction = true;
                    }
                    break;
                case 得人城: // 得到城市得到人物
                    tempCity = result[2];
                    if (GameBout.currentActionCountryIndex != 0) {
                        GameBout.isAffectAction = true;
                    }
                    break;
                default:
                    break;
            }
            // tempCity stays -1 for 得人, so setAction gets no city for a general-only event.
            GameBout.setAction(tempCity, eventStr[GameLogic.mode][GameLogic.currentPhase][currentPhaseEventIndex]);

            // 添加当前事件结果
            if (currentPhaseEventIndex != -1) {
                // Stores the event's own result row rather than the passed array, so countResult
                // later applies what the table defines for this event.
                GameBout.actionResult = currentPhaseEventResult[currentPhaseEventIndex];
            }

        } else { // 不触发事件的情况下,触发战报
            // 战报 holds {kind, country, second country, city}. actionResult is built in the same
            // shape as an event result: {得城, country, city} gives the city to that country, and {无结果,
            // city} only shows the city.
            String tempStr = null;
            // Without a battle report nothing is added and actionResult stays null.
            if (GameBout.战报 != null) {
                switch (GameBout.战报[0]) {
                    case GameBout.PV空: // 占领
                        tempStr = "*" + GameLogic.countryName[GameBout.战报[1]] + "#占领了&" + GameCanvas.cityName[GameBout.战报[3]] + "#。";
                        // Empty-city capture: the attacker in 战报[1] gets the city in 战报[3].
                        GameBout.actionResult = new byte[]{得城, GameBout.战报[1], GameBout.战报[3]};
                        break;
                    case GameBout.EVP: // 进攻我方
                        tempStr = "*" + GameLogic.countryName[GameBout.战报[1]] + "#进攻我方&" + GameCanvas.cityName[GameBout.战报[3]] + "#，速速筹备兵马，出战迎敌!";
                        // An attack on the player only shows the city; ownership is unchanged
                        // until the battle is resolved elsewhere.
                        GameBout.actionResult = new byte[]{无结果, GameBout.战报[3]};
                        break;
                    case GameBout.EVE: // 交战
                        // The winner comes from result[3], not from 战报; for 战报 {EVE, 2, 5, 9} with
                        // result[3] = 5, the text names 5 as winner and actionResult becomes {得城,
                        // 5, 9}.
                        tempStr = "*" + GameLogic.countryName[GameBout.战报[1]] + "#与*" + GameLogic.countryName[GameBout.战报[2]] + "#于&" + GameCanvas.cityName[GameBout.战报[3]] + "#交战," + GameLogic.countryName[result[3]] + "#获胜。";
                        GameBout.actionResult = new byte[]{得城, result[3], GameBout.战报[3]};
                        break;
                    case GameBout.EV空: // 占领
                        tempStr = "*" + GameLogic.countryName[GameBout.战报[1]] + "#占领了&" + GameCanvas.cityName[GameBout.战报[3]] + "#。";
                        GameBout.actionResult = new byte[]{得城, GameBout.战报[1], GameBout.战报[3]};
                        break;
                    default:
                        break;
                }
                // The report's city is passed as the action city in every case, including those
                // not matched by the switch.
                GameBout.setAction(GameBout.战报[3], tempStr);
            }
        }
    }

    /**
     * 触发事件后结果计算
     *
     *
     */
    protected static void countResult(byte[] result) {
        // 无结果 and unknown kinds change nothing, but every call still ends by moving
        // GameBout.currentActionCountryIndex to the next country.
        switch (result[0]) {
            case 得城:
                // Example {得人, 6, 50, 51} uses the 得人 loop below in the same way: generals 50 and
                // 51 both go to country type 6; here each city from index 2 on is added in turn.
                for (byte i = 2; i < result.length; ++i) {
                    addCity(GameLogic.getTypeCountry(result[1]), result[i]);
                }
                break;
            case 得人:
                for (byte i = 2; i < result.length; ++i) {
                    addGen(GameLogic.getTypeCountry(result[1]), result[i]);
                }
                break;
            case 得人城:
                // Exactly one city and one general are read, so extra entries in such a row would
                // be ignored.
                addCity(GameLogic.getTypeCountry(result[1]), result[2]);
                addGen(GameLogic.getTypeCountry(result[1]), result[3]);
                break;
            default:
                break;
        }
        // 轮到下一个势力行动
        GameBout.currentActionCountryIndex = GameBout.getNextCountryIndex();
    }

    /**
     * 事件结束
     *
     *
     */
    protected static void eventEnd() {
        // Does nothing unless an event is active, so calling it after a battle report leaves the
        // flags untouched.
        if (GameBout.currentBoutState != 0 && currentPhaseEventIndex != -1) {
            // 重置事件状态
            GameBout.currentBoutState = 0;
            GameBigMap.actionTime = 0;
            // Marking the flag 1 keeps getCurrentCountryEvent from checking this row again in the
            // phase, unless initEvent reallocates the flags in bout 0.
            currentPhaseEventState[currentPhaseEventIndex] = 1; // 设置此事件为已结束，不会再触发
        }
    }

    /**
     * 判断是否已经被吞并
     *
     *
     */
    protected static boolean isHaveCountry(Country country) {
        // Linear search by equals; a country is treated as existing only while it is still in
        // GameLogic.allCountry.
        for (byte i = 0; i < GameLogic.allCountry.length; ++i) {
            if (GameLogic.allCountry[i].equals(country)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断国家是否拥有城市
     *
     *
     */
    protected static boolean isCityInCountry(Country country, byte 城市) {
        // The city list is scanned only for the country that matches; if no country matches, the
        // result is false.
        for (byte i = 0; i < GameLogic.allCountry.length; ++i) {
            if (GameLogic.allCountry[i].equals(country)) {
                for (byte j = 0; j < GameLogic.allCountry[i].city.length; ++j) {
                    if (GameLogic.allCountry[i].city[j] == 城市) {
                        return true;
                    }
                }
                // The country was found but lacks the city, so the search stops without checking
                // the other countries.
                return false;
            }
        }
        return false;
    }

    /**
     * 判断国家是否拥有人物
     *
     *
     */
    protected static boolean isGenInCountry(Country country, byte 武将) {
        // Same search as isCityInCountry, over the gen list instead of the city list.
        for (byte i = 0; i < GameLogic.allCountry.length; ++i) {
            if (GameLogic.allCountry[i].equals(country)) {
                for (byte j = 0; j < GameLogic.allCountry[i].gen.length; ++j) {
                    if (GameLogic.allCountry[i].gen[j] == 武将) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 添加城市到国家
     *
     *
     */
    protected static void addCity(Country country, byte 城市) {
        // The ownership check comes first, so giving a country a city it already holds does
        // nothing; otherwise removeCity would strip it from the target itself and could remove
        // that country if it was its only city.
        if (!isCityInCountry(country, 城市)) {
            // The old owner loses the city before the new one gains it, and may be removed from
            // allCountry if this was its last city.
            removeCity(城市);
            for (byte i = 0; i < GameLogic.allCountry.length; ++i) {
                if (GameLogic.allCountry[i].equals(country)) {
                    GameLogic.allCountry[i].city = Util.addByteToArray(城市, GameLogic.allCountry[i].city);
                    return;
                }
            }
        }
    }

    /**
     * 添加武将到国家
     *
     *
     */
    protected static void addGen(Country country, byte 武将) {
        // 该国家尚未拥有此武将
        if (!isGenInCountry(country, 武将)) {
            // Takes the general from any country, from 山寨势力 or from the unaffiliated list before
            // adding it, so a general is held in one place.
            removeGen(武将);
            for (byte i = 0; i < GameLogic.allCountry.length; ++i) {
                if (GameLogic.allCountry[i].equals(country)) {
                    GameLogic.allCountry[i].gen = Util.addByteToArray(武将, GameLogic.allCountry[i].gen);
                    return;
                }
            }
        }
    }

    /**
     * 从其它国家移除城市
     *
     *
     */
    protected static void removeCity(byte 城市) {
        // Each country is scanned; the inner break stops after the first match within that
        // country.
        for (byte i = 0; i < GameLogic.allCountry.length; ++i) {
            for (byte j = 0; j < GameLogic.allCountry[i].city.length; ++j) {
                if (GameLogic.allCountry[i].city[j] == 城市) {
                    GameLogic.allCountry[i].city = Util.removeByteFromArray(城市, GameLogic.allCountry[i].city);
                    // 势力失去所有城市则移除该势力
                    if (GameLogic.allCountry[i].city.length <= 0) {
                        // Losing the last city removes the whole country through
                        // GameLogic.removeCountry.
                        GameLogic.removeCountry(GameLogic.allCountry[i]);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 从其它国家移除武将
     *
     *
     */
    protected static void removeGen(byte 武将) {
        // state becomes 1 once the general is found, so later sources are only searched when
        // earlier ones did not hold it.
        byte state = 0;
        for (byte i = 0; i < GameLogic.allCountry.length; ++i) {
            for (byte j = 0; j < GameLogic.allCountry[i].gen.length; ++j) {
                if (GameLogic.allCountry[i].gen[j] == 武将) {
                    GameLogic.allCountry[i].gen = Util.removeByteFromArray(武将, GameLogic.allCountry[i].gen);
                    // 势力失去所有武将则移除该势力
                    if (GameLogic.allCountry[i].gen.length <= 0) {
                        GameLogic.removeCountry(GameLogic.allCountry[i]);
                    }
                    state = 1;
                    break;
                }
            }
        }
        // 山寨势力 is searched only if no country held the general.
        if (state == 0) {
            // 山寨势力
            for (byte i = 0; i < GameLogic.山寨势力.gen.length; ++i) {
                if (GameLogic.山寨势力.gen[i] == 武将) {
                    // The slot is set to -1 rather than removed, so the length of 山寨势力.gen does
                    // not change.
                    GameLogic.山寨势力.gen[i] = -1;
                    state = 1;
                    break;
                }
            }
        }
        // The unaffiliated list is the last place searched, and only when it exists.
        if (state == 0 && GameLogic.currentOldMen != null) {
            // 在野武将
            for (byte i = 0; i < GameLogic.currentOldMen.length; ++i) {
                if (GameLogic.currentOldMen[i] == 武将) { // 找到在野武将中相对应武将
                    byte[] copy = GameLogic.currentOldMen;
                    // copy is the same array, so this shifts it in place; removing 9 from {7, 9,
                    // 12} gives {7, 12, 12}.
                    System.arraycopy(copy, i + 1, copy, i, copy.length - i - 1); // 移除来自在野武将的武将
                    GameLogic.currentOldMen = null;
                    // The shrunken array keeps all but the last slot, turning {7, 12, 12} into {7,
                    // 12}.
                    GameLogic.currentOldMen = new byte[copy.length - 1];
                    System.arraycopy(copy, 0, GameLogic.currentOldMen, 0, copy.length - 1);
                }
            }
        }
    }

}
