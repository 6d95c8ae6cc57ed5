/*
 * Stand-in for the WeChat open SDK's event handler: onResp(answer) is called by IWXAPI.handleIntent.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onResp(BaseResp answer);
}
