/*
 * Draws the app's top bar titled "NZ Tides" with two icon actions. One sets showPortDialog to true
 * and the other sets showAboutDialog to true, so whatever reads those states decides what to show.
 */
package com.gallarel.nztides

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Black top bar with white title and action icons, without any window inset padding.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBarContent(
    activity: MainActivity,
    showPortDialog: MutableState<Boolean>,
    showAboutDialog: MutableState<Boolean>
) {
    // Only container, title and action icon colors are set here; the other bar colors keep their
    // defaults.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Black,
        titleContentColor = Color.White,
        actionIconContentColor = Color.White
    )
    // Zero on every side, so the bar adds no padding for system bars.
    val insets = WindowInsets(0.dp)
    TopAppBar(
        title = { Text("NZ Tides") },
        actions = {
            IconButton(onClick = { showPortDialog.value = true }) {
                Icon(Icons.Default.LocationOn, contentDescription = "Select port")
            }
            IconButton(onClick = { showAboutDialog.value = true }) {
                Icon(Icons.Default.Info, contentDescription = "About")
            }
        },
        windowInsets = insets,
        colors = colors
    )
}
