/*
 * Only passes its service name to the FormActivity constructor.
 */
package com.telnera.mercurydrug.services;

public class MercuryGiftCertificatesActivity extends FormActivity {

    public MercuryGiftCertificatesActivity() {
        super( "Mercury Drug Gift Certificates" );
    }
}
