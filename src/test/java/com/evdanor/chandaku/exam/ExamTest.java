/*
 * Takes exams through the app's screens with Robolectric. Each test starts from a fresh process
 * state and home screen, presses Start, and follows the started intents to exam, result, the
 * checkAns answer sheet and feedback. Questions are drawn at random, so the right answers are
 * looked up in ques_paper through MapAns' question list rather than fixed in the test. The summary
 * table and the home screen's totals are read back to check what a finished exam records.
 */
package com.evdanor.chandaku.exam;

import static com.evdanor.chandaku.exam.AppTest.follow;
import static com.evdanor.chandaku.exam.AppTest.query;
import static com.evdanor.chandaku.exam.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evdanor.chandaku.APP_Utils.MapAns;

import java.time.Duration;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An exam taken through the screens, from the home screen's Start to the answer sheet and back. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    /**
     * The order maps option letters A to D to indexes 0 to 3, which is how right() indexes these
     * arrays. AOPTS does the same for the answer sheet.
     */
    static final int[] OPTS = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
    static final int[] AOPTS = {R.id.Aopt1, R.id.Aopt2, R.id.Aopt3, R.id.Aopt4};
    /**
     * Kept as a controller so tests can pause and resume the home screen and read the intents
     * started while it is alive.
     */
    ActivityController<LoginActivity> home;

    @Before
    public void start() throws Exception {
        new AppTest().newProcess();
        home = Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /**
     * Each call pops the next started intent, so calling it twice from the same home screen opens
     * two separate exams.
     */
    exam startExam() throws Exception {
        home.get().findViewById(R.id.btnLogin).performClick();
        return (exam) follow(home.get());
    }

    /** Index 0..3 of the right option of the exam's n-th question. */
    static int right(int n) {
        // The first letter of ans minus 'A' gives the index, so "C" gives 2. n is the 0-based
        // position in the exam's own question list, not a qno.
        return query("select ans from ques_paper where qno=" + MapAns.getQlist().get(n)).charAt(0) - 'A';
    }

    /** Answers the first question right and the second wrong, leaves the rest, and submits. */
    result takeExam() throws Exception {
        exam e = startExam();
        e.findViewById(OPTS[right(0)]).performClick();
        e.findViewById(R.id.btnNext).performClick();
        // Adding 1 modulo 4 always picks a wrong option, and a right answer of D (3) wraps to A
        // (0).
        e.findViewById(OPTS[(right(1) + 1) % 4]).performClick();
        e.findViewById(R.id.btnSubmit).performClick();
        assertTrue(e.isFinishing());
        return (result) follow(e);
    }

    @Test
    public void startsAnExamInEachLanguage() throws Exception {
        for (String lan : new String[] {"E", "H"}) {
            // Hindi is chosen only on the second pass, after an English exam was already started
            // from the same home screen.
            if (lan.equals("H"))
                home.get().findViewById(R.id.radioHindi).performClick();
            exam e = startExam();
            assertEquals(lan.equals("H") ? "Hindi" : "English", text(e, R.id.txtLanguage));
            assertEquals(" RRB", text(e, R.id.txtExamType));
            assertEquals(" Random", text(e, R.id.txtExamSet));
            // The labels keep the leading spaces the exam screen puts before its values.
            assertEquals("  15", text(e, R.id.txtExamTime));
            assertEquals("  1/30", text(e, R.id.txtQuesNo));
            // A set of 30 shows the 30 questions drawn are all distinct.
            assertEquals(30, new HashSet<>(MapAns.getQlist()).size());
            for (int qno : MapAns.getQlist())
                assertEquals(lan, query("select qlan from ques_paper where qno=" + qno));
            // The question text is shown with a trailing newline.
            assertEquals(query("select ques from ques_paper where qno=" + MapAns.getQlist().get(0)) + "\n",
                    text(e, R.id.txtQues));
        }
    }

    @Test
    public void answersAreKeptAndNavigationStaysInBounds() throws Exception {
        exam e = startExam();
        int qno = MapAns.getQlist().get(0);
        // Prev on the first question must leave the exam on question 1.
        e.findViewById(R.id.btnPrev).performClick();
        assertEquals("  1/30", text(e, R.id.txtQuesNo));
        e.findViewById(R.id.opt3).performClick();
        assertEquals("C", MapAns.getAns(qno));
        e.findViewById(R.id.btnNext).performClick();
        assertEquals("  2/30", text(e, R.id.txtQuesNo));
        // A new question starts unchecked, and returning to an answered one restores the stored
        // choice.
        assertTrue(!((RadioButton) e.findViewById(R.id.opt3)).isChecked());
        e.findViewById(R.id.btnPrev).performClick();
        assertTrue(((RadioButton) e.findViewById(R.id.opt3)).isChecked());
        // 31 Next clicks from question 2 would pass the end if Next were not stopped at 30.
        for (int i = 0; i < 31; i++)
            e.findViewById(R.id.btnNext).performClick();
        assertEquals("  30/30", text(e, R.id.txtQuesNo));
        // Only question 1 was answered, with C, so one answer is counted correct exactly when C is
        // right.
        assertEquals(right(0) == 2 ? 1 : 0, MapAns.getNoOfCorrectAns());
    }

    @Test
    public void timeCountsDownAndItsEndClosesTheExam() throws Exception {
        exam e = startExam();
        // After 61 seconds the clock reads 0:13:58, and 14 more minutes take the total past the
        // 15-minute limit, which must finish the exam and start the result screen.
        assertEquals("  0:14:59", text(e, R.id.txtTimeleft));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("  0:13:58", text(e, R.id.txtTimeleft));
        assertTrue(!e.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(e.isFinishing());
        assertTrue(follow(e) instanceof result);
    }

    @Test
    public void rotatingOrLeavingTheExamStartsNoSecondResult() throws Exception {
        home.get().findViewById(R.id.btnLogin).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // recreate simulates a rotation, which leaves a destroyed instance and a new one that
        // could each run a timer.
        ActivityController<exam> e = Robolectric.buildActivity(exam.class, intent).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // Intents started by the exam screens are read here through home's shadow. Exactly one
        // result start after the time runs out shows that the rotated exam did not end twice.
        assertEquals("com.evdanor.chandaku.exam.result", shadowOf(home.get()).getNextStartedActivity().getAction());
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        e = Robolectric.buildActivity(exam.class, intent).setup();
        // Leaving by Back and destroying the screen must cancel the countdown, so nothing starts
        // when the time would have ended.
        e.get().onBackPressed();
        e.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void resultCountsTheAnswersAndHomeCountsTheExam() throws Exception {
        result r = takeExam();
        // With 2 answered and 1 right out of 30, the screen shows 1.0 marks and 1/30 = 3.33%.
        // Negative marks show NA.
        String[] expected = {"RRB", "Random", "English", "30", "15", "2", "28", "1", "1", "NA", "1.0", "3.33"};
        int[] ids = {R.id.lblExamType, R.id.lblExamSet, R.id.lblLanguage, R.id.lblNoofQues, R.id.lblTime,
                R.id.lblAttempted, R.id.lblNotAttempted, R.id.lblCorrectAns, R.id.lblWrongAns,
                R.id.lblNegativeMarks, R.id.lblObtainMarks, R.id.lblPercentage};
        for (int i = 0; i < ids.length; i++)
            assertEquals(expected[i], text(r, ids[i]));
        // The row holds time, attempted, correct and wrong, the same order the AppTest rows use.
        assertEquals("15,2,1,1", query("select * from summary"));
        // A result screen rebuilt from saved state must not insert a second summary row.
        Robolectric.buildActivity(result.class).setup(new Bundle());
        assertEquals("15,2,1,1", query("select * from summary"));

        r.findViewById(R.id.btnResultOk).performClick();
        assertTrue(r.isFinishing());
        // OK must clear the question list before returning home.
        assertTrue(MapAns.getQlist().isEmpty());
        // Home recounts on resume, giving one exam at 3.33%.
        home.pause().resume();
        assertEquals("Total Exams: 1", text(home.get(), R.id.total));
        assertEquals("Avg %: 3.33", text(home.get(), R.id.avg));
    }

    @Test
    public void examSubmittedWithNothingAnswered() throws Exception {
        exam e = startExam();
        e.findViewById(R.id.btnSubmit).performClick();
        result r = (result) follow(e);
        assertEquals("0", text(r, R.id.lblAttempted));
        assertEquals("30", text(r, R.id.lblNotAttempted));
        // Nothing answered gives 0.00, not a division error, and still stores a row.
        assertEquals("0.00", text(r, R.id.lblPercentage));
        assertEquals("15,0,0,0", query("select * from summary"));
    }

    @Test
    public void answerSheetMarksRightWrongAndNotAttempted() throws Exception {
        result r = takeExam();
        r.findViewById(R.id.btnAnswer).performClick();
        checkAns sheet = (checkAns) follow(r);
        // "Not Attempted" follows the position with a single space, while the other statuses use
        // two.
        String[] status = {"(1/30)  Correct", "(2/30)  Wrong", "(3/30) Not Attempted"};
        for (int n = 0; n < 3; n++) {
            assertEquals(status[n], text(sheet, R.id.AnswerStatus));
            RadioButton rightOpt = (RadioButton) sheet.findViewById(AOPTS[right(n)]);
            // The right option is always green, and it is checked only where the user chose it.
            assertEquals(Color.GREEN, rightOpt.getCurrentTextColor());
            assertEquals(n == 0, rightOpt.isChecked());
            RadioButton wrongOpt = (RadioButton) sheet.findViewById(AOPTS[(right(n) + 1) % 4]);
            // A chosen wrong option is red and checked. An option that was not chosen stays white.
            assertEquals(n == 1 ? Color.RED : Color.WHITE, wrongOpt.getCurrentTextColor());
            assertEquals(n == 1, wrongOpt.isChecked());
            sheet.findViewById(R.id.btnANext).performClick();
        }
        // Three Next clicks reached question 4, so Prev returns to question 3.
        sheet.findViewById(R.id.btnAPrev).performClick();
        assertEquals("(3/30) Not Attempted", text(sheet, R.id.AnswerStatus));
        sheet.findViewById(R.id.btnAClose).performClick();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void feedbackHandsTheTextToASendChooser() throws Exception {
        result r = takeExam();
        r.findViewById(R.id.btnFeedback).performClick();
        feedback f = (feedback) follow(r);
        ((EditText) f.findViewById(R.id.txtFeedback)).setText("More reasoning questions");
        f.findViewById(R.id.btnSend).performClick();
        Intent chooser = shadowOf(f).getNextStartedActivity();
        // Send must wrap the intent in a chooser, with the typed text in the inner ACTION_SEND
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("More reasoning questions", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(f.isFinishing());
    }
}
