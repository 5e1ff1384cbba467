package com.evdanor.chandaku.APP_Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class Global {
	/**
	 * Upper bound; fewer are picked when the language has fewer stored questions.
	 */
	public static int No_of_question = 30;
	public static int test_Time = 15;
	public final static float negative_marks =0.00f;
	public static DatabaseHelper mydb;

	/**
	 * Create the database helper.
	 * 
	 * @param CT
	 *            context used to open the database.
	 */
	public static void init(Context CT) {
		
		mydb = new DatabaseHelper(CT);

	}

	public static void GetRandomQuestion(String Lan) {
		ArrayList<Integer> qno = new ArrayList<Integer>();
		ArrayList<Integer> selectedQ = new ArrayList<Integer>();
		// Lan is quoted with sqlEscapeString, so a quote in it cannot end the literal.
		String sql = "select qno from  ques_paper where qlan=" + DatabaseUtils.sqlEscapeString(Lan);
		Cursor c = mydb.getSQL(sql);
		// If the query fails, neither exam info nor the question list is set, and MapAns keeps its
		// previous state.
		if (c == null) {
		} else {
			try {
				// Set all questions in an array list.
				while (c.moveToNext()) {
					// Collect the question numbers stored in the
					// database. No need to check key uniqueness.
					qno.add(c.getInt(0));
				}
				// Randomize the Questions.
				Collections.shuffle(qno);
				// Select No_of_question random questions.
				for (int i = 0; i < No_of_question && i < qno.size(); i++) {
					selectedQ.add(qno.get(i));
				}

				// Records No_of_question even when fewer questions were picked.
				MapAns.setExamInfo("RRB", Global.No_of_question,Global.test_Time, Lan);
				MapAns.setQlist(selectedQ);

			} catch (Exception e) {
				Log.d("APP: ", e.getMessage());
			}
			c.close();
		}

	}

}
