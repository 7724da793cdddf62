/*
 * Shows a scrollable list of port names from the given array, one clickable row per port, and
 * highlights the row whose name equals the shared pending selection. A click first writes that
 * port into tempSelectedPortState, which recomposes the list so the highlight moves to the tapped
 * row. It then calls onPortSelected in a coroutine launched on the supplied scope.
 */
package com.gallarel.nztides

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// List of ports shown inside the port selection dialog; the selected entry gets a highlighted background.
@Composable
internal fun PortSelectionContent(
    ports: Array<String>,
    coroutineScope: CoroutineScope,
    onPortSelected: (String) -> Unit,
    tempSelectedPortState: MutableState<String>
) {
    // Delegated property, so every read and write goes through the caller's MutableState and the
    // caller sees each change.
    var tempSelectedPort by tempSelectedPortState
    LazyColumn {
        items(ports) { port ->
            val isSelected = port == tempSelectedPort
            // Modifier order matters: clickable comes first, so the tap area includes the outer
            // 4dp gap, the background is drawn inside that gap, and the second padding insets the
            // text within the highlight.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The selection is set before the callback is launched, so the highlight
                        // does not wait for the coroutine to run.
                        tempSelectedPort = port
                        coroutineScope.launch {
                            onPortSelected(port)
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .background(
                        if (isSelected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = port,
                    color = if (isSelected) {
                        // Paired with the secondaryContainer background so selected text keeps
                        // contrast.
                        MaterialTheme.colorScheme.onSecondaryContainer
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    fontSize = 14.sp
                )
            }
        }
    }
}
