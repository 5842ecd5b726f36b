/*
 * Launcher activity that puts one GameFragment into the window's content area.
 */
package app.lottery;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher activity: hosts the game screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one. Adding it again would stack a second fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GameFragment())
                    .commit();
        }
    }
}
