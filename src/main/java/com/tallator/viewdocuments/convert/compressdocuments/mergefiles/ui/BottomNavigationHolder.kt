/*
 * Holds one nullable, app-wide BottomNavigationView reference that any code may set or read.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import com.google.android.material.bottomnavigation.BottomNavigationView

var bottomNavigationView: BottomNavigationView? = null
