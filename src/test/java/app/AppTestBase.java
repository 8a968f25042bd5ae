/*
 * Base for Robolectric tests that launch MainActivity and act on it as a user would. It grants or
 * withholds storage permission and creates small files with set ages in emulated external storage.
 * It also runs the main looper, selects menu items, sends taps and long presses to recycler views,
 * answers dialogs and types PINs. start or startWithoutPermissions must run first, since most
 * helpers read the activity field it sets. The main looper does not run on its own here, so
 * helpers that trigger UI work end with idle() before the test checks state.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.pinlockview.PinLockView;
import com.example.whatsapp1.Activity.MainActivity;
import com.igwe.privatestatussaver.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its launcher does and drives it the way a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Status folder paths relative to external storage; each starts with a slash because
     * storage(path) appends it by plain concatenation.
     */
    public static final String WHATSAPP = "/WhatsApp/Media/.Statuses/";
    public static final String BUSINESS = "/WhatsApp Business/Media/.Statuses/";
    public static final String GB = "/GBWhatsApp/Media/.Statuses/";
    public static final String YO = "/YoWhatsApp/Media/.Statuses/";
    /**
     * Folder the gallery tests fill; the gallery screens list files from here.
     */
    public static final String SAVED = "/WStatus Saver/";

    /**
     * Null until startWithoutPermissions runs.
     */
    public MainActivity activity;
    public ActivityController<MainActivity> controller;

    public MainActivity start() {
        // Only read and write storage are granted; the other permissions that the dialogs request
        // stay ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return startWithoutPermissions();
    }

    public MainActivity startWithoutPermissions() {
        // as on a device for an app that targets Android 7 or later: a file:// uri sent to another app throws
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        // setup() takes the activity through create, start and resume, so onCreate, including the
        // user post, has run when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    public static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory() + path);
    }

    /** A 2x2 PNG, whatever the file's name says. */
    public static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGM4IScHRAwQCgAfJgQRoo8irwAAAABJRU5ErkJggg==");

    /** A small file in external storage with the given age in minutes. */
    public static File file(String path, int minutesOld) throws IOException {
        return file(storage(path), minutesOld);
    }

    public static File file(File file, int minutesOld) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(IMAGE);
        }
        // The factor 60_000L makes the product a long, so large ages do not overflow int; for
        // example, 9 minutes gives a time 540000 ms before now.
        file.setLastModified(System.currentTimeMillis() - minutesOld * 60_000L);
        return file;
    }

    /** What an app that was sent the uri reads from it. */
    public byte[] read(Uri uri) throws IOException {
        // Reads through the content resolver as a receiving app would, so a uri the app cannot
        // serve fails here.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background tasks finish and their results reach the main thread. */
    public void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds of real time, each followed by running
        // the looper so results posted from background threads are delivered.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public void menu(int id) {
        // Calls the handler directly with a fake item, skipping the need to open the menu.
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
    }

    /** The screen added last over the tabs. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T top() {
        // The cast is unchecked here, so a fragment of the wrong type fails with
        // ClassCastException where the caller assigns it.
        return (T) activity.getFragmentManager().findFragmentById(R.id.drawer_layout);
    }

    public void tap(RecyclerView list, int position) {
        // Down and up sent at once form a single tap for the gesture detector.
        touch(list, position, MotionEvent.ACTION_DOWN);
        touch(list, position, MotionEvent.ACTION_UP);
        idle();
    }

    public void longPress(RecyclerView list, int position) {
        touch(list, position, MotionEvent.ACTION_DOWN);
        // Advancing the clock past the long-press timeout lets the detector fire its long press
        // before the up event arrives.
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        touch(list, position, MotionEvent.ACTION_UP);
        idle();
    }

    public static void touch(RecyclerView list, int position, int action) {
        // position is a child index among the views laid out now, which equals the adapter
        // position only while the first item is the first child.
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        // Aims at the centre of the item, corrected for the list's own vertical scroll.
        float y = item.getTop() + item.getHeight() / 2f - list.getScrollY();
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    public AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the dialog with this title to show, then presses one of its buttons. */
    public void answer(String title, int whichButton) throws InterruptedException {
        // The dialog may appear after background work, so this waits on the title rather than
        // taking whatever dialog was shown last.
        waitFor(() -> dialog() != null && dialog().isShowing() && title.equals(shadowOf(dialog()).getTitle()));
        press(whichButton);
    }

    public void press(int whichButton) {
        Button button = dialog().getButton(whichButton);
        button.performClick();
        idle();
    }

    /** Types the PIN on the keypad under root. */
    public void enterPin(View root, String pin) {
        ViewGroup keypad = (ViewGroup) find(root, PinLockView.class);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                View key = keypad.getChildAt(i);
                // Keys are matched by their text, so every button showing that digit is clicked.
                if (key instanceof Button && ((Button) key).getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        idle();
    }

    /** Opens the private photos (0) or videos (1) through the PIN 1234, as a user does. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T openPrivate(int which) {
        // Storing "pass" makes the private-folder item open the unlock screen rather than the
        // set-PIN screen.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("pass", true).putString("pass1", "1234").commit();
        menu(R.id.private_folder);
        enterPin(top().getView(), "1234");
        // Picks photos or videos from the list dialog shown after a correct PIN.
        shadowOf(dialog()).clickOnItem(which);
        idle();
        return (T) activity.getFragmentManager().findFragmentById(R.id.unlock0);
    }

    public static View find(View root, Class<?> type) {
        // Only views currently shown count, so a hidden keypad is skipped and the search goes on
        // into later children.
        if (type.isInstance(root) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
