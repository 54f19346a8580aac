/*
 * Tests BillLedger's static methods against the LitePal SQLite store that the Application seeds at
 * start. Robolectric gives each test a fresh application and data folder, so every test begins
 * with the 6 seeded assets and the 19 budgets of the current month. Bill dates are a yyyy-MM month
 * followed by /dd, and the helpers read rows back through LitePal to check what the ledger wrote.
 */
package tai.mengzhu.circle.seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tai.mengzhu.circle.entity.Asset;
import tai.mengzhu.circle.entity.BillRecord;
import tai.mengzhu.circle.entity.Budget;
import tai.mengzhu.circle.entity.Category;

/**
 * The ledger against the real SQLite database that the Application opened and seeded.
 */
@RunWith(RobolectricTestRunner.class)
public class BillLedgerTest {
    private static final String JAN = "2026-01";

    private static void bill(String name, double amount, String type, String category, String date) {
        // Each bill is paid from 现金 at 12:00; a false return from saveBill fails the test at once.
        assertTrue(BillLedger.saveBill(name, amount, type, category, 0, "现金", date, "12:00", ""));
    }

    private static Asset asset(String type) {
        return LitePal.where("type = ?", type).find(Asset.class).get(0);
    }

    /**
     * The store keeps a boolean as 0 or 1, so total is "1" for a category total row and "0" for an
     * item.
     */
    private static List<Budget> budgets(String name, String category, String month, String total) {
        return LitePal.where("name = ? and category = ? and month = ? and isCategoryTotal = ?",
                name, category, month, total).find(Budget.class);
    }

    @Test
    public void initDefaultsSeedsOnce() {
        assertEquals(6, LitePal.count(Asset.class));
        assertEquals(19, LitePal.where("month = ?", BillLedger.currentMonth()).count(Budget.class));
        // A second call must add nothing: both counts stay as seeded, and 5 of this month's
        // budgets fall under 饮食.
        BillLedger.initDefaults();
        assertEquals(6, BillLedger.loadAssets().size());
        assertEquals(19, LitePal.count(Budget.class));
        assertEquals(5, BillLedger.loadBudgets(BillLedger.currentMonth(), "饮食").size());
    }

    @Test
    public void billsOfAMonthNewestFirstWithSums() throws InterruptedException {
        bill("吃饭", 30, "支出", "饮食", JAN + "/05");
        // The pauses give the bills distinct save times, and the list comes back newest saved
        // first (水果, 工资, 吃饭), not ordered by day, which would put 吃饭 before 工资.
        Thread.sleep(5);
        bill("工资", 500, "收入", "其它", JAN + "/01");
        Thread.sleep(5);
        bill("水果", 12.5, "支出", "饮食", JAN + "/20");
        bill("房租", 3000, "支出", "住房", "2026-02/01");

        List<BillRecord> january = BillLedger.loadBillRecords(JAN);
        assertEquals(3, january.size());
        assertEquals("水果", january.get(0).getName());
        assertEquals("工资", january.get(1).getName());
        assertEquals("吃饭", january.get(2).getName());
        // 42.5 is 30 + 12.5; the 500 income and the February rent are not counted.
        assertEquals(42.5, BillLedger.sumExpenses(JAN), 1e-9);
        assertEquals(500, BillLedger.sumIncome(JAN), 1e-9);
        assertEquals(0, BillLedger.sumIncome("2026-02"), 1e-9);
    }

    @Test
    public void creditCardsAreSummedApart() {
        assertTrue(BillLedger.updateAssetAmount("现金", 100));
        assertTrue(BillLedger.updateAssetAmount("微信", 20));
        assertTrue(BillLedger.updateAssetAmount("信用卡", -300));
        // A type that was not seeded gives false and adds no row, so the count stays 6.
        assertFalse(BillLedger.updateAssetAmount("股票", 1));

        assertEquals(120, BillLedger.sumNonCreditAssets(), 1e-9);
        assertEquals(-300, BillLedger.sumCreditCardAssets(), 1e-9);
        assertEquals(6, LitePal.count(Asset.class));
    }

