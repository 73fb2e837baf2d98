/* Stand-in for SVProgressHUD's OnDismissListener (not served by any registry here): told once each time a
   shown HUD is hidden. */
package com.bigkoo.svprogresshud.listener;

import com.bigkoo.svprogresshud.SVProgressHUD;

public interface OnDismissListener {

    void onDismiss(SVProgressHUD hud);
}
