/*
 * Only passes its service name to the FormActivity constructor.
 */
package com.telnera.mercurydrug.services;

public class MercuryMyWalletActivity extends FormActivity {

    public MercuryMyWalletActivity() {
        super( "Mercury Drug MyWallet" );
    }
}
