/* Stand-in for the QQ SDK's Tencent (not served by any registry here): no QQ service can be reached here, so a
   share request is taken and reported to the listener as cancelled. onActivityResultData handles only its
   own request code and ignores every other result. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    /** Request code of the share screen this SDK would start. */
    public static final int REQUEST_QQ_SHARE = 10103;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Takes the share request; with no QQ service here it ends as cancelled. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** Reports a result of this SDK's own request code to the listener; other results are ignored. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data != null ? data.getExtras() : null);
        } else {
            listener.onCancel();
        }
        return true;
    }
}
