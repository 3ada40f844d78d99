/*
 * Robolectric tests of the lock flows: first-run password setup, unlocking on launch, the pattern
 * and knock screens a locked app opens, changing the lock type, themed backgrounds and the
 * forgot-password mail. Preferences are set through MainActivity.setPrefs and checked with
 * getPrefs. open builds an activity, sets it up and drains the main looper, and next names the
 * activity a screen started. Screens are driven only through their views: type fills the text
 * entry, enter touches DotGridView cells, and both then press OK.
 */
package com.gallery.passwordset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sportsmania.telredex.R;
import com.telredex.passwordChange.PatternChangeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;
import standin.TestServer;

import info.androidhive.materialdesign.activity.ForgotPassword;
import info.androidhive.materialdesign.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LockingTest {

    /**
     * This is the application context, so values written by pref are the ones the screens read
     * through getPrefs.
     */
    final Context context = RuntimeEnvironment.getApplication();

    void pref(String key, String value) {
        MainActivity.setPrefs(key, value, context);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs work posted during setup, such as a redirect made in onCreate, before the
        // test inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents are named by class and implicit ones by action; the Home intent from a
        // back press yields ACTION_MAIN. null means nothing was started, and each call consumes
        // one started intent.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    // Touches the grid, a pattern as one stroke, a knock code as taps, then presses OK.
    static void enter(LockActivity screen, int... cells) {
        DotGridView grid = (DotGridView) screen.entry;
        // s is one cell's side in pixels: a width of 300 with n of 3 gives 100.
        float s = grid.getWidth() / (float) grid.n;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cells are numbered row by row and touched at their centres. On a 3-wide grid, cell 5
            // is column 2, row 1, so x = 2.5s and y = 1.5s.
            float x = (cells[i] % grid.n + 0.5f) * s, y = (cells[i] / grid.n + 0.5f) * s;
            // In knock mode every cell gets DOWN then UP. Otherwise only the first cell gets DOWN,
            // later cells get MOVE, and the last also gets UP.
            int action = grid.knock || i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (grid.knock || i == cells.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        screen.findViewById(R.id.lock_ok).performClick();
    }

    static void type(LockActivity screen, String password) {
        ((EditText) screen.entry).setText(password);
        screen.findViewById(R.id.lock_ok).performClick();
    }

    @Test
    public void firstStartSetsPasswordThenOpensMainActivity() {
        TestServer.ensureStarted();
        LockLoginScreen launcher = open(LockLoginScreen.class, null);
        // With no lock type saved, the launcher finishes at once and hands over to
        // PasswordSetting1.
        assertTrue(launcher.isFinishing());
        PasswordSetting1 setup = open(PasswordSetting1.class, shadowOf(launcher).getNextStartedActivity());
        type(setup, "1234");
        // The first entry only switches the prompt to confirmation; the second, matching entry
        // saves the lock.
        assertEquals("Enter the Password again to confirm", ((TextView) setup.findViewById(R.id.lock_prompt)).getText().toString());
        type(setup, "1234");
        assertEquals("Password", MainActivity.getPrefs("LockType", context));
        assertEquals("1234", MainActivity.getPrefs("Password", context));
        assertTrue(setup.isFinishing());
        MainActivity main = open(MainActivity.class, shadowOf(setup).getNextStartedActivity());
        // Three tabs show that the hand-off from setup really reached MainActivity.
        assertEquals(3, ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void settingRefusesAnEmptyEntryAndAMismatch() {
        PasswordSetting1 setup = open(PasswordSetting1.class, null);
        type(setup, "");
        assertEquals("Please enter a Password", ShadowToast.getTextOfLatestToast());
        type(setup, "1234");
        type(setup, "4321");
        assertEquals("The two entries differ, try again", ShadowToast.getTextOfLatestToast());
        // After a mismatch both entries are asked for afresh.
        type(setup, "4321");
        assertFalse(setup.isFinishing());
        // LockType is still unset, because No One is what getPrefs returns for it when nothing was
        // saved.
        assertEquals("No One", MainActivity.getPrefs("LockType", context));
    }

    @Test
    public void laterStartAsksForThePasswordBeforeMainActivity() {
        pref("LockType", "Password");
        pref("Password", "1234");
        LockLoginScreen lock = open(LockLoginScreen.class, null);
        type(lock, "1111");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        // A wrong password starts nothing, so the user stays on the lock screen.
        assertNull(next(lock));
        lock.findViewById(R.id.lock_forgot).performClick();
        assertEquals(ForgotPassword.class.getName(), next(lock));
        // Back on the lock screen starts the Home intent instead of reaching the app.
        lock.onBackPressed();
        assertEquals(Intent.ACTION_MAIN, next(lock));
        type(lock, "1234");
        assertEquals(MainActivity.class.getName(), next(lock));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void launcherLeadsToTheLockScreenOfTheLockType() {
        pref("LockType", "Pattern");
        // The launcher routes by LockType: Pattern leads to AppLockPattern and KnockLock to
        // KnockLockLogin.
        assertEquals(AppLockPattern.class.getName(), next(open(LockLoginScreen.class, null)));
        pref("LockType", "KnockLock");
        assertEquals(KnockLockLogin.class.getName(), next(open(LockLoginScreen.class, null)));
    }

    @Test
    public void gridLockScreensOfALockedAppCheckTheTouchedCells() {
        // Stored codes are cell indices joined by '-', so 0-0-3 means cell 0 twice and then cell
        // 3.
        pref("Pattern", "0-4-8");
        pref("KnockLock", "0-0-3");
        // The extras carry the locked app's name and icon, which the screen shows.
        Intent locked = new Intent().putExtra("LockAppName", "Gallery")
                .putExtra("LockScreenAppIcon", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        AppLockPattern pattern = open(AppLockPattern.class, new Intent(locked).setClass(context, AppLockPattern.class));
        assertEquals("Gallery", ((TextView) pattern.findViewById(R.id.lock_app_name)).getText().toString());
        // A stroke that comes back over a dot counts it once.
        enter(pattern, 0, 4, 0, 8, 5);
        // With the revisited 0 dropped, this stroke reads 0-4-8-5, which does not match 0-4-8.
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertFalse(pattern.isFinishing());
        enter(pattern, 0, 4, 4, 8);
        assertTrue(pattern.isFinishing());
        // A correct pattern finishes the screen without starting any activity.
        assertNull(next(pattern));

        KnockLockLogin knock = open(KnockLockLogin.class, new Intent(locked).setClass(context, KnockLockLogin.class));
        // Taps 0 and 3 give 0-3, which does not match 0-0-3: unlike a pattern, a repeated knock
        // counts.
        enter(knock, 0, 3);
        assertFalse(knock.isFinishing());
        enter(knock, 0, 0, 3);
        assertTrue(knock.isFinishing());
    }

    @Test
    public void lockTypeChangedThroughTheDialogToAPatternDrawnTwice() {
        pref("LockType", "Password");
        LockLoginScreen screen = open(LockLoginScreen.class, null);
        PatternChangeDialog.showPatternChangeDialog(screen);
        // Item 1 of the change dialog picks the pattern option, which starts
        // ChangePatternActivity.
        PatternChangeDialog.listView.performItemClick(null, 1, 1);
        ChangePatternActivity setup = open(ChangePatternActivity.class, shadowOf(screen).getNextStartedActivity());
        // The first drawing sets the pattern and the identical second one confirms it, so it is
        // stored as 2-4-6-7.
        enter(setup, 2, 4, 6, 7);
        enter(setup, 2, 4, 6, 7);
        assertEquals("Pattern", MainActivity.getPrefs("LockType", context));
        assertEquals("2-4-6-7", MainActivity.getPrefs("Pattern", context));
    }

    @Test
    public void lockScreenBackgroundFollowsTheTheme() {
        pref("LockType", "Password");
        // null leaves Theme unset. Sky maps to p5, while an unset theme and Nature both use
        // password_scr.
        String[] themes = {null, "Sky", "Nature"};
        int[] pictures = {R.drawable.password_scr, R.drawable.p5, R.drawable.password_scr};
        for (int i = 0; i < themes.length; i++) {
            if (themes[i] != null) {
                pref("Theme", themes[i]);
            }
            // Each pass opens a fresh screen, so its background is chosen again from the saved
            // theme.
            ViewGroup root = (ViewGroup) open(LockLoginScreen.class, null).findViewById(R.id.lock_root);
            assertEquals(pictures[i], shadowOf(root.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void forgotPasswordMailsACodeThatOpensTheSetupScreenOfTheLockType() throws Exception {
        TestServer.ensureStarted();
        // AsyncTasks run inline on the calling thread, so the mail is sent within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pref("LockType", "Pattern");
        // An address whose Base64 form holds a '+'.
        pref("Email", "tomaž@example.com");
        ForgotPassword forgot = open(ForgotPassword.class, null);
        assertEquals("tomaž@example.com", ((TextView) forgot.findViewById(R.id.email)).getText().toString());
        // The code field stays disabled until a mail has gone out.
        assertFalse(ForgotPassword.code.isClickable());
        forgot.findViewById(R.id.submit_email).performClick();
        // Idling delivers the task's main-thread result, which enables the code field.
        shadowOf(Looper.getMainLooper()).idle();
        // The mail server listens on the port in the standin.port system property; the newest mail
        // is the one just sent.
        List<StandInServer.Mail> mails = StandInServer.start(Integer.getInteger("standin.port")).getMails();
        StandInServer.Mail mail = mails.get(mails.size() - 1);
        assertEquals("tomaž@example.com", mail.to);
        assertTrue(ForgotPassword.code.isClickable());

        ForgotPassword.code.setText("12345");
        ForgotPassword.submit_code.performClick();
        assertEquals("Entered Code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
        // The mail's desc field holds the code that was sent.
        ForgotPassword.code.setText(mail.desc);
        ForgotPassword.submit_code.performClick();
        // A Pattern lock type leads the accepted code to ChangePatternActivity.
        assertEquals(ChangePatternActivity.class.getName(), next(forgot));
        assertTrue(forgot.isFinishing());

        // The code is spent: neither it nor the word kept in its place opens the setup again.
        ForgotPassword again = open(ForgotPassword.class, null);
        for (String spent : new String[]{mail.desc, "consumed"}) {
            ForgotPassword.code.setText(spent);
            ForgotPassword.submit_code.performClick();
            assertNull(next(again));
        }
    }
}
