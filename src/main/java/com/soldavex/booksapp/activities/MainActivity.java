/*
 * Entry screen: places the book index fragment into the activity's content area on the first
 * launch.
 */
package com.soldavex.booksapp.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.soldavex.booksapp.fragments.home.BookIndexPageFragment;

/** The start: shows the book index. */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state means the fragment manager has already re-added the index, and adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BookIndexPageFragment())
                    .commit();
        }
    }
}
