package com.evdanor.chandaku.exam;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Total Exams: 0", ((TextView) a.findViewById(R.id.total)).getText().toString());
        assertEquals("Avg %: 0.00", ((TextView) a.findViewById(R.id.avg)).getText().toString());
    }
}
