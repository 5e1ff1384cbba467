/*
 * Takes free-text feedback and, on Send, puts it in a plain-text ACTION_SEND intent whose subject
 * is the app name plus " Feedback". It hands that intent to the system chooser and closes the
 * screen.
 */
package com.evdanor.chandaku.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class feedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_feedback);
        Button btn = (Button)findViewById(R.id.btnSend);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read inside the click handler, so the text sent is what the field
                // holds at the moment of Send, and an empty field sends an empty string.
                EditText txt = (EditText)findViewById(R.id.txtFeedback);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
                intent.putExtra(Intent.EXTRA_TEXT, txt.getText().toString());
                startActivity(Intent.createChooser(intent, getString(R.string.feedback_send)));
                feedback.this.finish();
            }
        });
    }
}
