/*
 * Keeps a monthly bookkeeping store in LitePal tables of assets, bill records and budgets, using
 * only static methods and no state of its own. Bills are tied to a month by a date text prefix: a
 * date saved as yyyy-MM/dd matches a query built from a yyyy-MM month plus "%", so dates must be
 * passed in that shape. saveBill changes neither balances nor budgets; adjustAsset and
 * updateBudgetUsage make those changes as separate calls. initDefaults makes sure the assets and
 * the current month's budgets exist.
 */
package tai.mengzhu.circle.seed;

import com.jjjkkkdjiahda.xaapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

import tai.mengzhu.circle.entity.Asset;
import tai.mengzhu.circle.entity.BillRecord;
import tai.mengzhu.circle.entity.Budget;

public class BillLedger {
    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
     * yyyy-MM/dd text begins with the currentMonth text, which the month-prefix queries below
     * depend on.
     */
    public static String todayDate() {
        return new SimpleDateFormat("yyyy-MM/dd", Locale.getDefault()).format(new Date());
    }

    public static String currentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * This month key is stored on budget rows and is also the prefix used to match bill dates.
     */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
    }

    /**
     * Assets are seeded only once, when their table is empty. Budgets are checked per month, so
     * the first call in a new month adds a fresh seeded set for that month while earlier months
     * keep their own rows.
     */
    public static void initDefaults() {
        if (LitePal.count(Asset.class) == 0) {
            seedAssets();
        }
        if (LitePal.where("month = ?", currentMonth()).count(Budget.class) == 0) {
            seedBudgets();
        }
    }

    public static List<Asset> loadAssets() {
        return LitePal.findAll(Asset.class);
    }

    /**
     * Dates are matched by prefix, so "yyyy-MM" text picks up every yyyy-MM/dd date in that month.
     * Results are ordered newest first by the save-time timestamp, not by the date field.
     */
    public static List<BillRecord> loadBillRecords(String month) {
        return LitePal.where("date like ?", month + "%").order("timestamp desc").find(BillRecord.class);
    }

    public static List<Budget> loadBudgets(String month, String category) {
        return LitePal.where("month = ? and category = ?", month, category).find(Budget.class);
    }

    /**
     * Only rows whose type is "支出" in the month are totalled; a month with no such rows gives 0.0.
     */
    public static double sumExpenses(String month) {
        double total = 0.0;
        for (BillRecord record : LitePal.where("date like ? and type = ?", month + "%", "支出").find(BillRecord.class)) {
            total += record.getAmount();
        }
        return total;
    }

    public static double sumIncome(String month) {
        double total = 0.0;
        for (BillRecord record : LitePal.where("date like ? and type = ?", month + "%", "收入").find(BillRecord.class)) {
            total += record.getAmount();
        }
        return total;
    }

    /**
     * The filter runs in memory, so an asset with a null type counts here as non-credit. Only type
     * "信用卡" is left out, and sumCreditCardAssets totals exactly those.
     */
    public static double sumNonCreditAssets() {
        double total = 0.0;
        for (Asset asset : loadAssets()) {
            if (!"信用卡".equals(asset.getType())) {
                total += asset.getAmount();
            }
        }
        return total;
    }

    public static double sumCreditCardAssets() {
        double total = 0.0;
        for (Asset asset : LitePal.where("type = ?", "信用卡").find(Asset.class)) {
            total += asset.getAmount();
        }
        return total;
    }

    /**
     * The timestamp is the wall-clock save time and is what loadBillRecords sorts by. The date
     * must come in the todayDate shape, or the month queries will not find the bill. Returns
     * LitePal's save result.
     */
    public static boolean saveBill(String name, double amount, String type, String category, int iconResId,
                                   String account, String date, String time, String remark) {
        BillRecord bill = new BillRecord();
        bill.setName(name);
        bill.setAmount(amount);
        bill.setType(type);
        bill.setCategory(category);
        bill.setIconResId(iconResId);
        bill.setAccount(account);
        bill.setDate(date);
        bill.setTime(time);
        bill.setNote(remark);
        bill.setTimestamp(System.currentTimeMillis());
        return bill.save();
    }

    /**
     * The lookup is against the type column. Only the first matching asset gets the absolute
     * amount written over its balance, and false is returned when nothing matches.
     */
    public static boolean updateAssetAmount(String assetName, double amount) {
        List<Asset> assets = LitePal.where("type = ?", assetName).find(Asset.class);
        if (!assets.isEmpty()) {
            Asset asset = assets.get(0);
            asset.setAmount(amount);
            return asset.save();
        }
        return false;
    }

    // An expense lowers the asset balance, any other bill type raises it.
    public static void adjustAsset(String assetType, String billType, double amount) {
        // Any bill type other than "支出", null included, takes the adding branch. For example, a
        // balance of 100 becomes 70 for a 30 expense and 130 for any other type. Nothing happens
        // when no asset has this type, and the save result is dropped.
        List<Asset> assets = LitePal.where("type = ?", assetType).find(Asset.class);
        if (!assets.isEmpty()) {
            Asset asset = assets.get(0);
            if ("支出".equals(billType)) {
                asset.setAmount(asset.getAmount() - amount);
            } else {
                asset.setAmount(asset.getAmount() + amount);
            }
            asset.save();
        }
    }

    /**
     * This is an upsert keyed on name, category, month and the flag, which the query passes as "1"
     * or "0" text. An existing row only has its total replaced and keeps its icon and used amount;
     * a new row is built from the given values.
     */
    public static boolean setBudget(String name, double totalBudget, String category, String month,
                                    int iconResId, boolean isCategoryTotal) {
        List<Budget> budgets = LitePal.where("name = ? and category = ? and month = ? and isCategoryTotal = ?",
                name, category, month, isCategoryTotal ? "1" : "0").find(Budget.class);
        if (!budgets.isEmpty()) {
            Budget budget = budgets.get(0);
            budget.setTotalBudget(totalBudget);
            return budget.save();
        }
        Budget budget = new Budget(0, name, totalBudget, 0.0, iconResId, category);
        budget.setMonth(month);
        budget.setCategoryTotal(isCategoryTotal);
        return budget.save();
    }

    /**
     * Usage is recomputed from all of the month's "支出" bills with this category and name, not
     * incremented, so repeated calls give the same result: bills of 20 and 35 leave a used amount
     * of 55. The category-total row is then refreshed as well, even when no item row matched.
     */
    public static void updateBudgetUsage(String category, String name, String month) {
        double used = 0.0;
        for (BillRecord record : LitePal.where("category = ? and name = ? and date like ? and type = ?",
                category, name, month + "%", "支出").find(BillRecord.class)) {
            used += record.getAmount();
        }
        List<Budget> budgets = LitePal.where("name = ? and category = ? and month = ? and isCategoryTotal = ?",
                name, category, month, "0").find(Budget.class);
        if (!budgets.isEmpty()) {
            Budget budget = budgets.get(0);
            budget.setUsedBudget(used);
            budget.save();
        }
        updateCategoryUsage(category, month);
    }

    /**
     * The same recompute runs across every name in the category and is written only to the row
     * flagged as category total; with no such row, the sum is discarded.
     */
    public static void updateCategoryUsage(String category, String month) {
        double used = 0.0;
        for (BillRecord record : LitePal.where("category = ? and date like ? and type = ?",
                category, month + "%", "支出").find(BillRecord.class)) {
            used += record.getAmount();
        }
        List<Budget> budgets = LitePal.where("category = ? and month = ? and isCategoryTotal = ?",
                category, month, "1").find(Budget.class);
        if (!budgets.isEmpty()) {
            Budget budget = budgets.get(0);
            budget.setUsedBudget(used);
            budget.save();
        }
    }

    /**
     * Each seeded asset uses its name as its type too, which is the value the type lookups above
     * match against.
     */
    private static void seedAssets() {
        new Asset(0, "现金", 0.0, R.mipmap.xj, "现金").save();
        new Asset(0, "银行卡", 0.0, R.mipmap.yhk, "银行卡").save();
        new Asset(0, "信用卡", 0.0, R.mipmap.xyk, "信用卡").save();
        new Asset(0, "微信", 0.0, R.mipmap.wx, "微信").save();
        new Asset(0, "支付宝", 0.0, R.mipmap.zfb, "支付宝").save();
        new Asset(0, "其它", 0.0, R.mipmap.qt, "其它").save();
    }

    /**
     * Seeds nineteen item budgets for the current month. The name "其它" recurs under several
     * categories, so a row is identified by its name together with its category.
     */
    private static void seedBudgets() {
        String month = currentMonth();
        saveBudget("吃饭", 1000.0, R.mipmap.ys_01, "饮食", month);
        saveBudget("水果", 500.0, R.mipmap.ys_02, "饮食", month);
        saveBudget("零食", 300.0, R.mipmap.ys_03, "饮食", month);
        saveBudget("饮料", 200.0, R.mipmap.ys_04, "饮食", month);
        saveBudget("其它", 300.0, R.mipmap.ys_05, "饮食", month);
        saveBudget("上班通勤", 200.0, R.mipmap.cx_01, "出行", month);
        saveBudget("旅行", 300.0, R.mipmap.cx_02, "出行", month);
        saveBudget("其它", 500.0, R.mipmap.cx_03, "出行", month);
        saveBudget("房租", 3000.0, R.mipmap.zf_01, "住房", month);
        saveBudget("水费", 100.0, R.mipmap.zf_02, "住房", month);
        saveBudget("电费", 200.0, R.mipmap.zf_03, "住房", month);
        saveBudget("其它", 200.0, R.mipmap.zf_04, "住房", month);
        saveBudget("衣服", 1000.0, R.mipmap.rc_01, "日常", month);
        saveBudget("家电", 500.0, R.mipmap.rc_02, "日常", month);
        saveBudget("其它", 300.0, R.mipmap.rc_03, "日常", month);
        saveBudget("红包", 500.0, R.mipmap.qt_01, "其它", month);
        saveBudget("理财", 500.0, R.mipmap.qt_02, "其它", month);
        saveBudget("医疗", 500.0, R.mipmap.qt_03, "其它", month);
        saveBudget("其它", 500.0, R.mipmap.qt_04, "其它", month);
    }

    /**
     * Unlike setBudget, this neither checks for an existing row nor sets the category-total flag,
     * so it depends on initDefaults having found no budgets for the month.
     */
    private static void saveBudget(String name, double totalBudget, int iconResId, String category, String month) {
        Budget budget = new Budget(0, name, totalBudget, 0.0, iconResId, category);
        budget.setMonth(month);
        budget.save();
    }
}
