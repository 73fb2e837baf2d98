/* Stand-in for the WeChat SDK's WXWebpageObject (not served by any registry here): a web page link to share. */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }
}
