/*
 * Timed exam screen. onCreate shows the exam details held in MapAns, loads the first question id
 * from MapAns.getQlist, wires navigation and submit, and starts a countdown of
 * MapAns.getExamTime() minutes. Each question shown is read from ques_paper; choosing an option
 * records an Ans entry in MapAns for the current question id, and revisiting that question
 * re-checks the stored letter. Submit and the timer running out both close this screen and open
 * the result screen, which reads the same MapAns data.
 */
package com.evdanor.chandaku.exam;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanor.chandaku.APP_AD.AD;
import com.evdanor.chandaku.APP_Utils.Ans;
import com.evdanor.chandaku.APP_Utils.DatabaseHelper;
import com.evdanor.chandaku.APP_Utils.MapAns;

import java.util.ArrayList;

public class exam extends AppCompatActivity {
    private RadioGroup radioOptGroup;
    private RadioButton radioOptButton;
    int qNumber=0;
    private ArrayList<Integer> QList;
    String correctans;
    DatabaseHelper mydb ;
    private CountDownTimer myTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_exam);
        CreateInterstitialAD();
        mydb = new DatabaseHelper(this);
        nextActivity();

        radioOptGroup = (RadioGroup) findViewById(R.id.OptionGroup);

        TextView tv = (TextView)findViewById(R.id.txtLanguage);
        tv.setText(MapAns.getExamLanguage());
        tv = (TextView)findViewById(R.id.txtExamType);
        tv.setText(" "+MapAns.getExamType());
        tv = (TextView)findViewById(R.id.txtExamSet);
        tv.setText(" "+MapAns.getSetName());

        tv = (TextView)findViewById(R.id.txtExamTime);
        tv.setText("  " + MapAns.getExamTime());
        QList = MapAns.getQlist();
        if(qNumber < QList.size()){
            getQuestion(QList.get(qNumber));
        }
        nextQuestion();
        prevQuestion();

        // Minutes to milliseconds: an exam time of 30 gives 30 * 60 * 1000 = 1,800,000 ms, counted
        // down in one-second ticks.
        startTimer(MapAns.getExamTime() * 60 * 1000);

    }
    private void CreateInterstitialAD(){
        AD ad = new AD();
        ad.addInterstitialAd(this, getString(R.string.interstitial_ad_unit_id2));
    }

    private void CreateBanner(){

    }
    
    private  void nextActivity(){
        Button btn = (Button)findViewById(R.id.btnSubmit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling here stops further ticks and keeps the timer's onFinish from opening
                // the result screen a second time.
                exam.this.myTimer.cancel();
                exam.this.finish();
                Intent intent = new Intent("com.evdanor.chandaku.exam.result");
                startActivity(intent);
            }
        });
    }
    private  void nextQuestion(){
        Button btn = (Button)findViewById(R.id.btnNext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the increment is conditional; the question is reloaded on every press, so
                // at the last index the same question is redrawn.
                if(qNumber < QList.size() - 1)
                    qNumber++;
                    getQuestion(QList.get(qNumber));

            }
        });
    }
    private  void prevQuestion(){
        Button btn = (Button)findViewById(R.id.btnPrev);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(qNumber > 0)
                    qNumber--;
                    getQuestion(QList.get(qNumber));
            }
        });
    }
    /**
     * Maps options 1 to 4 to letters A to D; events where the button is not checked are ignored,
     * so only a chosen option is stored.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.opt1:
                if (checked)
                    storeAns("A");
                break;
            case R.id.opt2:
                if (checked)
                    storeAns("B");
                break;
            case R.id.opt3:
                if (checked)
                    storeAns("C");
                break;
            case R.id.opt4:
                if (checked)
                    storeAns("D");
                break;
        }
    }
    /**
     * Same positional columns as the review screen: 5 question, 6 to 9 options, 3 correct letter.
     * correctans is kept because storeAns saves it alongside the user's choice.
     */
    private void getQuestion(int qno) {
        String sql = "select * from  ques_paper where qno="+qno;
        Cursor cursor = mydb.getSQL(sql);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    TextView tv = (TextView)findViewById(R.id.txtQues);
                    tv.setText(cursor.getString(5)+"\n");

                    radioOptButton = (RadioButton)findViewById(R.id.opt1);
                    radioOptButton.setText(cursor.getString(6));
                    radioOptButton = (RadioButton)findViewById(R.id.opt2);
                    radioOptButton.setText(cursor.getString(7));
                    radioOptButton = (RadioButton)findViewById(R.id.opt3);
                    radioOptButton.setText(cursor.getString(8));
                    radioOptButton = (RadioButton)findViewById(R.id.opt4);
                    radioOptButton.setText(cursor.getString(9));
                    correctans = cursor.getString(3);
                    // Clearing first means a question with no stored answer shows no check left
                    // over from the previous one; getselectAns then restores the stored letter, if
                    // any.
                    clearAns();
                    getselectAns(qno);
                    TextView tv1 = (TextView)findViewById(R.id.txtQuesNo);
                    tv1.setText("  "+(qNumber +1)+"/" +QList.size());
                }
            } catch (Exception e) {
                Log.d("APP: ", e.getMessage());
            }
            cursor.close();
        }

    }
    /**
     * Any value other than A–D, whatever MapAns.getAns returns for an unanswered id, leaves every
     * option unchecked.
     */
    private void getselectAns(int qno) {
        String ans = MapAns.getAns(qno);
        Log.d("APP: ", "Qno : " + qno + " Get Asnwer : " + ans);
        if (ans.equalsIgnoreCase("A")) {
            RadioButton selectedans = (RadioButton) findViewById(R.id.opt1);
            selectedans.setChecked(true);
        } else if (ans.equalsIgnoreCase("B")) {
            RadioButton selectedans = (RadioButton) findViewById(R.id.opt2);
            selectedans.setChecked(true);
        } else if (ans.equalsIgnoreCase("C")) {
            RadioButton selectedans = (RadioButton) findViewById(R.id.opt3);
            selectedans.setChecked(true);
        } else if (ans.equalsIgnoreCase("D")) {
            RadioButton selectedans = (RadioButton) findViewById(R.id.opt4);
            selectedans.setChecked(true);
        }
    }
    private void storeAns(String ans){
        Log.d("APP :","Qno = "+(qNumber +1) + " select Option = "+ ans);
        // Uses the id at the current index and the correctans of the question on screen, so it
        // depends on getQuestion having loaded that same question.
        MapAns.ansInMap(new Ans(QList.get(qNumber),correctans,ans));
    }
    private void clearAns() {
        radioOptGroup.clearCheck();
    }

    private void startTimer(long Timerval)
    {


        myTimer = new CountDownTimer(Timerval, 1000) {

            public void onTick(long millisUntilFinished) {

                TextView timeleft = (TextView)findViewById(R.id.txtTimeleft);
                // Splits the remaining whole seconds into hours, minutes and seconds without zero
                // padding: 3,725,400 ms gives 3725 s, so H = 1, the remainder 125 gives M = 2 and
                // S = 5, shown as 1:2:5.
                long TS = millisUntilFinished / 1000;
                long H,M,S;
                H = TS / 3600;
                TS %= 3600;
                M = TS / 60;
                S = TS % 60;
                timeleft.setText("  "+H+":"+M+":"+S);

            }

            // Time-out behaves like Submit: this screen closes and the result screen opens with
            // whatever answers were stored.
            public void onFinish() {
                exam.this.finish();
                Intent intent = new Intent("com.evdanor.chandaku.exam.result");
                startActivity(intent);
            }

        }.start();

    }

    @Override
    protected void onDestroy() {
        // Keeps ticks from updating a destroyed screen and onFinish from opening the result screen
        // after the user has left, for example by pressing back.
        myTimer.cancel();
        super.onDestroy();
    }
}
