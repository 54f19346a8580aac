/*
 * Robolectric tests that drive MainActivity through its lists, its amount dialogs and the result
 * of the add-bill screen, then check row texts and summary labels. Each test starts from a freshly
 * set-up activity and reads rows by child index. confirmAmount idles the main looper before and
 * after it answers a dialog, so the dialog is showing when it is filled and the lists are rebound
 * before any assertion.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jjjkkkdjiahda.xaapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt counts the row views the RecyclerView has attached, so position equals the
     * adapter position only while the list still shows its first row at the top.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first over the view tree, returning the first EditText in child order, or null if
     * there is none; the dialog's input is found this way, without an id.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types the amount into the open dialog and confirms it.
     */
    private static void confirmAmount(String amount) {
        shadowOf(Looper.getMainLooper()).idle();
        // The most recently shown dialog; the cast fails if the click opened anything but an
        // androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button, so the lists show the saved amount.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void billAddedOnTheAddScreenShowsAfterTheResult() {
        RecyclerView bills = main.findViewById(R.id.rv_bills);
        assertEquals(0, bills.getChildCount());
        AddBillActivity add = AddBillActivityTest.open(main);
        Intent started = add.getIntent();

        AddBillActivityTest.enterBill(add, false, "房租", "现金", "2500");
        // Returns add's result intent to main as a RESULT_OK reply; passing the intent add was
        // started with lets the shadow match the pending request.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, bills.getChildCount());
        assertEquals("房租", rowText(bills, 0, R.id.tv_name));
        // Rows show the amount without decimals and with a minus for an expense, while the summary
        // labels use two decimals.
        assertEquals("-¥2500", rowText(bills, 0, R.id.tv_amount));
        assertTrue(text(R.id.tv_expense), text(R.id.tv_expense).contains("2500.00"));
        assertTrue(text(R.id.tv_assets), text(R.id.tv_assets).contains("-2500.00"));
    }

    @Test
    public void assetDialogSavesTheTypedBalance() {
        RecyclerView assets = main.findViewById(R.id.rv_assets);
        assertEquals("信用卡", rowText(assets, 2, R.id.tv_name));
        assets.getChildAt(2).findViewById(R.id.btn_detail).performClick();
        // A lone "." is accepted and saved as 0, as the next assertion checks.
        confirmAmount(".");
        assertEquals("¥0", rowText(assets, 2, R.id.tv_amount));
        assets.getChildAt(2).findViewById(R.id.btn_detail).performClick();
        confirmAmount("1500");

        assertEquals("¥1500", rowText(assets, 2, R.id.tv_amount));
        assertTrue(text(R.id.tv_credit), text(R.id.tv_credit).contains("1500.00"));
        assertTrue(text(R.id.tv_assets), text(R.id.tv_assets).contains("0.00"));
    }

    @Test
    public void budgetDialogSavesTheTypedTotal() {
        RecyclerView budgets = main.findViewById(R.id.rv_budgets);
        AddBillActivityTest.clickRow(budgets, "水果");
        confirmAmount("800");

        // Row 1 is the 水果 item, shown as used/total: 0 spent against the 800 just saved.
        assertEquals("0/800>", rowText(budgets, 1, R.id.tv_budget));
        // Saving changes the existing row instead of adding one, so all 19 seeded budgets remain.
        assertEquals(19, budgets.getChildCount());
    }
}
