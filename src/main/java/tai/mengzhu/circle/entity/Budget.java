/*
 * LitePal entity for one budget row, read per month and group by BillLedger.loadBudgets.
 * MainActivity saves a new total by passing the name, category, month, icon and total flag back to
 * BillLedger.setBudget. getProgress turns usedBudget over totalBudget into a bar value.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A month's budget for one item of a category group, or the group's total when isCategoryTotal is
 * set.
 */
public class Budget extends LitePalSupport {
    private int id;
    private String name;
    private double totalBudget;
    /**
     * Expenses counted against this budget; after one 25.5 expense the add test expects 25.5 both
     * in the item's budget and in its group total.
     */
    private double usedBudget;
    private int iconResId;
    private String category;
    private String month;
    private boolean isCategoryTotal;

    public Budget() {
    }

    /**
     * Leaves month unset and isCategoryTotal false; setMonth and setCategoryTotal fill them
     * afterwards when needed.
     */
    public Budget(int id, String name, double totalBudget, double usedBudget, int iconResId, String category) {
        this.id = id;
        this.name = name;
        this.totalBudget = totalBudget;
        this.usedBudget = usedBudget;
        this.iconResId = iconResId;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public double getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(double totalBudget) {
        this.totalBudget = totalBudget;
    }

    public double getUsedBudget() {
        return usedBudget;
    }

    public void setUsedBudget(double usedBudget) {
        this.usedBudget = usedBudget;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getCategory() {
        return category;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isCategoryTotal() {
        return isCategoryTotal;
    }

    public void setCategoryTotal(boolean categoryTotal) {
        isCategoryTotal = categoryTotal;
    }

    /**
     * Used over total in percent, kept within 0..100 for the progress bar; 0 without a total.
     */
    public int getProgress() {
        // A zero total would divide to infinity and a negative one would flip the sign, so both
        // report 0.
        if (totalBudget <= 0) {
            return 0;
        }
        // Examples: 250 used of 1000 gives 25; 1500 of 1000 is capped at 100; a negative used
        // amount gives 0. The cast truncates, so 33.9 becomes 33.
        return (int) Math.max(0, Math.min(100, usedBudget * 100 / totalBudget));
    }
}
