package info.androidhive.materialdesign.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLConnection;

//Class is extending AsyncTask because this class is going to perform a networking operation

class SendMail extends AsyncTask<Void, Void, Void> {

    //Declaring Variables
    public Context context;

    //Information to send email

    public static String subject = "TelreDex Reset Code";//Email subject
    public static String app_name = "TelreDex";//Email app name
    public String email = ForgotPassword.to_email;//Email to send to
    public String reset_code = ForgotPassword.sec_code;//Email text

    public static String en_subject;
    public static String en_app_name;
    public static String en_email;
    public static String en_reset_code;


    //Class Constructor
    public SendMail(Context context) {
        //Initializing variables
        this.context = context;
    }

    //Before starting background thread Show Progress Dialog
    @Override
    protected void onPreExecute() {

        ForgotPassword.pdialog.setMessage("Sending E-Mail");
        ForgotPassword.pdialog.show();
        MainActivity.setPrefs("ReadLine", "Marlo", context);
    }

    //The main execution process
    @Override
    protected Void doInBackground(Void... params) {
        try {

            byte[] data1 = email.getBytes("UTF-8");
            byte[] data2 = subject.getBytes("UTF-8");
            byte[] data3 = app_name.getBytes("UTF-8");
            byte[] data4 = reset_code.getBytes("UTF-8");

            // Escaped for the query, where a bare '+' would read as a space.
            en_email = URLEncoder.encode(Base64.encodeToString(data1, Base64.NO_WRAP), "UTF-8");
            en_subject = URLEncoder.encode(Base64.encodeToString(data2, Base64.NO_WRAP), "UTF-8");
            en_app_name = URLEncoder.encode(Base64.encodeToString(data3, Base64.NO_WRAP), "UTF-8");
            en_reset_code = URLEncoder.encode(Base64.encodeToString(data4, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        String Url1 = com.telredex.dialog.StringUrls.server + "sendmail.php?to=" + en_email + "&subject=" + en_subject + "&appname=" + en_app_name + "&desc=" + en_reset_code;


        try {
            // Create a URL for the desired page
            URL url = new URL(Url1);

            // Read all the text returned by the server
            URLConnection myurlcon = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    myurlcon.getInputStream()));

            try {
            while ((ForgotPassword.inputLine = in.readLine()) != null) {

                MainActivity.setPrefs("ReadLine", "" + ForgotPassword.inputLine, context);


                System.out.println("MarloHHHHHH" + ForgotPassword.inputLine);

                System.out.println("Selma0" + ForgotPassword.inputLine);
            }
            } finally {
            in.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Selma2" + e);
        }

        return null;
    }

    //After completing background task Dismiss the progress dialog
    @Override
    protected void onPostExecute(Void aVoid) {

        ForgotPassword.pdialog.dismiss();
        if (MainActivity.getPrefs("ReadLine", context).equalsIgnoreCase("200")) {
            ForgotPassword.code.setClickable(true);
            ForgotPassword.submit_code.setClickable(true);
            ForgotPassword.submit_code.setFocusable(true);
        }
    }
}
