package tai.mengzhu.circle;

import android.app.Application;

import org.litepal.LitePal;

import tai.mengzhu.circle.seed.BillLedger;
import tai.mengzhu.circle.seed.HttpInitializer;

/**
 * Opens the database, sets up networking and seeds the default assets and budgets.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The database must be open before BillLedger seeds it, so these three calls keep this
        // order.
        LitePal.initialize(this);
        HttpInitializer.initNetwork(this);
        BillLedger.initDefaults();
    }
}
