/*
 * LitePalSupport entity, so its fields are stored through LitePal when the record is saved.
 * Setters fill a bill before it is stored and getters expose it for display; category, note and
 * timestamp have setters but no getters here.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One expense or income. date is "yyyy-MM/dd", so it starts with its month; timestamp orders the
 * list.
 */
public class BillRecord extends LitePalSupport {
    private int id;
    private String name;
    private double amount;
    /**
     * Kind of bill as text; the income test reads "收入" back for an income.
     */
    private String type;
    private String category;
    private int iconResId;
    /**
     * Name of the asset the bill is booked on; the add test matches it against the names the
     * account dialog lists.
     */
    private String account;
    private String date;
    private String time;
    private String note;
    /**
     * Ordering key for the list; date and time hold the same moment as display text.
     */
    private long timestamp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
