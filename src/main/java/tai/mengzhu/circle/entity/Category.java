package tai.mengzhu.circle.entity;

/**
 * A bill category; type is the group it belongs to, which budgets use as their category.
 */
public class Category {
    /**
     * Not a LitePal entity. CategoryPickerDialog builds these from CategorySeeds each time it
     * opens.
     */
    private final int id;
    private final String name;
    private final int iconResId;
    private final String type;

    public Category(int id, String name, int iconResId, String type) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getType() {
        return type;
    }
}
