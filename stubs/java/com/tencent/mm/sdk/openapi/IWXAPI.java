/* Stand-in for the WeChat SDK's IWXAPI (not served by any registry here): registration, the installed check and
   sending a request. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    boolean sendReq(SendMessageToWX.Req req);
}
