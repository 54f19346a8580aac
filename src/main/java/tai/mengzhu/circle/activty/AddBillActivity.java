/*
 * Shows a form for recording one expense or income bill and saves it through BillLedger. The
 * fields hold the current choices, starting from defaults: the expense type, no category, the
 * launcher icon, a default account and today's date. The two type buttons and the category,
 * account and date pickers each change one field and update the matching view. On save, saveBill
 * checks the input and writes the bill. Only after a successful write does it adjust the account's
 * asset and, for expenses, the budget usage, then return RESULT_OK and close.
 */
package tai.mengzhu.circle.activty;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jjjkkkdjiahda.xaapp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Calendar;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.Category;
import tai.mengzhu.circle.seed.BillLedger;
import tai.mengzhu.circle.view.AccountPickerDialog;
import tai.mengzhu.circle.view.CategoryPickerDialog;

public class AddBillActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.btn_expense)
    TextView btnExpense;
    @BindView(R.id.btn_income)
    TextView btnIncome;

    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Only the two type buttons change this; updateTypeButtons and saveBill compare it against the
     * expense string.
     */
    private String transactionType = "支出";
    /**
     * Stays empty until a category is picked, and saveBill refuses to save while it is empty.
     */
    private String categoryName = "";
    /**
     * Filled together with the name and icon from the same Category, so the three always match.
     */
    private String categoryType = "";
    /**
     * Until a category is picked, the launcher icon is the icon that would be stored.
     */
    private int iconResId = R.mipmap.ic_launcher;
    /**
     * This default account shows at start and is used if the account picker is never opened.
     */
    private String accountName = "现金";
    /**
     * Set to today in init, then replaced by onDateSet; it is saved as the bill date, and its
     * first seven characters choose the budget month.
     */
    private String date = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bill;
    }

    @Override
    protected void init() {
        initTopBar();
        date = BillLedger.todayDate();
        tvDate.setText(date);
        tvAccount.setText(accountName);
        // Styles the buttons for the default expense type before the user taps either one.
        updateTypeButtons();
        btnExpense.setOnClickListener(v -> onExpenseClick(v));
        btnIncome.setOnClickListener(v -> onIncomeClick(v));
        tvCategory.setOnClickListener(v -> onCategoryClick(v));
        tvAccount.setOnClickListener(v -> onAccountClick(v));
        tvDate.setOnClickListener(v -> onDateClick(v));
        btnSave.setOnClickListener(v -> onSaveClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onExpenseClick(View view) {
        transactionType = "支出";
        updateTypeButtons();
    }

    private void onIncomeClick(View view) {
        transactionType = "收入";
        updateTypeButtons();
    }

    private void onCategoryClick(View view) {
        showCategoryDialog();
    }

    private void onAccountClick(View view) {
        showAccountDialog();
    }

    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onSaveClick(View view) {
        saveBill();
    }

    private void initTopBar() {
        topBar.setTitle("添加账单");
        // Closes without setting a result, so the caller never gets RESULT_OK from this path.
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Exactly one button is highlighted: green for the expense string, orange for anything else,
     * with the other button greyed.
     */
    private void updateTypeButtons() {
        if ("支出".equals(transactionType)) {
            btnExpense.setBackgroundResource(R.drawable.bg_button_green);
            btnExpense.setTextColor(getResources().getColor(R.color.white));
            btnIncome.setBackgroundResource(R.drawable.bg_input);
            btnIncome.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            btnIncome.setBackgroundResource(R.drawable.bg_button_orange);
            btnIncome.setTextColor(getResources().getColor(R.color.white));
            btnExpense.setBackgroundResource(R.drawable.bg_input);
            btnExpense.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    private void showCategoryDialog() {
        CategoryPickerDialog dialog = new CategoryPickerDialog(this);
        // A new dialog is built on each tap, and the choice comes back through onCategorySelected.
        dialog.setOnCategorySelectedListener(this::onCategorySelected);
        dialog.show();
    }

    private void showAccountDialog() {
        AccountPickerDialog dialog = new AccountPickerDialog(this);
        dialog.setOnAccountSelectedListener(this::onAccountSelected);
        dialog.show();
    }

    private void onCategorySelected(Category category) {
        categoryName = category.getName();
        categoryType = category.getType();
        iconResId = category.getIconResId();
        tvCategory.setText(categoryName);
    }

    private void onAccountSelected(String account) {
        accountName = account;
        tvAccount.setText(account);
    }

    private void showDatePicker() {
        // The picker always opens on today's date, not on a date chosen earlier.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                this::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }

    private void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at zero, hence month + 1; year is padded to four digits and
        // month and day to two, so the year and month always fill the first seven characters.
        date = String.format("%04d-%02d/%02d", year, month + 1, day);
        tvDate.setText(date);
    }

    /**
     * Checks run in order: an empty amount, then the category, then an amount that is no number.
     * The first failure stops the save and nothing is written.
     */
    private void saveBill() {
        // Trimming makes whitespace-only input count as empty.
        String amountText = etAmount.getText().toString().trim();
        if (amountText.isEmpty()) {
            etAmount.setError("请输入金额");
            return;
        }
        if (categoryName.isEmpty()) {
            Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        double amount;
        try {
            // Any text that Double.parseDouble rejects gets the same error as an empty amount.
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            etAmount.setError("请输入金额");
            return;
        }
        String note = etNote.getText().toString();
        // Only the time comes from the clock at save; the date is the one picked on the form.
        String time = BillLedger.currentTime();
        boolean success = BillLedger.saveBill(categoryName, amount, transactionType, categoryType, iconResId, accountName, date, time, note);
        if (success) {
            // Runs only after the bill write succeeded; on failure nothing else changes and the
            // form stays open so the user can retry.
            BillLedger.adjustAsset(accountName, transactionType, amount);
            // expenses also count toward the category's budget for that month
            if ("支出".equals(transactionType)) {
                // Takes the four-digit year, the dash and the two-digit month, so every expense in
                // that month counts toward the same budget.
                String month = date.substring(0, 7);
                BillLedger.updateBudgetUsage(categoryType, categoryName, month);
            }
            Intent result = new Intent();
            // Lets the calling screen tell that a bill was added.
            result.putExtra("success", true);
            setResult(RESULT_OK, result);
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
