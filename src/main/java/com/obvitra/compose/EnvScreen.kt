package com.obvitra.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The environment switcher: the current api and h5 base urls on top (tap one to choose it, then
 * "使用" on a listed url sets it), the saved urls below (edit, delete), a field to add one, and
 * "保存并重启" that saves the urls and the list and then runs onApply (the activity restarts the
 * app on the new urls).
 */
@Composable
fun EnvScreen(
    viewModel: EnvViewModel,
    onApply: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val (newUrl, setNewUrl) = rememberSaveable { mutableStateOf("") }
    val (saving, setSaving) = rememberSaveable { mutableStateOf(false) }
    EnvList(
        header = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                BaseUrlCard("API", uiState.apiBaseUrl, uiState.selectedIndex == 0) {
                    viewModel.setSelectedIndex(if (uiState.selectedIndex == 0) -1 else 0)
                }
                BaseUrlCard("H5", uiState.h5BaseUrl, uiState.selectedIndex == 1) {
                    viewModel.setSelectedIndex(if (uiState.selectedIndex == 1) -1 else 1)
                }
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !saving,
                    onClick = {
                        viewModel.saveToFile { started ->
                            setSaving(started)
                            if (!started) onApply()
                        }
                    }
                ) {
                    Text(if (saving) "保存中…" else "保存并重启")
                }
            }
        },
        footer = {
            Create(
                value = newUrl,
                onValueChange = setNewUrl,
                onCreateClick = {
                    if (it.isNotBlank()) {
                        viewModel.create(it.trim())
                        setNewUrl("")
                    }
                }
            )
        },
        list = uiState.list,
        onReadClick = viewModel::read,
        onUpdateClick = viewModel::update,
        onDeleteClick = viewModel::delete,
    )
}

@Composable
private fun BaseUrlCard(title: String, url: String, selected: Boolean, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = if (selected) CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
        else CardDefaults.cardColors()
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Text(if (selected) "$title（已选中，点下方列表的“使用”设置）" else title, style = MaterialTheme.typography.labelMedium)
            Text(url, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
