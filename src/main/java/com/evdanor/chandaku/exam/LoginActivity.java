/*
 * Start screen that shows a running score summary and launches an exam. On each resume it reads
 * the summary table, which gets one row per finished exam from the result screen, computes an
 * average percentage and moves a 0–100 gauge to it. The login button turns the chosen language
 * into a one-letter code, passes it to Global.GetRandomQuestion and then opens the exam screen
 * through its intent action string. Global.init runs in onCreate before any handler or onResume
 * query that uses Global.mydb.
 */
package com.evdanor.chandaku.exam;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.evdanor.chandaku.APP_AD.AD;
import com.evdanor.chandaku.APP_AD.AD_startapp;
import com.evdanor.chandaku.APP_Utils.Global;

public class LoginActivity extends ActionBarActivity {
    private RadioGroup radioLanGroup;
    private RadioButton radioLanButton;
    String Language;
    AD_startapp ad_startapp;
    private SpeedometerGauge speedometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad_startapp = new AD_startapp(this,0);
        setContentView(R.layout.content_login);
        CreateInterstitialAD();
        Global.init(this);
        radioLanGroup = (RadioGroup) findViewById(R.id.LangRadioGroup);
        nextActivity();
        createSpeedoMeter(0);
    }

    /**
     * Reads one aggregate row: the count gives the number of recorded exams, and the two sums give
     * total correct and wrong answers. A null cursor returns early and leaves the gauge at the 0
     * set in onCreate.
     */
    private void getSummary()
    {
        String sql = "select count(correct_ans),sum(correct_ans),sum(wrong_ans) from  summary";
        Cursor c =  Global.mydb.getSQL(sql);

        if(c==null)
            return;
        else {
            try {
                if (c.moveToNext()) {
                    Log.d("APP: ", "total exams " + c.getString(0) + " correct : " + c.getString(1) + " Wrong : " + c.getString(2));
                    // Net score over every question asked, as a percentage; e.g. 2 exams of 20
                    // questions with 30 correct, 10 wrong and a per-wrong weight of 0.25 give (30
                    // - 2.5) * 100 / 40 = 68.75. With no exams the divisor is 0, so the division
                    // is skipped and avg stays 0.
                    float avg=0.0f;
                    // wrong answers carry no negative weight
                    if (c.getInt(0) * Global.No_of_question != 0)
                        avg = (c.getInt(1) - (c.getInt(2) * Global.negative_marks)) * 100 / (c.getInt(0) * Global.No_of_question);

                    TextView tvavg = (TextView) findViewById(R.id.avg);
                    tvavg.setText("Avg %: " + String.format("%.2f",avg));
                    // The label above keeps the raw value, which may be negative; only the gauge
                    // input is floored at 0.
                    if( avg < 0.0f)
                        avg =0.0f;
                    createSpeedoMeter((int)avg);

                    TextView tvtotal = (TextView) findViewById(R.id.total);
                    tvtotal.setText("Total Exams: " + c.getInt(0));
                }
            } catch (Exception e) {
                Log.d("APP: ", e.getMessage());
            } finally {
                c.close();
            }
        }

    }

    /**
     * Sets the gauge to a 0–100 scale with whole-number labels and red, yellow and green bands,
     * then moves the needle to speed; a 55% average lands in yellow, 75% in green.
     */
    private void createSpeedoMeter(int speed)
    {
        // configure value range and ticks
         speedometer = (SpeedometerGauge) findViewById(R.id.speedometer);
        speedometer.setMaxSpeed(100);
        speedometer.setLabelConverter(new SpeedometerGauge.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });
        speedometer.setMaxSpeed(100);
        speedometer.setMajorTickStep(10);
        speedometer.setMinorTicks(4);

// Configure value range colors
        speedometer.addColoredRange(0, 40, Color.RED);
        speedometer.addColoredRange(40, 70, Color.YELLOW);
        speedometer.addColoredRange(70, 100, Color.GREEN);

        speedometer.setSpeed(speed, 1000, 300);
        speedometer.setLabelTextSize(20);
    }



    private void CreateInterstitialAD(){
        AD ad = new AD();
        ad.addInterstitialAd(this, getString(R.string.interstitial_ad_unit_id1));
    }
    private void CreateBanner(){

    }

    /**
     * GetRandomQuestion runs with the chosen language code before the exam activity is started.
     */
    private  void nextActivity(){
        Button btn = (Button)findViewById(R.id.btnLogin);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.GetRandomQuestion(getExamLanguage());
                Intent intent = new Intent("com.evdanor.chandaku.exam.exam");
                startActivity(intent);
            }
        });
    }
    public void onLanguageSelect(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {
        }
    }
    /**
     * A label equal to Hindi in any letter case gives H; any other label gives E.
     */
    private String getExamLanguage() {
        int selectedId = radioLanGroup.getCheckedRadioButtonId();
        radioLanButton = (RadioButton) findViewById(selectedId);
        Language = radioLanButton.getText().toString();

        return  ((Language.equalsIgnoreCase("Hindi"))?"H":"E");
    }


    @Override
    protected void onResume() {
        super.onResume();
        ad_startapp.onresume();
        // Runs on every resume, not only on creation, so a summary row inserted by the result
        // screen shows once the user is back here.
        getSummary();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ad_startapp.onpause();
    }

    @Override
    public void onBackPressed() {
        ad_startapp.onbackpressed();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
