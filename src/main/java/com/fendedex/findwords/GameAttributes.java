/*
 * Holds one puzzle as plain strings set field by field: nine letter slots a1 to a4, center, a6 to
 * a9, a points value kept as text, and a Vector of words. The tests read the letters through the
 * getters in slot order.
 */
package com.fendedex.findwords;

import java.util.Vector;

/**
 * One puzzle from lexis.xml: the nine letters (the centre one goes on the fifth button), the
 * points paid for finding every word, and the words themselves.
 */
public class GameAttributes {
	private String a1;
	private String a2;
	private String a3;
	private String a4;
	private String center;
	private String a6;
	private String a7;
	private String a8;
	private String a9;
	/**
	 * Package-visible with no getter, so callers in the package read it directly; the tests pass
	 * it to Integer.parseInt, so it must hold a decimal number.
	 */
	String points;
	/**
	 * Starts as an empty Vector, so getWords returns an empty list rather than null until setWords
	 * is called.
	 */
	private Vector<String> words = new Vector<String>();

	public String getA1() { return a1; }
	public void setA1(String a1) { this.a1 = a1; }
	public String getA2() { return a2; }
	public void setA2(String a2) { this.a2 = a2; }
	public String getA3() { return a3; }
	public void setA3(String a3) { this.a3 = a3; }
	public String getA4() { return a4; }
	public void setA4(String a4) { this.a4 = a4; }
	public String getCenter() { return center; }
	public void setCenter(String center) { this.center = center; }
	public String getA6() { return a6; }
	public void setA6(String a6) { this.a6 = a6; }
	public String getA7() { return a7; }
	public void setA7(String a7) { this.a7 = a7; }
	public String getA8() { return a8; }
	public void setA8(String a8) { this.a8 = a8; }
	public String getA9() { return a9; }
	public void setA9(String a9) { this.a9 = a9; }
	public void setPoints(String points) { this.points = points; }
	public Vector<String> getWords() { return words; }
	/**
	 * Stores the caller's Vector itself, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setWords(Vector<String> words) { this.words = words; }
}
