/*
 * Robolectric tests of AddBillActivity as reached from MainActivity: each test opens it from the
 * add button's recorded intent, fills it by clicking through the category and account dialogs, and
 * checks what a save writes through LitePal and BillLedger. A missing amount, a missing category
 * or an amount that is no number must show an error, save no BillRecord and keep the screen open.
 * A valid expense lowers the asset and raises the item and group budgets; an income raises the
 * asset.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjkkkdjiahda.xaapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tai.mengzhu.circle.entity.Asset;
import tai.mengzhu.circle.entity.BillRecord;
import tai.mengzhu.circle.entity.Budget;
import tai.mengzhu.circle.seed.BillLedger;

@RunWith(RobolectricTestRunner.class)
public class AddBillActivityTest {
    private AddBillActivity activity;

    /**
     * Opens the screen from the launcher's add button, as the app does.
     */
    static AddBillActivity open(MainActivity main) {
        main.findViewById(R.id.btn_add).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds
        // AddBillActivity itself from that intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddBillActivity.class, intent).setup().get();
    }

    static View dialogContent() {
        // Idling lets the dialog finish showing; the first child of its content frame is the view
        // given to setContentView.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Saves a bill through the screen's views and dialogs.
     */
    static void enterBill(AddBillActivity activity, boolean income, String category, String account, String amount) {
        activity.findViewById(income ? R.id.btn_income : R.id.btn_expense).performClick();
        activity.findViewById(R.id.tv_category).performClick();
        // The category dialog's content is the grid, and a tap on a row must close the dialog.
        RecyclerView grid = (RecyclerView) dialogContent();
        clickRow(grid, category);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.tv_account).performClick();
        ListView accounts = (ListView) dialogContent();
        // Accounts are found by name; if none matches, tv_account keeps its text and the next
        // assertion fails.
        for (int i = 0; i < accounts.getCount(); i++) {
            if (account.equals(accounts.getItemAtPosition(i))) {
                shadowOf(accounts).performItemClick(i);
            }
        }
        assertEquals(account, ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_amount)).setText(amount);
        activity.findViewById(R.id.btn_save).performClick();
    }

    /**
     * Only laid-out children are searched, so a row outside the visible part of the list is not
     * found.
     */
    static void clickRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        fail("no row " + name);
    }

    private static Asset asset(String type) {
        // get(0) throws when no asset has that type.
        return LitePal.where("type = ?", type).find(Asset.class).get(0);
    }

    @Before
    public void openScreen() {
        // Each test starts from a newly built launcher and opens the screen through it.
        activity = open(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Amount and category are both missing here, and the amount error is the one expected.
     */
    @Test
    public void emptyAmountShowsTheFieldErrorAndSavesNothing() {
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("请输入金额", ((EditText) activity.findViewById(R.id.et_amount)).getError().toString());
        assertEquals(0, LitePal.count(BillRecord.class));
        assertFalse(activity.isFinishing());
    }

    /**
     * With an amount but no category, the category is reported by toast rather than as a field
     * error.
     */
    @Test
    public void missingCategoryShowsTheToastAndSavesNothing() {
        ((EditText) activity.findViewById(R.id.et_amount)).setText("12");
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.count(BillRecord.class));
        assertFalse(activity.isFinishing());
    }

    /**
     * "." can be typed but is no number, so it gets the same field error as an empty amount.
     */
    @Test
    public void amountThatIsNoNumberShowsTheFieldErrorAndSavesNothing() {
        enterBill(activity, false, "吃饭", "微信", ".");

        assertEquals("请输入金额", ((EditText) activity.findViewById(R.id.et_amount)).getError().toString());
        assertEquals(0, LitePal.count(BillRecord.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void expenseSaveWritesBillAssetAndBudgetsThenReturnsOk() {
        String month = BillLedger.currentMonth();
        // A group total for 饮食 is set first so the test can check that the expense also counts
        // toward it.
        BillLedger.setBudget("饮食", 3000, "饮食", month, 0, true);

        enterBill(activity, false, "吃饭", "微信", "25.5");

        List<BillRecord> bills = BillLedger.loadBillRecords(month);
        assertEquals(1, bills.size());
        assertEquals("吃饭", bills.get(0).getName());
        assertEquals("微信", bills.get(0).getAccount());
        // The bill takes its icon from the picked category, ys_01 for 吃饭.
        assertEquals(R.mipmap.ys_01, bills.get(0).getIconResId());
        // -25.5 shows the seeded 微信 balance is 0 and that an expense subtracts its amount.
        assertEquals(-25.5, asset("微信").getAmount(), 1e-9);
        List<Budget> food = BillLedger.loadBudgets(month, "饮食");
        for (Budget budget : food) {
            // Only the 吃饭 budget and the group total count the expense; every other 饮食 budget
            // stays at 0.
            double expected = budget.getName().equals("吃饭") || budget.isCategoryTotal() ? 25.5 : 0;
            assertEquals(budget.getName(), expected, budget.getUsedBudget(), 1e-9);
        }
        assertTrue(activity.isFinishing());
        // RESULT_OK is what MainActivity checks before reloading; the success extra is set as
        // well.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("success", false));
    }

    /**
     * An income of 100 on 銀行卡 from a zero seed gives a balance of 100, and the bill is stored with
     * type 收入.
     */
    @Test
    public void incomeSaveRaisesTheAsset() {
        enterBill(activity, true, "理财", "银行卡", "100");

        assertEquals("收入", BillLedger.loadBillRecords(BillLedger.currentMonth()).get(0).getType());
        assertEquals(100, asset("银行卡").getAmount(), 1e-9);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
