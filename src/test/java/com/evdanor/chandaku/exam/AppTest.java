/*
 * Robolectric tests of the home screen LoginActivity and of the ad banner. A first start copies
 * the bundled exam.db and stores the asset's MD5 in license1, and a later start keeps the summary
 * rows and shows their count and average. A changed key makes the next start replace the database.
 * newProcess wipes the static database handles and the MapAns state so each start behaves like a
 * cold one, and ExamTest also uses the text, query and follow helpers.
 */
package com.evdanor.chandaku.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.evdanor.chandaku.APP_AD.AD;
import com.evdanor.chandaku.APP_Utils.DatabaseHelper;
import com.evdanor.chandaku.APP_Utils.Global;
import com.evdanor.chandaku.APP_Utils.MapAns;
import com.evdanor.chandaku.APP_Utils.Util;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen: first and later start, its summary, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The app's statics outlive a test inside the sandbox: start each test as a new process. */
    @Before
    public void newProcess() throws Exception {
        // Reflection clears DatabaseHelper's private statics so the next start opens exam.db from
        // disk. If either field is renamed, getDeclaredField throws NoSuchFieldException and every
        // test fails in setup.
        for (String name : new String[] {"objDatabaseHelper", "myDataBase"}) {
            Field field = DatabaseHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Without this a test could read through a helper left open by the previous start.
        Global.mydb = null;
        MapAns.setQlist(new ArrayList<Integer>());
        MapAns.clearStoredInfo();
    }

    /**
     * The view must exist in the current layout and be a TextView or a subclass, or this throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Needs Global.mydb, so it works only after a LoginActivity has started. Columns are joined
     * with commas but rows with nothing, so a summary row 15,2,1,1 gives "15,2,1,1", while two
     * rows would run together as "15,2,1,115,0,0,0". Callers therefore use it for single-row
     * results.
     */
    static String query(String sql) {
        Cursor c = Global.mydb.getSQL(sql);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++)
                sb.append(i == 0 ? "" : ",").append(c.getString(i));
        }
        c.close();
        return sb.toString();
    }

    /** Follows the intent that an activity started, resolved by the manifest, to the next screen. */
    static Activity follow(Activity from) throws Exception {
        // Robolectric removes the intent from its queue here, so each started activity can be
        // followed only once, and a second call with nothing started fails on a null intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Resolving through the package manager lets implicit intents, such as the one with action
        // com.evdanor.chandaku.exam.result, reach the class the manifest names.
        String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void firstStartCopiesDatabase() throws Exception {
        LoginActivity home = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(home.getDatabasePath("exam.db").exists());
        // The key must equal the MD5 of the bundled asset, not of the copy on disk.
        assertEquals(Util.md5(home.getAssets().open("exam.db")), query("select lkey from license1"));
        assertEquals("Total Exams: 0", text(home, R.id.total));
        // An empty summary table must show 0.00 rather than fail on the average.
        assertEquals("Avg %: 0.00", text(home, R.id.avg));
    }

    @Test
    public void laterStartKeepsSavedResultsAndShowsAverage() throws Exception {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        // The third column is the count of correct answers. Over an exam's 30 questions, 15 and 6
        // are 50% and 20%, whose mean gives the 35.00 checked below.
        Global.mydb.setSQL("insert into summary values(15,20,15,5)");
        Global.mydb.setSQL("insert into summary values(15,10,6,4)");
        // The first screen is torn down before the simulated restart so it cannot hold the old
        // database open.
        first.pause().stop().destroy();
        newProcess();

        LoginActivity home = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Total Exams: 2", text(home, R.id.total));
        assertEquals("Avg %: 35.00", text(home, R.id.avg));
        // The gauge animates on the paused main looper, so the two seconds must cover the needle's
        // delay plus its duration before getSpeed reports 35.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(35, ((SpeedometerGauge) home.findViewById(R.id.speedometer)).getSpeed(), 0.01);
    }

    @Test
    public void upgradeReplacesTheDatabaseAndWritesTheNewLicense() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Global.mydb.setSQL("insert into summary values(15,20,15,5)");
        Global.mydb.setSQL("update license1 set lkey='old'");
        // This activity is not destroyed before the reset, so the next start has to open the
        // database anyway.
        newProcess();

        LoginActivity home = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A matching key alone would not prove a replacement. The empty summary shows the inserted
        // row is gone, and integrity_check shows the new file is whole.
        assertEquals(Util.md5(home.getAssets().open("exam.db")), query("select lkey from license1"));
        assertEquals("Total Exams: 0", text(home, R.id.total));
        assertEquals("ok", query("pragma integrity_check"));
    }

    @Test
    public void bannerGoesIntoItsFrame() {
        // AD is built without an activity, so the frame and the view it expects are set by hand.
        AD ad = new AD();
        ad.mAdFrameLayout = new FrameLayout(RuntimeEnvironment.getApplication());
        ad.mAdView = new AdView(RuntimeEnvironment.getApplication());
        ad.addBannerAD(2);
        assertSame(ad.mAdView, ad.mAdFrameLayout.getChildAt(0));
    }
}
