/*
 * Shows the membership intro screen under the shared custom action bar and opens the registration
 * form when the proceed button is tapped.
 */
package com.telnera.mercurydrug.sukicardmembership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

public class SukiCardMembershipActivity extends TransitionActivity {

    private Button btnProceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_suki_card_membership);


        btnProceed = (Button) findViewById(R.id.btnProceed);
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceed();
            }
        });
    }

    /**
     * Starts RegistrationActivity on top of this screen, which stays on the back stack.
     */
    public void proceed() {
        Intent proceed = new Intent(this , RegistrationActivity.class);
        startActivity(proceed);
    }
}
