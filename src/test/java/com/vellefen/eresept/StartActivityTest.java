/*
 * Checks that the package's launch intent opens StartActivity and that its content view is a
 * RecyclerView menu with one row per menu_titles entry, exactly one of them selected. The test
 * starts the activity through Robolectric and checks that the first row is selected. It then
 * clicks the third row and checks again. assertMenu runs pending main-looper work before each
 * check, so the click's effects have been laid out.
 */
package com.vellefen.eresept;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherShowsMenuAndTapSelectsRow() {
        final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.vellefen.eresept");
        // The same intent starts the activity below, so this fails early if the manifest's
        // launcher entry names another activity.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // The menu is taken as the first child of the content frame, so this cast fails if the
        // activity's root view is not a RecyclerView.
        final RecyclerView menu = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        final String[] titles = activity.getResources().getStringArray(R.array.menu_titles);

        // assertMenu also needs this many attached children, so all five rows must fit on the test
        // screen at once.
        assertEquals(5, titles.length);
        assertMenu(menu, titles, 0);

        // Position 2 is the third row; after the click only it may report selected, and row 0 must
        // lose its selection.
        row(menu, 2).performClick();
        assertMenu(menu, titles, 2);
    }

    /**
     * Checks the rows as they show and prints them, the selected one marked with *.
     */
    private static void assertMenu(final RecyclerView menu, final String[] titles, final int selected) {
        // Runs layout and adapter updates posted to the main looper, for example by the click,
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(titles.length, menu.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            final View row = row(menu, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // Fails both when the chosen row is not selected and when any other row is.
            assertEquals(i == selected, row.isSelected());
            System.out.println((row.isSelected() ? "* " : "  ") + titles[i]);
        }
        System.out.println();
    }

    private static View row(final RecyclerView menu, final int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so a
        // missing row shows up as a NullPointerException rather than a failed assertion.
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }
}
