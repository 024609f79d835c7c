/*
 * Form screen whose header text is fixed to PharMrs.
 */
package com.telnera.mercurydrug.services;

public class PharMrsActivity extends FormActivity {

    public PharMrsActivity() {
        super( "PharMrs" );
    }
}
