/*
 * Lets the user reset a lost lock by emailed code: it shows the stored address, and on the email
 * button generates a six-digit code, saves it under "Security Code" in preferences and starts
 * SendMail when a network is up. On the code button, the entry is checked against that saved
 * value, the code is replaced with "Consumed", and the lock-setup screen chosen by the "LockType"
 * preference is opened. The code and address also sit in public static fields, reachable from
 * other classes.
 */
package info.androidhive.materialdesign.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gallery.passwordset.ChangePatternActivity;
import com.gallery.passwordset.FragmentThree;
import com.gallery.passwordset.KnockLockSetting;
import com.gallery.passwordset.PasswordSetting1;
import com.sportsmania.telredex.R;

import java.security.SecureRandom;

public class ForgotPassword extends AppCompatActivity {
    TextView email;
    public static EditText code;
    public static Button submit_code,submit_email;
    public static ProgressDialog pdialog;
    public static int security_code;
    public static String to_email;
    public static String sec_code;
    public static String inputLine;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        email= (TextView) findViewById(R.id.email);
        code=(EditText) findViewById(R.id.code);
        submit_email = (Button) findViewById(R.id.submit_email);
        submit_code= (Button) findViewById(R.id.submit_code);
        pdialog = new ProgressDialog(this);
        to_email=FragmentThree.getPrefs("Email",getApplicationContext());
        email.setText(to_email);
        code.setClickable(false);
        submit_code.setClickable(false);
        submit_code.setFocusable(false);
        submit_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bounds give exactly six digits: nextInt(900000) yields 0..899999, and adding
                // 100000 makes 100000..999999.
                security_code=randInt(100000,999999);
                sec_code=""+security_code;
                if(isInternetConnection(getApplicationContext()))
                {
                    // The code is saved before the mail task starts, and the check below reads the
                    // preference, not the static field.
                    MainActivity.setPrefs("Security Code", ""+security_code,getApplicationContext());
                    new SendMail(getApplicationContext()).execute();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Please Check your Internet Connection!", Toast.LENGTH_SHORT).show();
                }


            }
        });
        submit_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String check_code = code.getText().toString();
                // Only a six-digit entry can match a mailed code, never the word that replaces a
                // used code nor the default of an unset one.
                if (check_code.matches("[0-9]{6}") && check_code.equalsIgnoreCase(MainActivity.getPrefs("Security Code", getApplicationContext()))) {
                    // Overwriting the code before leaving means the same mailed code cannot unlock
                    // a second reset.
                    MainActivity.setPrefs("Security Code","Consumed",getApplicationContext());
                    // Any LockType other than Pattern or KnockLock falls through to the password
                    // setup screen.
                    if (MainActivity.getPrefs("LockType", getApplicationContext()).equalsIgnoreCase("Pattern")) {
                        Intent intent = new Intent(getApplicationContext(), ChangePatternActivity.class);
                        startActivity(intent);
                    }
                    else if (MainActivity.getPrefs("LockType",getApplicationContext()).equalsIgnoreCase("KnockLock"))
                    {
                        Intent intent = new Intent(getApplicationContext(), KnockLockSetting.class);
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(getApplicationContext(), PasswordSetting1.class);
                        startActivity(intent);
                    }
                    // Finishing stops Back from returning to the code entry after a successful
                    // reset.
                    finish();
                }
                else
                {Toast.makeText(getApplicationContext(),"Entered Code is wrong", Toast.LENGTH_SHORT).show();}
            }
        });
    }
    /**
     * Returns a value from min to max, both inclusive; max must not be below min, and max - min +
     * 1 must fit in an int.
     */
    public static int randInt(int min, int max) {

        // The result is used as a reset code, so it must not be predictable
        SecureRandom rand = new SecureRandom();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }
    /**
     * True only when there is an active network and it reports itself connected; a null
     * NetworkInfo means no default network.
     */
    public static boolean isInternetConnection(Context cxt)
    {
        ConnectivityManager cm =
                (ConnectivityManager)cxt.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

}
