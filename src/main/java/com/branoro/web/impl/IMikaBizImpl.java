/*
 * Forwards a JSON parameter string from another process straight to MikaSceneBizKt.handleFromH5
 * through the IMikaBiz Binder interface.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.drarezo.mika.IMikaBiz;
import com.branoro.mika.biz.MikaSceneBizKt;

public class IMikaBizImpl extends IMikaBiz.Stub {
    @Override
    public void invokeTemplate(String paramsJson) throws RemoteException {
        MikaSceneBizKt.handleFromH5(paramsJson);
    }
}
