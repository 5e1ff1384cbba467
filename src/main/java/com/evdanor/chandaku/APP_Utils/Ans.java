package com.evdanor.chandaku.APP_Utils;

/**
 * One answer record: ans is the key and selectedans the user's choice; MapAns compares them
 * ignoring case.
 */
public class Ans {

	public int qno;
	public String ans;
	public String selectedans;

	/**
	 *
	 * Constructor for Ans class, it initialize all member variable.
	 *
	 * @param valqno
	 *            the Question number.
	 * @param valans
	 *            the Ans.
	 * @param valselectedans
	 *            the selected Ans.
	 */
	public Ans(int valqno, String valans, String valselectedans) {
		this.qno = valqno;
		this.ans = valans;
		this.selectedans = valselectedans;
	}
}
