package main;

public class Country {
	/**
	 * City ids, each also a column index into GameBigMap.nextCityID.
	 */
	protected byte[] city;
	protected byte[] gen;
	protected byte state;	// 0：无状态 1：有事件 2：有AI行动 3：行动完成
}
