/*
 * Two jobs share one screen: saving three text fields to shared preferences before moving to the
 * next step, and writing a note to an NFC tag. On create, the department, department name and
 * customer fields are filled from the keys "hl_dept", "hl_deptnm" and "hl_cust". The save button
 * writes them back only when all three are non-empty, then starts hlbar02Activity. The NFC button
 * turns on foreground dispatch aimed back at this same activity, so the next tag arrives through
 * onNewIntent, which writes the text of the i_nfc view to the tag and shows a toast on failure.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class hlbar01Activity extends AppCompatActivity {

    /**
     * This is null when the device has no NFC hardware, which is why the NFC button checks it
     * before enabling dispatch.
     */
    NfcAdapter nfcAdapter;
    IntentFilter mNdefExchangeFilters[];
    /**
     * This is the filter given to foreground dispatch. ACTION_TAG_DISCOVERED is the broad tag
     * action, so tags without the Ndef technology are delivered too and are then rejected in
     * writeTag.
     */
    IntentFilter mWriteTagFilters[];

    // ===================================
    // Preference
    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    // ===================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hlbar01);

        // The editor is kept for the save button, where each putString is followed by commit,
        // which writes synchronously.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();

        setTitle("예시회사 프로그램");

        TextView t_dept = (TextView) findViewById(R.id.sle_dept);
        // A null default yields null on first use, and setText treats null as empty, so the field
        // starts blank.
        t_dept.setText(mPreference.getString("hl_dept", null));

        TextView t_deptnm = (TextView) findViewById(R.id.sle_deptnm);
        t_deptnm.setText(mPreference.getString("hl_deptnm", null));

        TextView t_cust = (TextView) findViewById(R.id.sle_cust);
        t_cust.setText(mPreference.getString("hl_cust", null));

        //NFC setup

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        IntentFilter ndefDetected = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try{
            ndefDetected.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        mNdefExchangeFilters = new IntentFilter[]{
                ndefDetected
        };

        //Write
        IntentFilter tegDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        mWriteTagFilters = new IntentFilter[]{
                tegDetected
        };

        Button b_nfc = (Button) findViewById(R.id.b_nfc);
        b_nfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_SINGLE_TOP makes the system hand the tag intent to this running
                // instance through onNewIntent instead of starting a new copy. FLAG_MUTABLE lets
                // the system add the tag extras to the PendingIntent.
                Intent intent = new Intent(getBaseContext(), hlbar01Activity.class);
                if (nfcAdapter != null) nfcAdapter.enableForegroundDispatch(hlbar01Activity.this, PendingIntent.getActivity(hlbar01Activity.this, 0, intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE), mWriteTagFilters, null);

            }
        });

        Button b6 = (Button) findViewById(R.id.button6);
        b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView t_dept = (TextView) findViewById(R.id.sle_dept);
                String hl_dept = t_dept.getText().toString();

                TextView t_deptnm = (TextView) findViewById(R.id.sle_deptnm);
                String hl_deptnm = t_deptnm.getText().toString();

                TextView t_cust = (TextView) findViewById(R.id.sle_cust);
                String hl_cust = t_cust.getText().toString();

                // Any empty field stops the save silently: nothing is stored and the next screen
                // is not opened. For example, a blank customer field leaves all three stored
                // values unchanged.
                if( hl_dept.length()<1 ) return;
                if( hl_deptnm.length()<1 ) return;
                if( hl_cust.length()<1 ) return;

                mEditPreference.putString("hl_dept",hl_dept);
                mEditPreference.commit();

                mEditPreference.putString("hl_deptnm",hl_deptnm);
                mEditPreference.commit();

                mEditPreference.putString("hl_cust",hl_cust);
                mEditPreference.commit();

                Intent k = new Intent(hlbar01Activity.this, hlbar02Activity.class);
                startActivity(k);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an intent that launched the activity with ACTION_NDEF_DISCOVERED is read here. The
        // payload of its first record is decoded with the platform default charset.
        if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals( getIntent().getAction()))
        {
            byte[] payloed = getNdefMessages(getIntent())[0].getRecords()[0].getPayload();
            setNoteBody(new String(payloed));
            // Replacing the intent clears the NDEF action, so later resumes, such as a return from
            // hlbar02Activity, do not read the same tag again.
            setIntent(new Intent());

        }
    }

    private void setNoteBody(String string) {
    }

    //NFC 태그에 쓰기
    protected void onNewIntent(Intent intent)
    {
        // Once foreground dispatch is on, tag intents arrive here, and each one is treated as a
        // request to write the current note text.
        Tag detectedtag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (!writeTag(getNoteNdef(),detectedtag)) {
            Toast.makeText(this, "NFC 태그 쓰기 실패", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a one-record message: a MIME record of type text/plain with an empty id and the
     * view's text, encoded in the default charset, as its payload.
     */
    private NdefMessage getNoteNdef()
    {
        TextView mNote = (TextView) findViewById(R.id.i_nfc);
        byte[] textBytes = (mNote.getText().toString().getBytes());
        NdefRecord textRecode = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/plain".getBytes(), new byte[] {},textBytes);
        return new NdefMessage(new NdefRecord[] {
                textRecode
        });

    }
    /**
     * Returns null when the action is neither NDEF nor tag discovery, or when the intent has no
     * EXTRA_NDEF_MESSAGES. Otherwise each parcelable is cast in order, so two raw messages give a
     * two-element array.
     */
    private NdefMessage[] getNdefMessages(Intent intent)
    {
        NdefMessage[] msgs = null;
        String action = intent.getAction();
        if( NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) ||
                NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)){
            Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if( rawMsgs != null ) {
                msgs = new NdefMessage[rawMsgs.length];
                for( int i = 0;i<rawMsgs.length;i++){
                    msgs[i] = (NdefMessage) rawMsgs[i];
                }
            }
        }
        return msgs;
    }
    /**
     * Returns true only when the tag supports Ndef and both connect and write finish without
     * throwing. A tag without Ndef gives false, and any exception is caught and also gives false.
     */
    private boolean writeTag(NdefMessage message, Tag tag)
    {
        int size = message.toByteArray().length;

        try{
            Ndef ndef = Ndef.get(tag);
            if(ndef!=null)
            {
                ndef.connect();
                try {
                    ndef.writeNdefMessage(message);
                } finally {
                    // Closing in finally releases the tag connection even when the write throws,
                    // and a failed close is ignored so it cannot change the result.
                    try { ndef.close(); } catch (Exception ignored) { }
                }
                return true;
            }else
            {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

    }

}
