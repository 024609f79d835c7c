/*
 * Shows the terms and conditions screen, whose proceed button moves on to entering customer
 * information.
 */
package com.telnera.mercurydrug.orderonline;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;

public class TermsAndConditionsActivity extends TransitionActivity {
    private Button btnProceed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.activity_terms_and_conditions);


        btnProceed = findViewById(R.id.btnProceed);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceed();
            }
        });
    }

    /**
     * This activity is not finished here, so it stays on the back stack and pressing back from the
     * customer screen returns to it.
     */
    public void proceed(){
        startActivity(new Intent(this, CustomerInformationActivity.class));
    }
}
