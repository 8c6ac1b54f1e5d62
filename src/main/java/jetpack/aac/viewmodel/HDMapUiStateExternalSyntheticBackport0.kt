package jetpack.aac.viewmodel
