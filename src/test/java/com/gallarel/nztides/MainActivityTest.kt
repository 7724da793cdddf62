/*
 * Robolectric tests that launch MainActivity and drive it only through Compose semantics, reading
 * text and firing click actions. launch installs a hook before the activity is built so every
 * Compose root, including each dialog's own window, lands in roots. nodes reads only roots still
 * attached, so a closed dialog's text drops out, and launch and tap idle the main looper
 * afterwards so recomposition and dialog windows settle before the next read.
 */
package com.gallarel.nztides

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Drives the screen through Compose semantics: every Compose root (each dialog has its own) is collected.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Only grows; detached roots stay here and are filtered out in nodes.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    private fun launch(): Activity {
        // Set before setup() builds the activity, or the activity's own root would be missed.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Runs main-looper work due within one second of fake time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    // Each shown node's texts and content descriptions, with its click action if it has one.
    private fun nodes() = roots.filter { it.view.isAttachedToWindow }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
        .map { node ->
            val c = node.config
            // Merged semantics (true above) puts a button's child text on the clickable node;
            // content descriptions are added so nodes labelled only that way match too.
            c.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
                c.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } to
                c.getOrElseNullable(SemanticsActions.OnClick) { null }
        }

    private fun shown() = nodes().flatMap { it.first }

    private fun tap(label: String) {
        // Skips a matching label on a non-clickable node; no match at all throws
        // NoSuchElementException.
        nodes().first { label in it.first && it.second != null }.second!!.action!!()
        idle()
    }

    @Test
    fun launchShowsTheTopBarOverTheFirstPort() {
        launch()
        assertTrue(shown().containsAll(listOf("NZ Tides", "Select port", "About", "Auckland")))
    }

    @Test
    fun choosingAPortShowsItAndDismissingKeepsIt() {
        launch()
        // The dialog lists Auckland too: Napier alone means the dialog is gone.
        val ports = { shown().filter { it == "Auckland" || it == "Napier" } }
        tap("Select port")
        tap("Napier")
        assertEquals(listOf("Napier"), ports())
        tap("Select port")
        // Closes the picker by back press instead of a port tap.
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        assertEquals(listOf("Napier"), ports())
    }

    @Test
    fun aboutShowsAboutStringUntilClosed() {
        val about = launch().getString(R.string.AboutString)
        tap("About")
        assertTrue(about in shown())
        tap("OK")
        // Holds only because nodes skips the dialog's detached root.
        assertFalse(about in shown())
    }
}
