/*
 * Result screen built from the answers stored in MapAns during the exam. getResult fills the score
 * labels and, only on a fresh creation, appends one row to the summary table that the start screen
 * averages. The answer-sheet and feedback buttons open other screens by intent action; the answer
 * sheet reads the same MapAns data that the OK button clears with MapAns.clearStoredInfo before
 * closing.
 */
package com.evdanor.chandaku.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdanor.chandaku.APP_AD.AD;
import com.evdanor.chandaku.APP_Utils.Global;
import com.evdanor.chandaku.APP_Utils.MapAns;

import java.util.ArrayList;

public class result extends AppCompatActivity {
    private ArrayList<Integer> QList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_result);
        CreateInterstitialAD();
        // savedInstanceState is non-null when the activity is recreated, for example after a
        // rotation, so a recreation does not insert a second summary row.
        getResult(savedInstanceState == null);
        getAnswersheet();
        feedback();
        nextActivity();

    }
    private void CreateInterstitialAD(){
        AD ad = new AD();
        ad.addInterstitialAd(this, getString(R.string.interstitial_ad_unit_id3));
    }

    private void CreateBanner(){

    }
     private  void nextActivity(){
        Button btn = (Button)findViewById(R.id.btnResultOk);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored exam data is cleared only here; the answer sheet opened from this screen
                // reads it.
                MapAns.clearStoredInfo();
                result.this.finish();
            }
        });
    }
    private  void feedback(){
        Button btn = (Button)findViewById(R.id.btnFeedback);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent("com.evdanor.chandaku.exam.feedback");
                startActivity(intent);

            }
        });
    }
    private  void getAnswersheet(){
        Button btn = (Button)findViewById(R.id.btnAnswer);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent("com.evdanor.chandaku.exam.checkAns");
                startActivity(intent);

            }
        });
    }

    private void getResult(boolean isNewResult){
        float negativeMarks;
        QList = MapAns.getQlist();
        if(QList != null) {
            TextView tv = (TextView) findViewById(R.id.lblExamType);
            tv.setText(MapAns.getExamType());
            tv = (TextView) findViewById(R.id.lblExamSet);
            tv.setText(MapAns.getSetName());
            tv = (TextView) findViewById(R.id.lblLanguage);
            tv.setText(MapAns.getExamLanguage());
            tv = (TextView) findViewById(R.id.lblNoofQues);
            tv.setText("" + QList.size());
            tv = (TextView) findViewById(R.id.lblTime);
            tv.setText("" + MapAns.getExamTime());
            tv = (TextView) findViewById(R.id.lblAttempted);
            tv.setText("" + MapAns.getNoOfAns());

            tv = (TextView) findViewById(R.id.lblNotAttempted);
            // Derived counts: with 20 questions, 15 answered and 12 correct, not attempted is 20 -
            // 15 = 5 and wrong is 15 - 12 = 3.
            tv.setText("" + (QList.size() - MapAns.getNoOfAns()));
            tv = (TextView) findViewById(R.id.lblCorrectAns);
            tv.setText("" + MapAns.getNoOfCorrectAns());
            tv = (TextView) findViewById(R.id.lblWrongAns);
            tv.setText("" + (MapAns.getNoOfAns() - MapAns.getNoOfCorrectAns()));
            tv = (TextView) findViewById(R.id.lblNegativeMarks);
            // No negative marking is applied here, so obtained marks equal the number of correct
            // answers.
            negativeMarks =0.0f;
            tv.setText("NA");
            tv = (TextView) findViewById(R.id.lblObtainMarks);

            float obtainMarks =MapAns.getNoOfCorrectAns() - negativeMarks;
            tv.setText("" + obtainMarks);

            tv = (TextView) findViewById(R.id.lblPercentage);
            String perval = "0.00";
            // Percentage of all questions, not of those attempted: 12 correct of 20 gives 60.00;
            // an empty list keeps 0.00 and skips the division by zero.
            if(QList.size() >0)
                perval = String.format("%.2f",((MapAns.getNoOfCorrectAns() * 100.0 )/QList.size()));
            tv.setText(perval);

            // time_taken stores the configured exam time, not the time actually spent; correct_ans
            // and wrong_ans are the columns the start screen sums.
            String sql = "insert into summary(time_taken,attempted,correct_ans,wrong_ans) values("
                    +MapAns.getExamTime()+","+MapAns.getNoOfAns()+","
                    +MapAns.getNoOfCorrectAns()+","+(MapAns.getNoOfAns() - MapAns.getNoOfCorrectAns())+")";

            if (isNewResult)
                Global.mydb.setSQL(sql);

        }
    }
}
