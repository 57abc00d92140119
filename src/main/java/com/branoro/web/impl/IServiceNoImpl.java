/*
 * Bridges subscription lookup to Binder: forwards the service id to the ServiceBean singleton and
 * relays its ServiceInfo to the remote callback, dropping the Result.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.http.result.Result;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.web.IServiceNo;
import com.branoro.web.cb.IGetServiceInfoCallBack;

public class IServiceNoImpl extends IServiceNo.Stub{
    @Override
    public void fetchSubscribe(int serviceId, final IGetServiceInfoCallBack cb) throws RemoteException {
        ServiceBean.getInstance().fetchSubscribe(serviceId, new ServiceBean.GetServiceInfoCallBack() {
            @Override
            public void callBack(ServiceInfo serviceInfo, Result result) {
                // A null cb still triggers the fetch; only the delivery of the answer is skipped.
                if(cb!=null) {
                    try {
                        cb.callBack(serviceInfo);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }
}
