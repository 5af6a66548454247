package com.torroren.android.supplier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.torroren.android.R;
import com.torroren.android.Screens;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Finds views by the text they show (list rows included) and answers the app's pickers and dialogs. */
final class Find {
    private Find() {
    }

    /** The visible TextView under root that shows exactly this text, or null. */
    static TextView text(View root, String text) {
        return text(root, text::equals);
    }

    /** The visible TextView under root whose text passes the test, or null. */
    static TextView text(View root, Predicate<String> test) {
        // Depth-first order, so the first match is the earliest visible view in tree order.
        List<TextView> all = new ArrayList<>();
        collect(root, all);
        for (TextView t : all) {
            if (test.test(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    /** Lays out the window (as a frame would) so list rows exist, then waits for the text. */
    static TextView waitText(View root, String text) throws Exception {
        final TextView[] hit = new TextView[1];
        Screens.waitFor(() -> {
            // Lays out on every try, since list rows appear only after their data arrives and a
            // layout pass runs.
            layout(root);
            return (hit[0] = text(root, text)) != null;
        }, 5000);
        return hit[0];
    }

    /** The control with this id in the same list row as the given view. */
    static View inRow(View v, int id) {
        // Walks up through the parents, searching each one's subtree, so the nearest match wins.
        // It stops where a parent is not a View.
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            View hit = x.findViewById(id);
            if (hit != null) {
                return hit;
            }
        }
        // Fails loudly rather than returning null, so a missing control names its id.
        throw new AssertionError("no control " + id + " near " + v);
    }

    /** Clicks the dialog button (or other text) shown in the latest dialog. */
    static void inDialog(String text) {
        // Throws if there is no dialog or no such text. Idling the main looper runs the work the
        // click posted.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View root) {
        // An exact 1080×4000 size, tall enough for lists to lay out many rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Answers the picture picker (PictureSelector) the screen opened with one image file, as the gallery would. */
    static void pickImage(Activity screen) throws Exception {
        // The screen starts the picker, and the picker then starts the gallery, so the two intents
        // are taken in that order.
        Intent selector = Screens.nextStarted();
        ActivityController<PictureSelectorActivity> picker = Robolectric.buildActivity(PictureSelectorActivity.class, selector).setup();
        Intent gallery = Screens.nextStarted();
        File image = File.createTempFile("certificate", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 16×16 PNG, so the picker gets a readable image file.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Screens.waitFor(picker.get()::isFinishing, 5000);
        // Relays the picker's result back to the screen under the intent the screen used to start
        // it.
        shadowOf(screen).receiveResult(selector, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
    }

    /** Clicks the control that opens an option picker, waits for the picker and confirms its first option. */
    static void pickFirst(View opener) throws Exception {
        // The dialog from before the click is remembered so an older dialog is not taken for the
        // picker.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<TextView> out) {
        // Hidden and gone views are skipped together with their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
