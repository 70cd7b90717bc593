/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry serves. Here the
 * app's BaseActivity only extends it and calls nothing of its own, so it is a plain AppCompat
 * activity.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty here. The library's SupportActivity adds fragment stack handling such as loadRootFragment.
 */
public class SupportActivity extends AppCompatActivity {
}
