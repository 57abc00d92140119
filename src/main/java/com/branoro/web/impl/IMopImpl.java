/*
 * Relays H5 usage reports from another process to MopSdk. h5Action builds an H5ActionMsg from the
 * action, plugin id, name, version and new-user flag, while h5ExtraAction passes free-form content
 * to the custom report.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.mop.api.MopSdk;
import com.drarezo.mop.api.model.H5ActionMsg;
import com.branoro.web.IMop;

public class IMopImpl extends IMop.Stub {

    @Override
    public void h5Action(String action, String pluginId, String pluginName, String pluginVersion,boolean isNewUser)
            throws RemoteException {
        MopSdk.getInstance().onH5Report(new H5ActionMsg.Builder(action)
                .withIdentifier(pluginId)
                .isNewUser(isNewUser)
                .withWidgetName(pluginName)
                .withWidgetVersion(pluginVersion));
    }

    @Override
    public void h5ExtraAction(String content) throws RemoteException {
        MopSdk.getInstance().onCustomReport(content);
    }
}
