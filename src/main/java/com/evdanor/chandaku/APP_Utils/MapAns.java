package com.evdanor.chandaku.APP_Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Process-wide static state for one exam at a time.
 */
public class MapAns {
	private static final String classname = "MapAns";
	/**
	 * Raw map keyed by the boxed question number, holding Ans objects.
	 */
	private static Map StoreAns = new HashMap();
	private static String studentName;
	private static int noqos;
	private static String examType;
	private static String setName;
	private static int examtime;
	private static String language;
	private static ArrayList<Integer> Qlist;

	/**
	 * It will store answers of user.
	 *
	 * @param ans
	 */
	public static void ansInMap(Ans ans) {
		// The latest answer for a question replaces any earlier one, so the answer count never
		// exceeds the number of questions.
		if (StoreAns.containsKey(ans.qno)) {
			StoreAns.remove(ans.qno);
		}
		StoreAns.put(ans.qno, ans);
	}

	/**
	 * Return stored ans of the Question no.
	 *
	 * @param qno
	 *            Question No
	 * @return Return stored ans of the Q.
	 */
	public static String getAns(int qno) {
		// qno is autoboxed to Integer, matching the keys stored by ansInMap.
		Ans ans = (Ans) StoreAns.get(qno);
		if (ans != null) {
			return ans.selectedans;
		} else {
			// "-" marks an unanswered question.
			return "-";
		}
	}

	/**
	 * Return stored ans and check the ans with your selected ans.
	 *
	 * @param qno
	 *            Question No
	 * @param valans
	 *            ans to compare with the stored selected ans.
	 * @return Return ans compare string.
	 */
	public static String checkAns(int qno, String valans) {
		Ans ans = (Ans) StoreAns.get(qno);
		if (ans != null) {
			// valans must not be null; the match ignores case, e.g. "b" equals "B". Unanswered
			// questions give an empty string.
			if (valans.equalsIgnoreCase(ans.selectedans)) {
				return "Your Ans: (" + ans.selectedans + ") True";
			} else {
				return "Your Ans: (" + ans.selectedans + ") False";
			}
		} else {
			return "";
		}
	}

	public static void setQlist(ArrayList<Integer> list) {
		// Kept by reference, not copied; clearStoredInfo empties the caller's list too.
		Qlist = list;
	}

	public static ArrayList<Integer> getQlist() {
		return Qlist;
	}

	public static void setExamInfo(String sname, String etype, int valnoqos,
			int valtime, String lan, String valsetName) {
		studentName = sname;
		examType = etype;
		noqos = valnoqos;
		examtime = valtime;
		setName = valsetName;
		language = lan;
	}

	public static void setExamInfo( String etype, int valnoqos,
			int valtime, String lan) {
		studentName = "";
		examType = etype;
		noqos = valnoqos;
		examtime = valtime;
		setName = "Random";
		// Only "H" becomes Hindi; every other code becomes English.
		if(lan.equals("H")){
			language = "Hindi";
		}else{
			language ="English";
		}
	}
	

	
	public static void clearStoredInfo() {

		studentName = "";
		examType = "";
		noqos = 0;
		examtime = 0;
		setName = "";
		language = "";
		StoreAns.clear();
		Qlist.clear();

	}

	public static int getNoOfAns() {
		return StoreAns.size();
	}

	/**
	 * Only answered questions can count, since unanswered ones have no entry; ans.ans must be
	 * non-null.
	 */
	public static int getNoOfCorrectAns() {
		int count = 0;
		Iterator it = StoreAns.values().iterator();
		while (it.hasNext()) {
			Ans ans = (Ans) it.next();
			if (ans != null) {
				if (ans.ans.equalsIgnoreCase(ans.selectedans)) {
					count++;
				}
			}
		}

		return count;
	}

	public static String getStudentName() {
		return studentName;
	}

	public static int getNoOfQuestion() {
		return noqos;
	}

	public static int getExamTime() {
		return examtime;
	}

	public static String getExamType() {
		return examType;
	}

	public static String getSetName() {
		return setName;
	}

	public static String getExamLanguage() {
		return language;
	}
}
