/*
 * Binds each view field of AddBillActivity to its view by resource id in the given root view.
 * Utils.findRequiredViewAsType fails with an exception that uses the quoted field description if
 * an id is missing or has another type, so the layout must hold all nine views. unbind leaves the
 * fields as they are.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjjkkkdjiahda.xaapp.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddBillActivity_ViewBinding implements Unbinder {
    /**
     * Runs before AddBillActivity's init uses the fields, since init reads them straight away.
     */
    public AddBillActivity_ViewBinding(AddBillActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.btnExpense = Utils.findRequiredViewAsType(source, R.id.btn_expense, "field 'btnExpense'", TextView.class);
        target.btnIncome = Utils.findRequiredViewAsType(source, R.id.btn_income, "field 'btnIncome'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
