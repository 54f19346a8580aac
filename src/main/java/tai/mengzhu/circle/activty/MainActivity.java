/*
 * Shows the current month's bills with expense and income totals, the asset balances with
 * non-credit and credit-card sums, and the budgets gathered group by group, all read from
 * BillLedger in reload(). Each list is a RecyclerView with a vertical LinearLayoutManager and an
 * adapter created once with the activity. Tapping an asset or a budget opens an amount dialog
 * whose AmountSaver writes through BillLedger, and reload() then refreshes every list and total.
 * The add button starts AddBillActivity for a result, and only RESULT_OK for that request triggers
 * a reload.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jjjkkkdjiahda.xaapp.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.adapter.AssetAdapter;
import tai.mengzhu.circle.adapter.BillAdapter;
import tai.mengzhu.circle.adapter.BudgetAdapter;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.Budget;
import tai.mengzhu.circle.seed.BillLedger;

/**
 * Launcher: this month's bills and totals, the assets and this month's budgets. A new bill is
 * entered in AddBillActivity; an asset's balance and a budget's total are edited in a dialog.
 */
public class MainActivity extends BaseActivity {
    /**
     * Matched in onActivityResult so that only a result coming back from AddBillActivity causes a
     * reload.
     */
    private static final int REQUEST_ADD_BILL = 1;
    /**
     * The category groups that budgets are seeded for, in the order they are listed.
     */
    private static final String[] BUDGET_GROUPS = {"饮食", "出行", "住房", "日常", "其它"};

    /**
     * The adapters are refilled by reload() rather than replaced, so each RecyclerView keeps the
     * same adapter instance for the activity's life.
     */
    private final BillAdapter billAdapter = new BillAdapter();
    private final AssetAdapter assetAdapter = new AssetAdapter();
    private final BudgetAdapter budgetAdapter = new BudgetAdapter();
    private TextView tvExpense;
    private TextView tvIncome;
    private TextView tvAssets;
    private TextView tvCredit;

    /**
     * Callback of showAmountDialog: it receives the parsed amount and decides which ledger record
     * that amount updates.
     */
    private interface AmountSaver {
        void save(double amount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs from BaseActivity.onCreate after the layout is set, so the findViewById calls find the
     * views; the listeners are wired before the first reload().
     */
    @Override
    protected void init() {
        tvExpense = findViewById(R.id.tv_expense);
        tvIncome = findViewById(R.id.tv_income);
        tvAssets = findViewById(R.id.tv_assets);
        tvCredit = findViewById(R.id.tv_credit);
        showList(R.id.rv_bills, billAdapter);
        showList(R.id.rv_assets, assetAdapter);
        showList(R.id.rv_budgets, budgetAdapter);
        // The asset is addressed by its type, while the dialog title shows its name.
        assetAdapter.setOnItemClickListener(asset -> showAmountDialog(asset.getName(),
                amount -> BillLedger.updateAssetAmount(asset.getType(), amount)));
        // The budget's name, category, month, icon and total flag are passed back as they are, so
        // only the amount comes from the dialog.
        budgetAdapter.setOnItemClickListener(budget -> showAmountDialog(budget.getName(),
                amount -> BillLedger.setBudget(budget.getName(), amount, budget.getCategory(), budget.getMonth(),
                        budget.getIconResId(), budget.isCategoryTotal())));
        findViewById(R.id.btn_add).setOnClickListener(
                v -> startActivityForResult(new Intent(this, AddBillActivity.class), REQUEST_ADD_BILL));
        reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add, or any other result code, leaves the screen as it was.
        if (requestCode == REQUEST_ADD_BILL && resultCode == RESULT_OK) {
            reload();
        }
    }

    private void showList(int recyclerViewId, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Everything is read for the month that BillLedger.currentMonth() returns at call time, so
     * each reload picks the month up again.
     */
    private void reload() {
        String month = BillLedger.currentMonth();
        billAdapter.setBills(BillLedger.loadBillRecords(month));
        // %.2f prints two decimals, e.g. 25.5 becomes ¥25.50; String.format here uses the default
        // locale.
        tvExpense.setText(String.format("本月支出 ¥%.2f", BillLedger.sumExpenses(month)));
        tvIncome.setText(String.format("本月收入 ¥%.2f", BillLedger.sumIncome(month)));
        assetAdapter.setAssets(BillLedger.loadAssets());
        tvAssets.setText(String.format("资产 ¥%.2f", BillLedger.sumNonCreditAssets()));
        tvCredit.setText(String.format("信用卡 ¥%.2f", BillLedger.sumCreditCardAssets()));
        // Budgets are concatenated in BUDGET_GROUPS order, so 饮食 budgets come first and 其它 last;
        // within a group the order is whatever loadBudgets returns.
        List<Budget> budgets = new ArrayList<>();
        for (String group : BUDGET_GROUPS) {
            budgets.addAll(BillLedger.loadBudgets(month, group));
        }
        budgetAdapter.setBudgets(budgets);
    }

    /**
     * Asks for an amount; a non-empty one is saved and the screen reloaded.
     */
    private void showAmountDialog(String title, AmountSaver saver) {
        EditText input = new EditText(this);
        // Digits with a decimal point but no sign flag, so the keyboard offers no minus sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Trimmed so that an entry of only spaces counts as empty and closes the
                    // dialog without saving or reloading.
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        try {
                            // Text the keyboard allows but Double cannot parse, such as ".",
                            // throws here, so the return below skips both the save and the reload.
                            saver.save(Double.parseDouble(text));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The reload happens only after a save, so the lists show the amount just
                        // stored.
                        reload();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
