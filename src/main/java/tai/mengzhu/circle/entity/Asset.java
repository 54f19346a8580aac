package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * An account with its balance. BillLedger finds assets by type, which the seeds set to the name.
 */
public class Asset extends LitePalSupport {
    private int id;
    private String name;
    private double amount;
    private int iconResId;
    private String type;

    /**
     * LitePal builds rows it reads through this no-argument constructor.
     */
    public Asset() {
    }

    public Asset(int id, String name, double amount, int iconResId, String type) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.iconResId = iconResId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Changes only this object; the stored row changes when it is saved.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getType() {
        return type;
    }
}
