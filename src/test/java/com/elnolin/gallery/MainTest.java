/*
 * Tests the main screen. The three bottom tabs show one fragment and hide the others, and a hidden
 * fragment is reused. Back opens an exit dialog that either cancels or finishes the activity.
 */
package com.elnolin.gallery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.elnolin.gallery.activity.MainActivity;
import com.elnolin.gallery.fragment.FindFragment;
import com.elnolin.gallery.fragment.HomeFragment;
import com.elnolin.gallery.fragment.MineFragment;

import org.junit.Test;

public class MainTest extends AppTest {

    @Test
    public void tabsSwitchFragmentsAndKeepEach() {
        MainActivity main = start(MainActivity.class);
        HomeFragment home = fragment(main, HomeFragment.class);
        assertTrue(home.isVisible() && main.findViewById(R.id.tv_home).isSelected());

        click(main.findViewById(R.id.tv_find));
        FindFragment find = fragment(main, FindFragment.class);
        assertTrue(find.isVisible() && home.isHidden());
        assertTrue(main.findViewById(R.id.tv_find).isSelected() && !main.findViewById(R.id.tv_home).isSelected());

        click(main.findViewById(R.id.tv_mine));
        MineFragment mine = fragment(main, MineFragment.class);
        assertTrue(mine.isVisible() && find.isHidden());

        click(main.findViewById(R.id.tv_home));
        // The same instance proves that going back to home reuses the hidden fragment instead of
        // creating a new one.
        assertSame(home, fragment(main, HomeFragment.class));
        assertTrue(home.isVisible() && mine.isHidden());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = start(MainActivity.class);
        // Back does not finish at once; it shows the exit dialog first.
        main.onBackPressed();
        Dialog exit = dialog();
        assertTrue(exit.isShowing());
        click(exit.findViewById(R.id.tv_cancel));
        // Cancel must close the dialog and leave the activity running.
        assertFalse(exit.isShowing() || main.isFinishing());

        main.onBackPressed();
        // A second back shows a new dialog, and dialog() returns the newest one.
        click(dialog().findViewById(R.id.tv_sure));
        assertTrue(main.isFinishing());
    }
}
