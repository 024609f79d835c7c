/*
 * Only passes its service name to the FormActivity constructor.
 */
package com.telnera.mercurydrug.services;

public class MercuryCitiCardActivity extends FormActivity {

    public MercuryCitiCardActivity() {
        super( "Mercury Drug Citicard" );
    }
}
