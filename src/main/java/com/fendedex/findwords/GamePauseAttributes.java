package com.fendedex.findwords;

import java.util.Vector;

/**
 * A paused game as read back from pause.xml: the puzzle's index in lexis.xml, the points, the
 * seconds left and the words found so far.
 */
public class GamePauseAttributes {
	private String id;
	private String points;
	private String time;
	private Vector<String> words = new Vector<String>();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getPoints() { return points; }
	public void setPoints(String points) { this.points = points; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public Vector<String> getWords() { return words; }
	public void setWords(Vector<String> words) { this.words = words; }
}
