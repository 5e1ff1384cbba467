/*
 * Read-only answer review that steps through the question ids from MapAns.getQlist by index. For
 * each id it loads the row from ques_paper, fills the four options, resets their colours and
 * checks, and then marks the user's stored answer and the correct one with green or red and a
 * status banner. Nothing is written back to MapAns here. qNumber is the shared position used by
 * the prev and next buttons and by the banner's (n/total) text.
 */
package com.evdanor.chandaku.exam;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanor.chandaku.APP_AD.AD;
import com.evdanor.chandaku.APP_Utils.DatabaseHelper;
import com.evdanor.chandaku.APP_Utils.MapAns;

import java.util.ArrayList;

public class checkAns extends AppCompatActivity {
    DatabaseHelper mydb ;
    private ArrayList<Integer> QList;
    private RadioGroup radioOptGroup;
    private RadioButton radioOptButton;
    String correctans;
    int qNumber=0;
    private TextView ansStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_check_ans);
        CreateInterstitialAD();
        mydb = new DatabaseHelper(this);
        ansStatus = (TextView)findViewById(R.id.AnswerStatus);
        radioOptGroup = (RadioGroup) findViewById(R.id.AOptionGroup);
        QList = MapAns.getQlist();
        // The first question is drawn only when the list is non-empty; otherwise the layout
        // defaults stay.
        if(qNumber < QList.size())
            getQuestion(QList.get(qNumber));
        onCloseClick();
        nextQuestion();
        prevQuestion();
    }
    private void CreateInterstitialAD(){
        AD ad = new AD();
        ad.addInterstitialAd(this, getString(R.string.interstitial_ad_unit_id5));
    }

    private void CreateBanner(){

    }

    private  void onCloseClick(){
        Button btn = (Button)findViewById(R.id.btnAClose);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAns.this.finish();
            }
        });
    }
    private  void nextQuestion(){
        Button btn = (Button)findViewById(R.id.btnANext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the increment is guarded; the question is reloaded on every press, so at
                // the last index the same question is simply redrawn.
                if(qNumber < QList.size() - 1)
                    qNumber++;
                getQuestion(QList.get(qNumber));

            }
        });
    }
    private  void prevQuestion(){
        Button btn = (Button)findViewById(R.id.btnAPrev);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at index 0 the same way, so Prev on the first question redraws it.
                if(qNumber > 0)
                    qNumber--;
                getQuestion(QList.get(qNumber));
            }
        });
    }
    private void clearAns() {
        radioOptGroup.clearCheck();
    }
    /**
     * Columns are read by position: 5 is the question text, 6 to 9 are options A to D, and 3 is
     * the correct letter. An exception while filling the views is logged and the cursor is still
     * closed afterwards.
     */
    private void getQuestion(int qno) {
        String sql = "select * from  ques_paper where qno="+qno;
        Cursor cursor = mydb.getSQL(sql);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    TextView tv = (TextView)findViewById(R.id.txtAQues);
                    tv.setText(cursor.getString(5)+"\n");

                    radioOptButton = (RadioButton)findViewById(R.id.Aopt1);
                    radioOptButton.setText(cursor.getString(6));
                    radioOptButton = (RadioButton)findViewById(R.id.Aopt2);
                    radioOptButton.setText(cursor.getString(7));
                    radioOptButton = (RadioButton)findViewById(R.id.Aopt3);
                    radioOptButton.setText(cursor.getString(8));
                    radioOptButton = (RadioButton)findViewById(R.id.Aopt4);
                    radioOptButton.setText(cursor.getString(9));
                    correctans = cursor.getString(3);
                    // Colours and checks from the previous question must be reset before marking,
                    // or its red and green highlights would carry over to this one.
                    clearOptionBackcolor();
                    checkQuestionAns(qno,correctans);

                }
            } catch (Exception e) {
                Log.d("APP: ", e.getMessage());
            }
            cursor.close();
        }

    }
    private void clearOptionBackcolor()
    {

        RadioButton selectedans = (RadioButton) findViewById(R.id.Aopt1);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);
        selectedans = (RadioButton) findViewById(R.id.Aopt2);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);
        selectedans = (RadioButton) findViewById(R.id.Aopt3);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);
        selectedans = (RadioButton) findViewById(R.id.Aopt4);
        selectedans.setBackgroundColor(Color.TRANSPARENT);
        selectedans.setTextColor(Color.WHITE);
        radioOptGroup.clearCheck();
    }

    /**
     * Letters are matched to buttons ignoring case, while the later comparisons between the user's
     * and correct answers use exact equality, except the Correct test. Example: user B, correct D.
     * Pass one picks option 2, checks it and, since B differs from D, colours it red and sets the
     * Wrong banner; pass two picks option 4, leaves it unchecked and colours it green.
     */
    private void checkQuestionAns(int qno,String cAns){

        String myans = MapAns.getAns(qno);
        Log.d("APP: ", "Qno : " + qno + " Get Asnwer : " + myans);
        RadioButton selectedans;
        // first pass marks the user's answer, second pass the correct one
        for(int i=0;i<2;i++) {
            String ans = (i==0)?myans:cAns;
            selectedans = null;
            if (ans.equalsIgnoreCase("A"))
                selectedans = (RadioButton) findViewById(R.id.Aopt1);
            else if (ans.equalsIgnoreCase("B"))
                selectedans = (RadioButton) findViewById(R.id.Aopt2);
            else if (ans.equalsIgnoreCase("C"))
                selectedans = (RadioButton) findViewById(R.id.Aopt3);
            else if (ans.equalsIgnoreCase("D"))
                selectedans = (RadioButton) findViewById(R.id.Aopt4);
            else {
                // A value other than A–D lands here; when it is the user's answer the banner reads
                // Not Attempted in grey, and the correct option is still turned green on the
                // second pass.
                if (myans.equals(ans)) {
                    ansStatus.setText("(" + (qNumber+1) + "/" + QList.size() + ") Not Attempted");
                    ansStatus.setBackgroundColor(Color.GRAY);
                }
                continue;
            }

            if (myans.equals(ans))
                selectedans.setChecked(true);
            // When both answers match, each pass reaches the same button, which ends checked and
            // green with a Correct banner.
            if (myans.equalsIgnoreCase(cAns)) {
                selectedans.setTextColor(Color.GREEN);
                ansStatus.setText("(" + (qNumber+1) + "/" + QList.size() + ")  Correct");
                ansStatus.setBackgroundColor(Color.GREEN);
            }
            else if (cAns.equals(ans))
                selectedans.setTextColor(Color.GREEN);
            else if (myans.equals(ans)) {
                selectedans.setTextColor(Color.RED);
                ansStatus.setText("("+ (qNumber+1) +"/" + QList.size()+ ")  Wrong");
                ansStatus.setBackgroundColor(Color.RED);
            }
        }
    }
}
