/*
 * Shows a message form for a subject and recipient address that arrive as the intent extras sendto
 * and subject, then hands the text to an email app. The send button runs send, which checks the
 * message, builds an ACTION_SEND intent and opens a chooser. A toast appears when no app can take
 * it.
 */
package com.telnera.mercurydrug.inquiries;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telnera.mercurydrug.R;
import com.telnera.mercurydrug.TransitionActivity;
import com.telnera.mercurydrug.Validation;

public class SendMailActivity extends TransitionActivity {

    private EditText txtMessage;
    private String sendTo;
    private String subject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty title and the custom-only display option leave the action bar showing just the
        // R.layout.actionbar view.
        setTitle("");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        setContentView(R.layout.send_mail);

        sendTo = getIntent().getStringExtra("sendto");
        subject = getIntent().getStringExtra("subject");

        ((TextView) findViewById(R.id.txtSubject)).setText(subject);
        txtMessage = (EditText) findViewById(R.id.txtMessage);
        Button btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // When Validation.validateFields rejects the message, the error is set on the field and
        // nothing is sent.
        if (!Validation.validateFields(txtMessage.getText().toString())) {
            txtMessage.setError("Message should not be empty!");
            return;
        }

        Intent email = new Intent(Intent.ACTION_SEND);
        // message/rfc822 is the email MIME type, so the chooser lists the apps that handle it.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{sendTo});
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, txtMessage.getText().toString());

        try {
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