    @Test
    public void adjustAssetLowersForExpensesAndRaisesOtherwise() {
        BillLedger.adjustAsset("支付宝", "支出", 40);
        // The seeded 支付宝 starts at 0: an expense of 40 gives -40, then an income of 100 gives 60.
        assertEquals(-40, asset("支付宝").getAmount(), 1e-9);
        BillLedger.adjustAsset("支付宝", "收入", 100);
        assertEquals(60, asset("支付宝").getAmount(), 1e-9);
    }

    @Test
    public void setBudgetInsertsThenUpdatesOnlyTheTotal() {
        assertTrue(BillLedger.setBudget("饮食", 2000, "饮食", JAN, 0, true));
        assertTrue(BillLedger.setBudget("吃饭", 800, "饮食", JAN, 0, false));
        // Run before any bill and again after the 50 spent, so the item row holds 50 when its
        // total is changed later.
        BillLedger.updateBudgetUsage("饮食", "吃饭", JAN);
        bill("吃饭", 50, "支出", "饮食", JAN + "/03");
        BillLedger.updateBudgetUsage("饮食", "吃饭", JAN);

        // Saving the same name, category and month again updates that row: still one row, total
        // 900, and the used 50 is kept.
        assertTrue(BillLedger.setBudget("吃饭", 900, "饮食", JAN, 0, false));
        List<Budget> item = budgets("吃饭", "饮食", JAN, "0");
        assertEquals(1, item.size());
        assertEquals(900, item.get(0).getTotalBudget(), 1e-9);
        assertEquals(50, item.get(0).getUsedBudget(), 1e-9);
        assertEquals(1, budgets("饮食", "饮食", JAN, "1").size());
    }

    @Test
    public void budgetUsageIsRecomputedFromTheBills() {
        String month = BillLedger.currentMonth();
        BillLedger.setBudget("饮食", 2000, "饮食", month, 0, true);
        bill("水果", 120, "支出", "饮食", month + "/02");
        bill("水果", 30, "收入", "饮食", month + "/02");
        bill("吃饭", 80, "支出", "饮食", month + "/03");
        bill("水果", 999, "支出", "饮食", "2000-01/01");

        BillLedger.updateBudgetUsage("饮食", "水果", month);
        // The second call gives the same result, so usage is recomputed from the bills, not added
        // to: 水果 stays at 120, not 240.
        BillLedger.updateBudgetUsage("饮食", "水果", month);

        Budget fruit = budgets("水果", "饮食", month, "0").get(0);
        // 120 is the month's only 水果 expense; the 30 income and the bill from 2000 are not
        // counted.
        assertEquals(120, fruit.getUsedBudget(), 1e-9);
        assertEquals(24, fruit.getProgress());
        // The category total counts every 饮食 expense of the month, 120 + 80, though only 水果 was
        // recomputed, while the 吃饭 item keeps 0.
        assertEquals(200, budgets("饮食", "饮食", month, "1").get(0).getUsedBudget(), 1e-9);
        assertEquals(0, budgets("吃饭", "饮食", month, "0").get(0).getUsedBudget(), 1e-9);
    }

    @Test
    public void everyTravelCategoryHasItsSeededBudget() {
        String month = BillLedger.currentMonth();
        for (Category category : CategorySeeds.travelCategories()) {
            bill(category.getName(), 10, "支出", category.getType(), month + "/02");
            BillLedger.updateBudgetUsage(category.getType(), category.getName(), month);
            // get(0) fails unless every travel category has an item budget seeded for this month
            // under its type.
            assertEquals(category.getName(), 10,
                    budgets(category.getName(), category.getType(), month, "0").get(0).getUsedBudget(), 1e-9);
        }
    }
}
