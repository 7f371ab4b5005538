/*
 * Data that PrizesPage.showHome stores in GameHallPanel.drawInfo and that showPrevWinners pages
 * through.
 */
package com.rendabex.sdk;

import java.util.List;

/**
 * The lottery home: this week's draw time and the previous draw's winners.
 */
public class HomeData {
	public String drawTime;
	public List<String> prevWinners;
}
