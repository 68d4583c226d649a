package zgzj.tykj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cbc.ali.util.ExitAppUtils;
import cbc.ali.util.NetworkUtils;
import club.zaltenor.beemed.TycApplication;

/**
 * Registered by TycApplication.startServices for connectivity changes: stores the new network type
 * in TycApplication.currentNetWorkType and, when it changed, tells the current page.
 */
public class TyNetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int netType = NetworkUtils.getNetWorkType(context);
        if (netType != TycApplication.currentNetWorkType) {
            TycApplication.currentNetWorkType = netType;
            ExitAppUtils.getInstance().netStateChanged();
        }
    }
}
