/*
 * Form screen whose header text is fixed to DocTalk.
 */
package com.telnera.mercurydrug.services;

public class DocTalkActivity extends FormActivity {

    public DocTalkActivity() {
        super( "DocTalk" );
    }
}
