/*
 * Robolectric creates App from the manifest before the test body runs, so App.onCreate has already
 * opened LitePal and seeded the data when MainActivity starts. setup() takes the activity through
 * create, start and resume, after which the lists hold their rows.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjkkkdjiahda.xaapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.MainActivity;

/**
 * Starts the app as a launcher does: the Application from the manifest seeds the database, then
 * the launcher activity shows the seeded assets and this month's budgets.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSeededAssetsAndBudgets() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent resolving to MainActivity shows the manifest declares it as the
        // launcher.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        RecyclerView assets = activity.findViewById(R.id.rv_assets);
        // Six seeded assets with cash first, and 19 budget rows across the five groups, the first
        // showing 0 used of 1000.
        assertEquals(6, assets.getChildCount());
        assertEquals("现金", ((TextView) assets.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        RecyclerView budgets = activity.findViewById(R.id.rv_budgets);
        assertEquals(19, budgets.getChildCount());
        assertEquals("0/1000>", ((TextView) budgets.getChildAt(0).findViewById(R.id.tv_budget)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_expense)).getText().toString().contains("0.00"));
    }
}
