package com.telvotia.shayarilikhe.billing;

import android.content.Intent;

/**
 * The Play Store's in-app billing service (version 3), which answers what the user has bought.
 */
public class InAppBillingHandler {

    public static Intent getBindServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }
}
