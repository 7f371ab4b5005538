package main;
import com.tom.rendabex.apis.RendaBexListener;

import javax.microedition.lcdui.Canvas;

public class  GameCanvas  extends Canvas 
		implements  Runnable,GameData,RendaBexListener{

 	// 各地图的类型，未赋值的为0
 	protected static byte [] mapType = new byte [39];
 	// 武将名
 	final static String [] genName = new String[]{
 		"赵云","诸葛亮","夏侯惇","典韦","周瑜","孙尚香","华雄","公孙瓒","魏延","张任",
 		"文丑","颜良","张鲁","荀彧","华佗","夏侯渊","曹仁","皇甫嵩","太史慈","甘宁",
 		"姜维","庞德","黄盖","鲁肃","程昱","陆逊","荀攸","乐进","吕蒙","徐晃",
 		"许褚","周泰","贾诩","张辽","张苞","庞统","马岱","张郃","刘晔","蒯良",
 		"关兴","司马懿","高览","纪灵","李丰","田丰","沮授","胡车儿","程普","李儒",
 		"大乔","小乔","月英","甄姬","貂蝉","小头目","小头目"
 	}; 
 	
 	
 	static {
 		// Maps not set here keep type 0; any added index must stay below 39, the array length.
 		mapType[1] = 1;
 		mapType[3] = 2;
 		mapType[4] = 3;
 		mapType[5] = 4;
 		mapType[8] = 1;
 		mapType[9] = 3;
 		mapType[10] = 4;
 		mapType[11] = 1;
 		mapType[13] = 4;
 		mapType[16] = 3;
 		mapType[19] = 5;
 		mapType[21] = 3;
 		mapType[22] = 1;
 		mapType[24] = 2;
 		mapType[28] = 1;
 		mapType[31] = 5;
 		mapType[32] = 1;
 		mapType[37] = 3;
 	}
	 
	
	
	protected static int [] messageSpeed = new int [2];
	
	public static int [][]effect = new int [30][6];
 	
 
	/**
	 * Rows differ in length: the first four hold 12 entries, the last two only 6, so an index
	 * above 5 on rows 4 or 5 throws ArrayIndexOutOfBoundsException.
	 */
	static byte[][]attackEffectType = {
			{0,1,1,1,1,2,1,0,1,0,0,2},
			{0,0,0,1,1,2,1,0,1,0,0,2},
			{1,1,1,1,1,2,1,0,1,0,0,2},
			{1,1,3,2,2,2,3,3,2,0,0,2},
			{1,0,1,1,0,2},
			{1,0,2,2,1,2}
	};  
	
	static byte[][]typeEffect = {
		{0,2},
		{3,5},
		{6,6},
		{0,6}
	};
	
	static byte[][]特技修正 = {
	{7,7,11,10,6,6},
	{5,5,5,5,6,6},
	{13,13,10,10,10,10},
	{15,15,25,35,50,40},
	{10,10,8,7,10,10},
	{20,15,50,60,15,15},
	{20,20,20,35,20,20}
	};              
	
	
	/**
	 * Fixed at 30 rows of 5, so row indices must stay within 0 to 29.
	 */
	protected static int [][] damage = new int[30][5];

}
