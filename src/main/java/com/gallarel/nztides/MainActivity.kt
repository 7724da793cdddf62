/*
 * Shows one Compose screen: a Scaffold whose top bar opens a port picker or an About dialog, with
 * the chosen port's name as the body. All state lives in remembered values inside setContent: two
 * flags that decide whether each dialog is composed, the committed selectedPort, and a draft copy
 * keyed to it that the picker receives. The picker's callback writes selectedPort and hides the
 * dialog, while dismissing only hides it, so the shown port changes only through that callback.
 */
package com.gallarel.nztides

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

// The one screen: the top bar over the selected port, with the port and About dialogs it opens.
class MainActivity : ComponentActivity() {
    /**
     * Fixed order; index 0, Auckland, is the port shown at launch.
     */
    private val ports = arrayOf(
        "Auckland", "Tauranga", "Napier", "Wellington", "Nelson",
        "Picton", "Lyttelton", "Timaru", "Dunedin", "Bluff"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                // remember keeps these across recompositions but not across activity recreation,
                // so a recreated activity starts again on Auckland with both dialogs closed.
                val showPortDialog = remember { mutableStateOf(false) }
                val showAboutDialog = remember { mutableStateOf(false) }
                var selectedPort by remember { mutableStateOf(ports[0]) }
                // Made anew from the selected port whenever it changes, so the dialog opens on it.
                val tempSelectedPortState = remember(selectedPort) { mutableStateOf(selectedPort) }
                // Belongs to the screen, not the dialog, so closing the dialog doesn't cancel onPortSelected.
                val coroutineScope = rememberCoroutineScope()
                // Scaffold's padding keeps the port name clear of the top bar, and the extra 16dp
                // is inset on top of that.
                Scaffold(topBar = { TopBarContent(this, showPortDialog, showAboutDialog) }) { padding ->
                    Text(selectedPort, Modifier.padding(padding).padding(16.dp), style = MaterialTheme.typography.headlineSmall)
                }
                // The dialog exists only while the flag is true, and leaving composition is what
                // closes it; the draft and scope are remembered above, so they outlive it.
                if (showPortDialog.value) {
                    // Back press or an outside tap only clears the flag, leaving selectedPort as
                    // it was, as the dismiss test checks.
                    Dialog(onDismissRequest = { showPortDialog.value = false }) {
                        Surface(shape = MaterialTheme.shapes.extraLarge) {
                            PortSelectionContent(ports, coroutineScope, { port ->
                                selectedPort = port
                                // Committing and closing happen in one callback, so the next
                                // recomposition shows the new port with the dialog gone.
                                showPortDialog.value = false
                            }, tempSelectedPortState)
                        }
                    }
                }
                if (showAboutDialog.value) {
                    // Both OK and dismissal just clear the flag; nothing else depends on this
                    // dialog.
                    AlertDialog(
                        onDismissRequest = { showAboutDialog.value = false },
                        confirmButton = { TextButton({ showAboutDialog.value = false }) { Text("OK") } },
                        text = { Text(stringResource(R.string.AboutString)) }
                    )
                }
            }
        }
    }
}
