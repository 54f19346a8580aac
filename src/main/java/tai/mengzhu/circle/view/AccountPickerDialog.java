/*
 * Asset names are read from BillLedger once, while the dialog is built, so assets added later
 * appear only in a newly made dialog. The listener may be set at any time before a tap, or not at
 * all.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.Asset;
import tai.mengzhu.circle.seed.BillLedger;

/**
 * List of the assets' names; a tap reports the name and closes the dialog.
 */
public class AccountPickerDialog extends Dialog {
    private OnAccountSelectedListener listener;

    public interface OnAccountSelectedListener {
        void onAccountSelected(String account);
    }

    public AccountPickerDialog(Context context) {
        super(context);
        setTitle("选择账户");
        // names backs the adapter and also maps a tapped position back to its name, so both follow
        // the order of loadAssets.
        List<String> names = new ArrayList<>();
        for (Asset asset : BillLedger.loadAssets()) {
            names.add(asset.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener the report is skipped, but the dialog still closes.
            if (listener != null) listener.onAccountSelected(names.get(position));
            dismiss();
        });
        setContentView(listView);
    }

    public void setOnAccountSelectedListener(OnAccountSelectedListener listener) {
        this.listener = listener;
    }
}
